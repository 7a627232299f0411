package com.normera.app.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.normera.app.ui.screens.AjoutMembreCorpsPastoralScreen

internal class ModifierMembrePastoralRoute(
    private val navController: NavHostController
) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        backStackEntry.arguments?.getString("membreId")?.toIntOrNull()
        // Whatever membreId the route carries, the screen is called with the controller alone.
        AjoutMembreCorpsPastoralScreen(navController)
    }
}
