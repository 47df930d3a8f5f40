/*
 * Concrete participant labelled Joueur whose ranking points are its raw score floored at zero.
 */
package fr.evvador.retrogame.domaine;

/**
 * Classe concrète {@code final} implémentant notre propre interface {@code Classable}.
 */
public final class Joueur extends Participant implements Classable {

    public Joueur(String pseudo) {
        super(pseudo);
    }

    @Override
    public String categorie() {
        return "Joueur";
    }

    @Override
    public int pointsClassement(int scoreBrut) {
        // For example, -30 gives 0 and 120 stays 120.
        return Math.max(0, scoreBrut); // un joueur ne cumule jamais de points négatifs
    }
}
