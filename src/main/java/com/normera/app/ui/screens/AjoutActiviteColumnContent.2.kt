package com.normera.app.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Preview
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.normera.app.ui.theme.blue
import com.normera.app.ui.theme.green
import com.normera.app.ui.theme.purple

private class AjoutActiviteColumnContent(
    private val titre: MutableState<String>,
    private val description: MutableState<String>,
    private val lieu: MutableState<String>,
    private val dateDebut: MutableState<String>,
    private val heureDebut: MutableState<String>
) {
    @Composable
    operator fun ColumnScope.invoke() {
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                // The icon has no content description because the "Aperçu" text beside it already
                // labels the header.
                Icon(
                    imageVector = Icons.Default.Preview,
                    contentDescription = null,
                    modifier = Modifier.size(20.dp),
                    tint = green
                )
                Spacer(Modifier.width(8.dp))
                Text(
                    text = "Aperçu",
                    style = MaterialTheme.typography.titleSmall.copy(
                        color = green,
                        fontWeight = FontWeight.Bold
                    )
                )
            }

            // Each spacer sits inside its field's check, so an empty field leaves no gap. With
            // everything empty, only the header is drawn.
            if (titre.value.isNotEmpty()) {
                Spacer(Modifier.height(8.dp))
                Text(
                    text = titre.value,
                    style = MaterialTheme.typography.titleMedium.copy(fontWeight = FontWeight.Bold)
                )
            }

            if (description.value.isNotEmpty()) {
                Spacer(Modifier.height(4.dp))
                Text(
                    text = description.value,
                    style = MaterialTheme.typography.bodyMedium
                )
            }

            // The row appears when a place or a start date is set. A start time alone shows
            // nothing, because heureDebut is only passed into the date card.
            if (lieu.value.isNotEmpty() || dateDebut.value.isNotEmpty()) {
                Spacer(Modifier.height(8.dp))
                Row(
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.Top
                ) {
                    if (lieu.value.isNotEmpty()) {
                        // The alpha of 0.1 gives each card a faint tint of its accent colour, so
                        // the text on it stays readable.
                        Card(colors = CardDefaults.cardColors(containerColor = blue.copy(alpha = 0.1f))) {
                            ajoutActiviteLieuCardContent(lieu)
                        }
                    }
                    if (dateDebut.value.isNotEmpty()) {
                        Card(colors = CardDefaults.cardColors(containerColor = purple.copy(alpha = 0.1f))) {
                            ajoutActiviteDateCardContent(dateDebut, heureDebut)
                        }
                    }
                }
            }
        }
    }
}
