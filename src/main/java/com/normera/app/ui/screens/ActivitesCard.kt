/*
 * Draws one grid menu card titled "Activités" in blue; tapping it navigates to the
 * "activites_publiques" route through the NavController supplied at construction.
 */
package com.normera.app.ui.screens

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Event
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavController

import com.normera.app.ui.theme.blue

internal class ActivitesCard(
    private val navController: NavController
) {
    @Composable
    operator fun invoke(items: LazyGridItemScope) {
        // The click lambda is remembered with navController as key, so recompositions reuse it
        // until a different controller arrives.
        MenuCard(
            title = "Activités",
            icon = Icons.Default.Event,
            color = blue,
            onClick = remember(navController) {
                { navController.navigate("activites_publiques") }
            }
        )
    }
}
