/*
 * Makes ProfilScreen a navigation destination: calling the route object composes that screen and
 * gives it the NavHostController held since construction.
 */
package com.normera.app.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import com.normera.app.ui.screens.ProfilScreen

internal class ProfilRoute(private val navController: NavHostController) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, backStackEntry: androidx.navigation.NavBackStackEntry) {
        ProfilScreen(navController)
    }
}
