/*
 * Checks the three Classements helpers on one small list of three scores.
 */
package fr.evvador.retrogame.domaine;

import java.time.LocalDate;
import java.util.List;

import org.junit.jupiter.api.Assertions;
import org.junit.jupiter.api.Test;

/** Test d'une fonction pure : données → action → vérification. */
class ClassementsTest {

    @Test
    void filtreEtTrieLesScores() {
        List<Score> scores = List.of(
                new Score("Alice", "PAC", 100, LocalDate.of(2026, 10, 1)),
                new Score("Karim", "TET", 400, LocalDate.of(2026, 10, 1)),
                new Score("Alice", "PAC", 20, LocalDate.of(2026, 10, 2)));

        // With threshold 50, the 100 and 400 scores stay and the 20 is dropped, with 400 first.
        List<Score> resultat = Classements.meilleursScores(scores, 50);
        Assertions.assertEquals(2, resultat.size());                    // le score de 20 en dessous du seuil
        Assertions.assertEquals("Karim", resultat.get(0).pseudo());     // trié du meilleur au moins bon
        // Alice appears twice, so the set holds only Alice and Karim.
        Assertions.assertEquals(2, Classements.pseudos(scores).size());
        // Both Alice scores are on PAC, giving a count of two.
        Assertions.assertEquals(2L, Classements.partiesParJeu(scores).get("PAC"));
    }
}
