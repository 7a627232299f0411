package com.normera.app.data.model

import java.text.Normalizer
import java.util.Locale

/**
 * Résout un intitulé de poste (code interne ou libellé français,
 * éventuellement accentué) vers l'enum [PastoralPoste].
 */
object PastoralPosteResolver {

    /** Codes internes (nom de l'enum), insensibles à la casse. */
    private val BY_NAME: Map<String, PastoralPoste> =
        PastoralPoste.values().associateBy { normalize(it.name)!! }

    /** Libellés français, tolérants aux accents. */
    private val BY_LABEL = mapOf(
        "surintendant" to PastoralPoste.SURINTENDANT,
        "secretaire surintendant" to PastoralPoste.SECRETAIRE_SURINTENDANT,
        "pasteur circuit" to PastoralPoste.PASTEUR_CIRCUIT,
        "pasteur eglise" to PastoralPoste.PASTEUR_EGLISE,
        "pasteur local" to PastoralPoste.PASTEUR_EGLISE
    )

    /** Résout un intitulé de poste, sinon `null` si aucun mapping ne correspond. */
    fun resolve(raw: String?): PastoralPoste? {
        val key = normalize(raw) ?: return null
        // Input like "''" is not blank yet becomes empty once apostrophes are removed.
        if (key.isEmpty()) return null
        // Enum names keep their underscores, so they never collide with the space-separated
        // labels.
        return BY_NAME[key] ?: BY_LABEL[key]
    }

    private fun normalize(raw: String?): String? {
        if (raw.isNullOrBlank()) return null
        // NFD splits "é" into "e" plus a combining mark, which the regex strips, so "Église"
        // becomes "eglise".
        val decomposed = Normalizer.normalize(raw, Normalizer.Form.NFD)
        val withoutAccents = "\\p{InCombiningDiacriticalMarks}+".toRegex()
            .replace(decomposed, "")

        // ROOT keeps lowercasing locale-independent. Example: "Pasteur (Église)" normalizes to
        // "pasteur eglise".
        return withoutAccents.lowercase(Locale.ROOT)
            .replace("\u2019", "")
            .replace("'", "")
            .replace("(", " ")
            .replace(")", " ")
            .replace("-", " ")
            .replace("\\s+".toRegex(), " ")
            .trim()
    }
}
