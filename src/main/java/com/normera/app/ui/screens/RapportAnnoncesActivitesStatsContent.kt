/*
 * Draws an "Insights et Tendances" panel: a green header row, then up to four bullet lines built
 * from activity figures that were already computed. The class only holds the four values given to
 * its constructor. Content is an extension on ColumnScope, so it can only be called from inside a
 * Column or another ColumnScope receiver. Each bullet is shown only when its figure is positive or
 * its map is non-empty. With all-zero inputs and an empty map, only the header appears.
 */
package com.normera.app.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.TrendingUp
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.normera.app.ui.theme.Green
import com.normera.app.ui.theme.TextBlack

/**
 * The rates are printed with a % sign and never multiplied, so they must already be on a 0–100
 * scale.
 */
internal class RapportAnnoncesActivitesStatsContent(
    private val totalActivites: Int,
    private val tauxUrgentes: Double,
    private val activitesParType: Map<String, Int>,
    private val tauxRealisation: Double,
) {
    @Composable
    fun ColumnScope.Content() {
                Column(
                    modifier = Modifier.padding(16.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    // The header row is drawn every time, whatever the figures are.
                    Row(
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.Start
                    ) {
                        Icon(
                            imageVector = Icons.Default.TrendingUp,
                            contentDescription = null,
                            modifier = Modifier.size(24.dp),
                            tint = Green
                        )
                        Spacer(modifier = Modifier.width(8.dp))
                        Text(
                            text = "Insights et Tendances",
                            style = MaterialTheme.typography.titleMedium.copy(
                                color = Green,
                                fontWeight = FontWeight.Bold
                            )
                        )
                    }

                    if (totalActivites > 0) {
                        Text(
                            text = "• $totalActivites activités au total pour la période sélectionnée",
                            style = MaterialTheme.typography.bodyMedium.copy(color = TextBlack)
                        )
                    }

                    // String.format without a Locale uses the device's default locale, so 12.345
                    // shows as 12.3 or 12,3 depending on the locale.
                    if (tauxUrgentes > 0) {
                        Text(
                            text = "• Les annonces urgentes représentent ${String.format("%.1f", tauxUrgentes)}% du total",
                            style = MaterialTheme.typography.bodyMedium.copy(color = TextBlack)
                        )
                    }

                    if (activitesParType.isNotEmpty()) {
                        // When two types have the same highest count, maxByOrNull keeps the first
                        // one, so the map's iteration order breaks ties.
                        val typeDominant = activitesParType.maxByOrNull { it.value }
                        typeDominant?.let { (type, count) ->
                            val pourcentage = if (totalActivites > 0) (count * 100.0 / totalActivites) else 0.0
                            val typeDisplay = when (type) {
                                "REUNION" -> "Réunions"
                                "EVANGELISATION" -> "Évangélisations"
                                "FORMATION" -> "Formations"
                                "PRIERE" -> "Réunions de Prière"
                                "CONFERENCE" -> "Conférences"
                                "JEUNESSE" -> "Activités Jeunesse"
                                "FEMMES" -> "Activités Femmes"
                                "HOMMES" -> "Activités Hommes"
                                "ENFANTS" -> "Activités Enfants"
                                "CULTE" -> "Cultes"
                                else -> type.lowercase().replaceFirstChar { it.uppercase() }
                            }
                            Text(
                                text = "• Les $typeDisplay dominent avec ${String.format("%.0f", pourcentage)}% des activités",
                                style = MaterialTheme.typography.bodyMedium.copy(color = TextBlack)
                            )
                        }
                    }

                    // A rate of 0.4 still passes this check, but %.0f rounds it to 0, so the line
                    // shows 0%. A rate of 87.6 shows as 88%.
                    if (tauxRealisation > 0) {
                        Text(
                            text = "• Taux de réalisation des activités : ${String.format("%.0f", tauxRealisation)}%",
                            style = MaterialTheme.typography.bodyMedium.copy(color = TextBlack)
                        )
                    }
                }
    }
}
