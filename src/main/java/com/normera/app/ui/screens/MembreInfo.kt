/*
 * Renders a centered header for a pastoral member: the full name with its title in bold purple,
 * and below it the post name in gray.
 */
package com.normera.app.ui.screens

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.normera.app.data.model.PastoralMember
import com.normera.app.data.utils.TitreUtils
import com.normera.app.ui.theme.purple
import com.normera.app.ui.theme.textGray

@Composable
private fun ColumnScope.MembreInfo(member: PastoralMember) {
    Column(
        modifier = Modifier.padding(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Joins the title display name, first name and last name with single spaces. An empty part
        // still leaves its space.
        Text(
            text = "${TitreUtils.getTitreDisplayName(member.titre)} ${member.prenom} ${member.nom}",
            style = MaterialTheme.typography.headlineSmall.copy(
                color = purple,
                fontWeight = FontWeight.Bold
            )
        )

        // Turns the enum name into readable words: underscores become spaces, everything is
        // lowercased, then each word's first letter is uppercased. For example, SENIOR_PASTOR
        // gives "Senior Pastor". Double underscores leave an empty word, kept as an extra space.
        val posteText = member.poste.name
            .replace("_", " ")
            .lowercase()
            .split(" ")
            .joinToString(" ") {
                it.replaceFirstChar { char -> char.uppercase() }
            }
        Text(
            text = posteText,
            style = MaterialTheme.typography.titleMedium.copy(color = textGray)
        )
    }
}
