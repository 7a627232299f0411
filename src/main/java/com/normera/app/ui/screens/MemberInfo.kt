package com.normera.app.ui.screens

/**
 * Informations membre pour l'affichage
 */
data class MemberInfo(
    val id: Int,
    val nom: String,
    val prenom: String,
    val poste: String,
    val contact: String,
    val email: String,
    val genre: String,
    val photoUrl: String?,
    val localisation: String
)
