/*
 * Login result: auth token, user, expiry, and an optional sync token that is null when absent.
 */
package com.normera.app.data.api

import com.normera.app.data.models.User

data class LoginResponse(
    val token: String,
    val user: User,
    val expiresIn: Long,
    val syncToken: String? = null
)
