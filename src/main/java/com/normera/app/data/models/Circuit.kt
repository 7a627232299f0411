package com.normera.app.data.models

/**
 * Représente un circuit de l'Eglise
 */
data class Circuit(
    val id: String,                  // ID du circuit
    val nom: String,                 // Nom du circuit
    val description: String = "",    // Description du circuit
    val districtId: String = "",     // ID du district parent
    val districtNom: String = "",    // Nom du district parent (dénormalisé)
    val dateCreation: String = "",   // Date d'enregistrement
    val statut: String = "ACTIF"     // Statut du circuit
)
