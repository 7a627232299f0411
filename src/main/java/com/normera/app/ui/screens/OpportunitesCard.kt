/*
 * Draws the purple "Opportunités" menu card in a grid; tapping it navigates to the
 * "annonces_publiques" route using the NavController held by the instance.
 */
package com.normera.app.ui.screens

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Campaign
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavController

import com.normera.app.ui.theme.purple

internal class OpportunitesCard(
    private val navController: NavController
) {
    @Composable
    operator fun invoke(items: LazyGridItemScope) {
        // The onClick lambda is keyed on navController in remember, so the same lambda survives
        // recomposition while the controller is unchanged.
        MenuCard(
            title = "Opportunités",
            icon = Icons.Default.Campaign,
            color = purple,
            onClick = remember(navController) {
                { navController.navigate("annonces_publiques") }
            }
        )
    }
}
