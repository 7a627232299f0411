/*
 * Holds a NavHostController and displays InformationsPersonnellesScreen with it when invoked as a
 * navigation destination.
 */
package com.normera.app.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.normera.app.ui.screens.InformationsPersonnellesScreen

internal class InformationsPersonnellesRoute(
    private val navController: NavHostController
) {
    /**
     * Calling the instance renders the screen; the scope and entry arguments exist only to match a
     * destination lambda's shape.
     */
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        it: NavBackStackEntry
    ) {
        InformationsPersonnellesScreen(navController)
    }
}
