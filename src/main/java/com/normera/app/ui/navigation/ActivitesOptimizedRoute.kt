/*
 * Builds the content for one navigation destination by composing ActivitesScreenOptimized with the
 * shared NavHostController, so that screen can navigate onward.
 */
package com.normera.app.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import com.normera.app.ui.screens.ActivitesScreenOptimized

internal class ActivitesOptimizedRoute(private val navController: NavHostController) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, backStackEntry: androidx.navigation.NavBackStackEntry) {
        ActivitesScreenOptimized(navController)
    }
}
