package com.normera.app.data.api

data class LoginRequest(
    val username: String,
    val password: String
)
