package com.normera.app.ui.screens

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.normera.app.data.model.Activite
import com.normera.app.ui.theme.textBlack

/**
 * Texte complet de la description d'une activité, dans la carte Notes.
 */
@Composable
fun DescriptionCardContent(activite: Activite) {
    Text(
        text = activite.description,
        style = MaterialTheme.typography.bodyMedium.copy(color = textBlack),
        modifier = Modifier.padding(12.dp)
    )
}
