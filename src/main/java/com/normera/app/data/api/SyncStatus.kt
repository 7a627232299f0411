/*
 * Summarises sync state as last sync time plus pending-change and conflict counts.
 */
package com.normera.app.data.api

data class SyncStatus(
    val lastSyncTime: Long,
    val pendingChanges: Int,
    val conflicts: Int
)
