/*
 * Turns triangular sync on only by updating Compose state: it selects a fixed API id, raises the
 * enabled flag and posts a status message.
 */
package com.normera.app.ui.screens

internal suspend fun enableTriangularSync(
    currentApiId: androidx.compose.runtime.MutableState<String>,
    isTriangularSyncEnabled: androidx.compose.runtime.MutableState<Boolean>,
    lastSyncResult: androidx.compose.runtime.MutableState<String>
) {
    try {
        currentApiId.value = "INFO_DAB_API_00001"
        isTriangularSyncEnabled.value = true
        lastSyncResult.value = "Synchronisation triangulaire activée"
    } catch (e: Exception) {
        // Failures leave sync marked off.
        lastSyncResult.value = "Erreur: ${e.message}"
        isTriangularSyncEnabled.value = false
    }
}
