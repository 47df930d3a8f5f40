/*
 * Exposes the score import as a REST call. POST /api/batch/importer runs the job through
 * ImportationScoresService and returns the execution id and status as JSON.
 */
package fr.evvador.retrogame.web;

import fr.evvador.retrogame.service.ImportationScoresService;

import java.io.Serializable;
import java.util.Map;

import org.springframework.batch.core.JobExecution;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/api/batch")
public class BatchController {

    private final ImportationScoresService service;

    public BatchController(ImportationScoresService service) {
        this.service = service;
    }

    @PostMapping("/importer")
    public ResponseEntity<?> importer() throws Exception {
        JobExecution execution = service.importer();
        Map<String, Serializable> resultat = Map.of(
            "executionId", execution.getId(),
            "statut", execution.getStatus().toString()
        );
        // 200 means the run reached COMPLETED. Any other status, including a failed run, gets 202
        // with the same body. Exceptions from the launch propagate out of this method.
        return ResponseEntity.status(service.termineAvecSucces(execution) ? HttpStatus.OK : HttpStatus.ACCEPTED)
            .body(resultat);
    }
}
