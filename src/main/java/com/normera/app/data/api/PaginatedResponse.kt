package com.normera.app.data.api

/**
 * Une page de résultats ; hasNext indique s'il reste une page après celle-ci.
 */
data class PaginatedResponse<T>(
    val content: List<T>,
    val hasNext: Boolean
)
