package com.normera.app.ui.screens

import android.widget.Toast
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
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
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.normera.app.data.database.AppDatabase
import com.normera.app.data.model.Eglise
import com.normera.app.ui.components.MessageState
import com.normera.app.ui.components.MessageType
import com.normera.app.ui.theme.backgroundWhite
import com.normera.app.ui.theme.blue
import com.normera.app.ui.theme.red
import com.normera.app.viewmodel.EgliseViewModel
import com.normera.app.viewmodel.ListeCircuitsViewModel

/**
 * Modification ou suppression d'une église existante.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ModifierEgliseScreen(
    navController: NavController,
    egliseId: Long,
    viewModel: EgliseViewModel = hiltViewModel(),
    circuitsViewModel: ListeCircuitsViewModel = hiltViewModel()
) {
    val context = LocalContext.current
    val circuits by circuitsViewModel.circuits.collectAsState()
    val isLoadingState = remember { mutableStateOf(true) }
    val egliseNotFoundState = remember { mutableStateOf(false) }
    val egliseState = remember { mutableStateOf<Eglise?>(null) }
    val nomState = remember { mutableStateOf("") }
    val circuitNomState = remember { mutableStateOf("") }
    val pasteurState = remember { mutableStateOf("") }
    val adresseState = remember { mutableStateOf("") }
    val nombreMembresState = remember { mutableStateOf("") }
    val statutState = remember { mutableStateOf("Actif") }
    val telephoneState = remember { mutableStateOf("") }
    val emailState = remember { mutableStateOf("") }
    val messageState = remember { mutableStateOf<MessageState?>(null) }
    val showDeleteDialog = remember { mutableStateOf(false) }

    LaunchedEffect(egliseId) {
        isLoadingState.value = true
        val eglise = AppDatabase.getDatabase(context).egliseDao().getEgliseById(egliseId)
        egliseState.value = eglise
        egliseNotFoundState.value = eglise == null
        if (eglise != null) {
            nomState.value = eglise.nom
            circuitNomState.value = eglise.circuitNom
            pasteurState.value = eglise.pasteurResponsable
            adresseState.value = eglise.adresse
            nombreMembresState.value = eglise.nombreMembres.toString()
        }
        isLoadingState.value = false
    }

    LaunchedEffect(messageState.value) {
        val message = messageState.value ?: return@LaunchedEffect
        Toast.makeText(context, message.message, Toast.LENGTH_SHORT).show()
        if (message.type == MessageType.SUCCESS) navController.navigateUp()
    }

    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text("Modifier l'église") },
                navigationIcon = {
                    IconButton(onClick = { navController.navigateUp() }) {
                        Icon(Icons.Default.ArrowBack, contentDescription = "Retour")
                    }
                },
                actions = {
                    if (egliseState.value != null) {
                        IconButton(onClick = { showDeleteDialog.value = true }) {
                            Icon(Icons.Default.Delete, contentDescription = "Supprimer")
                        }
                    }
                },
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = blue,
                    titleContentColor = backgroundWhite,
                    navigationIconContentColor = backgroundWhite,
                    actionIconContentColor = backgroundWhite
                )
            )
        },
    ) { paddingValues ->
        ModifierEgliseScreenContent(
            isLoadingState = isLoadingState,
            egliseNotFoundState = egliseNotFoundState,
            navController = navController,
            egliseState = egliseState,
            nomState = nomState,
            circuitNomState = circuitNomState,
            circuitsDisponibles = circuits.map { it.nom },
            circuitIds = circuits.associate { it.nom to it.id },
            pasteurState = pasteurState,
            adresseState = adresseState,
            nombreMembresState = nombreMembresState,
            statutState = statutState,
            statutOptions = listOf("Actif", "Inactif"),
            telephoneState = telephoneState,
            emailState = emailState,
            messageState = messageState,
            egliseViewModel = viewModel
        )(paddingValues)
    }

    if (showDeleteDialog.value) {
        AlertDialog(
            onDismissRequest = { showDeleteDialog.value = false },
            title = { Text("Supprimer l'église") },
            text = { Text("Supprimer l'église ${nomState.value} ?") },
            confirmButton = {
                TextButton(onClick = {
                    showDeleteDialog.value = false
                    viewModel.supprimerEglise(
                        egliseId,
                        onSuccess = { messageState.value = MessageState(it, MessageType.SUCCESS, true) },
                        onError = { messageState.value = MessageState(it, MessageType.ERROR, true) }
                    )
                }) { Text("Supprimer", color = red) }
            },
            dismissButton = { TextButton(onClick = { showDeleteDialog.value = false }) { Text("Annuler") } }
        )
    }
}
