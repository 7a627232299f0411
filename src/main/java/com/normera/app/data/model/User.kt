/*
 * Immutable user record where every field has a default, so User() builds an empty MEMBRE.
 */
package com.normera.app.data.model

/**
 * Photo, contact, genre and location fields are nullable; password and codePin default to empty,
 * which isActive reads as inactive even though estActif defaults to true.
 */
data class User(
    val id: Int = 0,
    val nom: String = "",
    val prenom: String = "",
    val nomUtilisateur: String = "",
    val contact: String? = null,
    val email: String = "",
    val photoUrl: String? = null,
    val genre: Genre? = null,
    val role: UserRole = UserRole.MEMBRE,
    val district: String? = null,
    val circuit: String? = null,
    val eglise: String? = null,
    val password: String = "",
    val codePin: String = "",
    val dateCreation: String = "",
    val dateModification: String = "",
    val estActif: Boolean = true
)
