package com.normera.app.ui.screens

import android.util.Log

import androidx.compose.runtime.MutableState

import com.normera.app.data.database.AppDatabase
import com.normera.app.data.model.Activite
import com.normera.app.data.model.Annonce
import com.normera.app.data.model.Circuit
import com.normera.app.data.model.Eglise
import com.normera.app.data.model.LaicMember
import com.normera.app.data.model.PastoralMember

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

/**
 * The returned Job stays active until every one of the six flows completes, and cancelling it
 * stops all of the collections.
 */
private fun CoroutineScope.chargerDonneesBaseDeDonnees(
    database: AppDatabase,
    circuits: MutableState<List<Circuit>>,
    eglises: MutableState<List<Eglise>>,
    laicMembers: MutableState<List<LaicMember>>,
    pastoralMembers: MutableState<List<PastoralMember>>,
    activites: MutableState<List<Activite>>,
    annonces: MutableState<List<Annonce>>,
    isLoading: MutableState<Boolean>
) = launch {
    // Each table is observed in its own child coroutine
    coroutineScope {
        // Each collect suspends until its flow completes, so giving every table its own launch
        // keeps one table from blocking the others.
        launch {
            database.circuitDao().getAllCircuits().collect { circuitsData ->
                circuits.value = circuitsData
            }
        }
        launch {
            database.egliseDao().getAllEglises().collect { eglisesData ->
                eglises.value = eglisesData
            }
        }
        launch {
            database.laicMemberDao().getAllLaicMembers().collect { laic ->
                laicMembers.value = laic
            }
        }
        launch {
            database.pastoralMemberDao().getAllPastoralMembers().collect { pastoral ->
                pastoralMembers.value = pastoral
                Log.d("RapportConsolide", "Membres pastoraux chargés: ${pastoral.size}")
            }
        }
        launch {
            database.activiteDao().getAllActivites().collect { activitesData ->
                activites.value = activitesData
                Log.d("RapportConsolide", "Activités chargées: ${activitesData.size}")
            }
        }
        launch {
            database.annonceDao().getAllAnnoncesWithStatus().collect { annoncesData ->
                annonces.value = annoncesData
                Log.d("RapportConsolide", "Annonces chargées: ${annoncesData.size}")
                // Loading ends on the first annonces emission alone, so the other lists may still
                // be empty at that point.
                isLoading.value = false
            }
        }
    }
}
