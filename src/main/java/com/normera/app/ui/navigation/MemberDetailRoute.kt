/*
 * Reads two text arguments from the back-stack entry, converts them, and renders
 * MemberDetailScreen with them and the shared controller.
 */
package com.normera.app.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.normera.app.ui.screens.MemberDetailScreen

class MemberDetailRoute(private val navController: NavHostController) {
    @Composable
    operator fun invoke(animatedContentScope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        val memberId = backStackEntry.arguments?.getString("memberId")?.toIntOrNull() ?: 0
        // String.toBoolean is true only for "true" in any letter case, so "TRUE" gives true while
        // "1", "yes" or an absent argument give false.
        val isPastoral = backStackEntry.arguments?.getString("isPastoral")?.toBoolean() ?: false
        MemberDetailScreen(navController = navController, memberId = memberId, isPastoral = isPastoral)
    }
}
