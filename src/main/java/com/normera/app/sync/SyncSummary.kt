package com.normera.app.sync

/**
 * Summary of a sync operation.
 */
data class SyncSummary(
    val mysqlUploaded: Int = 0,
    val mysqlDownloaded: Int = 0,
    val firebaseDownloaded: Int = 0,
    val errors: List<String> = emptyList(),
    val success: Boolean = true,
    val durationMs: Long = 0
)
