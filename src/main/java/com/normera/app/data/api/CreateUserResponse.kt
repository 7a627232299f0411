/*
 * Holds created-user fields; mustChangePassword is true unless a value is given.
 */
package com.normera.app.data.api

data class CreateUserResponse(
    val id: Int,
    val nomUtilisateur: String,
    val email: String,
    val role: String,
    val mustChangePassword: Boolean = true
)
