package com.normera.app.ui.screens

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AccountCircle
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.normera.app.data.model.User
import com.normera.app.ui.theme.Orange
import com.normera.app.ui.theme.TextBlack
import com.normera.app.ui.theme.TextGray

/**
 * En-tête de l'utilisateur modifié: full name, username and role. Nothing but the icon shows
 * while the user is not loaded.
 */
@Composable
fun UserHeader(user: MutableState<User?>) {
    val utilisateur = user.value
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            imageVector = Icons.Default.AccountCircle,
            contentDescription = null,
            modifier = Modifier.size(48.dp),
            tint = Orange
        )
        Spacer(modifier = Modifier.width(16.dp))
        if (utilisateur != null) {
            Column {
                Text(
                    text = "${utilisateur.prenom} ${utilisateur.nom}".trim(),
                    style = MaterialTheme.typography.titleMedium.copy(color = TextBlack, fontWeight = FontWeight.Bold)
                )
                Text(
                    text = "@${utilisateur.nomUtilisateur}",
                    style = MaterialTheme.typography.bodyMedium.copy(color = TextGray)
                )
                Text(
                    text = utilisateur.role.displayName,
                    style = MaterialTheme.typography.labelMedium.copy(color = Orange, fontWeight = FontWeight.Medium)
                )
            }
        }
    }
}
