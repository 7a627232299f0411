/*
 * Wraps AnnoncesScreenOptimized as a navigation destination that the graph calls like a function,
 * passing the stored NavHostController and a fixed false second argument.
 */
package com.normera.app.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import com.normera.app.ui.screens.AnnoncesScreenOptimized

internal class AnnoncesOptimizedRoute(private val navController: NavHostController) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, backStackEntry: androidx.navigation.NavBackStackEntry) {
        AnnoncesScreenOptimized(navController, false)
    }
}
