/*
 * Contract for anything that turns a raw score into ranking points.
 */
package fr.evvador.retrogame.domaine;

/**
 * Interface (un "contrat") : tout ce qui implémente {@code Classable} promet de pouvoir
 * donner ses points de classement.
 */
public interface Classable {
    int pointsClassement(int scoreBrut);
}
