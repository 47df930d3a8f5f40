/*
 * Immutable game value whose constructor rejects a null or blank code or name.
 */
package fr.evvador.retrogame.domaine;

/**
 * Record : transporteur de données immuable, avec un identifiant logique (le code du jeu).
 */
public record Jeu(String code, String nom, String genre) {

    /**
     * Genre is not checked and may be null or blank.
     */
    public Jeu {   // validation dans le compact constructor (avant l'assignation)
        if (code == null || code.isBlank() || nom == null || nom.isBlank()) {
            throw new IllegalArgumentException("Le code et le nom sont obligatoires");
        }
    }
}
