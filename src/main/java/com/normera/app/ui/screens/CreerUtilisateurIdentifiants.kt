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
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import com.normera.app.ui.theme.TextBlack

/**
 * Identifiants du nouvel utilisateur: the typed username (prenom.nom), then the generated password
 * and PIN, which can be edited or generated again. The fields are locked while the creation runs.
 */
@Composable
internal fun CreerUtilisateurIdentifiants(
    nomUtilisateur: String,
    onNomUtilisateurChange: (String) -> Unit,
    motDePasse: MutableState<String>,
    showPassword: MutableState<Boolean>,
    codePin: MutableState<String>,
    isCreating: Boolean
) {
    Column(
        modifier = Modifier.padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        Text(
            "Identifiants",
            style = MaterialTheme.typography.titleMedium.copy(color = TextBlack, fontWeight = FontWeight.Bold)
        )
        OutlinedTextField(
            value = nomUtilisateur,
            onValueChange = onNomUtilisateurChange,
            label = { Text("Nom d'utilisateur * (prenom.nom)") },
            leadingIcon = { Icon(Icons.Default.Person, contentDescription = null) },
            enabled = !isCreating,
            singleLine = true,
            modifier = Modifier.fillMaxWidth()
        )
        OutlinedTextField(
            value = motDePasse.value,
            onValueChange = { motDePasse.value = it },
            label = { Text("Mot de passe *") },
            leadingIcon = { Icon(Icons.Default.Lock, contentDescription = null) },
            trailingIcon = { CreerUtilisateurPasswordButtons(showPassword = showPassword, motDePasse = motDePasse) },
            visualTransformation = if (showPassword.value) VisualTransformation.None else PasswordVisualTransformation(),
            enabled = !isCreating,
            singleLine = true,
            modifier = Modifier.fillMaxWidth()
        )
        OutlinedTextField(
            value = codePin.value,
            onValueChange = { codePin.value = it },
            label = { Text("Code PIN *") },
            leadingIcon = { Icon(Icons.Default.Pin, contentDescription = null) },
            trailingIcon = { CreerUtilisateurPinButton(codePin = codePin) },
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.NumberPassword),
            enabled = !isCreating,
            singleLine = true,
            modifier = Modifier.fillMaxWidth()
        )
    }
}
