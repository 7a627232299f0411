/*
 * Carries the outcome of one sync run: aggregate counts, per-API results and an optional error
 * message.
 */
package com.normera.app.remote

/**
 * Only success is required; timestamp defaults to construction time.
 */
data class TriangularSyncResult(
    val success: Boolean,
    val totalApis: Int = 0,
    val successfulSyncs: Int = 0,
    val failedSyncs: Int = 0,
    val totalChangesTransferred: Int = 0,
    val duration: Long = 0L,
    val results: List<ApiSyncResult> = emptyList(),
    val error: String? = null,
    val timestamp: Long = System.currentTimeMillis()
)
