/*
 * Generic response envelope whose fields all have defaults, so any of them may be absent.
 */
package com.normera.app.data.models

data class ApiResponse<T>(
    val success: Boolean = false,
    val data: T? = null,
    val message: String? = null,
    val timestamp: String? = null,
    val error: String? = null
)
