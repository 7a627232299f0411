/*
 * Picks the screen from the membreId route argument: a parsable id opens AjoutMembreScreen in
 * pastoral mode, otherwise AjoutMembreCorpsPastoralScreen is shown.
 */
package com.normera.app.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.normera.app.ui.screens.AjoutMembreCorpsPastoralScreen
import com.normera.app.ui.screens.AjoutMembreScreen

internal class ModifierMembrePastoralRoute(
    private val navController: NavHostController
) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        // For "7", let runs with 7; if the argument is absent or not numeric, the chain is null
        // and the elvis branch renders the pastoral screen instead.
        backStackEntry.arguments?.getString("membreId")?.toIntOrNull()
            ?.let { AjoutMembreScreen(navController, typeCorps = "pastoral", membreId = it) }
            ?: AjoutMembreCorpsPastoralScreen(navController)
    }
}
