/*
 * Composes SyntheseDistrictScreenSafe as this destination's content, passing the stored
 * NavHostController so the screen can navigate elsewhere.
 */
package com.normera.app.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import com.normera.app.ui.screens.SyntheseDistrictScreenSafe

internal class SyntheseDistrictRoute(private val navController: NavHostController) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, backStackEntry: androidx.navigation.NavBackStackEntry) {
        SyntheseDistrictScreenSafe(navController)
    }
}
