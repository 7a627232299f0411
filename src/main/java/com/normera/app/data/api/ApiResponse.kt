package com.normera.app.data.api

/**
 * Wrapper générique pour toutes les réponses API
 */
data class ApiResponse<T>(
    val success: Boolean,
    val message: String? = null,
    val data: T? = null,
    val timestamp: String? = null,
    val error: String? = null
)
