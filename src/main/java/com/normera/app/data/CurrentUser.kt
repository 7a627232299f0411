/*
 * Holds one user's identity, role and scope; contact, eglise, circuit and district may be null.
 */
package com.normera.app.data

import com.normera.app.data.model.UserRole

data class CurrentUser(
    val id: Int,
    val nom: String,
    val prenom: String,
    val contact: String?,
    val email: String,
    val role: UserRole,
    val scope: String,
    val eglise: String?,
    val circuit: String?,
    val district: String?
)
