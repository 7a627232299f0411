package com.normera.app.ui.screens

import android.content.Context
import com.normera.app.data.database.AppDatabase
import com.normera.app.data.model.Circuit

/**
 * Charge un circuit de la base locale pour le formulaire de modification. Loading is reported
 * true then false around the read; an unknown id or a failed read goes to onError. Circuits keep
 * no status or creation date, so the status handed on is "Actif" and onDateCreation is not called.
 */
suspend fun loadCircuit(
    context: Context,
    circuitId: Long,
    onLoading: (Boolean) -> Unit,
    onLoaded: (Circuit, String) -> Unit,
    onStatut: (String) -> Unit,
    onDateCreation: (String) -> Unit,
    onError: (String) -> Unit
) {
    onLoading(true)
    try {
        val circuit = AppDatabase.getDatabase(context).circuitDao().getCircuitById(circuitId)
        if (circuit == null) {
            onError("Circuit introuvable")
        } else {
            val statut = "Actif"
            onLoaded(circuit, statut)
            onStatut(statut)
        }
    } catch (e: Exception) {
        onError(e.message ?: "Erreur lors du chargement du circuit")
    } finally {
        onLoading(false)
    }
}
