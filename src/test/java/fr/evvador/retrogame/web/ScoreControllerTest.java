/*
 * Web-layer tests for ScoreController. They load only the MVC slice, with ScoreService replaced by
 * a Mockito bean. One test checks that an empty ranking comes back as an empty JSON array. The
 * other posts a negative score and expects 400.
 */
package fr.evvador.retrogame.web;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import fr.evvador.retrogame.service.ScoreService;

import java.util.List;

import org.junit.jupiter.api.Test;
import org.mockito.Mockito;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.WebMvcTest;
import org.springframework.boot.test.mock.mockito.MockBean;
import org.springframework.test.web.servlet.MockMvc;

@WebMvcTest(ScoreController.class)
class ScoreControllerTest {

    @Autowired MockMvc mvc;
    @MockBean ScoreService service;

    @Test
    void retourneListeVide() throws Exception {
        // Stubbed for null because a GET without jeu passes null to classement.
        Mockito.when(service.classement(null)).thenReturn(List.of());
        mvc.perform(get("/api/scores"))
            .andExpect(status().isOk())
            .andExpect(content().json("[]"));
    }

    @Test
    void refuseScoreNegatif() throws Exception {
        // enregistrer is not stubbed on the mock, so this 400 is expected to come from validating
        // the request body before the service is called.
        mvc.perform(post("/api/scores")
                .contentType("application/json")
                .content("{\"pseudo\":\"Alice\",\"codeJeu\":\"PAC\",\"points\":-1,\"datePartie\":\"2026-10-20\"}"))
            .andExpect(status().isBadRequest());
    }
}
