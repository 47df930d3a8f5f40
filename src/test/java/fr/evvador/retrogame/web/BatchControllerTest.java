/*
 * Tests BatchController alone, using a standalone MockMvc and a mocked import service, with no
 * Spring context or batch job running.
 */
package fr.evvador.retrogame.web;

import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import fr.evvador.retrogame.service.ImportationScoresService;

import org.junit.jupiter.api.Test;
import org.springframework.batch.core.BatchStatus;
import org.springframework.batch.core.JobExecution;
import org.springframework.test.web.servlet.setup.MockMvcBuilders;

class BatchControllerTest {

    @Test
    void repond202QuandLeJobNEstPasTermine() throws Exception {
        ImportationScoresService service = mock(ImportationScoresService.class);
        JobExecution execution = new JobExecution(7L);
        // An execution with id 7 and status FAILED must give 202 Accepted, the id as a number and
        // the status as its enum name; ApplicationTest covers the COMPLETED case, which answers
        // 200.
        execution.setStatus(BatchStatus.FAILED);
        when(service.importer()).thenReturn(execution);

        MockMvcBuilders.standaloneSetup(new BatchController(service))
            .build()
            .perform(post("/api/batch/importer"))
            .andExpect(status().isAccepted())
            .andExpect(jsonPath("$.executionId").value(7))
            .andExpect(jsonPath("$.statut").value("FAILED"));
    }
}
