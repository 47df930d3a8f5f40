/*
 * One recorded result linking a player and a game, with points and play date. The mapping declares
 * a unique constraint over the same four columns that ScoreRepository checks before saving a
 * duplicate.
 */
package fr.evvador.retrogame.entite;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.FetchType;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.Table;
import jakarta.persistence.UniqueConstraint;

import java.time.LocalDate;

/** Mapping JPA de la table {@code scores} : le score d'un joueur sur un jeu lors d'une partie. */
@Entity
@Table(name = "scores", uniqueConstraints = @UniqueConstraint(name = "uk_partie", columnNames = {"pseudo", "code_jeu", "date_partie", "points" }))
public class ScoreEntity {

	// IDENTITY lets the database assign the id on insert, so getId returns null until the entity
	// is persisted.
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long id;

	// Both links are lazy and mandatory: the pseudo and code_jeu columns must point at existing
	// rows. Reading the linked entity outside a session needs a join fetch, like the one the
	// ranking queries use.
	@ManyToOne(fetch = FetchType.LAZY, optional = false)
	@JoinColumn(name = "pseudo")
	private JoueurEntity joueur;

	@ManyToOne(fetch = FetchType.LAZY, optional = false)
	@JoinColumn(name = "code_jeu")
	private JeuEntity jeu;

	@Column(name = "points", nullable = false)
	private int points;

	@Column(name = "date_partie", nullable = false)
	private LocalDate datePartie;

	protected ScoreEntity() {
		// requis par JPA
	}

	public ScoreEntity(JoueurEntity joueur, JeuEntity jeu, int points, LocalDate datePartie) {
		this.joueur = joueur;
		this.jeu = jeu;
		this.points = points;
		this.datePartie = datePartie;
	}

	public Long getId() {
		return id;
	}

	public JoueurEntity getJoueur() {
		return joueur;
	}

	public JeuEntity getJeu() {
		return jeu;
	}

	public int getPoints() {
		return points;
	}

	public LocalDate getDatePartie() {
		return datePartie;
	}
}
