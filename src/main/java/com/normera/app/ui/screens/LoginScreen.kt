package com.normera.app.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material.icons.filled.Person
import androidx.compose.material.icons.filled.Visibility
import androidx.compose.material.icons.filled.VisibilityOff
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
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
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.normera.app.data.PreferencesManager
import com.normera.app.ui.theme.backgroundLight
import com.normera.app.ui.theme.backgroundWhite
import com.normera.app.ui.theme.green
import com.normera.app.ui.theme.red
import com.normera.app.ui.theme.textBlack
import com.normera.app.viewmodel.AuthViewModel

/**
 * Connexion par identifiant ou e-mail et mot de passe.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun LoginScreen(
    navController: NavController,
    viewModel: AuthViewModel = hiltViewModel()
) {
    val context = LocalContext.current
    val prefs = remember { PreferencesManager.getInstance(context) }
    var identifiant by remember { mutableStateOf(prefs.getSavedEmail()) }
    var motDePasse by remember { mutableStateOf(prefs.getSavedPassword()) }
    var motDePasseVisible by remember { mutableStateOf(false) }
    var rememberMe by remember { mutableStateOf(prefs.getSavedEmail().isNotEmpty()) }
    var enableLockScreen by remember { mutableStateOf(prefs.isLockScreenEnabled()) }
    var erreur by remember { mutableStateOf<String?>(null) }
    val isLoading by viewModel.isLoading.collectAsState()

    val onSuccess = {
        navController.navigate("home") { popUpTo("login") { inclusive = true } }
    }
    val onError = { message: String -> erreur = message }

    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text("Connexion") },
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
                .padding(24.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = "NormeRa",
                style = MaterialTheme.typography.headlineMedium.copy(color = green, fontWeight = FontWeight.Bold)
            )
            Text(
                text = "Identifiez-vous pour accéder à l'application",
                style = MaterialTheme.typography.bodyMedium.copy(color = textBlack)
            )
            OutlinedTextField(
                value = identifiant,
                onValueChange = { identifiant = it; erreur = null },
                label = { Text("Identifiant ou e-mail") },
                leadingIcon = { Icon(Icons.Default.Person, contentDescription = null) },
                singleLine = true,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email),
                modifier = Modifier.fillMaxWidth()
            )
            OutlinedTextField(
                value = motDePasse,
                onValueChange = { motDePasse = it; erreur = null },
                label = { Text("Mot de passe") },
                leadingIcon = { Icon(Icons.Default.Lock, contentDescription = null) },
                trailingIcon = {
                    IconButton(onClick = { motDePasseVisible = !motDePasseVisible }) {
                        Icon(
                            if (motDePasseVisible) Icons.Default.VisibilityOff else Icons.Default.Visibility,
                            contentDescription = if (motDePasseVisible) "Masquer" else "Afficher"
                        )
                    }
                },
                singleLine = true,
                visualTransformation = if (motDePasseVisible) VisualTransformation.None else PasswordVisualTransformation(),
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),
                modifier = Modifier.fillMaxWidth()
            )
            Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                Checkbox(checked = rememberMe, onCheckedChange = { rememberMe = it })
                Text("Se souvenir de moi")
            }
            Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                Checkbox(checked = enableLockScreen, onCheckedChange = { enableLockScreen = it })
                Text("Activer l'écran de verrouillage (code PIN)")
            }
            erreur?.let { Text(it, color = red, style = MaterialTheme.typography.bodyMedium) }
            Button(
                onClick = {
                    val login = identifiant.trim()
                    if (login.contains("@")) {
                        viewModel.authenticateWithEmailPassword(login, motDePasse, rememberMe, enableLockScreen, onSuccess, onError)
                    } else {
                        viewModel.authenticateWithUsernamePassword(
                            username = login,
                            password = motDePasse,
                            rememberMe = rememberMe,
                            enableLockScreen = enableLockScreen,
                            onSuccess = onSuccess,
                            onError = onError
                        )
                    }
                },
                enabled = identifiant.isNotBlank() && motDePasse.isNotEmpty() && !isLoading,
                colors = ButtonDefaults.buttonColors(containerColor = green),
                modifier = Modifier.fillMaxWidth()
            ) {
                if (isLoading) {
                    CircularProgressIndicator(color = backgroundWhite, strokeWidth = 2.dp, modifier = Modifier.size(20.dp))
                } else {
                    Text("Se connecter")
                }
            }
            TextButton(onClick = { navController.navigate("lock") }) {
                Text("Se connecter avec un code PIN")
            }
        }
    }
}
