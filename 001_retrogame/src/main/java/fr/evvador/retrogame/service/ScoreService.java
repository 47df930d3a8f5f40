/*
 * Applies business rules before saving a score, and builds the ranking views. enregistrer checks
 * the request in a fixed order (values first, then that the game exists, then duplicates) and
 * returns the first failure as a Left message; only after all checks pass does it find or create
 * the player and save the score. Both enregistrer and classement map entities through convertir,
 * so callers only receive ScoreReponse values.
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

/**
 * Service = la logique métier, ici un CRUD enrichi de règles.
 * Dépendances = champs {@code private final} + constructeur (injection par constructeur).
 */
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
     * Enregistre un score après avoir appliqué les règles métier.
     * - {@link Either} : le type de retour porte les deux issues possibles — un rejet avec
     *   son motif (Left) ou le score créé (Right) — pas d'exception pour un cas d'usage normal.
     */
    @Transactional
    public Either<String, ScoreReponse> enregistrer(ScoreDemande demande) {
        // Checks on the request alone come before any database access, so an invalid request never
        // touches a repository.
        if (demande.points() < 0) {
            return Either.left("Le score ne peut pas être négatif");
        }
        if (demande.datePartie() == null || demande.datePartie().isAfter(LocalDate.now())) {
            return Either.left("Date de partie invalide");
        }
        if (demande.pseudo() == null || demande.pseudo().isBlank()
                || demande.codeJeu() == null || demande.codeJeu().isBlank()) {
            return Either.left("Pseudo et jeu obligatoires");
        }

        // The game must already exist; unlike the player, it is never created here.
        Optional<JeuEntity> jeu = jeux.findById(demande.codeJeu());
        if (jeu.isEmpty()) {
            return Either.left("Jeu inconnu : " + demande.codeJeu());
        }

        // A duplicate means the same player, game, date and points, so two different scores by one
        // player on the same day both pass.
        boolean deja = scores.existsByJoueur_PseudoAndJeu_CodeAndDatePartieAndPoints(
                demande.pseudo(), demande.codeJeu(), demande.datePartie(), demande.points());
        if (deja) {
            return Either.left("Partie déjà enregistrée");
        }

        // Trouver-ou-créer le joueur : orElseGet ne crée le joueur que s'il est vraiment absent.
        JoueurEntity joueur = joueurs.findById(demande.pseudo())
                .orElseGet(() -> joueurs.save(new JoueurEntity(demande.pseudo())));

        // The player is saved before the score so the score can reference it; both saves share the
        // transaction, so a runtime failure here also rolls back a newly created player.
        ScoreEntity entity = scores.save(
                new ScoreEntity(joueur, jeu.get(), demande.points(), demande.datePartie()));
        return Either.right(convertir(entity));
    }

    /** Classement : tous les scores, ou filtré par jeu (query methods + map). */
    @Transactional(readOnly = true)
    public List<ScoreReponse> classement(String codeJeu) {
        // A null or blank code selects the overall ranking; any ordering comes from the repository
        // queries.
        List<ScoreEntity> resultats = (codeJeu == null || codeJeu.isBlank())
                ? scores.classement()
                : scores.classementParJeu(codeJeu);
        return resultats.stream().map(this::convertir).toList();
    }

    /**
     * The response carries the game's name rather than its code, along with the player's pseudo.
     */
    private ScoreReponse convertir(ScoreEntity s) {
        return new ScoreReponse(s.getId(), s.getJoueur().getPseudo(), s.getJeu().getNom(),
                s.getPoints(), s.getDatePartie());
    }
}
