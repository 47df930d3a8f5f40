/*
 * Defines one Spring Batch job that reads a semicolon-separated score file, drops lines that fail
 * basic checks, and passes each remaining request to ScoreService.enregistrer. Data goes reader,
 * then processor, then writer, in chunks of 20, with one transaction per chunk. Unparseable lines
 * are skipped up to a limit, and business rejections are only logged.
 */
package fr.evvador.retrogame.batch;

import fr.evvador.retrogame.dto.ScoreDemande;
import fr.evvador.retrogame.service.ScoreService;

import java.time.LocalDate;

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
 * Configuration Spring Batch — un job : lire un CSV de scores, les valider, les écrire en base.
 *
 * <p>Concepts : {@code @StepScope} (le lecteur attend le paramètre du job), chunk-oriented processing
 * (lire/traiter une par une, écrire par lots de 20), tolérance aux fautes (on saute les lignes
 * incomplètes + on collecte les rejets métier via l'{@code Either} du service).
 */
@Configuration
public class BatchConfiguration {

    /**
     * Step scope delays building this reader until the step runs, because the 'fichier' path
     * exists only once a job is launched with that parameter.
     */
    @Bean
    @StepScope
    FlatFileItemReader<LigneScore> lecteur(@Value("#{jobParameters['fichier']}") String chemin) {
        // The header line is dropped and columns map by position; a non-numeric points value or a
        // non-ISO date makes the mapper throw, which surfaces as a FlatFileParseException.
        return new FlatFileItemReaderBuilder<LigneScore>()
                .name("lecteurScores")
                .resource(new FileSystemResource(chemin))
                .linesToSkip(1) // l'en-tête
                .delimited().delimiter(";")
                .names("pseudo", "codeJeu", "points", "datePartie")
                .fieldSetMapper(fs -> new LigneScore(fs.readString("pseudo"), fs.readString("codeJeu"),
                        fs.readInt("points"), LocalDate.parse(fs.readString("datePartie"))))
                .build();
    }

    @Bean
    Step importScoresStep(JobRepository repo, PlatformTransactionManager tx,
                          FlatFileItemReader<LigneScore> lecteur, ScoreService service) {
        // Items are read and processed one by one, then each group of 20 is written and committed;
        // 45 data lines give chunks of 20, 20 and 5. Up to 100 parse failures are skipped, and the
        // 101st fails the step.
        return new StepBuilder("importScoresStep", repo)
                .<LigneScore, ScoreDemande>chunk(20, tx)
                .reader(lecteur)
                .processor(ligne -> {
                    // validation technique minimale — les règles métier sont dans le service
                    if (ligne.points() == null || ligne.points() < 0 || ligne.datePartie() == null
                            || ligne.datePartie().isAfter(LocalDate.now())) {
                        // These lines reach neither the writer nor the service's rejection log.
                        return null; // null = élément filtré, non transmis à l'écriture
                    }
                    // Trimming keeps stray spaces from creating a separate player or missing the
                    // game lookup.
                    return new ScoreDemande(ligne.pseudo().trim(), ligne.codeJeu().trim(),
                            ligne.points(), ligne.datePartie());
                })
                .writer(chunk -> {
                    for (ScoreDemande demande : chunk) {
                        var resultat = service.enregistrer(demande); // passe AUSSI par le service (DRY) !
                        // A Left is a service rejection such as an unknown game or a duplicate;
                        // printing it keeps the rest of the chunk committed.
                        if (resultat.isLeft()) {
                            // on loggue le rejet métier au lieu de faire planter le batch
                            System.out.println("REJET METIER : " + resultat.getLeft() + " — " + demande);
                        }
                    }
                })
                .faultTolerant().skip(FlatFileParseException.class).skipLimit(100)
                .build();
    }

    @Bean
    Job importScoresJob(JobRepository repo, Step importScoresStep) {
        return new JobBuilder("importScoresJob", repo).start(importScoresStep).build();
    }
}
