/*
 * Stops triangular sync through the manager and writes a user-facing outcome message into the
 * shared result state.
 */
package com.normera.app.ui.screens

import com.normera.app.remote.TriangularSyncManager

internal suspend fun disableTriangularSync(
    triangularSyncManager: TriangularSyncManager,
    lastSyncResult: androidx.compose.runtime.MutableState<String>
) {
    try {
        triangularSyncManager.stopTriangularSync()
        lastSyncResult.value = "Synchronisation désactivée"
    } catch (e: Exception) {
        // Any failure is shown as a message instead of being rethrown.
        lastSyncResult.value = "Erreur: ${e.message}"
    }
}
