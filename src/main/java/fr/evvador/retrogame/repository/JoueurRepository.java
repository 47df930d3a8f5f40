/*
 * Spring Data repository for players keyed by pseudo, with only the inherited CRUD operations.
 */
package fr.evvador.retrogame.repository;

import fr.evvador.retrogame.entite.JoueurEntity;

import org.springframework.data.jpa.repository.JpaRepository;

public interface JoueurRepository extends JpaRepository<JoueurEntity, String> {

}
