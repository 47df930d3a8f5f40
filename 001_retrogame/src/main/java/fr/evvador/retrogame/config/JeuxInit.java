/*
 * Seeds the games table with five retro games at startup through a CommandLineRunner, which Spring
 * Boot runs once the context is ready.
 */
package fr.evvador.retrogame.config;

import fr.evvador.retrogame.entite.JeuEntity;
import fr.evvador.retrogame.repository.JeuRepository;

import java.util.List;

import org.springframework.boot.CommandLineRunner;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

/** Données de départ (si la table des jeux est vide) : quelques rétro-jeux. */
@Configuration
public class JeuxInit {

    @Bean
    CommandLineRunner initJeux(JeuRepository repository) {
        return args -> {
            // Seeding happens only on an empty table, so a restart never duplicates games; if any
            // game exists, none of these is added.
            if (repository.count() == 0) {
                repository.saveAll(List.of(
                        new JeuEntity("PAC", "Pac-Man", "Arcade"),
                        new JeuEntity("TET", "Tetris", "Puzzle"),
                        new JeuEntity("SPA", "Space Invaders", "Arcade"),
                        new JeuEntity("DON", "Donkey Kong", "Plateforme"),
                        new JeuEntity("SON", "Sonic", "Plateforme")));
            }
        };
    }
}
