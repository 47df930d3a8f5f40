/*
 * Boots the Spring application context from this package, which picks up the batch job, the
 * catalogue seeding and the JPA repositories.
 */
package fr.evvador.retrogame;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

/**
 * Point d'entrée de l'application RetroGame Scores.
 */
@SpringBootApplication
public class Application {

	public static void main(String[] args) {
		SpringApplication.run(Application.class, args);
	}
}
