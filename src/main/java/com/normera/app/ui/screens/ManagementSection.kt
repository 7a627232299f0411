/*
 * Builds the user-management group of the settings list, where each entry opens its screen by a
 * route string. These strings must match destinations registered in the NavController's graph, or
 * navigate throws at click time.
 */
package com.normera.app.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AdminPanelSettings
import androidx.compose.material.icons.filled.People
import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import com.normera.app.ui.theme.blue
import com.normera.app.ui.theme.orange

internal class ManagementSection(private val navController: NavController) {
    @Composable
    operator fun LazyItemScope.invoke() {
        ReglageSection(
            title = "Gestion des Utilisateurs",
            items = listOf(
                ReglageItem(
                    title = "Gestion des Rôles",
                    description = "Configurer les permissions et niveaux d'accès",
                    icon = Icons.Default.AdminPanelSettings,
                    color = orange,
                    onClick = { navController.navigate("gestion_roles") }
                ),
                ReglageItem(
                    title = "Gestion des Utilisateurs",
                    description = "Ajouter, modifier ou supprimer des utilisateurs",
                    icon = Icons.Default.People,
                    color = blue,
                    onClick = { navController.navigate("gestion_utilisateurs") }
                )
            )
        )
    }
}
