/*
 * Base type holding a pseudo validated once at construction, while subclasses supply their
 * category label.
 */
package fr.evvador.retrogame.domaine;

/**
 * Abstraction d'un participant :
 * <ul>
 *   <li>c'est une <b>abstraction</b> = une idée incomplète : "participant" en général n'a pas de valeur
 *       concrète, seules les catégories concrètes ({@link Joueur}) sont instanciables ;</li>
 *   <li><b>héritage</b> = partager ce qui est commun : le pseudo.</li>
 * </ul>
 */
public abstract class Participant {

    private final String pseudo;

    protected Participant(String pseudo) {       // protected : accessible aux sous-classes uniquement
        // Blank covers empty and whitespace-only pseudos, so "  " is rejected; the pseudo is
        // stored untrimmed, so " Alice" and "Alice" stay different.
        if (pseudo == null || pseudo.isBlank()) {
            throw new IllegalArgumentException("Le pseudo est obligatoire pour un participant !");
        }
        this.pseudo = pseudo;
    }

    public String getPseudo() {
        return pseudo;
    }

    /** Chaque sous-classe dit quelle catégorie elle représente. */
    public abstract String categorie();
}
