/*
 * Calls ScoreCsvProcessor directly without a Spring context. A line dated yesterday must come
 * through with its 1200 points, while a negative score or a date one day ahead must give null.
 */
package fr.evvador.retrogame.batch;

import fr.evvador.retrogame.dto.ScoreDemande;

import java.time.LocalDate;

import org.junit.jupiter.api.Assertions;
import org.junit.jupiter.api.Test;

class ScoreCsvProcessorTest {

	private final ScoreCsvProcessor processor = new ScoreCsvProcessor();

	@Test
	void accepteUnScoreValide() throws Exception {
		ScoreDemande resultat = processor.process(new LigneScore("Alice", "PAC", 1200, LocalDate.now().minusDays(1)));

		Assertions.assertNotNull(resultat);
		Assertions.assertEquals(1200, resultat.points());
	}

	@Test
	void filtreUnScoreNegatif() throws Exception {
		// -1 fails the points < 0 check even though the date, today, is allowed.
		Assertions.assertNull(processor.process(new LigneScore("Alice", "PAC", -1, LocalDate.now())));
	}

	@Test
	void filtreUneDateFuture() throws Exception {
		Assertions.assertNull(processor.process(new LigneScore("Alice", "PAC", 10, LocalDate.now().plusDays(1))));
	}
}
