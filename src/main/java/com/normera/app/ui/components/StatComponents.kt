/*
 * Renders a single statistic as a centered vertical stack, with a bold value in the caller's color
 * above a small gray label. The second composable adds a 20dp icon in the same color and a 4dp gap
 * above the value. Neither holds state, so callers pass already formatted strings.
 */
package com.normera.app.ui.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.normera.app.ui.theme.TextGray

// ============================================================
// Composants de statistiques réutilisables
// ============================================================

/**
 * Composant de statistique simple
 */
@Composable
fun StatistiqueItem(
    valeur: String,
    label: String,
    couleur: Color
) {
    // Centering each child horizontally keeps a short value aligned over a wider label.
    Column(
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // copy() keeps the theme's headlineSmall size and font and overrides only color and
        // weight.
        Text(
            text = valeur,
            style = MaterialTheme.typography.headlineSmall.copy(
                color = couleur,
                fontWeight = FontWeight.Bold
            )
        )
        // The label stays TextGray whatever couleur is, so only the value carries the accent
        // color.
        Text(
            text = label,
            style = MaterialTheme.typography.labelSmall.copy(
                color = TextGray
            )
        )
    }
}

/**
 * Composant de statistique avec icône
 */
@Composable
fun StatistiqueCompacte(
    valeur: String,
    label: String,
    icone: ImageVector,
    couleur: Color
) {
    Column(
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // With a null contentDescription, accessibility services skip the icon and read only the
        // two texts.
        Icon(
            imageVector = icone,
            contentDescription = null,
            modifier = Modifier.size(20.dp),
            tint = couleur
        )
        Spacer(modifier = Modifier.height(4.dp))
        // titleMedium makes this value smaller than the headlineSmall value in StatistiqueItem.
        Text(
            text = valeur,
            style = MaterialTheme.typography.titleMedium.copy(
                color = couleur,
                fontWeight = FontWeight.Bold
            )
        )
        Text(
            text = label,
            style = MaterialTheme.typography.labelSmall.copy(
                color = TextGray
            )
        )
    }
}
