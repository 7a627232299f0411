/*
 * Draws the green "Statistiques" menu card; tapping it navigates to the "statistics" route through
 * the NavController kept from construction.
 */
package com.normera.app.ui.screens

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.BarChart
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavController

import com.normera.app.ui.theme.green

internal class StatistiquesCard(
    private val navController: NavController
) {
    @Composable
    operator fun invoke(items: LazyGridItemScope) {
        // The label is French while the route string is "statistics". The click lambda is
        // remembered with navController as key and is recreated only when that controller changes.
        MenuCard(
            title = "Statistiques",
            icon = Icons.Default.BarChart,
            color = green,
            onClick = remember(navController) {
                { navController.navigate("statistics") }
            }
        )
    }
}
