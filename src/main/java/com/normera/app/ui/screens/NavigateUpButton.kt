package com.normera.app.ui.screens

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.navigation.NavController

@Composable
private fun NavigateUpButton(navController: NavController) {
    // navigateUp returns to the previous destination instead of pushing a new route.
    IconButton(onClick = { navController.navigateUp() }) {
        Icon(Icons.Default.ArrowBack, "Retour")
    }
}
