package com.normera.app.ui.screens

import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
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
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.normera.app.data.model.Transfert
import com.normera.app.ui.theme.backgroundLight
import com.normera.app.ui.theme.backgroundWhite
import com.normera.app.ui.theme.green
import com.normera.app.ui.theme.red
import com.normera.app.ui.theme.textBlack
import com.normera.app.ui.theme.textGray
import com.normera.app.viewmodel.ListeEglisesViewModel
import com.normera.app.viewmodel.TransfertViewModel

private val motifsTransfert = listOf(
    "Déménagement",
    "Mutation professionnelle",
    "Mariage",
    "Études",
    "Choix personnel",
    "Autre"
)

/**
 * Demande de transfert de membres entre églises, et suivi (approbation / rejet) des demandes.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TransfertMembreScreen(
    onNavigateBack: () -> Unit,
    viewModel: TransfertViewModel = hiltViewModel(),
    eglisesViewModel: ListeEglisesViewModel = hiltViewModel()
) {
    val context = LocalContext.current
    val transferts by viewModel.transferts.collectAsState()
    val eglises by eglisesViewModel.eglises.collectAsState()

    val dateTransfert = remember { mutableStateOf("") }
    val nombreMembres = remember { mutableStateOf("") }
    val expandedOrigine = remember { mutableStateOf(false) }
    val egliseOrigine = remember { mutableStateOf("") }
    val eglisesLocales = remember { mutableStateOf<List<String>>(emptyList()) }
    val expandedDestination = remember { mutableStateOf(false) }
    val egliseDestination = remember { mutableStateOf("") }
    val expandedMotif = remember { mutableStateOf(false) }
    val motif = remember { mutableStateOf("") }
    val observations = remember { mutableStateOf("") }
    var transfertARejeter by remember { mutableStateOf<Transfert?>(null) }
    var motifRejet by remember { mutableStateOf("") }

    LaunchedEffect(eglises) { eglisesLocales.value = eglises.map { it.nom } }

    val onError = { message: String -> Toast.makeText(context, message, Toast.LENGTH_LONG).show() }

    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text("Transfert de membres") },
                navigationIcon = {
                    IconButton(onClick = onNavigateBack) {
                        Icon(Icons.Default.ArrowBack, contentDescription = "Retour")
                    }
                },
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = green,
                    titleContentColor = backgroundWhite,
                    navigationIconContentColor = backgroundWhite
                )
            )
        }
    ) { paddingValues ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(backgroundLight)
                .padding(paddingValues)
                .verticalScroll(rememberScrollState())
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            Card(colors = CardDefaults.cardColors(containerColor = backgroundWhite)) {
                TransfertMembreScreenContent(
                    dateTransfert = dateTransfert,
                    nombreMembres = nombreMembres,
                    expandedOrigine = expandedOrigine,
                    egliseOrigine = egliseOrigine,
                    eglisesLocales = eglisesLocales,
                    expandedDestination = expandedDestination,
                    egliseDestination = egliseDestination,
                    expandedMotif = expandedMotif,
                    motif = motif,
                    motifsTransfert = motifsTransfert,
                    observations = observations
                )
            }
            Button(
                onClick = {
                    val origine = eglises.firstOrNull { it.nom == egliseOrigine.value }
                    val destination = eglises.firstOrNull { it.nom == egliseDestination.value }
                    val circuitOrigine = origine?.circuitNom.orEmpty()
                    val circuitDestination = destination?.circuitNom.orEmpty()
                    val details = listOf(
                        "Date: ${dateTransfert.value}".takeIf { dateTransfert.value.isNotBlank() },
                        "Nombre de membres: ${nombreMembres.value}".takeIf { nombreMembres.value.isNotBlank() },
                        observations.value.takeIf { it.isNotBlank() }
                    ).filterNotNull().joinToString(" - ")
                    viewModel.enregistrerTransfert(
                        membreId = 0,
                        nomMembre = "",
                        prenomMembre = "",
                        egliseOrigine = egliseOrigine.value,
                        circuitOrigine = circuitOrigine,
                        egliseDestination = egliseDestination.value,
                        circuitDestination = circuitDestination,
                        motif = motif.value,
                        typeTransfert = if (circuitOrigine == circuitDestination) "Intra-circuit" else "Inter-circuits",
                        observations = details.ifBlank { null },
                        onSuccess = {
                            Toast.makeText(context, "Transfert enregistré", Toast.LENGTH_SHORT).show()
                            listOf(dateTransfert, nombreMembres, egliseOrigine, egliseDestination, motif, observations)
                                .forEach { it.value = "" }
                        },
                        onError = onError
                    )
                },
                enabled = egliseOrigine.value.isNotBlank() && egliseDestination.value.isNotBlank() && motif.value.isNotBlank(),
                colors = ButtonDefaults.buttonColors(containerColor = green),
                modifier = Modifier.fillMaxWidth()
            ) { Text("Enregistrer le transfert") }

            Text(
                "Demandes de transfert (${transferts.size})",
                style = MaterialTheme.typography.titleMedium.copy(color = textBlack, fontWeight = FontWeight.Bold)
            )
            if (transferts.isEmpty()) Text("Aucun transfert", color = textGray)
            transferts.forEach { transfert ->
                Card(
                    modifier = Modifier.fillMaxWidth(),
                    colors = CardDefaults.cardColors(containerColor = backgroundWhite)
                ) {
                    Column(modifier = Modifier.padding(12.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
                        Text(
                            "${transfert.egliseOrigine} → ${transfert.egliseDestination}",
                            style = MaterialTheme.typography.titleSmall.copy(fontWeight = FontWeight.Bold)
                        )
                        Text("${transfert.dateTransfert} · ${transfert.statut}", color = textGray)
                        transfert.observations?.let { Text(it, style = MaterialTheme.typography.bodySmall) }
                        if (transfert.statut == "En attente") {
                            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                                Button(
                                    onClick = {
                                        viewModel.approuverTransfert(
                                            transfert.id,
                                            onSuccess = { Toast.makeText(context, "Transfert approuvé", Toast.LENGTH_SHORT).show() },
                                            onError = onError
                                        )
                                    },
                                    colors = ButtonDefaults.buttonColors(containerColor = green)
                                ) { Text("Approuver") }
                                OutlinedButton(onClick = { transfertARejeter = transfert }) { Text("Rejeter", color = red) }
                            }
                        }
                    }
                }
            }
        }
    }

    transfertARejeter?.let { transfert ->
        AlertDialog(
            onDismissRequest = { transfertARejeter = null },
            title = { Text("Rejeter le transfert") },
            text = {
                OutlinedTextField(
                    value = motifRejet,
                    onValueChange = { motifRejet = it },
                    label = { Text("Motif du rejet") },
                    modifier = Modifier.fillMaxWidth()
                )
            },
            confirmButton = {
                TextButton(
                    onClick = {
                        viewModel.rejeterTransfert(
                            transfert.id,
                            motifRejet,
                            onSuccess = { Toast.makeText(context, "Transfert rejeté", Toast.LENGTH_SHORT).show() },
                            onError = onError
                        )
                        transfertARejeter = null
                        motifRejet = ""
                    },
                    enabled = motifRejet.isNotBlank()
                ) { Text("Rejeter") }
            },
            dismissButton = { TextButton(onClick = { transfertARejeter = null }) { Text("Annuler") } }
        )
    }
}
