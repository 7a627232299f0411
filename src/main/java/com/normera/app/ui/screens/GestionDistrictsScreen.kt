package com.normera.app.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.RestartAlt
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.normera.app.data.model.District
import com.normera.app.ui.components.BottomNavBar
import com.normera.app.ui.theme.backgroundLight
import com.normera.app.ui.theme.backgroundWhite
import com.normera.app.ui.theme.green
import com.normera.app.ui.theme.red
import com.normera.app.ui.theme.textGray
import com.normera.app.viewmodel.ListeDistrictsViewModel

/**
 * Administration des districts : statistiques, liste, ajout, modification et suppression.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun GestionDistrictsScreen(
    navController: NavController,
    viewModel: ListeDistrictsViewModel = hiltViewModel()
) {
    val districtsState = viewModel.districts.collectAsState()
    val districts = districtsState.value
    val isLoading by viewModel.isLoading.collectAsState()
    var districtASupprimer by remember { mutableStateOf<District?>(null) }
    var showResetDialog by remember { mutableStateOf(false) }

    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text("Gestion des districts") },
                navigationIcon = {
                    IconButton(onClick = { navController.popBackStack() }) {
                        Icon(Icons.Default.ArrowBack, contentDescription = "Retour")
                    }
                },
                actions = {
                    RefreshIconButtonContent(viewModel)(this)
                    IconButton(onClick = { showResetDialog = true }) {
                        Icon(Icons.Default.RestartAlt, contentDescription = "Réinitialiser")
                    }
                },
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = green,
                    titleContentColor = backgroundWhite,
                    navigationIconContentColor = backgroundWhite,
                    actionIconContentColor = backgroundWhite
                )
            )
        },
        floatingActionButton = {
            FloatingActionButton(onClick = { navController.navigate("ajout_district") }, containerColor = green) {
                Icon(Icons.Default.Add, contentDescription = "Ajouter un district", tint = backgroundWhite)
            }
        },
        bottomBar = { BottomNavBar(navController) }
    ) { paddingValues ->
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(backgroundLight)
                .padding(paddingValues)
        ) {
            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                contentPadding = PaddingValues(16.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                item {
                    DistrictsStatsItemContent(
                        totalCircuitsGlobal = districts.sumOf { it.nombreCircuits },
                        districts = districtsState,
                        totalEglises = districts.sumOf { it.nombreEglises },
                        budgetTotal = districts.sumOf { it.budgetAnnuel }
                    )(this)
                }
                if (districts.isEmpty() && !isLoading) {
                    item { Text("Aucun district", color = textGray) }
                }
                items(districts, key = { it.id }) { district ->
                    AdminEntityRow(
                        titre = district.nom,
                        details = listOf(
                            "Code : ${district.code} · ${district.region}",
                            "Surintendant : ${district.surintendant}",
                            "${district.nombreCircuits} circuits · ${district.nombreEglises} églises"
                        ),
                        onEdit = { navController.navigate("modifier_district/${district.id}") },
                        onDelete = { districtASupprimer = district }
                    )
                }
            }
            if (isLoading) CircularProgressIndicator(modifier = Modifier.align(Alignment.Center), color = green)
        }
    }

    districtASupprimer?.let { district ->
        AlertDialog(
            onDismissRequest = { districtASupprimer = null },
            title = { Text("Supprimer le district") },
            text = { Text("Supprimer le district ${district.nom} ?") },
            confirmButton = {
                TextButton(onClick = {
                    viewModel.supprimerDistrict(district.id)
                    districtASupprimer = null
                }) { Text("Supprimer", color = red) }
            },
            dismissButton = { TextButton(onClick = { districtASupprimer = null }) { Text("Annuler") } }
        )
    }

    if (showResetDialog) {
        AlertDialog(
            onDismissRequest = { showResetDialog = false },
            title = { Text("Réinitialiser les districts") },
            text = { Text("Remettre à zéro les statistiques de tous les districts ?") },
            confirmButton = {
                TextButton(onClick = {
                    viewModel.reinitialiserDistricts()
                    showResetDialog = false
                }) { Text("Réinitialiser", color = red) }
            },
            dismissButton = { TextButton(onClick = { showResetDialog = false }) { Text("Annuler") } }
        )
    }
}
