/*
 * Wraps a back-arrow IconButton that moves one level up in the navigation hierarchy through the
 * shared NavController. The AutoMirrored icon flips in right-to-left layouts.
 */
package com.normera.app.ui.screens

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.navigation.NavController

internal class NavigateUpIcon(private val navController: NavController) {
    @Composable
    operator fun invoke() {
        IconButton(
            onClick = { navController.navigateUp() },
            content = { Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Retour") },
        )
    }
}
