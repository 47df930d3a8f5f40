/*
 * Tests the import form controller alone, using a standalone MockMvc and a mocked service, so no
 * Spring context or batch job runs. The test stubs a completed execution, posts to /importer and
 * expects a redirect to / that carries the message flash attribute. It then verifies that the
 * service was called.
 */
package fr.evvador.retrogame.web;

import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.flash;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.redirectedUrl;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import fr.evvador.retrogame.service.ImportationScoresService;

import org.junit.jupiter.api.Test;
import org.springframework.batch.core.BatchStatus;
import org.springframework.batch.core.JobExecution;
import org.springframework.batch.core.JobInstance;
import org.springframework.batch.core.JobParameters;
import org.springframework.test.web.servlet.setup.MockMvcBuilders;

class ImportationMvcControllerTest {

    @Test
    void redirigeVersAccueilApresImport() throws Exception {
        ImportationScoresService service = mock(ImportationScoresService.class);
        // A hand-built execution is enough because the controller only reads its status.
        JobExecution execution =
            new JobExecution(new JobInstance(1L, "importScoresJob"), new JobParameters());
        execution.setStatus(BatchStatus.COMPLETED);
        when(service.importer()).thenReturn(execution);
        // termineAvecSucces belongs to the mock, so it must be stubbed too. Left unstubbed it
        // would return false, and the controller would set erreur instead of message.
        when(service.termineAvecSucces(execution)).thenReturn(true);

        MockMvcBuilders.standaloneSetup(new ImportationMvcController(service))
            .build()
            .perform(post("/importer"))
            .andExpect(status().is3xxRedirection())
            .andExpect(redirectedUrl("/"))
            .andExpect(flash().attributeExists("message"));

        verify(service).importer();
    }

    @Test
    void signaleUneErreurSiLImportEchoue() throws Exception {
        ImportationScoresService service = mock(ImportationScoresService.class);
        JobExecution execution =
            new JobExecution(new JobInstance(1L, "importScoresJob"), new JobParameters());
        execution.setStatus(BatchStatus.FAILED);
        when(service.importer()).thenReturn(execution).thenThrow(new IllegalStateException("panne"));
        var mvc = MockMvcBuilders.standaloneSetup(new ImportationMvcController(service)).build();

        mvc.perform(post("/importer"))
            .andExpect(redirectedUrl("/"))
            .andExpect(flash().attribute("erreur", "Le traitement n'est pas terminé (statut : FAILED)."));
        mvc.perform(post("/importer"))
            .andExpect(redirectedUrl("/"))
            .andExpect(flash().attribute("erreur", "Importation impossible : panne"));
    }
}
