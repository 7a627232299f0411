/*
 * Makes SplashScreen a navigation destination, composing it with the NavHostController the route
 * was constructed with.
 */
package com.normera.app.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import com.normera.app.ui.screens.SplashScreen

internal class SplashRoute(private val navController: NavHostController) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, backStackEntry: androidx.navigation.NavBackStackEntry) {
        SplashScreen(navController)
    }
}
