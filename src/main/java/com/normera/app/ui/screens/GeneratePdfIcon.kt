/*
 * Renders the PDF button's icon, or a small white spinner while the busy flag is true. Reading the
 * MutableState inside the composable makes Compose recompose when the flag changes, so the view
 * needs no extra wiring.
 */
package com.normera.app.ui.screens

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PictureAsPdf
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.normera.app.ui.theme.backgroundWhite

class GeneratePdfIcon(private val isGeneratingPdf: MutableState<Boolean>) {
    @Composable
    operator fun invoke() {
        if (isGeneratingPdf.value) {
            // Sized 24dp, the default icon size, so the button slot keeps its footprint.
            CircularProgressIndicator(
                modifier = Modifier.size(24.dp),
                color = backgroundWhite,
                strokeWidth = 2.dp
            )
        } else {
            Icon(
                imageVector = Icons.Default.PictureAsPdf,
                contentDescription = "Générer PDF"
            )
        }
    }
}
