/*
 * Immutable result of one game by one player, validated on construction.
 */
package fr.evvador.retrogame.domaine;

import java.time.LocalDate;

/** Immuabilité grâce au record : impossible de modifier un score après coup. */
public record Score(String pseudo, String codeJeu, int points, LocalDate datePartie) {

    /**
     * Zero points are accepted; any negative value, missing text or null date throws.
     */
    public Score {
        if (pseudo == null || pseudo.isBlank() || codeJeu == null || codeJeu.isBlank() || datePartie == null
                || points < 0) {
            throw new IllegalArgumentException("Score invalide");
        }
    }
}
