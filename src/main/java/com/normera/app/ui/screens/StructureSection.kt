/*
 * Builds the organisational-structure group of the settings list with three entries: districts,
 * circuits and local churches. Each entry opens its management screen by a route string that must
 * exist in the navigation graph.
 */
package com.normera.app.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AccountTree
import androidx.compose.material.icons.filled.Church
import androidx.compose.material.icons.filled.Domain
import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import com.normera.app.ui.theme.blue
import com.normera.app.ui.theme.green
import com.normera.app.ui.theme.orange

internal class StructureSection(private val navController: NavController) {
    @Composable
    operator fun LazyItemScope.invoke() {
        // The entries follow the hierarchy given in their descriptions, where circuits are managed
        // per district and churches per circuit.
        ReglageSection(
            title = "Structure Organisationnelle",
            items = listOf(
                ReglageItem(
                    title = "Districts",
                    description = "Gestion des districts",
                    icon = Icons.Default.Domain,
                    color = green,
                    onClick = { navController.navigate("gestion_districts") }
                ),
                ReglageItem(
                    title = "Circuits",
                    description = "Gestion des circuits par district",
                    icon = Icons.Default.AccountTree,
                    color = orange,
                    onClick = { navController.navigate("gestion_circuits") }
                ),
                ReglageItem(
                    title = "Églises Locales",
                    description = "Gestion des églises par circuit",
                    icon = Icons.Default.Church,
                    color = blue,
                    onClick = { navController.navigate("gestion_eglises") }
                )
            )
        )
    }
}
