package com.normera.app.ui.screens

import androidx.compose.runtime.Composable
import androidx.navigation.NavController

@Composable
fun ActivitesScreenOptimized(navController: NavController) {
    ListeActivitesScreen(navController)
}
