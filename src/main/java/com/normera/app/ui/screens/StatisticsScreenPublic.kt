/*
 * Shows the public statistics screen: it takes the PublicViewModel, collects its loading and
 * registry statistics flows, and copies the six registry counts into a StatisticsUiState passed to
 * StatisticsScaffold.
 */
package com.normera.app.ui.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import com.normera.app.viewmodel.PublicViewModel

@Composable
fun StatisticsScreenPublic(navController: NavController) {
    val viewModel: PublicViewModel = viewModel()
    val loading by viewModel.statistiquesLoading.collectAsState()
    val registreStats by viewModel.statistiquesRegistres.collectAsState()

    // Reading the loading state keeps the screen subscribed to its changes.
    loading

    // The UI state is rebuilt on each recomposition from the latest collected registry statistics.
    StatisticsScaffold(
        navController = navController,
        stats = StatisticsUiState(
            dominical = registreStats.dominical,
            mariages = registreStats.mariages,
            baptemes = registreStats.baptemes,
            transferts = registreStats.transferts,
            naissances = registreStats.naissances,
            deces = registreStats.deces
        ),
    )
}
