/*
 * Shows one padded profile menu entry with an exit icon in orange. Tapping it does not sign out
 * directly. It only raises the caller's showLogoutDialog flag and leaves confirmation and sign-out
 * to whatever reads that state.
 */
package com.normera.app.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ExitToApp
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.normera.app.ui.theme.orange

@Composable
fun LogoutMenuItem(showLogoutDialog: MutableState<Boolean>) {
    Column(
        modifier = Modifier.padding(8.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        ProfileMenuItem(
            icon = Icons.AutoMirrored.Filled.ExitToApp,
            title = "Déconnexion",
            subtitle = "Se déconnecter de l'application",
            iconColor = orange,
            onClick = { showLogoutDialog.value = true }
        )
    }
}
