/*
 * Shows transfer register entries streamed from RegistreViewModel and lets the user add a test
 * entry through a dialog. The main screen holds four pieces of state: the list, a loading flag, an
 * error text and whether the dialog is visible. A LaunchedEffect collects the view model's flow
 * into the list, and if collection throws it falls back to two in-memory sample entries. Each
 * entry is drawn by RegistreTransfertCard. TestAddRegistreTransfertDialog returns the origin,
 * destination and count through onConfirm, which passes them to the view model's save call; new
 * rows appear only when the flow emits again.
 */
package com.normera.app.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.normera.app.data.model.RegistreTransfert
import com.normera.app.viewmodel.RegistreViewModel
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The screen's state is held with remember, so it survives recomposition but starts over when the
 * composable leaves and re-enters composition.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TestRegistreTransfertScreen(
    onNavigateBack: () -> Unit,
    registreViewModel: RegistreViewModel = hiltViewModel()
) {
    val context = LocalContext.current
    var registreTransferts by remember { mutableStateOf<List<RegistreTransfert>>(emptyList()) }
    var showAddDialog by remember { mutableStateOf(false) }
    // Starts true so the spinner shows before the first emission arrives; it is cleared by the
    // first emission or by a failure.
    var isLoading by remember { mutableStateOf(true) }
    // A null value means no error card is shown. Both a load failure and a save failure write to
    // this text.
    var errorMessage by remember { mutableStateOf<String?>(null) }
    
    // Charger les données depuis le ViewModel
    LaunchedEffect(Unit) {
        // LaunchedEffect(Unit) starts once per entry into composition. collect suspends for as
        // long as the flow keeps running, so this try block covers the whole subscription, and
        // each emission replaces the list entirely.
        try {
            isLoading = true
            errorMessage = null
            
            // Collecter les données du Flow
            registreViewModel.getRegistreTransferts().collect { registres ->
                registreTransferts = registres
                // Every emission also clears errorMessage, so an earlier save error disappears as
                // soon as the flow emits again.
                isLoading = false
                errorMessage = null
            }
        } catch (e: Exception) {
            // Failures are only printed to standard output and the stack trace; nothing is
            // rethrown.
            println("Erreur chargement transferts: ${e.message}")
            e.printStackTrace()
            // Built with a string template, so an exception without a message shows the text
            // "null" in the card.
            errorMessage = "Erreur de chargement: ${e.message}"
            // The stream is abandoned after the failure, and the list is replaced by two
            // hard-coded entries. The header then reads a count of 2 and cards show instead of the
            // empty state.
            isLoading = false
            
            // En cas d'erreur, afficher des données de test
            registreTransferts = listOf(
                RegistreTransfert(
                    id = 1,
                    egliseOrigine = "Église Centrale",
                    egliseDestination = "Église de l'Espoir",
                    autreEglise = true,
                    nombre = 2,
                    date = System.currentTimeMillis(),
                    observations = "Transfert de démonstration"
                ),
                RegistreTransfert(
                    id = 2,
                    egliseOrigine = "Église de l'Espoir",
                    egliseDestination = "Église de la Paix",
                    autreEglise = false,
                    nombre = 1,
                    // Un jour plus tôt
                    date = System.currentTimeMillis() - 86400000,
                    observations = "Transfert de test"
                )
            )
        }
    }

    // The top bar's back button only calls onNavigateBack. The floating button only sets
    // showAddDialog, and the dialog itself is composed after the Scaffold.
    Scaffold(
        topBar = {
            TopAppBar(
                title = { },
                navigationIcon = {
                    IconButton(onClick = { onNavigateBack() }) {
                        Icon(Icons.Default.ArrowBack, contentDescription = null)
                    }
                }
            )
        },
        floatingActionButton = {
            FloatingActionButton(
                onClick = { showAddDialog = true },
            ) {
            }
        }
    ) { paddingValues ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues)
                .padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            
            // En-tête
            val currentRegistreTransferts = registreTransferts
            // The count comes from the same snapshot as the list below, so the two always agree
            // within one frame. For example, the sample fallback shows (2).
            Text(
                text = "Registres de Transfert (${currentRegistreTransferts.size})",
                style = MaterialTheme.typography.headlineSmall,
                fontWeight = FontWeight.Bold
            )
            
            // Message d'erreur si présent
            if (errorMessage != null) {
                // The error card is shown together with the list, not in place of it, so fallback
                // or stale entries stay visible under the message.
                Card(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = 8.dp),
                    colors = CardDefaults.cardColors(
                        containerColor = MaterialTheme.colorScheme.errorContainer
                    )
                ) {
                    // errorMessage is a delegated var, so Kotlin cannot smart-cast it after the
                    // null check; the elvis operator satisfies the non-null String parameter.
                    Text(
                        text = errorMessage ?: "Erreur",
                    )
                }
            }
            
            Spacer(modifier = Modifier.height(16.dp))

            // Liste des registres de transfert
            if (isLoading) {
                // Loading is checked first, so the empty-state text can only appear after an
                // emission or a failure has set isLoading to false.
                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.Center
                ) {
                    CircularProgressIndicator()
                }
            } else if (currentRegistreTransferts.isEmpty()) {
                // Reached when the flow emitted an empty list; the prompt refers to the floating
                // button that opens the dialog.
                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.Center
                ) {
                    Column(
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Text(
                            text = "Aucun registre de transfert",
                            style = MaterialTheme.typography.bodyLarge
                        )
                        Spacer(modifier = Modifier.height(8.dp))
                        Text(
                            text = "Appuyez sur + pour ajouter un transfert",
                            style = MaterialTheme.typography.bodyMedium,
                            color = MaterialTheme.colorScheme.onSurfaceVariant
                        )
                    }
                }
            } else {
                // Entries are drawn lazily in the order the flow delivers them, one
                // RegistreTransfertCard each.
                LazyColumn {
                    items(currentRegistreTransferts) { registre ->
                        RegistreTransfertCard(registre)
                    }
                }
            }
        }
    }

    // Dialog pour ajouter un test de registre de transfert
    if (showAddDialog) {
        // Only the origin, destination and count come from the user. The circuit, motif and
        // observations are fixed strings, and the date is the moment of confirmation. The dialog
        // stays open until the view model calls onSuccess or onError, and it closes in both cases.
        TestAddRegistreTransfertDialog(
            onDismiss = { showAddDialog = false },
            onConfirm = { egliseOrigine, egliseDestination, nombre ->
                try {
                    
                    // Enregistrer via le ViewModel
                    registreViewModel.enregistrerRegistreTransfert(
                        eglise = egliseOrigine,
                        circuit = "Test Circuit",
                        date = System.currentTimeMillis(),
                        nombre = nombre,
                        egliseDestination = egliseDestination,
                        motif = "Test",
                        observations = "Test d'enregistrement",
                        onSuccess = {
                            showAddDialog = false
                            // Les données seront mises à jour via le Flow
                            println("Transfert enregistré avec succès")
                        },
                        onError = { error ->
                            println("Erreur enregistrement: $error")
                            errorMessage = "Erreur d'enregistrement: $error"
                            showAddDialog = false
                        }
                    )
                } catch (e: Exception) {
                    // Catches only exceptions thrown synchronously by the save call itself; errors
                    // reported later arrive through onError instead.
                    println("Erreur: ${e.message}")
                    e.printStackTrace()
                    errorMessage = "Erreur: ${e.message}"
                    showAddDialog = false
                }
            }
        )
    }
}

