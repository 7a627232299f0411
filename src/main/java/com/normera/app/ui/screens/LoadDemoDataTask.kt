/*
 * Runs the demo data import from the app assets and reports the outcome through state objects that
 * the caller owns and observes. load is a suspend function, so it must run in a coroutine, and it
 * fills either the success pair or the error pair of states.
 */
package com.normera.app.ui.screens

import android.content.Context
import androidx.compose.runtime.MutableState
import com.normera.app.data.AssetDataLoader
import com.normera.app.data.database.AppDatabase

internal class LoadDemoDataTask(
    private val context: Context,
    private val successMessage: MutableState<String>,
    private val showSuccessDialog: MutableState<Boolean>,
    private val errorMessage: MutableState<String>,
    private val showErrorDialog: MutableState<Boolean>,
    private val isLoading: MutableState<Boolean>
) {
    suspend fun load() {
        try {
            val database = AppDatabase.getDatabase(context)
            AssetDataLoader.loadDemoData(context, database)
            successMessage.value = "Données chargées avec succès !"
            showSuccessDialog.value = true
        } catch (e: Exception) {
            // If the exception has no message, a fixed fallback text is shown instead.
            errorMessage.value = e.message ?: "Erreur lors du chargement"
            showErrorDialog.value = true
        } finally {
            // Because this is in finally, the loading flag clears after both success and failure.
            isLoading.value = false
        }
    }
}
