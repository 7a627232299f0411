/*
 * Composes StatisticsScreen for this destination with the NavHostController captured when the
 * route is built, the same screen that StatisticsRoute composes.
 */
package com.normera.app.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import com.normera.app.ui.screens.StatisticsScreen

internal class OptimizedStatisticsRoute(private val navController: NavHostController) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, backStackEntry: androidx.navigation.NavBackStackEntry) {
        StatisticsScreen(navController)
    }
}
