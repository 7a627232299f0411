/*
 * Renders a second row of two RapportStatCard calls, for the member count and the church count. It
 * follows the same layout and null fallback as the circuits and pastors row, so both rows line up
 * when they are stacked in a lazy list.
 */
package com.normera.app.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Church
import androidx.compose.material.icons.filled.People
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.normera.app.ui.theme.Blue
import com.normera.app.ui.theme.Green
import com.normera.app.viewmodel.RapportDistrictData

/**
 * Reads rapportData.value during composition, so a new report emitted into the State redraws both
 * counts without any further call.
 */
@Composable
internal fun LazyItemScope.RapportMembersAndChurches(
    rapportData: State<RapportDistrictData?>
) {
    // Equal weights after a 12dp gap make each card (rowWidth - 12dp) / 2 wide, matching the
    // column widths of the circuits row.
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.Top
    ) {
        // A null report or a null totalMembres both show "0", so the card never shows an empty
        // value while the data is loading.
        RapportStatCard(
            title = "Total Membres",
            value = rapportData.value?.totalMembres?.toString() ?: "0",
            icon = Icons.Default.People,
            color = Blue,
            modifier = Modifier.weight(1f)
        )
        // Applies the same fallback to totalEglises; its weight(1f) comes from the Row's scope, so
        // it only compiles as a direct child of this Row.
        RapportStatCard(
            title = "Églises",
            value = rapportData.value?.totalEglises?.toString() ?: "0",
            icon = Icons.Default.Church,
            color = Green,
            modifier = Modifier.weight(1f)
        )
    }
}
