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
import androidx.compose.material.icons.filled.DateRange
import androidx.compose.material.icons.filled.LocationOn
import androidx.compose.material.icons.filled.Preview
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.normera.app.ui.theme.Blue
import com.normera.app.ui.theme.Green
import com.normera.app.ui.theme.Purple

/**
 * Preview of the announcement being entered. It reads the four states directly, so it recomposes
 * whenever the form changes them. Fields that are empty are left out instead of shown blank.
 */
@Composable
internal fun ColumnScope.AjoutAnnonceCardContent(
    titre: MutableState<String>,
    contenu: MutableState<String>,
    dateEvenement: MutableState<String>,
    lieuEvenement: MutableState<String>
) {
    Column(
        modifier = Modifier.padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // En-tête avec label
        Row(verticalAlignment = Alignment.CenterVertically) {
            // contentDescription is null because the icon is decorative. The text next to it
            // carries the meaning for accessibility services.
            Icon(
                imageVector = Icons.Filled.Preview,
                contentDescription = null,
                modifier = Modifier.size(20.dp),
                tint = Purple
            )
            Spacer(Modifier.width(8.dp))
            Text(
                "Aperçu",
                style = MaterialTheme.typography.titleSmall.copy(
                    color = Purple,
                    fontWeight = FontWeight.Bold
                )
            )
        }

        // Each spacer sits inside its condition, so an empty title leaves no stray gap under the
        // header.
        if (titre.value.isNotEmpty()) {
            Spacer(Modifier.height(8.dp))
            Text(
                titre.value,
                style = MaterialTheme.typography.titleMedium.copy(
                    fontWeight = FontWeight.Bold
                )
            )
        }

        if (contenu.value.isNotEmpty()) {
            Spacer(Modifier.height(4.dp))
            Text(
                contenu.value,
                style = MaterialTheme.typography.bodyMedium
            )
        }

        // The date and location block, with its shared 8dp gap, appears only if at least one of
        // the two is non-empty.
        if (dateEvenement.value.isNotEmpty() || lieuEvenement.value.isNotEmpty()) {
            Spacer(Modifier.height(8.dp))
            if (dateEvenement.value.isNotEmpty()) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Icon(
                        imageVector = Icons.Filled.DateRange,
                        contentDescription = null,
                        modifier = Modifier.size(16.dp),
                        tint = Blue
                    )
                    Spacer(Modifier.width(6.dp))
                    Text(
                        dateEvenement.value,
                        style = MaterialTheme.typography.bodySmall.copy(
                            color = Blue,
                            fontWeight = FontWeight.Medium
                        )
                    )
                }
            }
            if (lieuEvenement.value.isNotEmpty()) {
                // This 4dp gap is added even when there is no date, so a location shown on its own
                // sits 12dp (8 + 4) below the content.
                Spacer(Modifier.height(4.dp))
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Icon(
                        imageVector = Icons.Filled.LocationOn,
                        contentDescription = null,
                        modifier = Modifier.size(16.dp),
                        tint = Green
                    )
                    Spacer(Modifier.width(6.dp))
                    Text(
                        lieuEvenement.value,
                        style = MaterialTheme.typography.bodySmall.copy(
                            color = Green,
                            fontWeight = FontWeight.Medium
                        )
                    )
                }
            }
        }
    }
}
