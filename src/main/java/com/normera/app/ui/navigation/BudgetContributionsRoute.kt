/*
 * Makes BudgetContributionsScreen a navigation destination: each time the route object is invoked,
 * it composes the screen with the NavHostController it received at construction.
 */
package com.normera.app.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import com.normera.app.ui.screens.BudgetContributionsScreen

internal class BudgetContributionsRoute(private val navController: NavHostController) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, backStackEntry: androidx.navigation.NavBackStackEntry) {
        BudgetContributionsScreen(navController)
    }
}
