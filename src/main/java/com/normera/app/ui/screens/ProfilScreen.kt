package com.normera.app.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Person
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.normera.app.data.PreferencesManager
import com.normera.app.data.UserSession
import com.normera.app.ui.components.BottomNavBar
import com.normera.app.ui.theme.backgroundLight
import com.normera.app.ui.theme.backgroundWhite
import com.normera.app.ui.theme.blue
import com.normera.app.ui.theme.green
import com.normera.app.ui.theme.red
import com.normera.app.viewmodel.AuthViewModel

/**
 * Profil de l'utilisateur connecté : identité, périmètre d'accès, code PIN et déconnexion.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ProfilScreen(
    navController: NavController,
    authViewModel: AuthViewModel = hiltViewModel()
) {
    val context = LocalContext.current
    val preferencesManager = remember { PreferencesManager.getInstance(context) }
    val user = UserSession.currentUser
    val showChangePinDialog = remember { mutableStateOf(false) }
    val showLogoutDialog = remember { mutableStateOf(false) }
    val currentPin = remember { mutableStateOf("") }
    val newPin = remember { mutableStateOf("") }
    val confirmPin = remember { mutableStateOf("") }
    val pinErrorMessage = remember { mutableStateOf("") }

    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text("Mon Profil") },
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
        },
        bottomBar = { BottomNavBar(navController) }
    ) { paddingValues ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(backgroundLight)
                .padding(paddingValues)
                .verticalScroll(rememberScrollState())
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            Card(
                modifier = Modifier.fillMaxWidth(),
                colors = CardDefaults.cardColors(containerColor = backgroundWhite)
            ) {
                ProfilCardContent(user = user, userRole = UserSession.getCurrentUserRole())
            }
            if (user != null) {
                Card(
                    modifier = Modifier.fillMaxWidth(),
                    colors = CardDefaults.cardColors(containerColor = backgroundWhite)
                ) {
                    PerimeterCardContent(userScope = UserSession.getDataScope(), currentUser = user)
                }
            }
            Card(
                modifier = Modifier.fillMaxWidth(),
                colors = CardDefaults.cardColors(containerColor = backgroundWhite)
            ) {
                if (user != null) {
                    Column(modifier = Modifier.padding(8.dp)) {
                        ProfileMenuItem(
                            icon = Icons.Default.Lock,
                            title = "Changer le code PIN",
                            subtitle = "Modifier le code de verrouillage",
                            iconColor = blue,
                            onClick = { showChangePinDialog.value = true }
                        )
                    }
                    LogoutMenuItem(showLogoutDialog)
                } else {
                    LoginMenuItem(navController)
                }
            }
        }
    }

    if (showChangePinDialog.value) {
        AlertDialog(
            onDismissRequest = { showChangePinDialog.value = false },
            title = { Text("Changer le code PIN") },
            text = {
                Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                    PinField("Code PIN actuel", currentPin)
                    PinField("Nouveau code PIN", newPin)
                    PinField("Confirmer le nouveau code PIN", confirmPin)
                    if (pinErrorMessage.value.isNotEmpty()) {
                        Text(pinErrorMessage.value, color = red)
                    }
                }
            },
            confirmButton = {
                ChangePinButton(
                    preferencesManager = preferencesManager,
                    currentPin = currentPin,
                    newPin = newPin,
                    confirmPin = confirmPin,
                    pinErrorMessage = pinErrorMessage,
                    showChangePinDialog = showChangePinDialog
                )
            },
            dismissButton = {
                TextButton(onClick = { showChangePinDialog.value = false }) { Text("Annuler") }
            }
        )
    }

    if (showLogoutDialog.value) {
        AlertDialog(
            onDismissRequest = { showLogoutDialog.value = false },
            title = { Text("Déconnexion") },
            text = { Text("Voulez-vous vous déconnecter ?") },
            confirmButton = {
                TextButton(onClick = {
                    showLogoutDialog.value = false
                    authViewModel.logout()
                    navController.navigate("bienvenue") { popUpTo(0) { inclusive = true } }
                }) { Text("Se déconnecter") }
            },
            dismissButton = {
                TextButton(onClick = { showLogoutDialog.value = false }) { Text("Annuler") }
            }
        )
    }
}

@Composable
private fun PinField(label: String, state: MutableState<String>) {
    OutlinedTextField(
        value = state.value,
        onValueChange = { value -> if (value.all { it.isDigit() }) state.value = value },
        label = { Text(label) },
        singleLine = true,
        visualTransformation = PasswordVisualTransformation(),
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.NumberPassword),
        modifier = Modifier.fillMaxWidth()
    )
}

@Composable
fun ProfilScreenButtonLabel() {
    Text("Enregistrer")
}

@Composable
fun profilScreenIcon() {
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        Icon(Icons.Default.Person, contentDescription = null, tint = blue, modifier = Modifier.size(48.dp))
    }
}
