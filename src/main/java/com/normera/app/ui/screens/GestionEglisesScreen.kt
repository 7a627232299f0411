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
import androidx.compose.material.icons.filled.Refresh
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
import com.normera.app.data.model.Eglise
import com.normera.app.ui.components.BottomNavBar
import com.normera.app.ui.theme.backgroundLight
import com.normera.app.ui.theme.backgroundWhite
import com.normera.app.ui.theme.green
import com.normera.app.ui.theme.red
import com.normera.app.ui.theme.textGray
import com.normera.app.viewmodel.ListeEglisesViewModel

/**
 * Administration des églises locales : statistiques, ajout, modification et suppression.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun GestionEglisesScreen(
    navController: NavController,
    viewModel: ListeEglisesViewModel = hiltViewModel()
) {
    val eglisesState = viewModel.eglises.collectAsState()
    val eglises = eglisesState.value
    val isLoading by viewModel.isLoading.collectAsState()
    var egliseASupprimer by remember { mutableStateOf<Eglise?>(null) }
    var showResetDialog by remember { mutableStateOf(false) }

    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text("Gestion des églises") },
                navigationIcon = {
                    IconButton(onClick = { navController.popBackStack() }) {
                        Icon(Icons.Default.ArrowBack, contentDescription = "Retour")
                    }
                },
                actions = {
                    IconButton(onClick = { viewModel.chargerEglises() }) {
                        Icon(Icons.Default.Refresh, contentDescription = "Actualiser")
                    }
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
            FloatingActionButton(onClick = { navController.navigate("ajout_eglise") }, containerColor = green) {
                Icon(Icons.Default.Add, contentDescription = "Ajouter une église", tint = backgroundWhite)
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
                item { with(AdministrationEglisesOptimizedScreenItem(eglisesState)) { Content() } }
                if (eglises.isEmpty() && !isLoading) {
                    item { Text("Aucune église", color = textGray) }
                }
                items(eglises, key = { it.id }) { eglise ->
                    AdminEntityRow(
                        titre = eglise.nom,
                        details = listOf(
                            "Circuit : ${eglise.circuitNom} · District : ${eglise.districtNom}",
                            "Pasteur : ${eglise.pasteurResponsable}",
                            "${eglise.nombreMembres} membres · ${eglise.adresse}"
                        ),
                        onEdit = { navController.navigate("modifier_eglise/${eglise.id}") },
                        onDelete = { egliseASupprimer = eglise }
                    )
                }
            }
            if (isLoading) CircularProgressIndicator(modifier = Modifier.align(Alignment.Center), color = green)
        }
    }

    egliseASupprimer?.let { eglise ->
        AlertDialog(
            onDismissRequest = { egliseASupprimer = null },
            title = { Text("Supprimer l'église") },
            text = { Text("Supprimer l'église ${eglise.nom} ?") },
            confirmButton = {
                TextButton(onClick = {
                    viewModel.supprimerEglise(eglise.id)
                    egliseASupprimer = null
                }) { Text("Supprimer", color = red) }
            },
            dismissButton = { TextButton(onClick = { egliseASupprimer = null }) { Text("Annuler") } }
        )
    }

    if (showResetDialog) {
        AlertDialog(
            onDismissRequest = { showResetDialog = false },
            title = { Text("Réinitialiser les églises") },
            text = { Text("Remettre à zéro les statistiques de toutes les églises ?") },
            confirmButton = {
                TextButton(onClick = {
                    viewModel.reinitialiserEglises()
                    showResetDialog = false
                }) { Text("Réinitialiser", color = red) }
            },
            dismissButton = { TextButton(onClick = { showResetDialog = false }) { Text("Annuler") } }
        )
    }
}
