/*
 * Shows a filter panel with one group of chips for log level and one for module. Tapping a chip
 * writes its label into a MutableState supplied by the caller, and the caller reads those states
 * to filter its logs. Each group allows one selection, found by comparing strings. Content only
 * reads and writes the two states and keeps no state of its own, so it can run on any
 * recomposition.
 */
package com.normera.app.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.FilterChip
import androidx.compose.material3.FilterChipDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.normera.app.ui.theme.backgroundWhite
import com.normera.app.ui.theme.blue
import com.normera.app.ui.theme.green
import com.normera.app.ui.theme.orange
import com.normera.app.ui.theme.purple
import com.normera.app.ui.theme.textBlack

/**
 * Holds the chip labels and the two selection states; the caller owns the states and may change
 * them from outside.
 */
internal class LogsAuditFilters(
    private val niveaux: List<String>,
    private val selectedNiveau: MutableState<String>,
    private val modules: List<String>,
    private val selectedModule: MutableState<String>,
) {
    /**
     * Builds the panel top to bottom: title, level chips, then module chips across two rows.
     */
    @Composable
    fun Content() {
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = "Filtres",
                style = MaterialTheme.typography.titleMedium.copy(
                    color = textBlack,
                    fontWeight = FontWeight.Bold
                ),
                modifier = Modifier.padding(bottom = 12.dp)
            )

            Text(
                text = "Niveau",
                style = MaterialTheme.typography.bodyMedium.copy(
                    color = textBlack,
                    fontWeight = FontWeight.Medium
                ),
                modifier = Modifier.padding(bottom = 8.dp)
            )

            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.Top
            ) {
                // A chip is selected when its label equals the stored string. If the stored value
                // is not in the list, no chip is highlighted, and duplicate labels highlight
                // together. Tapping a chip that is already selected stores the same value again,
                // so this code never clears a selection. The highlight colour is chosen by exact,
                // case-sensitive matching: "Critique" and "Erreur" both use the theme error
                // colour, and any other label, for example "Debug", uses purple.
                niveaux.forEach { niveau ->
                    FilterChip(
                        selected = selectedNiveau.value == niveau,
                        onClick = { selectedNiveau.value = niveau },
                        label = {
                            Text(niveau)
                        },
                        colors = FilterChipDefaults.filterChipColors(
                            selectedContainerColor = when (niveau) {
                                "Critique" -> MaterialTheme.colorScheme.error
                                "Avertissement" -> orange
                                "Erreur" -> MaterialTheme.colorScheme.error
                                "Info" -> blue
                                else -> purple
                            },
                            selectedLabelColor = backgroundWhite
                        )
                    )
                }
            }

            Spacer(Modifier.height(12.dp))

            Text(
                text = "Module",
                style = MaterialTheme.typography.bodyMedium.copy(
                    color = textBlack,
                    fontWeight = FontWeight.Medium
                ),
                modifier = Modifier.padding(bottom = 8.dp)
            )

            // Modules are split across two rows: the first three, then the rest.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.Top
            ) {
                // take(3) returns the whole list when it is shorter, so with two modules both
                // appear here and the second row is empty.
                modules.take(3).forEach { module ->
                    FilterChip(
                        selected = selectedModule.value == module,
                        onClick = { selectedModule.value = module },
                        label = {
                            Text(module)
                        },
                        colors = FilterChipDefaults.filterChipColors(
                            selectedContainerColor = green,
                            selectedLabelColor = backgroundWhite
                        )
                    )
                }
            }

            // This gap is drawn even when the second row has no chips.
            Spacer(Modifier.height(8.dp))

            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.Top
            ) {
                // drop(3) starts at the fourth module, so five modules give rows of three and two.
                // Each chip writes the same shared selection state as the first row, so at most
                // one chip across both rows looks selected unless labels repeat.
                modules.drop(3).forEach { module ->
                    FilterChip(
                        selected = selectedModule.value == module,
                        onClick = { selectedModule.value = module },
                        label = {
                            Text(module)
                        },
                        colors = FilterChipDefaults.filterChipColors(
                            selectedContainerColor = green,
                            selectedLabelColor = backgroundWhite
                        )
                    )
                }
            }
        }
    }
}
