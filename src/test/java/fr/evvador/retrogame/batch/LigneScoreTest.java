/*
 * Checks that a LigneScore built from typed values hands them back unchanged, here the 120 points.
 */
package fr.evvador.retrogame.batch;

import java.time.LocalDate;

import org.junit.jupiter.api.Assertions;
import org.junit.jupiter.api.Test;

class LigneScoreTest {

	@Test
	void ligneScoreConserveLesDonnees() {
		LigneScore ligne = new LigneScore("Alice", "PAC", 120, LocalDate.of(2026, 10, 1));
		Assertions.assertEquals(120, ligne.points());
	}
}
