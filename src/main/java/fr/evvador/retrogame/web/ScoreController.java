/*
 * Serves the score API. GET /api/scores returns the ranking, optionally filtered by the jeu query
 * parameter, and POST /api/scores records a score. The POST turns the service's Either into 201
 * with the saved score, or 400 with an Erreur body.
 */
package fr.evvador.retrogame.web;

import fr.evvador.retrogame.dto.ScoreDemande;
import fr.evvador.retrogame.dto.ScoreReponse;
import fr.evvador.retrogame.service.ScoreService;

import io.vavr.control.Either;

import jakarta.validation.Valid;

import java.util.List;

import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/api/scores")
public class ScoreController {

    /**
     * Wraps a Left message so that a refused score is sent as a JSON object with a message field.
     */
    public record Erreur(String message) {
    }

    private final ScoreService service;

    public ScoreController(ScoreService service) {
        this.service = service;
    }

    @GetMapping
    public List<ScoreReponse> classement(@RequestParam(required = false) String jeu) {
        return service.classement(jeu);
    }

    @PostMapping
    public ResponseEntity<?> ajouter(@Valid @RequestBody ScoreDemande demande) {
        Either<String, ScoreReponse> resultat = service.enregistrer(demande);
        return resultat.isRight()
            ? ResponseEntity.status(HttpStatus.CREATED).body(resultat.get())
            : ResponseEntity.badRequest().body(new Erreur(resultat.getLeft()));
    }
}
