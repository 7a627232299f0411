/*
 * Snapshot of live view metrics; only the last-update string lacks a default.
 */
package com.normera.app.data.model

data class MetriquesTempsReel(
    val vuesEnCours: Int = 0,
    val interactionsRecentes: List<AnnonceInteraction> = emptyList(),
    val picVues: Pair<String, Int>? = null, // Heure -> Nombre de vues
    val derniereMiseAJour: String
)