/**
 * Renders one entry as a card: a bold "origin → destination" title, the count, the formatted date,
 * and the observations when present.
 */
@Composable
fun RegistreTransfertCard(
    registre: RegistreTransfert
) {
    // A new formatter is created on each recomposition of the card. The pattern gives
    // day/month/year with a 24-hour time.
    val dateFormat = SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.getDefault())

    Card(
        modifier = Modifier.fillMaxWidth()
    ) {
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            val currentRegistre = registre
            val currentDateFormat = dateFormat
            
            Text(
                text = "${currentRegistre.egliseOrigine} → ${currentRegistre.egliseDestination}",
                style = MaterialTheme.typography.titleMedium,
                fontWeight = FontWeight.Bold
            )
            Text(
                text = "Nombre: ${currentRegistre.nombre}",
                style = MaterialTheme.typography.bodyMedium
            )
            // date is read as epoch milliseconds; SimpleDateFormat renders it in the device's
            // default time zone.
            Text(
                text = "Date: ${currentDateFormat.format(Date(currentRegistre.date))}",
                style = MaterialTheme.typography.bodySmall
            )
            // Observations affichées seulement si renseignées
            val observations = currentRegistre.observations
            // Whitespace-only observations are treated like null and hidden.
            if (observations != null && observations.isNotBlank()) {
                Text(
                    text = "Observations: ${currentRegistre.observations}",
                    style = MaterialTheme.typography.bodySmall
                )
            }
        }
    }
}

/**
 * Collects the three values for a new transfer. Its fields are remembered inside the dialog, and
 * the dialog leaves composition whenever showAddDialog is false, so every opening starts with
 * empty names and a count of "1".
 */
@Composable
fun TestAddRegistreTransfertDialog(
    onDismiss: () -> Unit,
    onConfirm: (String, String, Int) -> Unit
) {
    var egliseOrigine by remember { mutableStateOf("") }
    var egliseDestination by remember { mutableStateOf("") }
    // The count is kept as raw text so the user can type freely; it is converted only on confirm.
    var nombre by remember { mutableStateOf("1") }
    
    // Confirm is enabled only when both names contain non-whitespace text; the count is not
    // validated. On confirm, text that is not an integer falls back to 1, so "abc" or "" sends 1
    // and "3" sends 3. Dismissing or tapping outside calls onDismiss without saving anything.
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { },
        text = {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                OutlinedTextField(
                    value = egliseOrigine,
                    onValueChange = { egliseOrigine = it },
                    label = { },
                    modifier = Modifier.fillMaxWidth()
                )
                Spacer(modifier = Modifier.height(8.dp))
                OutlinedTextField(
                    value = egliseDestination,
                    onValueChange = { egliseDestination = it },
                    label = { },
                    modifier = Modifier.fillMaxWidth()
                )
                Spacer(modifier = Modifier.height(8.dp))
                // Any text is accepted here, including negatives, since no keyboard type or filter
                // is set.
                OutlinedTextField(
                    value = nombre,
                    onValueChange = { nombre = it },
                    label = { },
                    modifier = Modifier.fillMaxWidth()
                )
            }
        },
        confirmButton = {
            TextButton(
                onClick = {
                    val nombreInt = nombre.toIntOrNull() ?: 1
                    onConfirm(egliseOrigine, egliseDestination, nombreInt)
                },
                enabled = egliseOrigine.isNotBlank() && egliseDestination.isNotBlank()
            ) {
            }
        },
        dismissButton = {
            TextButton(onClick = onDismiss) {
            }
        }
    )
}
