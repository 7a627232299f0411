/*
 * Supplies a back-arrow button, typically for a top bar, that returns to the parent navigation
 * destination.
 */
package com.normera.app.ui.screens

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.navigation.NavController

@Composable
fun RapportsNavigationIcon(navController: NavController) {
        // The Boolean result of navigateUp is ignored, so the click has no effect when there is
        // nowhere up to go.
        IconButton(onClick = { navController.navigateUp() }) {
                Icon(
                    imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                    contentDescription = "Retour"
                )
            }
}
