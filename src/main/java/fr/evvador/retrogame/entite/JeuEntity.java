/*
 * JPA entity for one game keyed by its code. Scores reference it through code_jeu, and it exposes
 * only getters, so its values are set once at construction.
 */
package fr.evvador.retrogame.entite;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.Id;
import jakarta.persistence.Table;

/** Mapping JPA de la table {@code jeux}. */
@Entity
@Table(name = "jeux")
public class JeuEntity {

	/**
	 * The key is assigned by callers, not generated, and the column holds at most 30 characters.
	 */
	@Id
	@Column(length = 30)
	private String code;

	@Column(nullable = false)
	private String nom;

	@Column(nullable = false)
	private String genre;

	protected JeuEntity() {
		// requis par JPA
	}

	public JeuEntity(String code, String nom, String genre) {
		this.code = code;
		this.nom = nom;
		this.genre = genre;
	}

	public String getCode() {
		return code;
	}

	public String getNom() {
		return nom;
	}

	public String getGenre() {
		return genre;
	}
}
