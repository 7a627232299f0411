/*
 * Immutable snapshot of sync counters with derived checks; SyncManager replaces it through copy()
 * rather than changing it.
 */
package com.normera.app.managers

data class SyncStats(
    val isRunning: Boolean = false,
    val lastSyncTime: Long = 0L,
    val pendingChanges: Int = 0,
    val conflicts: Int = 0,
    val totalSyncs: Int = 0,
    val totalErrors: Int = 0
) {
    fun getSuccessRate(): Float {
        val total = totalSyncs + totalErrors
        // For example, 8 syncs and 2 errors give 0.8, and with no attempts yet the rate is 1.0.
        return if (total == 0) 1.0f else totalSyncs.toFloat() / total.toFloat()
    }

    val hasRecentSync: Boolean
        get() = System.currentTimeMillis() - lastSyncTime < 30_000

    val hasIssues: Boolean
        get() = conflicts > 0 || pendingChanges > 10
}
