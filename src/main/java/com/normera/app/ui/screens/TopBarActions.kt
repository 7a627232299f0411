/*
 * Supplies top app bar actions as two RowScope overloads. The circuits screen gets a single
 * refresh button that reloads through its ViewModel. The new Christians list gets buttons that
 * only flip MutableState flags owned by the caller, or start PDF generation in the caller's
 * coroutine scope. Those flags also drive each button's enabled state and icon.
 */
package com.normera.app.ui.screens

import android.content.Context
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.FilterList
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.rememberUpdatedState
import com.normera.app.data.model.NouveauChretien
import com.normera.app.viewmodel.ListeCircuitsViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Composable
internal fun RowScope.TopBarActions(
    viewModel: ListeCircuitsViewModel
) {
    // Reload is delegated entirely to the ViewModel. This button has no enabled flag, so repeated
    // taps each call chargerCircuits.
    IconButton(onClick = { viewModel.chargerCircuits() }) {
        Icon(Icons.Default.Refresh, contentDescription = "Actualiser")
    }
}

/**
 * Actions of the new Christians list: refresh, filters and PDF export. Each button only sets the
 * screen's flag or runs GeneratePdfAction; the buttons are disabled while their work runs.
 */
@Composable
internal fun RowScope.TopBarActions(
    nouveauxChretiens: List<NouveauChretien>,
    scope: CoroutineScope,
    context: Context,
    isRefreshing: MutableState<Boolean>,
    showFilterDialog: MutableState<Boolean>,
    snackbarHostState: SnackbarHostState,
    isGeneratingPdf: MutableState<Boolean>
) {
    // Wrapping the list in a State lets GeneratePdfAction read the newest list after a
    // recomposition, rather than only the list captured when the click happened.
    val liste = rememberUpdatedState(nouveauxChretiens)
    // The button disables itself once clicked. Other code must set isRefreshing back to false to
    // re-enable it.
    IconButton(onClick = { isRefreshing.value = true }, enabled = !isRefreshing.value) {
        // RefreshIcon returns a composable lambda that is invoked at once, so the icon follows the
        // same flag.
        RefreshIcon(isRefreshing)()
    }
    IconButton(onClick = { showFilterDialog.value = true }) {
        Icon(Icons.Default.FilterList, contentDescription = "Filtres et tri")
    }
    // The launch returns immediately, so the click handler never blocks. The button stays disabled
    // only while isGeneratingPdf is true.
    IconButton(
        onClick = { scope.launch { GeneratePdfAction(context, snackbarHostState, isGeneratingPdf, liste)() } },
        enabled = !isGeneratingPdf.value
    ) {
        GeneratePdfIcon(isGeneratingPdf)()
    }
}
