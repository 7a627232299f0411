/*
 * Shows a refresh icon button that, on tap, rebuilds the username from the current first and last
 * names and stores it in generatedNomUtilisateur.
 */
package com.normera.app.ui.screens

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

import com.normera.app.utils.CredentialsGenerator

/** Button that regenerates the username from the first and last name. */
@Composable
internal fun GenerateUsernameButtonContent(
    prenom: MutableState<String>,
    nom: MutableState<String>,
    generatedNomUtilisateur: MutableState<String>
) {
    // The click lambda is remembered without keys, but it reads prenom.value and nom.value only
    // when clicked, so it uses the names current at that moment.
    IconButton(onClick = remember {
        {
            generatedNomUtilisateur.value =
                CredentialsGenerator.genererNomUtilisateur(prenom.value, nom.value)
        }
    }) {
        Icon(Icons.Default.Refresh, contentDescription = "Regenerer")
    }
}
