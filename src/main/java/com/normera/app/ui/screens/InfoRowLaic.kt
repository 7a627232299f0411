package com.normera.app.ui.screens

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector
import com.normera.app.ui.theme.green

/**
 * Ligne d'information de la fiche d'un membre laïc, icône à la couleur de ses sections.
 */
@Composable
fun InfoRowLaic(
    icon: ImageVector,
    label: String,
    value: String
) {
    InfoRow(icon = icon, label = label, value = value, iconTint = green)
}
