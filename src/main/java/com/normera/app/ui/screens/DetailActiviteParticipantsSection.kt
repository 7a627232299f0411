package com.normera.app.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CalendarToday
import androidx.compose.material.icons.filled.Groups
import androidx.compose.material.icons.filled.Person
import androidx.compose.material.icons.filled.PersonAdd
import androidx.compose.material.icons.filled.Public
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.normera.app.data.model.Activite
import com.normera.app.ui.theme.blue
import com.normera.app.ui.theme.green
import com.normera.app.ui.theme.orange
import com.normera.app.ui.theme.textBlack
import com.normera.app.ui.theme.textGray

/**
 * Section « Participants et organisateur » du détail d'une activité.
 */
@Composable
fun DetailActiviteParticipantsSection(activite: Activite) {
    Column(
        modifier = Modifier.padding(20.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Icon(
                imageVector = Icons.Default.Groups,
                contentDescription = null,
                modifier = Modifier.size(24.dp),
                tint = blue
            )
            Spacer(modifier = Modifier.width(8.dp))
            Text(
                text = "Participants et organisateur",
                style = MaterialTheme.typography.titleMedium.copy(
                    color = textBlack,
                    fontWeight = FontWeight.Bold
                )
            )
        }
        DetailInfoRow(
            icon = Icons.Default.Groups,
            label = "Participants",
            value = activite.participants.toString(),
            color = blue
        )
        DetailInfoRow(
            icon = Icons.Default.Person,
            label = "Organisateur",
            value = activite.organisateur,
            color = green
        )
        DetailInfoRow(
            icon = Icons.Default.PersonAdd,
            label = "Créée par",
            value = activite.creePar,
            color = textGray
        )
        DetailInfoRow(
            icon = Icons.Default.CalendarToday,
            label = "Créée le",
            value = activite.dateCreation,
            color = textGray
        )
        DetailInfoRow(
            icon = Icons.Default.Public,
            label = "Publication",
            value = if (activite.publiee) "Publiée" else "Non publiée",
            color = if (activite.publiee) green else orange
        )
    }
}
