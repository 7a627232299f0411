/*
 * Shows one padded profile menu entry with a login icon in green. Tapping it navigates to the
 * "login" route through the NavController supplied by the caller.
 */
package com.normera.app.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Login
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.normera.app.ui.theme.green

@Composable
fun LoginMenuItem(navController: NavController) {
    Column(
        modifier = Modifier.padding(8.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        ProfileMenuItem(
            icon = Icons.AutoMirrored.Filled.Login,
            title = "Connexion",
            subtitle = "Se connecter à l'application",
            iconColor = green,
            onClick = { navController.navigate("login") }
        )
    }
}
