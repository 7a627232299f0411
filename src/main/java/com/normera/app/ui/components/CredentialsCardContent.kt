package com.normera.app.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.normera.app.ui.theme.textBlack
import com.normera.app.ui.theme.textGray

/**
 * Récapitulatif des identifiants générés : nom d'utilisateur, mot de passe, code PIN et rôle.
 */
@Composable
fun CredentialsCardContent(
    nomUtilisateur: String,
    motDePasse: String,
    codePin: String,
    role: String
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(12.dp),
        verticalArrangement = Arrangement.spacedBy(6.dp)
    ) {
        CredentialsRow("Nom d'utilisateur", nomUtilisateur)
        CredentialsRow("Mot de passe", motDePasse)
        CredentialsRow("Code PIN", codePin)
        CredentialsRow("Rôle", role)
    }
}

@Composable
private fun CredentialsRow(label: String, value: String) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        Text(text = "$label :", style = MaterialTheme.typography.bodyMedium, color = textGray)
        Text(
            text = value,
            style = MaterialTheme.typography.bodyMedium.copy(fontWeight = FontWeight.Bold),
            color = textBlack
        )
    }
}
