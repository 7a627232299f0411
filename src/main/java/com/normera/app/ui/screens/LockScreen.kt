package com.normera.app.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.normera.app.ui.theme.backgroundLight
import com.normera.app.ui.theme.backgroundWhite
import com.normera.app.ui.theme.green
import com.normera.app.ui.theme.red
import com.normera.app.ui.theme.textBlack
import com.normera.app.viewmodel.AuthViewModel

/**
 * Déverrouillage par code PIN.
 */
@Composable
fun LockScreen(
    navController: NavController,
    viewModel: AuthViewModel = hiltViewModel()
) {
    val context = LocalContext.current
    val pinCode = remember { mutableStateOf("") }
    val errorMessage = remember { mutableStateOf<String?>(null) }
    val isLoading by viewModel.isLoading.collectAsState()

    LaunchedEffect(Unit) {
        viewModel.errorMessage.collect(LockScreenErrorCollector(errorMessage, pinCode))
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(backgroundLight)
            .padding(32.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Icon(Icons.Default.Lock, contentDescription = null, tint = green, modifier = Modifier.size(64.dp))
        Text(
            text = "Entrez votre code PIN",
            style = MaterialTheme.typography.headlineSmall.copy(color = textBlack, fontWeight = FontWeight.Bold)
        )
        OutlinedTextField(
            value = pinCode.value,
            onValueChange = { value ->
                if (value.length <= 6 && value.all { it.isDigit() }) {
                    pinCode.value = value
                    errorMessage.value = null
                }
            },
            label = { Text("Code PIN") },
            singleLine = true,
            visualTransformation = PasswordVisualTransformation(),
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.NumberPassword),
            isError = errorMessage.value != null,
            modifier = Modifier.fillMaxWidth()
        )
        errorMessage.value?.let { Text(it, color = red, style = MaterialTheme.typography.bodyMedium) }
        Button(
            onClick = {
                viewModel.authenticateWithPin(pinCode.value, context) {
                    navController.navigate("home") { popUpTo("lock") { inclusive = true } }
                }
            },
            enabled = pinCode.value.isNotEmpty() && !isLoading,
            colors = ButtonDefaults.buttonColors(containerColor = green),
            modifier = Modifier.fillMaxWidth()
        ) {
            if (isLoading) {
                CircularProgressIndicator(color = backgroundWhite, strokeWidth = 2.dp, modifier = Modifier.size(20.dp))
            } else {
                Text("Déverrouiller")
            }
        }
        TextButton(onClick = { navController.navigate("login") }) {
            Text("Se connecter avec identifiant et mot de passe")
        }
    }
}
