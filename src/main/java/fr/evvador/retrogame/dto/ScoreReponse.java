package fr.evvador.retrogame.dto;

import java.time.LocalDate;

/** Représentation d'un score en sortie. */
public record ScoreReponse(Long id, String pseudo, String jeu, int points, LocalDate datePartie) {
}
