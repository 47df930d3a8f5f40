/*
 * Validates and stores submitted game scores, and builds rankings that return DTOs rather than
 * entities. enregistrer checks the request fields, looks up the game, rejects an exact duplicate,
 * creates the player on first use and saves the score, all in one transaction. Each refusal comes
 * back as a Left message, not an exception. classement reads either the global ranking or a
 * per-game ranking from the repository and maps each row through convertir.
 */
package fr.evvador.retrogame.service;

import fr.evvador.retrogame.dto.ScoreDemande;
import fr.evvador.retrogame.dto.ScoreReponse;
import fr.evvador.retrogame.entite.JeuEntity;
import fr.evvador.retrogame.entite.JoueurEntity;
import fr.evvador.retrogame.entite.ScoreEntity;
import fr.evvador.retrogame.repository.JeuRepository;
import fr.evvador.retrogame.repository.JoueurRepository;
import fr.evvador.retrogame.repository.ScoreRepository;

import io.vavr.control.Either;

import java.time.LocalDate;
import java.util.List;
import java.util.Optional;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class ScoreService {

    private final ScoreRepository scores;
    private final JoueurRepository joueurs;
    private final JeuRepository jeux;

    public ScoreService(ScoreRepository scores, JoueurRepository joueurs, JeuRepository jeux) {
        this.scores = scores;
        this.joueurs = joueurs;
        this.jeux = jeux;
    }

    /**
     * The checks run in a fixed order and the first failure wins. For example, a request with a
     * blank pseudo and negative points gets only "Pseudo obligatoire".
     */
    @Transactional
    public Either<String, ScoreReponse> enregistrer(ScoreDemande demande) {
        if (demande == null) {
            return Either.left("Demande absente");
        }
        if (demande.pseudo() == null || demande.pseudo().isBlank()) {
            return Either.left("Pseudo obligatoire");
        }
        if (demande.codeJeu() == null || demande.codeJeu().isBlank()) {
            return Either.left("Code du jeu obligatoire");
        }
        // Zero points is accepted. Only strictly negative values are refused.
        if (demande.points() < 0) {
            return Either.left("Le score ne peut pas être négatif");
        }
        // isAfter is strict, so a game dated today passes and a game dated tomorrow is refused.
        if (demande.datePartie() == null || demande.datePartie().isAfter(LocalDate.now())) {
            return Either.left("Date de partie invalide");
        }

        Optional<JeuEntity> jeu = jeux.findById(demande.codeJeu());
        if (jeu.isEmpty()) {
            return Either.left("Jeu inconnu : " + demande.codeJeu());
        }

        // A duplicate means the same player, game, date and points. Two different scores by one
        // player on the same day are both kept.
        if (scores.existsByJoueur_PseudoAndJeu_CodeAndDatePartieAndPoints(
            demande.pseudo(), demande.codeJeu(), demande.datePartie(), demande.points()
        )) {
            return Either.left("Partie déjà enregistrée");
        }

        // An unknown pseudo creates a new player inside the same transaction. A runtime failure
        // while saving the score therefore rolls back the new player too.
        JoueurEntity joueur = joueurs.findById(demande.pseudo())
            .orElseGet(() -> joueurs.save(new JoueurEntity(demande.pseudo())));
        ScoreEntity score = scores.save(new ScoreEntity(
            joueur, jeu.get(), demande.points(), demande.datePartie()
        ));
        return Either.right(convertir(score));
    }

    @Transactional(readOnly = true)
    public List<ScoreReponse> classement(String codeJeu) {
        // A null or blank code selects the ranking across all games. Any other value filters on
        // that game code.
        List<ScoreEntity> resultat = codeJeu == null || codeJeu.isBlank()
            ? scores.classement()
            : scores.classementParJeu(codeJeu);
        return resultat.stream().map(this::convertir).toList();
    }

    /**
     * Exposes the game's name rather than its code, and follows the player and game links of the
     * entity.
     */
    private ScoreReponse convertir(ScoreEntity score) {
        return new ScoreReponse(
            score.getId(),
            score.getJoueur().getPseudo(),
            score.getJeu().getNom(),
            score.getPoints(),
            score.getDatePartie()
        );
    }
}
