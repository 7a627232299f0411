package com.normera.app.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material.icons.filled.Person
import androidx.compose.material.icons.filled.Pin
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import com.normera.app.ui.theme.TextBlack

/**
 * Identifiants de l'utilisateur modifié: username, new password (left blank to keep the current
 * one) and PIN code. The fields are locked while the update runs.
 */
@Composable
fun CredentialFields(
    nomUtilisateur: MutableState<String>,
    isUpdating: MutableState<Boolean>,
    nouveauCodePin: MutableState<String>,
    nouveauMotDePasse: MutableState<String>
) {
    val showPassword = remember { mutableStateOf(false) }
    Column(
        modifier = Modifier.padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        Text(
            "Informations de connexion",
            style = MaterialTheme.typography.titleMedium.copy(color = TextBlack, fontWeight = FontWeight.Bold)
        )
        OutlinedTextField(
            value = nomUtilisateur.value,
            onValueChange = { nomUtilisateur.value = it },
            label = { Text("Nom d'utilisateur *") },
            leadingIcon = { Icon(Icons.Default.Person, contentDescription = null) },
            enabled = !isUpdating.value,
            singleLine = true,
            modifier = Modifier.fillMaxWidth()
        )
        OutlinedTextField(
            value = nouveauMotDePasse.value,
            onValueChange = { nouveauMotDePasse.value = it },
            label = { Text("Nouveau mot de passe (laisser vide pour conserver)") },
            leadingIcon = { Icon(Icons.Default.Lock, contentDescription = null) },
            trailingIcon = {
                IconButton(onClick = { showPassword.value = !showPassword.value }) {
                    PasswordVisibilityIconContent(showPassword = showPassword)
                }
            },
            visualTransformation = if (showPassword.value) VisualTransformation.None else PasswordVisualTransformation(),
            enabled = !isUpdating.value,
            singleLine = true,
            modifier = Modifier.fillMaxWidth()
        )
        OutlinedTextField(
            value = nouveauCodePin.value,
            onValueChange = { nouveauCodePin.value = it },
            label = { Text("Code PIN *") },
            leadingIcon = { Icon(Icons.Default.Pin, contentDescription = null) },
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.NumberPassword),
            enabled = !isUpdating.value,
            singleLine = true,
            modifier = Modifier.fillMaxWidth()
        )
    }
}
