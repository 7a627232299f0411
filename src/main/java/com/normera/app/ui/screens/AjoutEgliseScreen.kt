package com.normera.app.ui.screens

import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.normera.app.data.model.Circuit
import com.normera.app.ui.theme.backgroundLight
import com.normera.app.ui.theme.backgroundWhite
import com.normera.app.ui.theme.green
import com.normera.app.ui.theme.red
import com.normera.app.viewmodel.EgliseViewModel
import com.normera.app.viewmodel.ListeCircuitsViewModel

/**
 * Ajout d'une église locale dans un circuit.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AjoutEgliseScreen(
    navController: NavController,
    viewModel: EgliseViewModel = hiltViewModel(),
    circuitsViewModel: ListeCircuitsViewModel = hiltViewModel()
) {
    val context = LocalContext.current
    val circuits by circuitsViewModel.circuits.collectAsState()
    var nom by remember { mutableStateOf("") }
    var circuit by remember { mutableStateOf<Circuit?>(null) }
    var expandedCircuit by remember { mutableStateOf(false) }
    var adresse by remember { mutableStateOf("") }
    var pasteurResponsable by remember { mutableStateOf("") }
    var telephone by remember { mutableStateOf("") }
    var erreur by remember { mutableStateOf<String?>(null) }
    var isSaving by remember { mutableStateOf(false) }

    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text("Ajouter une église") },
                navigationIcon = {
                    IconButton(onClick = { navController.popBackStack() }) {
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
                Column(modifier = Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
                    OutlinedTextField(
                        value = nom, onValueChange = { nom = it },
                        label = { Text("Nom de l'église *") }, singleLine = true, modifier = Modifier.fillMaxWidth()
                    )
                    ExposedDropdownMenuBox(expanded = expandedCircuit, onExpandedChange = { expandedCircuit = !expandedCircuit }) {
                        OutlinedTextField(
                            value = circuit?.nom.orEmpty(),
                            onValueChange = {},
                            readOnly = true,
                            label = { Text("Circuit *") },
                            trailingIcon = { ExposedDropdownMenuDefaults.TrailingIcon(expanded = expandedCircuit) },
                            modifier = Modifier
                                .fillMaxWidth()
                                .menuAnchor()
                        )
                        ExposedDropdownMenu(expanded = expandedCircuit, onDismissRequest = { expandedCircuit = false }) {
                            circuits.forEach { c ->
                                DropdownMenuItem(
                                    text = { Text(c.nom) },
                                    onClick = {
                                        circuit = c
                                        expandedCircuit = false
                                    }
                                )
                            }
                        }
                    }
                    OutlinedTextField(
                        value = adresse, onValueChange = { adresse = it },
                        label = { Text("Adresse") }, modifier = Modifier.fillMaxWidth()
                    )
                    OutlinedTextField(
                        value = pasteurResponsable, onValueChange = { pasteurResponsable = it },
                        label = { Text("Pasteur responsable") }, singleLine = true, modifier = Modifier.fillMaxWidth()
                    )
                    OutlinedTextField(
                        value = telephone, onValueChange = { telephone = it },
                        label = { Text("Téléphone") }, singleLine = true,
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone),
                        modifier = Modifier.fillMaxWidth()
                    )
                }
            }
            erreur?.let { Text(it, color = red) }
            Button(
                onClick = {
                    val c = circuit ?: return@Button
                    isSaving = true
                    erreur = null
                    viewModel.ajouterEglise(
                        nom = nom.trim(),
                        circuitId = c.id.toString(),
                        circuitNom = c.nom,
                        districtNom = c.districtNom,
                        adresse = adresse.trim(),
                        pasteurResponsable = pasteurResponsable.trim(),
                        pasteur = null,
                        onSuccess = { message ->
                            isSaving = false
                            Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
                            navController.popBackStack()
                        },
                        onError = { message ->
                            isSaving = false
                            erreur = message
                        },
                        telephone = telephone.trim().ifBlank { null }
                    )
                },
                enabled = nom.isNotBlank() && circuit != null && !isSaving,
                colors = ButtonDefaults.buttonColors(containerColor = green),
                modifier = Modifier.fillMaxWidth()
            ) { Text("Enregistrer") }
        }
    }
}
