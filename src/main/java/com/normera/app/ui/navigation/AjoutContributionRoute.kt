/*
 * Turns a stored NavHostController into a destination body that renders AjoutContributionScreen
 * with that controller.
 */
package com.normera.app.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.normera.app.ui.screens.AjoutContributionScreen

internal class AjoutContributionRoute(
    private val navController: NavHostController
) {
    /**
     * Being an invoke operator, the object can be passed directly as a destination lambda
     * receiving an AnimatedContentScope and an entry.
     */
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        it: NavBackStackEntry
    ) {
        AjoutContributionScreen(navController)
    }
}
