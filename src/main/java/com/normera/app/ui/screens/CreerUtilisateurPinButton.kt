/*
 * Renders one icon button that puts a PIN from CredentialsGenerator into the PIN state held by the
 * caller, replacing any PIN already entered.
 */
package com.normera.app.ui.screens

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

import com.normera.app.utils.CredentialsGenerator

/**
 * Bouton de génération du code PIN.
 */
@Composable
internal fun CreerUtilisateurPinButton(codePin: MutableState<String>) {
    // Each click asks for a new PIN and overwrites the previous value outright.
    IconButton(
        onClick = {
            codePin.value = CredentialsGenerator.genererCodePin()
        }
    ) { Icon(Icons.Default.Refresh, contentDescription = "Generer PIN") }
}
