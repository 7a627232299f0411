/*
 * Reads a membreId route argument from the back-stack entry and opens AjoutMembreScreen in laic
 * mode for that member.
 */
package com.normera.app.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.normera.app.ui.screens.AjoutMembreScreen

internal class ModifierMembreLaicRoute(
    private val navController: NavHostController
) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        // A missing argument or text toIntOrNull rejects, such as "abc", yields 0; "42" yields 42,
        // so the screen always gets an Int.
        val membreId = backStackEntry.arguments?.getString("membreId")?.toIntOrNull() ?: 0 // Défaut 0
        // The same AjoutMembreScreen serves edits; typeCorps "laic" selects this variant.
        AjoutMembreScreen(
            navController = navController,
            typeCorps = "laic",
            membreId = membreId,
        )
    }
}
