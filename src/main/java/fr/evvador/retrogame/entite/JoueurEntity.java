/*
 * Player entity with no attribute besides its key. ScoreEntity joins to it through its own pseudo
 * column, and the protected no-argument constructor serves only JPA instantiation.
 */
package fr.evvador.retrogame.entite;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.Id;
import jakarta.persistence.Table;

/** Mapping JPA de la table {@code joueurs}. L'identifiant naturel du joueur est son pseudo. */
@Entity
@Table(name = "joueurs")
public class JoueurEntity {

	@Id
	@Column(length = 60)
	private String pseudo;

	protected JoueurEntity() {
		// requis par JPA
	}

	public JoueurEntity(String pseudo) {
		this.pseudo = pseudo;
	}

	public String getPseudo() {
		return pseudo;
	}
}
