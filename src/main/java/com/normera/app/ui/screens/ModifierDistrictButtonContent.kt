/*
 * Renders the inside of a save button row, switching between an idle and a busy look from one
 * loading flag that the caller owns and updates.
 */
package com.normera.app.ui.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Save
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.normera.app.ui.theme.backgroundWhite

@Composable
internal fun RowScope.ModifierDistrictButtonContent(
    isLoadingState: MutableState<Boolean>
) {
    // While loading, a small white spinner takes the save icon's place in the same slot.
    if (isLoadingState.value) {
        CircularProgressIndicator(
            modifier = Modifier.size(16.dp),
            color = backgroundWhite,
            strokeWidth = 2.dp
        )
    } else {
        Icon(
            imageVector = Icons.Default.Save,
            contentDescription = null
        )
    }
    Spacer(modifier = Modifier.width(8.dp))
    // Reads the same flag again, so the label and the icon always switch together.
    Text(if (isLoadingState.value) "Modification..." else "Modifier")
}
