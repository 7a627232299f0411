/*
 * Gates the settings destination by role: only a SUPER_ADMIN session gets ReglagesScreen, and any
 * other role is sent to "home" instead.
 */
package com.normera.app.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.navigation.NavHostController
import com.normera.app.data.UserSession
import com.normera.app.data.model.UserRole
import com.normera.app.ui.screens.ReglagesScreen

internal class ReglagesRoute(private val navController: NavHostController) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, backStackEntry: androidx.navigation.NavBackStackEntry) {
        if (UserSession.getCurrentUserRole() == UserRole.SUPER_ADMIN) {
            ReglagesScreen(navController)
        } else {
            // Si pas super admin, redirection vers home
            LaunchedEffect(Unit) {
                navController.navigate("home") {
                    popUpTo("home") { inclusive = false }
                }
            }
        }
    }
}
