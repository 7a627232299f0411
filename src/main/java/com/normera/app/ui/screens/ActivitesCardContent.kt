package com.normera.app.ui.screens

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.normera.app.ui.theme.textBlack

/** Nombre d'activités d'un type, dans la pastille de sa ligne. */
@Composable
internal fun ActivitesCardContent(count: Int, type: String) {
    Text(
        text = "$count",
        modifier = Modifier
            .padding(horizontal = 12.dp, vertical = 4.dp)
            .semantics { contentDescription = "$count activité(s) $type" },
        style = MaterialTheme.typography.bodyMedium.copy(color = textBlack, fontWeight = FontWeight.Bold)
    )
}
