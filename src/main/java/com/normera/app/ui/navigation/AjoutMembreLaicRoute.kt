/*
 * Wraps a NavHostController so a navigation graph can show AjoutMembreLaicScreen by invoking this
 * object.
 */
package com.normera.app.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.normera.app.ui.screens.AjoutMembreLaicScreen

internal class AjoutMembreLaicRoute(
    private val navController: NavHostController
) {
    /**
     * The screen is driven only by the controller; no route argument is extracted from the entry
     * here.
     */
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        it: NavBackStackEntry
    ) {
        AjoutMembreLaicScreen(navController)
    }
}
