package com.normera.app.data.models

/**
 * Modèle de données pour un Membre
 */
data class Membre(
    val id: String,
    val nom: String,
    val prenom: String,
    val dateNaissance: String? = null,
    val sexe: String,
    val telephone: String? = null,
    val email: String? = null,
    val adresse: String? = null,
    val profession: String? = null,
    val situationMatrimoniale: String? = null,
    val dateAdhesion: String,
    val typeCorps: String,
    val statut: String = "ACTIF",
    val eglise: String,
    val circuit: String? = null,
    val district: String,
    val fonction: String? = null,
    val responsabilites: String? = null,
    val dateCreation: String,
    val numeroMembre: String? = null,
    val egliseId: String,
    val circuitNom: String,
    val egliseNom: String,
    val circuitId: String,
    val dateModification: String,
    val creePar: String,
    val photo: String?
)
