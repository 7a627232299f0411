/*
 * Renders GestionFinanciereScreen for a destination, passing along the NavHostController that was
 * supplied at construction.
 */
package com.normera.app.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.normera.app.ui.screens.GestionFinanciereScreen

internal class GestionFinanciereRoute(
    private val navController: NavHostController
) {
    /**
     * Invoked like a lambda with the animation scope and back-stack entry; only the stored
     * controller reaches the screen.
     */
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        it: NavBackStackEntry
    ) {
        GestionFinanciereScreen(navController)
    }
}
