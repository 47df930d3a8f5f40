/*
 * Checks that the Score, Jeu and Joueur constructors throw IllegalArgumentException on blank or
 * null text, negative points or a null date. It also checks that a player's ranking points clamp a
 * negative value to zero.
 */
package fr.evvador.retrogame.domaine;

import java.time.LocalDate;

import org.junit.jupiter.api.Assertions;
import org.junit.jupiter.api.Test;

/** Les objets du domaine refusent les valeurs qu'ils contrôlent. */
class DomaineTest {

    @Test
    void refuseLesValeursInvalides() {
        LocalDate date = LocalDate.of(2026, 10, 1);
        // Each call starts from valid arguments and changes just one, so each assertion pins a
        // single check.
        Assertions.assertThrows(IllegalArgumentException.class, () -> new Score(" ", "PAC", 1, date));
        Assertions.assertThrows(IllegalArgumentException.class, () -> new Score("Alice", null, 1, date));
        Assertions.assertThrows(IllegalArgumentException.class, () -> new Score("Alice", "PAC", -1, date));
        Assertions.assertThrows(IllegalArgumentException.class, () -> new Score("Alice", "PAC", 1, null));
        Assertions.assertThrows(IllegalArgumentException.class, () -> new Jeu(" ", "Pac-Man", "Arcade"));
        Assertions.assertThrows(IllegalArgumentException.class, () -> new Jeu("PAC", null, "Arcade"));
        Assertions.assertThrows(IllegalArgumentException.class, () -> new Joueur(" "));
    }

    @Test
    void unJoueurNeCumuleJamaisDePointsNegatifs() {
        Joueur joueur = new Joueur("Alice");
        // A negative value of -30 counts as 0, while a positive value of 120 passes through
        // unchanged.
        Assertions.assertEquals(0, joueur.pointsClassement(-30));
        Assertions.assertEquals(120, joueur.pointsClassement(120));
    }
}
