package com.normera.app.data.models

/**
 * Représente une église locale de l'Eglise
 * Rattachée à un circuit
 */
data class EgliseLocale(
    val id: String,                    // Identifiant unique
    val nom: String,                   // Nom complet de l'église
    val circuitId: String,             // Référence au circuit parent
    val circuitNom: String,            // Nom du circuit (dénormalisé)
    val pasteur: String? = null,       // Nom du pasteur responsable
    val telephone: String? = null,     // Téléphone de contact
    val email: String? = null,         // Email de contact
    val adresse: String,               // Adresse physique
    val dateCreation: String,          // Date de création
    val nombreMembres: Int = 0,        // Estimation du nombre de membres
    val statut: String = "Active"      // Statut de l'église
)
