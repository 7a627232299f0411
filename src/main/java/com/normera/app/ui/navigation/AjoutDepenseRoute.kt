/*
 * Binds a NavHostController to AjoutDepenseScreen so a navigation graph can render that screen as
 * one destination.
 */
package com.normera.app.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.normera.app.ui.screens.AjoutDepenseScreen

internal class AjoutDepenseRoute(
    private val navController: NavHostController
) {
    /**
     * Called as a function; the screen receives only the controller, not the animation scope or
     * back-stack entry.
     */
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        it: NavBackStackEntry
    ) {
        AjoutDepenseScreen(navController)
    }
}
