/*
 * Renders one row with two RapportStatCard calls, one for the circuit count and one for the pastor
 * count, both read from the district report state and shown at equal widths side by side.
 */
package com.normera.app.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AccountTree
import androidx.compose.material.icons.filled.Person
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.normera.app.ui.theme.Orange
import com.normera.app.ui.theme.Purple
import com.normera.app.viewmodel.RapportDistrictData

/**
 * As an extension on LazyItemScope, it is meant to be called from inside a lazy list item; reading
 * rapportData.value during composition makes the row recompose whenever the report state changes.
 */
@Composable
internal fun LazyItemScope.RapportCircuitsAndPasteurs(
    rapportData: State<RapportDistrictData?>
) {
    // Fills the available width and puts 12dp between the two children, so in a 300dp row each
    // weight(1f) card gets (300 - 12) / 2 = 144dp; top alignment keeps the cards' tops level if
    // their heights differ.
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.Top
    ) {
        // If the report is still null, or totalCircuits is null, the elvis fallback shows "0"
        // instead of a blank value.
        RapportStatCard(
            title = "Circuits",
            value = rapportData.value?.totalCircuits?.toString() ?: "0",
            icon = Icons.Default.AccountTree,
            color = Purple,
            modifier = Modifier.weight(1f)
        )
        // Follows the same "0" fallback for totalPasteurs, and its equal weight with the circuits
        // card splits the row in half.
        RapportStatCard(
            title = "Pasteurs",
            value = rapportData.value?.totalPasteurs?.toString() ?: "0",
            icon = Icons.Default.Person,
            color = Orange,
            modifier = Modifier.weight(1f)
        )
    }
}
