/*
 * Connects a NavHostController to GestionTypesContributionsScreen, letting the graph show that
 * screen by calling this object.
 */
package com.normera.app.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.normera.app.ui.screens.GestionTypesContributionsScreen

internal class GestionTypesContributionsRoute(
    private val navController: NavHostController
) {
    /**
     * The operator signature mirrors a composable destination lambda, so the instance can be
     * handed over where one is required.
     */
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        it: NavBackStackEntry
    ) {
        GestionTypesContributionsScreen(navController)
    }
}
