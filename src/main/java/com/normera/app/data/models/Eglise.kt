package com.normera.app.data.models

/**
 * Représente une église locale de l'Eglise
 */
data class Eglise(
    val id: String,                    // ID de l'église
    val nom: String,                   // Nom de l'église
    val adresse: String = "",          // Adresse complète de l'église
    val contact: String = "",          // Numéro de contact
    val circuitId: String = "",        // ID du circuit parent
    val circuitNom: String = "",       // Nom du circuit parent (dénormalisé)
    val districtId: String = "",       // ID du district parent
    val districtNom: String = "",      // Nom du district parent (dénormalisé)
    val dateCreation: String = "",     // Date d'enregistrement
    val statut: String = "ACTIVE"      // Statut de l'église
)
