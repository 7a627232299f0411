/*
 * Snapshot of sync counters and timing used for monitoring.
 */
package com.normera.app.services

/**
 * Statistiques de synchronisation pour monitoring
 */
data class SyncStats(
    val isRunning: Boolean = false,
    val lastSyncTime: Long = 0L,
    val syncCount: Int = 0,
    val errorCount: Int = 0
) {
    val hasRecentSync: Boolean // Dans les 30 dernières secondes
        get() = System.currentTimeMillis() - lastSyncTime < 30000

    /**
     * 1 when nothing has been counted, so 3 syncs and 1 error give 0.75.
     */
    val successRate: Float
        get() = if (syncCount + errorCount == 0) 1f
                else syncCount.toFloat() / (syncCount + errorCount)
}
