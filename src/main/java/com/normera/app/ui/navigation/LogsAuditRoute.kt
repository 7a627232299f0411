/*
 * Binds a NavHostController to LogsAuditScreen so that invoking this object renders the screen as
 * a destination.
 */
package com.normera.app.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.normera.app.ui.screens.LogsAuditScreen

internal class LogsAuditRoute(
    private val navController: NavHostController
) {
    /**
     * Operator invoke makes the instance usable in place of a composable destination lambda with
     * scope and entry.
     */
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        it: NavBackStackEntry
    ) {
        LogsAuditScreen(navController)
    }
}
