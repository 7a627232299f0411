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
import androidx.compose.runtime.LaunchedEffect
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
import com.normera.app.data.model.Circuit
import com.normera.app.ui.components.BottomNavBar
import com.normera.app.ui.theme.backgroundLight
import com.normera.app.ui.theme.backgroundWhite
import com.normera.app.ui.theme.green
import com.normera.app.ui.theme.red
import com.normera.app.ui.theme.textGray
import com.normera.app.viewmodel.ListeCircuitsViewModel

/**
 * Administration et liste des circuits : statistiques, ajout, modification et suppression.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun GestionCircuitsScreen(
    navController: NavController,
    viewModel: ListeCircuitsViewModel = hiltViewModel()
) {
    val circuitsState = viewModel.circuits.collectAsState()
    val circuits = circuitsState.value
    val isLoading by viewModel.isLoading.collectAsState()
    var circuitASupprimer by remember { mutableStateOf<Circuit?>(null) }

    LaunchedEffect(circuits) {
        logCircuitStatistics(
            totalEglises = circuits.sumOf { it.nombreEglises },
            totalMembres = circuits.sumOf { it.nombreMembres },
            circuitsParDistrict = circuits.groupBy { it.districtNom }.mapValues { it.value.size },
            viewModel = viewModel,
            circuits = circuitsState
        )
    }

    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text("Gestion des circuits") },
                navigationIcon = {
                    IconButton(onClick = { navController.popBackStack() }) {
                        Icon(Icons.Default.ArrowBack, contentDescription = "Retour")
                    }
                },
                actions = { TopBarActions(viewModel) },
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = green,
                    titleContentColor = backgroundWhite,
                    navigationIconContentColor = backgroundWhite,
                    actionIconContentColor = backgroundWhite
                )
            )
        },
        floatingActionButton = {
            FloatingActionButton(onClick = { navController.navigate("ajout_circuit") }, containerColor = green) {
                Icon(Icons.Default.Add, contentDescription = "Ajouter un circuit", tint = backgroundWhite)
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
                item { AdministrationCircuitsStatsItem(circuitsState, viewModel) }
                if (circuits.isEmpty() && !isLoading) {
                    item { Text("Aucun circuit", color = textGray) }
                }
                items(circuits, key = { it.id }) { circuit ->
                    AdminEntityRow(
                        titre = circuit.nom,
                        details = listOf(
                            "District : ${circuit.districtNom}",
                            "Pasteur : ${circuit.pasteurResponsable}",
                            "${circuit.nombreEglises} églises · ${circuit.nombreMembres} membres"
                        ),
                        onEdit = { navController.navigate("modifier_circuit/${circuit.id}") },
                        onDelete = { circuitASupprimer = circuit }
                    )
                }
            }
            if (isLoading) CircularProgressIndicator(modifier = Modifier.align(Alignment.Center), color = green)
        }
    }

    circuitASupprimer?.let { circuit ->
        AlertDialog(
            onDismissRequest = { circuitASupprimer = null },
            title = { Text("Supprimer le circuit") },
            text = { Text("Supprimer le circuit ${circuit.nom} ?") },
            confirmButton = {
                TextButton(onClick = {
                    viewModel.supprimerCircuit(circuit.id)
                    circuitASupprimer = null
                }) { Text("Supprimer", color = red) }
            },
            dismissButton = { TextButton(onClick = { circuitASupprimer = null }) { Text("Annuler") } }
        )
    }
}
