/*
 * Reports one sync pass: success, conflicts, error texts, synced count and new id mappings per
 * key.
 */
package com.normera.app.data.api

/**
 * Only success lacks a default.
 */
data class SyncResult(
    val success: Boolean,
    val conflicts: List<SyncConflict> = emptyList(),
    val errors: List<String> = emptyList(),
    val syncedCount: Int = 0,
    val newIds: Map<String, List<NewIdMapping>> = emptyMap(),
    val hasErrors: Boolean = false
)
