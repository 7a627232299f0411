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
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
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
import com.normera.app.ui.theme.backgroundLight
import com.normera.app.ui.theme.backgroundWhite
import com.normera.app.ui.theme.green
import com.normera.app.ui.theme.red
import com.normera.app.viewmodel.CircuitViewModel

/**
 * Ajout d'un circuit dans un district.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AjoutCircuitScreen(
    navController: NavController,
    viewModel: CircuitViewModel = hiltViewModel()
) {
    val context = LocalContext.current
    val nomCircuit = remember { mutableStateOf("") }
    val district = remember { mutableStateOf("") }
    var region by remember { mutableStateOf("") }
    var pasteurResponsable by remember { mutableStateOf("") }
    var email by remember { mutableStateOf("") }
    var erreur by remember { mutableStateOf<String?>(null) }
    var isSaving by remember { mutableStateOf(false) }

    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text("Ajouter un circuit") },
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
                AjoutCircuitContent(nomCircuit = nomCircuit, district = district)
                Column(
                    modifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = 16.dp),
                    verticalArrangement = Arrangement.spacedBy(12.dp)
                ) {
                    OutlinedTextField(
                        value = region, onValueChange = { region = it },
                        label = { Text("Région") }, singleLine = true, modifier = Modifier.fillMaxWidth()
                    )
                    OutlinedTextField(
                        value = pasteurResponsable, onValueChange = { pasteurResponsable = it },
                        label = { Text("Pasteur responsable") }, singleLine = true, modifier = Modifier.fillMaxWidth()
                    )
                    OutlinedTextField(
                        value = email, onValueChange = { email = it },
                        label = { Text("E-mail") }, singleLine = true,
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email),
                        modifier = Modifier.fillMaxWidth()
                    )
                }
            }
            erreur?.let { Text(it, color = red) }
            Button(
                onClick = {
                    isSaving = true
                    erreur = null
                    viewModel.ajouterCircuit(
                        nom = nomCircuit.value.trim(),
                        districtNom = district.value,
                        region = region.trim(),
                        pasteurResponsable = pasteurResponsable.trim(),
                        email = email.trim().ifBlank { null },
                        onSuccess = { message ->
                            isSaving = false
                            Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
                            navController.popBackStack()
                        },
                        onError = { message ->
                            isSaving = false
                            erreur = message
                        }
                    )
                },
                enabled = nomCircuit.value.isNotBlank() && district.value.isNotBlank() && !isSaving,
                colors = ButtonDefaults.buttonColors(containerColor = green),
                modifier = Modifier.fillMaxWidth()
            ) { Text("Enregistrer") }
        }
    }
}
