package com.normera.app.viewmodel

import com.normera.app.data.model.Activite

/**
 * Structure de données Firestore pour Activite
 */
fun Activite.toMap(): Map<String, Any> {
    // Nulls become "" or 0L so the map has no null values; dateCreation is the time of each call.
    return mapOf(
        "titre" to (this.titre ?: ""),
        "description" to (this.description ?: ""),
        "lieu" to (this.lieu ?: ""),
        "organisateur" to (this.organisateur ?: ""),
        "dateDebut" to (this.dateDebut ?: 0L),
        "dateFin" to (this.dateFin ?: 0L),
        "typeActivite" to (this.typeActivite?.name ?: ""),
        "statut" to (this.statut?.name ?: ""),
        "publiee" to this.publiee,
        "dateCreation" to System.currentTimeMillis()
    )
}
