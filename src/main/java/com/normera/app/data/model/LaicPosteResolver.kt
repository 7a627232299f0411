/*
 * Turns free-text post labels into LaicPoste values by normalising the text and looking it up in
 * two tables built once, one keyed by enum names and one by known French labels. Lookup tries the
 * name table, then the label table, then the name table again with spaces removed, and every hit
 * comes back as its canonical post. Both tables are keyed through the same normalize function, so
 * a new label matches only input that normalises to the same string.
 */
package com.normera.app.data.model

import java.text.Normalizer
import java.util.Locale

/** Résolution des libellés de poste vers [LaicPoste]. */
object LaicPosteResolver {

    /**
     * Keys keep underscores because normalize leaves them alone, so "PRESIDENT_LAICS" matches here
     * but "President laics" does not; the non-null assertion holds because no enum name is blank.
     */
    private val BY_NAME: Map<String, LaicPoste> = LaicPoste.entries.associateBy { normalize(it.name)!! }

    /**
     * Values are stored already canonical, so "Secrétaire de circuit" maps to SECRETAIRE rather
     * than SECRETAIRE_CIRCUIT. Labels that normalise to the same key, such as "PL Église Locale"
     * and "PL église locale", overwrite each other, so the later call wins if two labels ever
     * collide on different posts.
     */
    private val BY_LABEL: Map<String, LaicPoste> = buildMap {
        // poste must be passed by name because it follows the vararg; a label that normalises to
        // null is skipped.
        fun label(vararg labels: String, poste: LaicPoste) {
            for (l in labels) {
                normalize(l)?.let { put(it, poste.canonical) }
            }
        }

        label("Président des laïcs", "Président laïcs", "President laics", poste = LaicPoste.PRESIDENT_LAICS)
        label("Vice-président des laïcs", "Vice président laïcs", poste = LaicPoste.VICE_PRESIDENT_LAICS)
        label("Président des laïcs locaux", poste = LaicPoste.PRESIDENT_LAICS_LOCAUX)
        label("Président du comité finances et administration", "PCFA", "Président finances et administration", poste = LaicPoste.PRESIDENT_FINANCES_ADMIN)
        label("Secrétaire", "Secrétaire de district", poste = LaicPoste.SECRETAIRE)
        label("Secrétaire de circuit", poste = LaicPoste.SECRETAIRE_CIRCUIT)
        label("Assistante de Direction", "Secrétaire d'église", poste = LaicPoste.ASSISTANTE_DIRECTION)
        label("Chef Intendant", "Trésorier de district", poste = LaicPoste.CHEF_INTENDANT)
        // "Trésorier (e)" normalises to "tresorier e": the parentheses become spaces, which are
        // then collapsed and trimmed.
        label("Trésorier", "Trésorier (e)", poste = LaicPoste.TRESORIER)
        label("Trésorier de circuit", poste = LaicPoste.TRESORIER_CIRCUIT)
        label("Trésorier d'église", poste = LaicPoste.TRESORIER_EGLISE)
        label("PL de Circuit", "Président de circuit", poste = LaicPoste.PL_CIRCUIT)
        label("Vice PL de Circuit", poste = LaicPoste.VICE_PL_CIRCUIT)
        label("PL Église Locale", "PL église locale", "Président d'église", poste = LaicPoste.PL_EGLISE_LOCALE)
        label("Vice PL Église Locale", poste = LaicPoste.VICE_PL_EGLISE_LOCALE)
        label("Président des femmes", "Président (e) des Femmes", "Présidente des Femmes", poste = LaicPoste.PRESIDENTE_FEMMES)
        label("Président des hommes", poste = LaicPoste.PRESIDENT_HOMMES)
        label("Président des jeunes", poste = LaicPoste.PRESIDENT_JEUNES)
        label("Présidente des jeunes femmes", poste = LaicPoste.PRESIDENTE_FEMMES_JEUNES)
        label("Présidente Réseau Jeunes Femmes", "Responsable Réseau Jeunes Femmes", poste = LaicPoste.PRESIDENTE_RESEAU_JEUNES_FEMMES)
        label("Président des conducteurs", "Président du MOREV", "MOREV", poste = LaicPoste.PRESIDENT_CONDUCTEURS)
        label("Président de l'organisation méthodiste de la louange", "Président du Directoire Musical", poste = LaicPoste.PRESIDENT_DIRECTOIRE_MUSICAL)
        label("Président des moniteurs", poste = LaicPoste.PRESIDENT_MONITEURS)
        label("Président de l'OMP", poste = LaicPoste.PRESIDENT_OMP)
        label("Président de la SMM", poste = LaicPoste.PRESIDENT_SMM)
        label("Président du COCOM", "COCOM", poste = LaicPoste.COCOM)
        label("Président des prédicateurs", poste = LaicPoste.PRESIDENT_PREDICATEURS)
        label("OMETA", "Président de l'OMETA", poste = LaicPoste.OMETA)
        label("OML", poste = LaicPoste.OML)
        label("COMEFA", "Président du COMEFA", poste = LaicPoste.COMEFA)
        label("CMD", "Président du CMD", poste = LaicPoste.CMD)
        label("CES", "Président du CES", poste = LaicPoste.CES)
        label("Responsable Poule Expertise", "Responsable Poule Expertises", poste = LaicPoste.RESPONSABLE_POULE_EXPERTISE)
        label("Responsable Digitalisation et Statistiques", "Responsable Digitalisation é Statistiques", poste = LaicPoste.RESPONSABLE_DIGITALISATION_STATISTIQUES)
        label("Missionnaire", poste = LaicPoste.MISSIONNAIRE)
        label("Catéchiste", poste = LaicPoste.CATECHISTE)
        label("PCO", poste = LaicPoste.PCO)
        label("Coursier", poste = LaicPoste.COURSIER)
        label("Conseiller de district", poste = LaicPoste.CONSEILLER_DISTRICT)
        label("Conseiller de circuit", poste = LaicPoste.CONSEILLER_CIRCUIT)
        label("Conseiller d'église", poste = LaicPoste.CONSEILLER_EGLISE)
    }

