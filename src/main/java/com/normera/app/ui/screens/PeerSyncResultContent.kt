/*
 * Shows a sync result message from shared state as one row: an icon picked by keywords in the
 * text, then the text, both white. invoke is a ColumnScope extension operator, so a caller inside
 * a Column calls the instance like a function, and reading the state's value here recomposes the
 * row whenever its holder sets a new message.
 */
package com.normera.app.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.Error
import androidx.compose.material.icons.filled.Info
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import kotlin.text.contains

class PeerSyncResultContent(
    private val lastSyncResult: MutableState<String>
) {
    @Composable

    operator fun ColumnScope.invoke() {
        Row(
            modifier = Modifier.padding(16.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // Icon chosen from keywords in the result message
            val icon = when {
                // Matching is case-sensitive and runs in order, so a message containing both
                // "terminée" and "Erreur" gets the check icon, and an empty message falls through
                // to Info.
                lastSyncResult.value.contains("succès") || lastSyncResult.value.contains("terminée") -> Icons.Default.CheckCircle
                lastSyncResult.value.contains("Erreur") -> Icons.Default.Error
                else -> Icons.Default.Info
            }
            // No content description, because the text beside it carries the message.
            Icon(
                imageVector = icon,
                contentDescription = null,
                modifier = Modifier.size(24.dp),
                tint = Color.White
            )
            Spacer(modifier = Modifier.width(12.dp))
            // Weight 1f comes from the enclosing Row, so the text takes the width left after the
            // 24dp icon and 12dp spacer.
            Text(
                text = lastSyncResult.value,
                modifier = Modifier.weight(1f),
                style = MaterialTheme.typography.bodyMedium.copy(color = Color.White)
            )
        }
    }
}
