/*
 * Draws the purple "Organigramme" menu card; tapping it navigates to the "organigrammes" route
 * with the NavController passed in at construction.
 */
package com.normera.app.ui.screens

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AccountTree
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavController

import com.normera.app.ui.theme.purple

internal class OrganigrammeCard(
    private val navController: NavController
) {
    @Composable
    operator fun invoke(items: LazyGridItemScope) {
        // The navigation lambda is remembered per navController, so recomposing the card does not
        // create a new click handler unless the controller changes.
        MenuCard(
            title = "Organigramme",
            icon = Icons.Default.AccountTree,
            color = purple,
            onClick = remember(navController) {
                { navController.navigate("organigrammes") }
            }
        )
    }
}
