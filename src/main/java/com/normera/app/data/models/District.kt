package com.normera.app.data.models

/**
 * Représente un district de l'Eglise
 */
data class District(
    val id: String,                  // ID du district
    val nom: String,                 // Nom du district
    val description: String = "",    // Description du district
    val dateCreation: String = "",   // Date d'enregistrement
    val statut: String = "ACTIF"     // Statut du district
)
