/*
 * Holds one activity as an immutable data class, where dates and times are plain strings and
 * dateModification is an optional Long.
 */
package com.normera.app.data.model

/**
 * Defaults cover id, statut, the nullable fields, participants, budget and publiee, so callers
 * must pass every other field, including district.
 */
data class Activite(
    val id: Long = 0,
    val titre: String,
    val description: String,
    val dateDebut: String,
    val dateFin: String,
    val heureDebut: String,
    val heureFin: String,
    val lieu: String,
    val organisateur: String,
    val typeActivite: TypeActivite,
    val statut: StatutActivite = StatutActivite.PLANIFIEE,
    val eglise: String? = null, // Nom de l'église (optionnel)
    val circuit: String? = null, // Nom du circuit (optionnel)
    val district: String, // District (requis)
    val participants: Int = 0,
    val budget: Double = 0.0,
    val dateCreation: String,
    val creePar: String,
    val publiee: Boolean = false,
    val dateModification: Long? = null,
    val image: String? = null,
    val fichierJoint: String? = null,
    val dateActivite: String? = null // Date de l'activité (optionnelle)
)
