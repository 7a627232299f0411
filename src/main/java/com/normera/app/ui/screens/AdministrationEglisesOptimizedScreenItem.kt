/*
 * Shows a church metrics block inside a lazy list. The list of Eglise is read from a Compose
 * State. From it the block works out the total members and the count of churches per circuitNom,
 * and both are cached by remember and keyed on the list. The results fill four AdminStatCard tiles
 * laid out in two rows. Content is an extension on LazyItemScope, so it can only be called from
 * within a lazy list item block.
 */
package com.normera.app.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AccountTree
import androidx.compose.material.icons.filled.Analytics
import androidx.compose.material.icons.filled.Church
import androidx.compose.material.icons.filled.People
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.normera.app.data.model.Eglise
import com.normera.app.ui.components.AdminStatCard
import com.normera.app.ui.theme.Blue
import com.normera.app.ui.theme.Green
import com.normera.app.ui.theme.Orange
import com.normera.app.ui.theme.Purple
import com.normera.app.ui.theme.TextBlack

/**
 * The class keeps the State itself rather than a plain list, so the value is read in Content and
 * each new value recomposes the block.
 */
class AdministrationEglisesOptimizedScreenItem(
    private val eglisesState: State<List<Eglise>>
) {

    @Composable
    fun LazyItemScope.Content() {

        // This delegated read subscribes Content to eglisesState, and the resulting list is the
        // key for both remember blocks below.
        val eglises by eglisesState

        // Sums nombreMembres over all churches: 10, 20 and 5 give 35, and an empty list gives 0.
        val totalMembres = remember(eglises) {
            eglises.sumOf { it.nombreMembres }
        }

        // Maps each circuitNom to its church count. Only the map's size is shown, so the tile
        // counts distinct circuit names: A, A, B gives {A=2, B=1}, which displays 2.
        val eglisesParCircuit = remember(eglises) {
            eglises.groupBy { it.circuitNom }
                .mapValues { it.value.size }
        }

        Column(
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.Start
        ) {

            Text(
                text = "📊 Métriques des Églises",
                style = MaterialTheme.typography.titleLarge.copy(
                    color = TextBlack,
                    fontWeight = FontWeight.Bold
                )
            )

            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.Top
            ) {

                // weight(1f) on both cards in the row splits its width equally after the 12.dp
                // gap.
                AdminStatCard(
                    title = "Total Églises",
                    value = "${eglises.size}",
                    icon = Icons.Default.Church,
                    color = Blue,
                    modifier = Modifier.weight(1f)
                )

                AdminStatCard(
                    title = "Total Membres",
                    value = "$totalMembres",
                    icon = Icons.Default.People,
                    color = Purple,
                    modifier = Modifier.weight(1f)
                )
            }

            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.Top
            ) {

                AdminStatCard(
                    title = "Circuits",
                    value = "${eglisesParCircuit.size}",
                    icon = Icons.Default.AccountTree,
                    color = Orange,
                    modifier = Modifier.weight(1f)
                )

                // The average is truncated by toInt, so 35 members across 3 churches shows 11. The
                // empty check yields "0" instead of dividing 0f by 0, which would give NaN.
                AdminStatCard(
                    title = "Moyenne/Église",
                    value = if (eglises.isNotEmpty())
                        "${(totalMembres.toFloat() / eglises.size).toInt()}"
                    else "0",
                    icon = Icons.Default.Analytics,
                    color = Green,
                    modifier = Modifier.weight(1f)
                )
            }
        }
    }
}
