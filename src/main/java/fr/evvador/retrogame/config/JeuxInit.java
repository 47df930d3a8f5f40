/*
 * Registers a startup runner that seeds the jeux table with five games when the table has no rows.
 */
package fr.evvador.retrogame.config;

import fr.evvador.retrogame.entite.JeuEntity;
import fr.evvador.retrogame.repository.JeuRepository;

import java.util.List;

import org.springframework.boot.CommandLineRunner;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

/** Insère un mini catalogue de jeux rétro si la table est vide. */
@Configuration
public class JeuxInit {

	@Bean
	CommandLineRunner initJeux(JeuRepository repo) {
		return args -> {
			// The count check makes restarts harmless: if even one row exists, the whole insert is
			// skipped, so the seed never runs twice.
			if (repo.count() == 0) {
				repo.saveAll(List.of(
						new JeuEntity("PAC", "Pac-Man", "Arcade"),
						new JeuEntity("TET", "Tetris", "Puzzle"),
						new JeuEntity("SPA", "Space Invaders", "Arcade"),
						new JeuEntity("DON", "Donkey Kong", "Plateforme"),
						new JeuEntity("SON", "Sonic", "Plateforme")));
			}
		};
	}
}
