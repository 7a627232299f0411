/*
 * Draws the orange "Annuaires" menu card with a submenu. Tapping the card opens the "annuaires"
 * route. Two entries for adding members appear only when the role given at construction allows
 * creating members.
 */
package com.normera.app.ui.screens

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.People
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavController

import com.normera.app.data.model.UserRole
import com.normera.app.ui.theme.orange
import com.normera.app.utils.UserRoleUtils

internal class AnnuairesCard(
    private val userRole: UserRole,
    private val navController: NavController
) {
    @Composable
    operator fun invoke(items: LazyGridItemScope) {
        // This is recomputed on every recomposition from the fixed userRole; when false,
        // subMenuItems stays empty.
        val canAddMembre = UserRoleUtils.canCreateMembres(userRole)

        // Each entry pairs a label with its remembered navigation lambda, and insertion order is
        // kept, so the pastoral entry precedes the lay one.
        val subMenuItems = buildList {
            if (canAddMembre) {
                add("Ajouter Membre Pastoral" to remember(navController) {
                    { navController.navigate("ajout_membre_pastoral") }
                })
            }
            if (canAddMembre) {
                add("Ajouter Membre Laïc" to remember(navController) {
                    { navController.navigate("ajout_membre_laic") }
                })
            }
        }

        MenuCardWithSubMenu(
            title = "Annuaires",
            icon = Icons.Default.People,
            color = orange,
            onClick = remember(navController) {
                { navController.navigate("annuaires") }
            },
            submenuItems = subMenuItems
        )
    }
}
