/*
 * Snapshot of sync state: API counts, last sync time and an in-progress flag.
 */
package com.normera.app.remote

data class TriangularSyncStatus(
    val apiId: String?,
    val registeredApisCount: Int,
    val activeApisCount: Int,
    val lastSyncTime: Long,
    val isSyncing: Boolean
)
