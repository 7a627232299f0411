/*
 * Supplies a refresh button for a RowScope slot, such as a top bar's actions, as an object usable
 * where a composable RowScope lambda is expected; the scope argument is not used.
 */
package com.normera.app.ui.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import com.normera.app.viewmodel.ListeDistrictsViewModel

/**
 * Contenu du bouton d'actualisation
 */
class RefreshIconButtonContent(
    private val viewModel: ListeDistrictsViewModel
): @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(scope: RowScope) {
        // Each tap calls chargerDistricts on the held view model; the button keeps no state of its
        // own.
        IconButton(
            onClick = { viewModel.chargerDistricts() },
        ) { Icon(Icons.Default.Refresh, contentDescription = "Actualiser") }
    }
}
