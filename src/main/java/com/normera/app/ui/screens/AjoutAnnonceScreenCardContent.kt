/*
 * Renders the body of a publication-options card: a header row with an icon and a title, then a
 * switch with a label and a caption. The switch and the caption both read the same caller-owned
 * MutableState<Boolean>, and the switch writes to it. So a toggle recomposes this content, and any
 * other reader of that state sees the new value. As a ColumnScope extension, it can only be called
 * inside a Column.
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
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Publish
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.normera.app.ui.theme.Green
import com.normera.app.ui.theme.TextBlack
import com.normera.app.ui.theme.TextGray

/**
 * Contenu de la carte des options de publication : un interrupteur
 * qui choisit entre publication immédiate et attente d'approbation.
 */
@Composable
private fun ColumnScope.AjoutAnnonceScreenCardContent(
    publierImmediatement: MutableState<Boolean>
) {
    // Wraps everything in its own Column, which pads the card contents by 16dp and keeps the
    // header row and the switch row 12dp apart.
    Column(
        modifier = Modifier.padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The null contentDescription makes the icon decorative for accessibility services,
            // since the title beside it already carries the meaning.
            Icon(
                imageVector = Icons.Default.Publish,
                contentDescription = null,
                modifier = Modifier.size(24.dp),
                tint = Green,
            )
            Spacer(modifier = Modifier.width(8.dp))
            Text(
                text = "Options de publication",
                style = MaterialTheme.typography.titleMedium.copy(
                    color = TextBlack,
                    fontWeight = FontWeight.Bold,
                ),
            )
        }
        // fillMaxWidth lets the label column use the width left after the switch and the 12dp
        // spacer.
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The switch is fully controlled: checked reads the state and onCheckedChange writes
            // it back. Tapping while off passes true, which sets the state to true and recomposes
            // the switch as on.
            Switch(
                checked = publierImmediatement.value,
                onCheckedChange = { publierImmediatement.value = it },
            )
            Spacer(modifier = Modifier.width(12.dp))
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Text(
                    text = "Publier immédiatement",
                    style = MaterialTheme.typography.bodyMedium.copy(
                        fontWeight = FontWeight.Medium,
                    ),
                )
                // Reads the same state as the switch, so the caption changes on the same toggle:
                // true shows the immediate-visibility text, false shows the pending-approval text.
                Text(
                    text = if (publierImmediatement.value) {
                        "L'annonce sera visible dès la création"
                    } else {
                        "L'annonce sera en attente d'approbation"
                    },
                    style = MaterialTheme.typography.bodySmall.copy(
                        color = TextGray,
                    ),
                )
            }
        }
    }
}
