package com.normera.app.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import com.normera.app.ui.screens.StatisticsScreen

/**
 * Renders the same StatisticsScreen as OptimizedStatisticsRoute, so both destinations show identical
 * content.
 */
internal class StatisticsRoute(private val navController: NavHostController) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, backStackEntry: androidx.navigation.NavBackStackEntry) {
        StatisticsScreen(navController)
    }
}
