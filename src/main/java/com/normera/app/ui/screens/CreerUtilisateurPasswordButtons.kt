/*
 * Renders two side-by-side icon buttons that write into state held by the caller. One flips the
 * password visibility flag and the other replaces the password with a generated one, so whatever
 * reads these states picks up each change.
 */
package com.normera.app.ui.screens

import androidx.compose.foundation.layout.Row
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment

import com.normera.app.utils.CredentialsGenerator

/**
 * Boutons afficher/masquer et générer le mot de passe.
 */
@Composable
internal fun CreerUtilisateurPasswordButtons(
    showPassword: MutableState<Boolean>,
    motDePasse: MutableState<String>
) {
    Row(verticalAlignment = Alignment.Top) {
        // Reads and writes the same flag, so each click inverts the current visibility.
        IconButton(
            onClick = {
                showPassword.value = !showPassword.value
            }
        ) {
            // The icon reads the same flag and reflects the visibility after each toggle.
            PasswordVisibilityIconContent(showPassword = showPassword)
        }
        // Overwrites any typed password with a new generated value, without asking.
        IconButton(
            onClick = {
                motDePasse.value = CredentialsGenerator.genererMotDePasse()
            }
        ) { Icon(Icons.Default.Refresh, contentDescription = "Generer mot de passe") }
    }
}
