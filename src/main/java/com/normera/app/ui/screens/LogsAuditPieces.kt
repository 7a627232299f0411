package com.normera.app.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.History
import androidx.compose.material.icons.filled.Security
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
import com.normera.app.ui.theme.backgroundWhite
import com.normera.app.ui.theme.blue
import com.normera.app.ui.theme.orange
import com.normera.app.ui.theme.purple
import com.normera.app.ui.theme.textBlack
import com.normera.app.ui.theme.textGray

/**
 * Carte de présentation du journal d'audit.
 */
@Composable
fun LogsSummaryCard() {
    Card(
        modifier = Modifier.fillMaxWidth(),
        colors = CardDefaults.cardColors(containerColor = purple.copy(alpha = 0.1f))
    ) {
        Row(
            modifier = Modifier.padding(16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(Icons.Default.Security, contentDescription = null, modifier = Modifier.size(32.dp), tint = purple)
            Spacer(modifier = Modifier.width(12.dp))
            Column {
                Text(
                    "Journal d'audit",
                    style = MaterialTheme.typography.titleMedium.copy(color = textBlack, fontWeight = FontWeight.Bold)
                )
                Text(
                    "Actions des utilisateurs et événements du système",
                    style = MaterialTheme.typography.bodySmall.copy(color = textGray)
                )
            }
        }
    }
}

/**
 * Nombre d'entrées affichées, au total et par niveau.
 */
@Composable
fun LogsCountHeader(logs: List<LogEntry>) {
    Card(
        modifier = Modifier.fillMaxWidth(),
        colors = CardDefaults.cardColors(containerColor = backgroundWhite),
        elevation = CardDefaults.cardElevation(defaultElevation = 2.dp)
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            horizontalArrangement = Arrangement.SpaceEvenly
        ) {
            StatistiqueLog(logs.size.toString(), "Entrées", purple)
            StatistiqueLog(logs.count { it.niveau == "Info" }.toString(), "Info", blue)
            StatistiqueLog(logs.count { it.niveau == "Avertissement" }.toString(), "Avertissements", orange)
            StatistiqueLog(
                logs.count { it.niveau == "Erreur" || it.niveau == "Critique" }.toString(),
                "Erreurs",
                MaterialTheme.colorScheme.error
            )
        }
    }
}

/**
 * Titre de la liste des entrées.
 */
@Composable
fun LogsListHeader() {
    Row(verticalAlignment = Alignment.CenterVertically) {
        Icon(Icons.Default.History, contentDescription = null, tint = textBlack)
        Spacer(modifier = Modifier.width(8.dp))
        Text(
            "Entrées récentes",
            style = MaterialTheme.typography.titleMedium.copy(color = textBlack, fontWeight = FontWeight.Bold)
        )
    }
}

/**
 * Libellé du niveau d'une entrée, on the coloured badge drawn by the caller.
 */
@Composable
fun NiveauBadge(log: LogEntry) {
    Text(
        text = log.niveau,
        style = MaterialTheme.typography.labelSmall.copy(color = Color.White, fontWeight = FontWeight.Bold),
        modifier = Modifier.padding(horizontal = 8.dp, vertical = 2.dp)
    )
}

/**
 * Libellé du statut d'une entrée, on the coloured badge drawn by the caller.
 */
@Composable
fun StatutBadge(log: LogEntry) {
    Text(
        text = log.statut,
        style = MaterialTheme.typography.labelSmall.copy(color = Color.White, fontWeight = FontWeight.Medium),
        modifier = Modifier.padding(horizontal = 6.dp, vertical = 2.dp)
    )
}
