package fr.evvador.retrogame.dto;

import jakarta.validation.constraints.Min;
import jakarta.validation.constraints.NotBlank;
import jakarta.validation.constraints.NotNull;
import jakarta.validation.constraints.PastOrPresent;

import java.time.LocalDate;

/** Demande de création d'un score (jeu identifié par son code). */
public record ScoreDemande(

		@NotBlank String pseudo,

		@NotBlank String codeJeu,

		@Min(0) int points,

		@NotNull @PastOrPresent LocalDate datePartie) {
}
