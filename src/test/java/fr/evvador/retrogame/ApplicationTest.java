/*
 * Runs the whole application in one Spring context and drives it through HTTP with MockMvc and
 * through ScoreService directly, covering score posting, rankings, rejections, the order of
 * validation checks, file import and the home page. No test rolls back or resets the database, so
 * scores saved by one test remain for the others. Assertions therefore rely on point values above
 * any other test's scores, or filter on the players named in the import file.
 */
package fr.evvador.retrogame;

import static org.hamcrest.Matchers.containsString;
import static org.hamcrest.Matchers.everyItem;
import static org.hamcrest.Matchers.is;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import fr.evvador.retrogame.dto.ScoreDemande;
import fr.evvador.retrogame.repository.JeuRepository;
import fr.evvador.retrogame.service.ScoreService;

import java.time.LocalDate;
import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.Assertions;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.ResultActions;

/** Tests de l'application complète (contexte Spring réel, H2 en mémoire). */
@SpringBootTest
@AutoConfigureMockMvc
class ApplicationTest {

	@Autowired MockMvc mvc;
	@Autowired JeuRepository jeux;
	@Autowired ScoreService service;

	/**
	 * Builds the JSON body by concatenation with a fixed game date, so two calls with the same
	 * player, game and points send identical requests; the duplicate test depends on this.
	 */
	private ResultActions poster(String pseudo, String codeJeu, int points) throws Exception {
		return mvc.perform(post("/api/scores").contentType("application/json").content(
				"{\"pseudo\":\"" + pseudo + "\",\"codeJeu\":\"" + codeJeu + "\",\"points\":" + points
						+ ",\"datePartie\":\"2026-10-01\"}"));
	}

	@Test
	void leCatalogueEstInitialiseAuDemarrage() {
		// findAllById returns only the ids it finds, so a count of five proves every seeded code
		// exists at startup.
		Assertions.assertEquals(5, jeux.findAllById(List.of("PAC", "TET", "SPA", "DON", "SON")).size());
	}

	@Test
	void enregistreEtClasseLesScores() throws Exception {
		// Des points hors d'atteinte des autres tests placent ces scores en tête.
		poster("Zelda", "SON", 900000).andExpect(status().isCreated())
				.andExpect(jsonPath("$.jeu").value("Sonic"));
		poster("Link", "SON", 950000).andExpect(status().isCreated());
		poster("Mario", "DON", 920000).andExpect(status().isCreated());

		// The overall ranking is ordered by points, highest first: 950000 Link, then 920000 Mario,
		// then 900000 Zelda.
		mvc.perform(get("/api/scores"))
				.andExpect(jsonPath("$[0].pseudo").value("Link"))
				.andExpect(jsonPath("$[1].pseudo").value("Mario"))
				.andExpect(jsonPath("$[2].pseudo").value("Zelda"));
		// Filtering on SON drops Mario's Donkey Kong score, leaving Link above Zelda, and every
		// row must carry the game name rather than its code.
		mvc.perform(get("/api/scores").param("jeu", "SON"))
				.andExpect(jsonPath("$[0].pseudo").value("Link"))
				.andExpect(jsonPath("$[1].pseudo").value("Zelda"))
				.andExpect(jsonPath("$[*].jeu").value(everyItem(is("Sonic"))));
	}

	@Test
	void refuseUnJeuInconnuEtUnDoublon() throws Exception {
		// The rejected XYZ post saves nothing, so the first TET post still succeeds.
		poster("Samus", "XYZ", 10).andExpect(status().isBadRequest())
				.andExpect(jsonPath("$.message").value("Jeu inconnu : XYZ"));
		poster("Samus", "TET", 10).andExpect(status().isCreated());
		// The same player, game, points and date as the previous call make this a duplicate,
		// answered with 400 and a message.
		poster("Samus", "TET", 10).andExpect(status().isBadRequest())
				.andExpect(jsonPath("$.message").value("Partie déjà enregistrée"));
	}

	@Test
	void lesControlesDuServiceSuiventLeurOrdre() {
		// A date in the future is invalid, so tomorrow fails only the last check.
		LocalDate demain = LocalDate.now().plusDays(1);
		Assertions.assertEquals("Demande absente", service.enregistrer(null).getLeft());
		// Every field here is invalid, yet only the pseudo message comes back, which shows the
		// first failing check wins. Each following call corrects one more field to expose the next
		// check.
		Assertions.assertEquals("Pseudo obligatoire",
				service.enregistrer(new ScoreDemande(" ", " ", -1, demain)).getLeft());
		Assertions.assertEquals("Code du jeu obligatoire",
				service.enregistrer(new ScoreDemande("Ryu", " ", -1, demain)).getLeft());
		Assertions.assertEquals("Le score ne peut pas être négatif",
				service.enregistrer(new ScoreDemande("Ryu", "PAC", -1, demain)).getLeft());
		Assertions.assertEquals("Date de partie invalide",
				service.enregistrer(new ScoreDemande("Ryu", "PAC", 1, demain)).getLeft());
	}

	@Test
	void importeLesBonnesLignesDuFichier() throws Exception {
		Set<String> attendues = Set.of("Alice;Pac-Man;12500", "Karim;Pac-Man;18300", "Alice;Tetris;42000",
				"Sofia;Tetris;38750", "Karim;Space Invaders;7600", "Sofia;Donkey Kong;54200",
				"Lucas;Sonic;31000", "Lucas;Pac-Man;9900");
		// The import runs twice, and the second run must leave exactly the same eight rows, so
		// re-importing must not add scores again.
		for (int i = 0; i < 2; i++) {
			mvc.perform(post("/api/batch/importer")).andExpect(status().isOk())
					.andExpect(jsonPath("$.statut").value("COMPLETED"));
			// Seuls les joueurs du fichier comptent : les autres tests ajoutent leurs propres scores.
			List<String> importees = service.classement(null).stream()
					.filter(s -> Set.of("Alice", "Karim", "Sofia", "Lucas").contains(s.pseudo().trim()))
					.map(s -> s.pseudo() + ";" + s.jeu() + ";" + s.points()).toList();
			// Comparing sizes catches duplicate rows that Set.copyOf would otherwise merge away.
			Assertions.assertEquals(attendues.size(), importees.size());
			Assertions.assertEquals(attendues, Set.copyOf(importees));
		}
	}

	@Test
	void laPageDAccueilAfficheLeMessageEtLeFormulaire() throws Exception {
		// flashAttr stands in for the message a redirect would carry; the page must show it
		// together with the form that posts to /importer.
		mvc.perform(get("/").flashAttr("message", "Importation terminée."))
				.andExpect(status().isOk())
				.andExpect(content().string(containsString("Importation terminée.")))
				.andExpect(content().string(containsString("action=\"/importer\"")));
	}
}
