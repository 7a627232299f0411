/*
 * Renders the body of the triangular sync card: a header row with a title, the configured API ID
 * and an on/off switch, then a one-line status text. Every value shown is read from a MutableState
 * owned by the caller, so a write to any of them, here or elsewhere, recomposes this content.
 * Flipping the switch writes the new value to isTriangularSyncEnabled right away and then starts
 * enableTriangularSync or disableTriangularSync in the caller's coroutine scope. Because of that
 * order, the switch and status text change before the launched work completes.
 */
package com.normera.app.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.normera.app.remote.TriangularSyncManager
import com.normera.app.remote.TriangularSyncStatus
import com.normera.app.ui.theme.GreenDark
import com.normera.app.ui.theme.OrangeDark
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * TriangularSyncColumnContent - Contenu de la carte "Synchronisation Triangulaire".
 */
@Composable
fun ColumnScope.TriangularSyncColumnContent(
    scope: CoroutineScope,
    manager: TriangularSyncManager,
    currentApiId: MutableState<String>,
    isTriangularSyncEnabled: MutableState<Boolean>,
    lastSyncResult: MutableState<String>,
    syncStatus: MutableState<TriangularSyncStatus?>
) {
    Column(
        modifier = Modifier
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // SpaceBetween together with fillMaxWidth keeps the title block on the left and pushes the
        // switch to the right edge.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    "Synchronisation Triangulaire", 
                    style = MaterialTheme.typography.titleLarge.copy(
                        color = Color.White,
                        fontWeight = FontWeight.Bold
                    )
                )
                // ifEmpty replaces only an exactly empty ID with "Non configuré"; a blank value
                // such as " " is still shown as it is.
                Text(
                    "API ID: ${currentApiId.value.ifEmpty { "Non configur\u00e9" }}",
                    style = MaterialTheme.typography.bodySmall.copy(
                        color = Color.White.copy(alpha = 0.8f)
                    )
                )
            }
            
            Switch(
                checked = isTriangularSyncEnabled.value,
                onCheckedChange = { enabled ->
                    isTriangularSyncEnabled.value = enabled
                    if (enabled) {
                        // The enable path receives the API ID and the enabled and result states
                        // but not the manager, while the disable path receives only the manager
                        // and lastSyncResult.
                        scope.launch {
                            enableTriangularSync(currentApiId, isTriangularSyncEnabled, lastSyncResult)
                        }
                    } else {
                        scope.launch {
                            disableTriangularSync(manager, lastSyncResult)
                        }
                    }
                },
                colors = SwitchDefaults.colors(
                    checkedThumbColor = Color.White,
                    checkedTrackColor = GreenDark,
                    uncheckedThumbColor = Color.White,
                    uncheckedTrackColor = OrangeDark
                )
            )
        }
        
        Spacer(modifier = Modifier.height(8.dp))
        
        // The text follows the switch state, not the result of the launched work; a null
        // syncStatus shows a count of 0, for example "Actif - Synchronisation via IP distante avec
        // 0 APIs".
        Text(
            if (isTriangularSyncEnabled.value) {
                "Actif - Synchronisation via IP distante avec ${syncStatus.value?.registeredApisCount ?: 0} APIs"
            } else {
                "Inactif - Activez pour synchroniser via IP distante (NON WiFi)"
            },
            style = MaterialTheme.typography.bodyMedium.copy(
                color = Color.White
            )
        )
    }
}
