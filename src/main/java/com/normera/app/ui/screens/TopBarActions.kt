package com.normera.app.ui.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import com.normera.app.viewmodel.ListeCircuitsViewModel

@Composable
private fun RowScope.TopBarActions(
    viewModel: ListeCircuitsViewModel
) {
    // Tapping the refresh icon asks the view model to reload the circuit list.
    IconButton(onClick = { viewModel.chargerCircuits() }) {
        Icon(Icons.Default.Refresh, contentDescription = "Actualiser")
    }
}
