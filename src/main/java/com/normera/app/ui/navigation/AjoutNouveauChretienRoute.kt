/*
 * Adapts AjoutNouveauChretienScreen to a navigation destination: invoking an instance renders that
 * screen with the stored NavHostController, so the screen navigates within the same graph.
 */
package com.normera.app.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.normera.app.ui.screens.AjoutNouveauChretienScreen

class AjoutNouveauChretienRoute(private val navController: NavHostController) {
    @Composable
    operator fun invoke(animatedContentScope: AnimatedContentScope, it: NavBackStackEntry) {
        AjoutNouveauChretienScreen(navController = navController)
    }
}
