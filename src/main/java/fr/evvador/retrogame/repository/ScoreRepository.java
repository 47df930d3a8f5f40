/*
 * Spring Data queries over scores: a derived existence check on the four uniqueness fields, and
 * two rankings sorted by points descending that fetch the player and game with each score.
 */
package fr.evvador.retrogame.repository;

import fr.evvador.retrogame.entite.ScoreEntity;

import java.time.LocalDate;
import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;

/**
 * Rankings return every matching row with no limit or tie-break, so equal points come back in
 * database order. The property path Joueur_Pseudo names the nested pseudo for the derived query.
 */
public interface ScoreRepository extends JpaRepository<ScoreEntity, Long> {

	/** Détection de doublon (même joueur, jeu, date et points). */
	boolean existsByJoueur_PseudoAndJeu_CodeAndDatePartieAndPoints(String pseudo, String codeJeu, LocalDate datePartie,
			int points);

	/**
	 * Classement global. Le {@code JOIN FETCH} charge joueur et jeu en une requête
	 * (évite le N+1).
	 */
	@Query("select s from ScoreEntity s join fetch s.joueur join fetch s.jeu order by s.points desc")
	List<ScoreEntity> classement();

	/** Classement par jeu. */
	@Query("select s from ScoreEntity s join fetch s.joueur join fetch s.jeu where s.jeu.code = :code order by s.points desc")
	List<ScoreEntity> classementParJeu(@Param("code") String code);
}
