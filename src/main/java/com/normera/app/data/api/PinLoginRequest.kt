package com.normera.app.data.api

data class PinLoginRequest(
    val codePin: String
)
