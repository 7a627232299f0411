/*
 * Renders a district metrics block meant to be a lazy-list item: a bold title above two rows, each
 * holding two AdminStatCard tiles for the district count, circuit count, church count and budget.
 * The class is itself a composable function of LazyItemScope, so an instance can be passed
 * wherever item content of that type is expected; the scope argument is not used. Only the
 * district count is read from a State, so it follows list updates; the other three figures are
 * fixed when the instance is built.
 */
package com.normera.app.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AccountTree
import androidx.compose.material.icons.filled.AttachMoney
import androidx.compose.material.icons.filled.Business
import androidx.compose.material.icons.filled.Church
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.normera.app.data.model.District
import com.normera.app.ui.components.AdminStatCard
import com.normera.app.ui.theme.blue
import com.normera.app.ui.theme.green
import com.normera.app.ui.theme.orange
import com.normera.app.ui.theme.purple
import com.normera.app.ui.theme.textBlack
import java.util.Locale

/**
 * Contenu des statistiques globales
 */
class DistrictsStatsItemContent(
    private val totalCircuitsGlobal: Int,
    private val districts: State<List<District>>,
    private val totalEglises: Int,
    private val budgetTotal: Double,
): @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = "📊 Métriques des Districts",
                style = MaterialTheme.typography.titleLarge.copy(
                    color = textBlack,
                    fontWeight = FontWeight.Bold
                )
            )

            // PREMIÈRE LIGNE - 2 stats principales
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.Top
            ) {
                // Reading districts.value during composition subscribes this content to the State,
                // so the count recomposes whenever the district list changes; an empty list shows
                // 0.
                AdminStatCard(
                    title = "Total Districts",
                    value = districts.value.size.toString(),
                    icon = Icons.Default.Business,
                    color = green,
                    modifier = Modifier.weight(1f)
                )
                AdminStatCard(
                    title = "Total Circuits",
                    value = totalCircuitsGlobal.toString(),
                    icon = Icons.Default.AccountTree,
                    color = orange,
                    modifier = Modifier.weight(1f)
                )
            }
            // As in the first row, each card takes weight(1f), so the two cards split the width
            // left after the 12dp gap equally.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.Top
            ) {
                AdminStatCard(
                    title = "Total Églises",
                    value = totalEglises.toString(),
                    icon = Icons.Default.Church,
                    color = blue,
                    modifier = Modifier.weight(1f)
                )
                // Budget is shown in millions with one decimal: 2,430,000 becomes 2.43 and prints
                // as 2.4M FCFA. Locale.US forces a dot as the decimal separator whatever the
                // device locale.
                AdminStatCard(
                    title = "Budget Total",
                    value = "${String.format(Locale.US, "%.1f", budgetTotal / 1000000)}M FCFA",
                    icon = Icons.Default.AttachMoney,
                    color = purple,
                    modifier = Modifier.weight(1f)
                )
            }
        }
    }
}
