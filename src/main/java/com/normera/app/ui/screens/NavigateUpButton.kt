/*
 * Holds a NavController so the top app bar can draw a back arrow that pops one destination via
 * navigateUp.
 */
package com.normera.app.ui.screens

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.navigation.NavController

/**
 * Bouton retour (NavigationIcon de TopAppBar).
 */
class NavigateUpButton(private val navController: NavController) {
    /**
     * Called like a function, navigateUpButton(), inside composition. The auto-mirrored arrow
     * flips in right-to-left layouts.
     */
    @Composable
    operator fun invoke() {
        IconButton(onClick = { navController.navigateUp() }) {
            Icon(
                imageVector = Icons.AutoMirrored.Default.ArrowBack,
                contentDescription = "Retour"
            )
        }
    }
}
