/*
 * Stateless stream helpers that filter, rank, collect pseudos and count games over a list of Score
 * records without modifying it.
 */
package fr.evvador.retrogame.domaine;

import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

/**
 * Classe utilitaire ({@code final} + constructeur privé) contenant des <b>fonctions pures</b>,
 * toutes écrites comme des pipelines Stream.
 */
public final class Classements {

    private Classements() {
    }

    /** {@code filter} + {@code sorted} + {@code collect} : scores au-dessus d'un seuil, du meilleur au moins bon. */
    public static List<Score> meilleursScores(List<Score> scores, int seuil) {
        // The threshold is inclusive, and the sort is stable, so equal points keep their input
        // order.
        return scores.stream()
                .filter(s -> s.points() >= seuil)
                .sorted(Comparator.comparingInt(Score::points).reversed())
                .collect(Collectors.toList());
    }

    /** {@code map} + {@code collect(toSet)} : les pseudos uniques. */
    public static Set<String> pseudos(List<Score> scores) {
        // Duplicate pseudos collapse into one entry, and the set has no defined order.
        return scores.stream().map(Score::pseudo).collect(Collectors.toSet());
    }

    /** {@code groupingBy} + {@code counting} : le nombre de parties par jeu (code -> compte). */
    public static Map<String, Long> partiesParJeu(List<Score> scores) {
        // Only games that appear get a key, so an absent game yields null from get, never zero.
        return scores.stream()
                .collect(Collectors.groupingBy(Score::codeJeu, Collectors.counting()));
    }
}
