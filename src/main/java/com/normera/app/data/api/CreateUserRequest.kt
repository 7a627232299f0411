package com.normera.app.data.api

/**
 * Data classes pour la gestion des utilisateurs
 */
data class CreateUserRequest(
    val nom: String,
    val prenom: String,
    val nomUtilisateur: String,
    val email: String,
    val password: String,
    val codePin: String,
    val role: String,
    val district: String? = null,
    val circuit: String? = null,
    val eglise: String? = null
)
