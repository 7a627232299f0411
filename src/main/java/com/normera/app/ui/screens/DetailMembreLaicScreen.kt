package com.normera.app.ui.screens

import androidx.compose.runtime.Composable
import androidx.navigation.NavController

/**
 * Détail d'un membre laïc : l'écran de détail commun, en mode laïc.
 */
@Composable
fun DetailMembreLaicScreen(membreId: Int, navController: NavController) {
    MemberDetailScreen(navController = navController, memberId = membreId, isPastoral = false)
}
