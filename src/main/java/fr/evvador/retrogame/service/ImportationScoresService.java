/*
 * Starts the batch job injected under the qualifier importScoresJob and reports whether a run
 * completed. importer builds parameters that point at data/scores.csv and adds a random execution
 * value, then hands them to the JobLauncher. The controllers then pass the returned execution to
 * termineAvecSucces to choose their response.
 */
package fr.evvador.retrogame.service;

import java.util.UUID;

import org.springframework.batch.core.BatchStatus;
import org.springframework.batch.core.Job;
import org.springframework.batch.core.JobExecution;
import org.springframework.batch.core.JobParameters;
import org.springframework.batch.core.JobParametersBuilder;
import org.springframework.batch.core.launch.JobLauncher;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

@Service
public class ImportationScoresService {

    private final JobLauncher jobLauncher;
    private final Job job;

    public ImportationScoresService(JobLauncher jobLauncher, @Qualifier("importScoresJob") Job job) {
        this.jobLauncher = jobLauncher;
        this.job = job;
    }

    public JobExecution importer() throws Exception {
        // Le paramètre "execution" unique permet de relancer le job à chaque appel
        JobParameters parametres = new JobParametersBuilder()
            .addString("fichier", "data/scores.csv")
            .addString("execution", UUID.randomUUID().toString())
            .toJobParameters();

        // The run may come back finished or still in progress. Callers therefore check its status
        // rather than assume COMPLETED.
        return jobLauncher.run(job, parametres);
    }

    public boolean termineAvecSucces(JobExecution execution) {
        // Only COMPLETED counts as success. FAILED, STOPPED, STARTED and every other status return
        // false.
        return execution.getStatus() == BatchStatus.COMPLETED;
    }
}
