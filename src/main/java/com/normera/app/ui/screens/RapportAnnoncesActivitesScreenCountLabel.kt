/*
 * Shows a count as a bold number whose colour depends on an activity type code. The type is
 * matched exactly, so letter case counts, and any unlisted or differently cased code falls back to
 * textGray. Only the colour changes between types; the weight and padding stay the same.
 */
package com.normera.app.ui.screens

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.normera.app.ui.theme.blue
import com.normera.app.ui.theme.green
import com.normera.app.ui.theme.orange
import com.normera.app.ui.theme.purple
import com.normera.app.ui.theme.textGray

/**
 * Both values are fixed when the object is built, so a new count or type needs a new instance.
 */
class RapportAnnoncesActivitesScreenCountLabel(private val count: Int, private val type: String) {
    @Composable
    operator fun ColumnScope.invoke() =
        Text(
            count.toString(),
            style =
                MaterialTheme.typography.labelLarge.let {
                    // Copying the theme's labelLarge keeps its font size and family and only
                    // overrides the colour and weight. For example, type "CULTE" gives purple,
                    // while "culte" gives textGray.
                    it.copy(
                        color =
                            when (type) {
                                "REUNION" -> orange
                                "FORMATION" -> blue
                                "CULTE" -> purple
                                "PRIERE" -> Color(0xFF795548) // brun
                                "JEUNESSE" -> green
                                "ENFANTS" -> Color(0xFFFF9800) // orange-enfance
                                "HOMMES" -> Color(0xFF607D8B) // gris-bleu
                                "FEMMES" -> Color(0xFFE91E63) // rose-doux
                                "EVANGELISATION" -> Color(0xFF2196F3) // bleu-vif
                                "CONFERENCE" -> Color(0xFF9C27B0) // violet-pourpre
                                else -> textGray
                            },
                        fontWeight = FontWeight.Bold,
                    )
                },
            modifier = Modifier.padding(horizontal = 12.dp, vertical = 6.dp),
        )
}
