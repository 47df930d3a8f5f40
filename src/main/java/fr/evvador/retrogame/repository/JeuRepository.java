/*
 * Spring Data repository for games keyed by their String code, used to seed the catalogue.
 */
package fr.evvador.retrogame.repository;

import fr.evvador.retrogame.entite.JeuEntity;

import org.springframework.data.jpa.repository.JpaRepository;

public interface JeuRepository extends JpaRepository<JeuEntity, String> {

}
