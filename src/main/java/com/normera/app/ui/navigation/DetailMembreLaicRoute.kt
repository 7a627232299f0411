/*
 * Turns the back-stack argument into a member id and renders DetailMembreLaicScreen with it and
 * the shared NavHostController.
 */
package com.normera.app.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.normera.app.ui.screens.DetailMembreLaicScreen

class DetailMembreLaicRoute(private val navController: NavHostController) {
    @Composable
    operator fun invoke(animatedContentScope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        // The argument arrives as text; a missing bundle, missing key or non-numeric text all fall
        // back to 0, so "42" gives 42 and "abc" gives 0.
        val membreId = backStackEntry.arguments?.getString("membreId")?.toIntOrNull() ?: 0
        DetailMembreLaicScreen(membreId = membreId, navController = navController)
    }
}
