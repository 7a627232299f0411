package com.normera.app.data.model

/**
 * Modèle de données pour les annonces officielles
 */
data class Annonce(
    val id: Long = 0,
    val titre: String,
    val contenu: String,
    val typeAnnonce: TypeAnnonce,
    val priorite: PrioriteAnnonce = PrioriteAnnonce.NORMALE,
    val dateCreation: String,
    val datePublication: String? = null,
    val dateExpiration: String? = null,
    val dateEvenement: String? = null,
    val lieuEvenement: String? = null,
    val auteur: String,
    val auteurRole: String,
    val statut: StatutAnnonce = StatutAnnonce.BROUILLON,
    val eglise: String? = null,
    val circuit: String? = null,
    val district: String?,
    val cible: CibleAnnonce = CibleAnnonce.TOUS,
    val imageUrl: String? = null,
    val lienExterne: String? = null,
    val nombreVues: Int = 0,
    val validePar: String? = null,
    val dateValidation: String? = null,
    val commentaireValidation: String? = null,
    val fichierJoint: String? = null,
    val dateModification: Long? = null
)
