/*
 * Runs the import from a form post and always redirects to the home page. The outcome is stored
 * under the flash key message on success and under erreur for an unfinished run or a thrown
 * exception.
 */
package fr.evvador.retrogame.web;

import fr.evvador.retrogame.service.ImportationScoresService;

import org.springframework.batch.core.JobExecution;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.servlet.mvc.support.RedirectAttributes;

/**
 * Lance l'importation des scores depuis l'interface graphique puis
 * redirige vers l'accueil avec un message de résultat.
 */
@Controller
public class ImportationMvcController {

    private final ImportationScoresService service;

    public ImportationMvcController(ImportationScoresService service) {
        this.service = service;
    }

    @PostMapping("/importer")
    public String importer(RedirectAttributes messages) {
        // Any exception from the launch becomes an erreur flash message, so the user still reaches
        // the home page instead of an error page.
        try {
            JobExecution execution = service.importer();
            if (service.termineAvecSucces(execution)) {
                messages.addFlashAttribute("message",
                    "Importation terminée. Consultez le classement actualisé.");
            } else {
                // A run that ended FAILED or is still running lands here, and its status is shown
                // in the text.
                messages.addFlashAttribute("erreur",
                    "Le traitement n'est pas terminé (statut : " + execution.getStatus() + ").");
            }
        } catch (Exception e) {
            messages.addFlashAttribute("erreur", "Importation impossible : " + e.getMessage());
        }
        // Flash attributes survive this one redirect, so the home page can read message or erreur.
        return "redirect:/";
    }
}
