/*
 * Adapts AnnuairesScreen to a navigation destination, handing it the stored NavHostController; the
 * login state is read from the shared UserSession each time this composes.
 */
package com.normera.app.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.normera.app.data.UserSession
import com.normera.app.ui.screens.AnnuairesScreen

class AnnuairesRoute(private val navController: NavHostController) {
    /**
     * As an operator invoke, an instance can be called like a composable function with the scope
     * and back-stack entry a destination supplies.
     */
    @Composable
    operator fun invoke(animatedContentScope: AnimatedContentScope, it: NavBackStackEntry) {
        // Déterminer si l'utilisateur est connecté ou non
        val isConnected = UserSession.currentUser != null
        
        if (isConnected) {
            AnnuairesScreen(navController = navController)
        } else {
            AnnuairesScreen(navController = navController)
        }
    }
}
