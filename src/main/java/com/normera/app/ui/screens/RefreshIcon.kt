/*
 * Shows a refresh icon, or a small white spinner while the refreshing flag is true, recomposing
 * whenever that state changes. It uses the same layout as GeneratePdfIcon.
 */
package com.normera.app.ui.screens

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.normera.app.ui.theme.backgroundWhite

class RefreshIcon(private val isRefreshing: MutableState<Boolean>) {
    @Composable
    operator fun invoke() {
        // Only reads the flag; whoever owns this state must set and clear it.
        if (isRefreshing.value) {
            CircularProgressIndicator(
                modifier = Modifier.size(24.dp),
                color = backgroundWhite,
                strokeWidth = 2.dp
            )
        } else {
            Icon(imageVector = Icons.Default.Refresh, contentDescription = "Actualiser")
        }
    }
}
