/*
 * Turns RapportsScreen into a navigation destination: the operator invoke lets the graph call the
 * route object directly, and the stored NavHostController goes to the screen.
 */
package com.normera.app.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import com.normera.app.ui.screens.RapportsScreen

internal class RapportsRoute(private val navController: NavHostController) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, backStackEntry: androidx.navigation.NavBackStackEntry) {
        RapportsScreen(navController)
    }
}
