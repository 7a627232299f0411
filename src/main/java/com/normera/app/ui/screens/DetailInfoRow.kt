package com.normera.app.ui.screens

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector

/**
 * Ligne d'information du détail d'une activité, icône à la couleur donnée.
 */
@Composable
fun DetailInfoRow(
    icon: ImageVector,
    label: String,
    value: String,
    color: Color
) {
    InfoRow(icon = icon, label = label, value = value, iconTint = color)
}
