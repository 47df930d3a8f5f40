package fr.evvador.retrogame.batch;

import java.time.LocalDate;

/** Une ligne brute du CSV (champs typés). */
public record LigneScore(String pseudo, String codeJeu, Integer points, LocalDate datePartie) {
}
