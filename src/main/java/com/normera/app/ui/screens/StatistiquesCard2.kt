/*
 * Draws a green "Statistiques" menu card with the BarChart icon; tapping it navigates to the
 * "statistics" route via the NavController passed at construction.
 */
package com.normera.app.ui.screens

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.BarChart
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavController

import com.normera.app.ui.theme.green

internal class StatistiquesCard2(
    private val navController: NavController
) {
    @Composable
    operator fun invoke(items: LazyGridItemScope) {
        // Remembering the lambda keyed on navController keeps one click handler across
        // recompositions and replaces it only when the controller instance changes.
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
