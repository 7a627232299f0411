/*
 * Shows a consolidated report of six counts (circuits, churches, lay members, pastoral members,
 * activities, announcements) read from the app database. The composable remembers one state holder
 * per table and, through a single LaunchedEffect, hands them to the loader. The loader starts one
 * collector per DAO stream and writes each emission into its state, which triggers recomposition.
 * A spinner shows until the announcements stream first emits; only that stream clears the loading
 * flag.
 */
package com.normera.app.ui.screens

import android.util.Log

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AccountTree
import androidx.compose.material.icons.filled.Campaign
import androidx.compose.material.icons.filled.Church
import androidx.compose.material.icons.filled.Event
import androidx.compose.material.icons.filled.People
import androidx.compose.material.icons.filled.Person
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController

import com.normera.app.data.database.AppDatabase
import com.normera.app.data.model.Activite
import com.normera.app.data.model.Annonce
import com.normera.app.data.model.Circuit
import com.normera.app.data.model.Eglise
import com.normera.app.data.model.LaicMember
import com.normera.app.data.model.PastoralMember
import com.normera.app.sync.ScreenSyncBridge
import com.normera.app.ui.components.BottomNavBar
import com.normera.app.ui.components.NormeRaTopAppBar
import com.normera.app.ui.theme.backgroundLight
import com.normera.app.ui.theme.blue
import com.normera.app.ui.theme.green
import com.normera.app.ui.theme.orange
import com.normera.app.ui.theme.purple

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

/**
 * Extension on the caller's scope, so the outer launch is a child of the LaunchedEffect coroutine.
 * When the screen leaves composition, that coroutine is cancelled and every collector below stops
 * with it. The returned Job is not kept.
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
        // collect suspends for as long as its stream stays open. A table collected in the same
        // coroutine after it would therefore never be reached; separate launches let all six run
        // concurrently.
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
                // Runs on every announcement emission, but it only ever sets false, so later
                // emissions leave the flag unchanged. Other tables may not have emitted yet at
                // this point; their cards show 0 until their streams deliver and recompose the
                // screen.
                isLoading.value = false
            }
        }
    }
}

@Composable
fun RapportConsolideScreen(navController: NavController) {
    ScreenSyncBridge("rapport_consolide")
    val context = LocalContext.current
    // remember keeps getDatabase from being called again on each recomposition of this screen.
    val database = remember { AppDatabase.getDatabase(context) }
    // Each holder is wrapped in remember so collected data survives recomposition. Because these
    // use remember rather than rememberSaveable, they start again from empty lists after a
    // configuration change. The empty lists make every card read 0 until the matching stream
    // emits.
    val circuits = remember { mutableStateOf<List<Circuit>>(emptyList()) }
    val eglises = remember { mutableStateOf<List<Eglise>>(emptyList()) }
    val laicMembers = remember { mutableStateOf<List<LaicMember>>(emptyList()) }
    val pastoralMembers = remember { mutableStateOf<List<PastoralMember>>(emptyList()) }
    val activites = remember { mutableStateOf<List<Activite>>(emptyList()) }
    val annonces = remember { mutableStateOf<List<Annonce>>(emptyList()) }
    val isLoading = remember { mutableStateOf(true) }

    // The Unit key means the loader starts once, on entering composition, and is not restarted by
    // recompositions caused by the state writes it makes.
    LaunchedEffect(Unit) {
        chargerDonneesBaseDeDonnees(
            database, circuits, eglises, laicMembers, pastoralMembers, activites, annonces, isLoading
        )
    }

    Scaffold(
        topBar = {
            NormeRaTopAppBar(
                title = "Rapport Consolidé",
                showBackButton = true,
                onBackClick = { navController.navigateUp() }
            )
        },
        bottomBar = { BottomNavBar(navController = navController) }
    ) { paddingValues ->
        if (isLoading.value) {
            // Padding by the scaffold's insets centres the spinner in the space between the top
            // and bottom bars.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(paddingValues),
                contentAlignment = Alignment.Center
            ) {
                CircularProgressIndicator(color = green)
            }
        } else {
            // Modifier order matters here. The background is applied before the scaffold padding,
            // so it also fills behind the bars' inset area. The 16dp padding comes after
            // verticalScroll, so it sits inside the scrolled content and scrolls with it.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .background(backgroundLight)
                    .padding(paddingValues)
                    .verticalScroll(rememberScrollState())
                    .padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                RapportSectionTitle("Synthèse générale")
                // Both cards take weight 1f, so each row is split into two equal halves. Each
                // value is just the list size as text; for example, a table with 3 circuits shows
                // "3".
                Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                    RapportStatCard(title = "Circuits", value = circuits.value.size.toString(), icon = Icons.Default.AccountTree, color = purple, modifier = Modifier.weight(1f))
                    RapportStatCard(title = "Églises", value = eglises.value.size.toString(), icon = Icons.Default.Church, color = green, modifier = Modifier.weight(1f))
                }
                Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                    RapportStatCard(title = "Membres laïcs", value = laicMembers.value.size.toString(), icon = Icons.Default.People, color = blue, modifier = Modifier.weight(1f))
                    RapportStatCard(title = "Corps pastoral", value = pastoralMembers.value.size.toString(), icon = Icons.Default.Person, color = orange, modifier = Modifier.weight(1f))
                }
                Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                    RapportStatCard(title = "Activités", value = activites.value.size.toString(), icon = Icons.Default.Event, color = green, modifier = Modifier.weight(1f))
                    // Counts every row returned by getAllAnnoncesWithStatus, whatever status each
                    // announcement carries.
                    RapportStatCard(title = "Annonces", value = annonces.value.size.toString(), icon = Icons.Default.Campaign, color = purple, modifier = Modifier.weight(1f))
                }
            }
        }
    }
}
