/*
 * Turns each parsed CSV line into a score request, or returns null so the step filters it out.
 * Apart from the logger it holds no state, so one shared instance serves every chunk.
 */
package fr.evvador.retrogame.batch;

import fr.evvador.retrogame.dto.ScoreDemande;

import java.time.LocalDate;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.batch.item.ItemProcessor;
import org.springframework.stereotype.Component;

/**
 * Processeur : normalise la petite "data crade" du CSV (espaces superflus)
 * et écarte les lignes hors règles métier. Retourne {@code null}
 * pour filtrer une ligne (Spring Batch l'ignore alors).
 */
@Component
public class ScoreCsvProcessor implements ItemProcessor<LigneScore, ScoreDemande> {

	private static final Logger log = LoggerFactory.getLogger(ScoreCsvProcessor.class);

	@Override
	public ScoreDemande process(LigneScore item) {
		// A line is dropped when pseudo or codeJeu is null or blank, points is null or negative,
		// or the date is missing or after today by the system clock. For example, 0 points dated
		// today passes.
		if (item.pseudo() == null || item.pseudo().isBlank()
				|| item.codeJeu() == null || item.codeJeu().isBlank()
				|| item.points() == null || item.points() < 0
				|| item.datePartie() == null || item.datePartie().isAfter(LocalDate.now())) {
			log.warn("Ligne filtrée : {}", item);
			return null;
		}
		// Normalisation : pas d'espaces parasites côté identifiants.
		return new ScoreDemande(item.pseudo().trim(), item.codeJeu().trim(),
				item.points(), item.datePartie());
	}
}
