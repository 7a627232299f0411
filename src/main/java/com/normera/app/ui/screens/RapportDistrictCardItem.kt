/*
 * Shows a district report as a white card with 4dp elevation, listing the counts for baptêmes,
 * mariages, transferts and naissances, each in its own row with its own icon and theme colour,
 * separated by dividers. Because the State's value is read during composition, the card recomposes
 * whenever the holder publishes a new report.
 */
package com.normera.app.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ChildCare
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.SwapHoriz
import androidx.compose.material.icons.filled.Water
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.normera.app.ui.theme.backgroundWhite
import com.normera.app.ui.theme.blue
import com.normera.app.ui.theme.green
import com.normera.app.ui.theme.orange
import com.normera.app.ui.theme.purple
import com.normera.app.viewmodel.RapportDistrictData

@Composable
internal fun LazyItemScope.RapportDistrictCardItem(rapportData: State<RapportDistrictData?>) {
    Card(
        modifier = Modifier.fillMaxWidth(),
        colors = CardDefaults.cardColors(containerColor = backgroundWhite),
        elevation = CardDefaults.cardElevation(defaultElevation = 4.dp)
    ) {
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            // While the report is null (for example before it loads), every row shows "0" instead
            // of a blank.
            RapportActivityRow("Baptêmes", rapportData.value?.baptêmes?.toString() ?: "0", Icons.Default.Water, blue)
            HorizontalDivider()
            RapportActivityRow("Mariages", rapportData.value?.mariages?.toString() ?: "0", Icons.Default.Favorite, purple)
            HorizontalDivider()
            RapportActivityRow("Transferts", rapportData.value?.transferts?.toString() ?: "0", Icons.Default.SwapHoriz, orange)
            HorizontalDivider()
            RapportActivityRow("Naissances", rapportData.value?.naissances?.toString() ?: "0", Icons.Default.ChildCare, green)
        }
    }
}
