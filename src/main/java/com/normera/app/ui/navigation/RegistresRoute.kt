/*
 * Calling this route object composes RegistresScreen with the NavHostController supplied at
 * construction, so the screen can drive further navigation.
 */
package com.normera.app.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import com.normera.app.ui.screens.RegistresScreen

internal class RegistresRoute(private val navController: NavHostController) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, backStackEntry: androidx.navigation.NavBackStackEntry) {
        RegistresScreen(navController)
    }
}