    fun resolve(raw: String?): LaicPoste? {
        val key = normalize(raw) ?: return null
        // normalize yields an empty string for input made only of removed characters, such as "()"
        // or "'", and that is rejected here.
        if (key.isEmpty()) return null
        // Enum names are checked before labels, so a label whose key equals an enum name can never
        // override it.
        BY_NAME[key]?.let { return it.canonical }
        BY_LABEL[key]?.let { return it }
        // Repli : clé sans espaces
        val compact = key.replace(" ", "")
        return BY_NAME[compact]?.canonical
    }

    fun resolveOrNonAffecte(raw: String?): LaicPoste {
        // Unknown, null and blank input all fall back to NON_AFFECTE, so callers cannot tell these
        // cases apart.
        return resolve(raw) ?: LaicPoste.NON_AFFECTE
    }

    /**
     * Decomposes accented letters and drops the combining marks, lowercases with the root locale
     * so the result does not depend on the device language, deletes straight and curly
     * apostrophes, turns hyphens, parentheses and dots into spaces, then collapses and trims
     * whitespace. For example "Trésorier d'église" becomes "tresorier deglise" and
     * "Vice-président" becomes "vice president".
     */
    private fun normalize(raw: String?): String? {
        if (raw.isNullOrBlank()) return null
        return Normalizer.normalize(raw, Normalizer.Form.NFD)
            .replace(Regex("\\p{InCombiningDiacriticalMarks}+"), "")
            .lowercase(Locale.ROOT)
            .replace("'", "")
            .replace("’", "")
            .replace("-", " ")
            .replace("(", " ")
            .replace(")", " ")
            .replace(".", " ")
            .replace(Regex("\\s+"), " ")
            .trim()
    }
}
