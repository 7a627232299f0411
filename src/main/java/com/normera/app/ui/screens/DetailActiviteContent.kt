/*
 * Renders the header of an activity detail card: the activity's title, a coloured status badge and
 * an icon chosen by the activity type. One stateless composable reads an Activite's titre, statut
 * and typeActivite and builds everything from them. Status and type are matched by converting them
 * to strings and upper-casing, so case differences do not matter and unknown values fall back to
 * gray colours, the raw status text and a generic event icon. The same status-to-colour mapping is
 * repeated for the badge background, the badge text and the icon tint, so all three must be
 * changed together.
 */
package com.normera.app.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Campaign
import androidx.compose.material.icons.filled.Church
import androidx.compose.material.icons.filled.Event
import androidx.compose.material.icons.filled.Group
import androidx.compose.material.icons.filled.Groups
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
import com.normera.app.data.model.Activite
import com.normera.app.ui.theme.blue
import com.normera.app.ui.theme.green
import com.normera.app.ui.theme.orange
import com.normera.app.ui.theme.textBlack
import com.normera.app.ui.theme.textGray

/**
 * Contenu de la carte détail activité
 */
@Composable
fun ColumnScope.DetailActiviteContent(
    activite: Activite
) {
    // The ColumnScope receiver means this can only be called inside a Column; the 20dp padding
    // surrounds the whole header.
    Column(
        modifier = Modifier.padding(20.dp)
    ) {
        // Header avec titre, statut et icône du type
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            // Weight 1f gives this column all the width left after the 32dp icon, so a long title
            // wraps instead of pushing the icon off the row.
            Column(modifier = Modifier.weight(1f)) {
                // Copying headlineSmall keeps the theme's size and only overrides colour and
                // weight.
                Text(
                    text = activite.titre,
                    style = MaterialTheme.typography.headlineSmall.copy(
                        color = textBlack,
                        fontWeight = FontWeight.Bold
                    )
                )

                // Separates the title from the status badge below it.
                Spacer(modifier = Modifier.height(8.dp))

                // Badge statut
                Card(
                    colors = CardDefaults.cardColors(
                        containerColor = when (activite.statut.toString().uppercase()) {
                            "PLANIFIEE" -> blue.copy(alpha = 0.2f)
                            "EN_COURS" -> orange.copy(alpha = 0.2f)
                            "TERMINEE" -> green.copy(alpha = 0.2f)
                            "ANNULEE" -> Color.Red.copy(alpha = 0.2f)
                            else -> textGray.copy(alpha = 0.2f)
                        }
                    )
                ) {
                    // Known statuses get their accented display spelling, and EN_COURS gets a
                    // space; any other value is shown exactly as its toString gives it, without
                    // upper-casing. For example, a statut printing as "en_cours" matches EN_COURS
                    // and shows "EN COURS" in orange on orange at 20% alpha, while an unlisted
                    // value appears unchanged in textGray.
                    Text(
                        text = when (activite.statut.toString().uppercase()) {
                            "EN_COURS" -> "EN COURS"
                            "TERMINEE" -> "TERMINÉE"
                            "ANNULEE" -> "ANNULÉE"
                            "PLANIFIEE" -> "PLANIFIÉE"
                            else -> activite.statut.toString()
                        },
                        modifier = Modifier.padding(horizontal = 8.dp, vertical = 4.dp),
                        style = MaterialTheme.typography.labelSmall.copy(
                            color = when (activite.statut.toString().uppercase()) {
                                "PLANIFIEE" -> blue
                                "EN_COURS" -> orange
                                "TERMINEE" -> green
                                "ANNULEE" -> Color.Red
                                else -> textGray
                            },
                            fontWeight = FontWeight.Bold
                        )
                    )
                }
            }

            // The icon shape comes from typeActivite but its tint comes from statut, so a
            // cancelled CULTE shows a red church icon. A null contentDescription makes
            // accessibility services skip it as decoration.
            Icon(
                imageVector = when (activite.typeActivite.toString().uppercase()) {
                    "EVANGELISATION" -> Icons.Default.Campaign
                    "JEUNESSE" -> Icons.Default.Group
                    "CULTE" -> Icons.Default.Church
                    "FORMATION" -> Icons.Default.School
                    "REUNION" -> Icons.Default.Groups
                    else -> Icons.Default.Event
                },
                contentDescription = null,
                modifier = Modifier.size(32.dp),
                tint = when (activite.statut.toString().uppercase()) {
                    "PLANIFIEE" -> blue
                    "EN_COURS" -> orange
                    "TERMINEE" -> green
                    "ANNULEE" -> Color.Red
                    else -> textGray
                }
            )
        }

    }
}
