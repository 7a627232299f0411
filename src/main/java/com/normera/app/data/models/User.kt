/*
 * Holds one user's identity, role and optional district, circuit and eglise, with equality and
 * copying from the data class.
 */
package com.normera.app.data.models

/**
 * Only id, nom, prenom, email and role must be given; the other fields fall back to defaults.
 */
data class User(
    val id: String,
    val nom: String,
    val prenom: String,
    val email: String,
    val role: String,
    val district: String? = null,
    val circuit: String? = null,
    val eglise: String? = null,
    val statut: String = "ACTIF",
    val dateCreation: String = ""
)
