/*
 * Wires a Spring Batch job that imports scores from a semicolon-separated file. A step-scoped
 * reader turns each line into a LigneScore, and ScoreCsvProcessor drops invalid rows and maps the
 * rest to ScoreDemande. The writer hands each item to ScoreService.enregistrer. Business
 * rejections are only logged, so they never fail the job.
 */
package fr.evvador.retrogame.batch;

import fr.evvador.retrogame.dto.ScoreDemande;
import fr.evvador.retrogame.service.ScoreService;

import java.time.LocalDate;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.batch.core.Job;
import org.springframework.batch.core.Step;
import org.springframework.batch.core.configuration.annotation.StepScope;
import org.springframework.batch.core.job.builder.JobBuilder;
import org.springframework.batch.core.repository.JobRepository;
import org.springframework.batch.core.step.builder.StepBuilder;
import org.springframework.batch.item.file.FlatFileItemReader;
import org.springframework.batch.item.file.FlatFileParseException;
import org.springframework.batch.item.file.builder.FlatFileItemReaderBuilder;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.core.io.FileSystemResource;
import org.springframework.transaction.PlatformTransactionManager;

/**
 * Job d'import de scores à partir d'un CSV (Spring Batch) : lecture →
 * traitement (filtrage/validation) → écriture (via le service métier).
 */
@Configuration
public class BatchConfiguration {

	private static final Logger log = LoggerFactory.getLogger(BatchConfiguration.class);

	/** Lecteur CSV dont le fichier est fourni en paramètre du job. */
	@Bean
	@StepScope
	FlatFileItemReader<LigneScore> lecteur(@Value("#{jobParameters['fichier']}") String chemin) {
		// Step scope delays building the reader until the step runs, so the 'fichier' job
		// parameter can be resolved. Fields map by position, so a non-numeric points value or a
		// date not in ISO yyyy-MM-dd form makes the line unparseable and it goes to the skip
		// policy.
		return new FlatFileItemReaderBuilder<LigneScore>()
				.name("lecteurScores")
				.resource(new FileSystemResource(chemin))
				.linesToSkip(1) // ligne d'en-tête
				.delimited()
				.delimiter(";")
				.names("pseudo", "codeJeu", "points", "datePartie")
				.fieldSetMapper(fs -> new LigneScore(
						fs.readString("pseudo"),
						fs.readString("codeJeu"),
						fs.readInt("points"),
						LocalDate.parse(fs.readString("datePartie"))))
				.build();
	}

	/** Étape d'import : chaque score valide passe par la couche service. */
	@Bean
	Step importScoresStep(JobRepository repo,
			PlatformTransactionManager tx,
			FlatFileItemReader<LigneScore> lecteur,
			ScoreCsvProcessor processor,
			ScoreService service) {
		// Up to 20 lines are read and processed, then written in one transaction. An item the
		// processor turns into null never reaches the writer. Up to 100 unparseable lines are
		// skipped, and the 101st fails the step.
		return new StepBuilder("importScoresStep", repo)
				.<LigneScore, ScoreDemande>chunk(20, tx)
				.reader(lecteur)
				.processor(processor)
				.writer(chunk -> {
					for (ScoreDemande s : chunk) {
						// A Left result is logged with its request and the loop continues, so one
						// rejected score does not undo the others in the chunk.
						var resultat = service.enregistrer(s);
						if (resultat.isLeft()) {
							log.warn("REJET METIER : {} - {}", resultat.getLeft(), s);
						}
					}
				})
				.faultTolerant()
				.skip(FlatFileParseException.class) // CSV mal formé : on ignore la ligne
				.skipLimit(100)
				.build();
	}

	@Bean
	Job importScoresJob(JobRepository repo, Step importScoresStep) {
		return new JobBuilder("importScoresJob", repo)
				.start(importScoresStep)
				.build();
	}
}
