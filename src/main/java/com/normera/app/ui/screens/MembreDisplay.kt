package com.normera.app.ui.screens

import com.normera.app.data.model.UserRole

// Classes de données
data class MembreDisplay(
    val id: Int,
    val nom: String,
    val prenom: String,
    val role: UserRole,
    val localisation: String,
    val telephone: String,
    val email: String,
    val district: String = "",
    val circuit: String = "",
    val eglise: String = ""
)
