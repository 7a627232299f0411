/*
 * Stores a NavHostController and renders BienvenueScreen with it whenever the object is invoked as
 * a destination.
 */
package com.normera.app.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.normera.app.ui.screens.BienvenueScreen

internal class BienvenueRoute(
    private val navController: NavHostController
) {
    /**
     * Operator invoke lets this instance serve directly as the composable body of a navigation
     * destination.
     */
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        it: NavBackStackEntry
    ) {
        BienvenueScreen(navController)
    }
}
