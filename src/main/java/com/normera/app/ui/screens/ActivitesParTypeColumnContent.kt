/*
 * Draws a padded column under a bold title with one row for each entry of activitesParType. Each
 * row pairs the type key with an icon and a tint on its left, and a lightly tinted card on its
 * right that holds ActivitesCardContent for that entry's count. Three separate when expressions on
 * the same key choose the icon, the tint and the card background. A key outside the ten listed
 * falls back to the Event icon and textGray in all three. An empty map shows only the title.
 */
package com.normera.app.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Campaign
import androidx.compose.material.icons.filled.ChildCare
import androidx.compose.material.icons.filled.Church
import androidx.compose.material.icons.filled.Event
import androidx.compose.material.icons.filled.FavoriteBorder
import androidx.compose.material.icons.filled.Female
import androidx.compose.material.icons.filled.Group
import androidx.compose.material.icons.filled.Groups
import androidx.compose.material.icons.filled.Male
import androidx.compose.material.icons.filled.Mic
import androidx.compose.material.icons.filled.School
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.normera.app.ui.theme.blue
import com.normera.app.ui.theme.green
import com.normera.app.ui.theme.orange
import com.normera.app.ui.theme.purple
import com.normera.app.ui.theme.textBlack
import com.normera.app.ui.theme.textGray

// Contenu de la carte listant le nombre d'activités par type
@Composable
internal fun ColumnScope.ActivitesParTypeColumnContent(
    activitesParType: Map<String, Int>
) {

        // The receiver is a ColumnScope, but this nested Column supplies its own 16dp padding and
        // 12dp gaps, so the title and every row sit 12dp apart.
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = "Répartition par Type d'Activité",
                style = MaterialTheme.typography.titleMedium.copy(
                    color = textBlack,
                    fontWeight = FontWeight.Bold
                )
            )

            // Rows appear in the map's own iteration order, and a Map cannot repeat a key, so each
            // type gets exactly one row.
            activitesParType.forEach { (type, count) ->
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The icon and label are grouped in an inner Row so that SpaceBetween on the
                    // outer Row treats them as one block and pushes the card to the far end.
                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Matching is exact and case-sensitive, so "culte" or "CULTE " falls to
                        // the else branch and shows the Event icon.
                        val icon = when (type) {
                            "EVANGELISATION" -> Icons.Filled.Campaign
                            "PRIERE" -> Icons.Filled.FavoriteBorder
                            "ENFANTS" -> Icons.Filled.ChildCare
                            "JEUNESSE" -> Icons.Filled.Group
                            "CULTE" -> Icons.Filled.Church
                            "FORMATION" -> Icons.Filled.School
                            "CONFERENCE" -> Icons.Filled.Mic
                            "REUNION" -> Icons.Filled.Groups
                            "FEMMES" -> Icons.Filled.Female
                            "HOMMES" -> Icons.Filled.Male
                            else -> Icons.Filled.Event
                        }

                        // The keys here must stay identical to those in the icon when and in
                        // containerColor below. A type added to only one of them mixes its own
                        // styling with the fallback styling.
                        val couleur = when (type) {
                            "EVANGELISATION" -> Color(0xFF2196F3)
                            "PRIERE" -> Color(0xFF795548)
                            "ENFANTS" -> Color(0xFFFF9800)
                            "JEUNESSE" -> green
                            "CULTE" -> purple
                            "FORMATION" -> blue
                            "CONFERENCE" -> Color(0xFF9C27B0)
                            "REUNION" -> orange
                            "FEMMES" -> Color(0xFFE91E63)
                            "HOMMES" -> Color(0xFF607D8B)
                            else -> textGray
                        }

                        // The null contentDescription leaves the icon out of accessibility output,
                        // so the label Text beside it carries the meaning.
                        Icon(
                            imageVector = icon,
                            contentDescription = null,
                            modifier = Modifier.size(20.dp),
                            tint = couleur
                        )
                        Spacer(modifier = Modifier.width(12.dp))
                        // The raw key is shown unchanged, so the map entry "FORMATION" to 3 is
                        // labelled FORMATION.
                        Text(
                            text = type,
                            style = MaterialTheme.typography.bodyMedium.copy(
                                fontWeight = FontWeight.Medium
                            )
                        )
                    }

                    // Each branch reuses the matching tint from couleur at 10% opacity. For
                    // example, "JEUNESSE" gives green with alpha 0.1f behind the card, and an
                    // unknown key gives textGray at 0.1f.
                    val containerColor = when (type) {
                        "EVANGELISATION" -> Color(0xFF2196F3).copy(alpha = 0.1f)
                        "PRIERE" -> Color(0xFF795548).copy(alpha = 0.1f)
                        "ENFANTS" -> Color(0xFFFF9800).copy(alpha = 0.1f)
                        "JEUNESSE" -> green.copy(alpha = 0.1f)
                        "CULTE" -> purple.copy(alpha = 0.1f)
                        "FORMATION" -> blue.copy(alpha = 0.1f)
                        "CONFERENCE" -> Color(0xFF9C27B0).copy(alpha = 0.1f)
                        "REUNION" -> orange.copy(alpha = 0.1f)
                        "FEMMES" -> Color(0xFFE91E63).copy(alpha = 0.1f)
                        "HOMMES" -> Color(0xFF607D8B).copy(alpha = 0.1f)
                        else -> textGray.copy(alpha = 0.1f)
                    }
                    // Only the container colour is overridden; the other card colours and the
                    // elevation keep the CardDefaults values.
                    Card(
                        shape = RoundedCornerShape(8.dp),
                        colors = CardDefaults.cardColors(
                            containerColor = containerColor
                        )
                    ) {
                        // The count is passed first and the raw type key second, in that order,
                        // for the entry of this row.
                        ActivitesCardContent(count, type)
                    }
                }
            }
        }
}
