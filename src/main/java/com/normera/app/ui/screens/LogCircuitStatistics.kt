/*
 * Writes a debug summary of the circuit list to Logcat: totals first, then one line per circuit,
 * then the ViewModel's statistics map. It cross-checks the circuit count held by the UI state
 * against the ViewModel's "totalCircuits" entry and logs an error when they differ.
 */
package com.normera.app.ui.screens

import android.util.Log
import androidx.compose.runtime.State
import com.normera.app.data.model.Circuit
import com.normera.app.viewmodel.ListeCircuitsViewModel

internal suspend fun logCircuitStatistics(
    totalEglises: Int,
    totalMembres: Int,
    circuitsParDistrict: Map<String, Int>,
    viewModel: ListeCircuitsViewModel,
    circuits: State<List<Circuit>>
) {
    Log.d("AdminCircuits", "=== MÉTRIQUES CIRCUITS ===")
    // Counts come from the State's current value, read again at each use, so every line reflects
    // the list at the moment it is logged.
    Log.d("AdminCircuits", "Nombre total de circuits: ${circuits.value.size}")
    Log.d("AdminCircuits", "Total églises: $totalEglises")
    Log.d("AdminCircuits", "Total membres: $totalMembres")
    Log.d("AdminCircuits", "Districts: ${circuitsParDistrict.size}")

    // Journaliser le détail de chaque circuit
    circuits.value.forEach { circuit ->
        Log.d("AdminCircuits", "Circuit: ${circuit.nom} (ID: ${circuit.id}) - District: ${circuit.districtNom} - Églises: ${circuit.nombreEglises} - Membres: ${circuit.nombreMembres}")
    }

    // Vérifier les statistiques du ViewModel
    val stats = viewModel.obtenirStatistiques()
    Log.d("AdminCircuits", "Statistiques ViewModel: $stats")

    // S'assurer que les nombres correspondent
    val totalCircuitsViewModel = stats["totalCircuits"] as Int?
    val totalCircuitsUI = circuits.value.size

    // The entry is cast to a nullable Int, so a missing key yields null and is reported as a
    // mismatch, even for an empty list. A non-Int value makes the cast throw. For example,
    // ViewModel 5 against UI 4 logs two error lines.
    if (totalCircuitsViewModel != totalCircuitsUI) {
        Log.e("AdminCircuits", "ERREUR: Incohérence dans le comptage des circuits!")
        Log.e("AdminCircuits", "ViewModel: ${stats["totalCircuits"]}, UI: ${circuits.value.size}")
    }

    Log.d("AdminCircuits", "=========================")
}
