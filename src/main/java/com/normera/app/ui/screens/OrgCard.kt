package com.normera.app.ui.screens

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.normera.app.data.model.LaicMember
import com.normera.app.data.model.PastoralMember
import com.normera.app.data.utils.TitreUtils
import com.normera.app.ui.theme.TextBlack
import com.normera.app.ui.theme.TextSecondary
import com.normera.app.ui.theme.TextTertiary

/**
 * Carte d'un poste laïc. With showAllMembers every holder is listed, otherwise only the first one
 * followed by the number of others. A click hands the poste and its holders on as an OrgNode.
 */
@Composable
fun RowScope.OrgCard(
    label: String,
    value: String,
    color: Color,
    members: List<LaicMember>,
    onClick: (OrgNode) -> Unit,
    showAllMembers: Boolean = false
) {
    OrgCardContent(
        node = OrgNode(role = label, subtitle = value, color = color, members = members),
        names = members.map { "${it.prenom} ${it.nom}".trim() },
        showAllMembers = showAllMembers,
        onClick = onClick
    )
}

/**
 * Carte d'un poste pastoral; holders are shown with their short title.
 */
@Composable
fun RowScope.OrgCard(
    titre: String,
    sousTitre: String,
    color: Color,
    converts: List<PastoralMember>,
    onNodeClick: (OrgNode) -> Unit
) {
    OrgCardContent(
        node = OrgNode(role = titre, subtitle = sousTitre, color = color, members = converts),
        names = converts.map { TitreUtils.formatNomAvecTitreCourt(it.titre, it.nom, it.prenom) },
        showAllMembers = false,
        onClick = onNodeClick
    )
}

@Composable
private fun RowScope.OrgCardContent(
    node: OrgNode,
    names: List<String>,
    showAllMembers: Boolean,
    onClick: (OrgNode) -> Unit
) {
    Card(
        onClick = { onClick(node) },
        modifier = Modifier
            .weight(1f, fill = false)
            .widthIn(min = 140.dp, max = if (showAllMembers) 320.dp else 180.dp)
            .padding(4.dp),
        colors = CardDefaults.cardColors(containerColor = node.color.copy(alpha = 0.1f)),
        border = BorderStroke(1.dp, node.color),
        elevation = CardDefaults.cardElevation(defaultElevation = 2.dp)
    ) {
        Column(
            modifier = Modifier.padding(8.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(2.dp)
        ) {
            Text(
                text = node.role,
                style = MaterialTheme.typography.labelLarge,
                fontWeight = FontWeight.Bold,
                color = node.color,
                textAlign = TextAlign.Center
            )
            if (node.subtitle.isNotBlank()) {
                Text(
                    text = node.subtitle,
                    style = MaterialTheme.typography.bodySmall,
                    color = TextSecondary,
                    textAlign = TextAlign.Center
                )
            }
            if (names.isEmpty()) {
                Text(
                    text = "Non affecté",
                    style = MaterialTheme.typography.bodySmall,
                    fontStyle = FontStyle.Italic,
                    color = TextTertiary
                )
            }
            (if (showAllMembers) names else names.take(1)).forEach { name ->
                Text(
                    text = name,
                    style = MaterialTheme.typography.bodySmall,
                    color = TextBlack,
                    textAlign = TextAlign.Center,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )
            }
            if (!showAllMembers && names.size > 1) {
                Text(
                    text = "+${names.size - 1}",
                    style = MaterialTheme.typography.bodySmall,
                    fontWeight = FontWeight.Bold,
                    color = node.color
                )
            }
        }
    }
}
