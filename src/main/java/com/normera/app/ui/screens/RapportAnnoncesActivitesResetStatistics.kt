/*
 * Calls the view model's statistics reset and writes a success or error message, clearing the
 * in-progress flag in both cases.
 */
package com.normera.app.ui.screens

import androidx.compose.runtime.MutableState
import com.normera.app.viewmodel.ActiviteViewModel

suspend fun resetRapportAnnoncesActivitesStatistics(
    activiteViewModel: ActiviteViewModel,
    resetMessage: MutableState<String>,
    isResetting: MutableState<Boolean>,
) {
    try {
        activiteViewModel.reinitialiserStatistiques()
        resetMessage.value = "✅ Statistiques des activités réinitialisées avec succès"
        isResetting.value = false
    } catch (e: Exception) {
        // Any exception is caught here, so the caller never sees the failure, only this message.
        resetMessage.value = "❌ Erreur lors de la réinitialisation: ${e.message}"
        isResetting.value = false
    }
}
