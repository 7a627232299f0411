/*
 * Renders the body of the peer sync card: a title row with an on/off switch, and a status line
 * below it. Toggling the switch writes the new value to isPeerSyncEnabled right away. It then
 * launches a coroutine on the caller's scope that starts or stops the service through manager and
 * records the outcome in lastSyncResult. The caller owns both states, and the description
 * recomposes from isPeerSyncEnabled, so it changes before the service call finishes.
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
import com.normera.app.peersync.PeerSyncManager
import com.normera.app.ui.theme.greenDark
import com.normera.app.ui.theme.orangeDark
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Content of the peer sync card: header with the on/off switch and a status description
@Composable
internal fun ColumnScope.PeerSyncColumnContent(
	scope: CoroutineScope,
	manager: PeerSyncManager,
	isPeerSyncEnabled: MutableState<Boolean>,
	lastSyncResult: MutableState<String>
) {
	Column(
		modifier = Modifier.padding(16.dp),
		verticalArrangement = Arrangement.Top,
		horizontalAlignment = Alignment.Start
	) {
		// En-tête avec switch
		Row(
			modifier = Modifier.fillMaxWidth(),
			horizontalArrangement = Arrangement.SpaceBetween,
			verticalAlignment = Alignment.CenterVertically
		) {
			Text(
				text = "Synchronisation Peer-to-Peer",
				style = MaterialTheme.typography.titleLarge.copy(
					color = Color.White,
					fontWeight = FontWeight.Bold
				)
			)

			// The checked state comes only from isPeerSyncEnabled, so the switch moves as soon as
			// onCheckedChange writes the flag, without waiting for the launched call.
			Switch(
				checked = isPeerSyncEnabled.value,
				onCheckedChange = { enabled ->
					isPeerSyncEnabled.value = enabled
					if (enabled) {
						// Démarrer le service de synchronisation
						scope.launch {
							// A failed start is reported and the flag is rolled back, so the
							// switch and description return to the inactive state.
							try {
								manager.startPeerSyncService()
								lastSyncResult.value = "Service démarré avec succès"
							} catch (e: Exception) {
								// If the exception has no message, the template renders the text
								// "Erreur: null".
								lastSyncResult.value = "Erreur: ${e.message}"
								isPeerSyncEnabled.value = false
							}
						}
					} else {
						// Arrêter le service de synchronisation
						scope.launch {
							try {
								// A failed stop only records the error; the flag stays false, so
								// the switch remains off.
								manager.stopPeerSyncService()
								lastSyncResult.value = "Service arrêté"
							} catch (e: Exception) {
								lastSyncResult.value = "Erreur: ${e.message}"
							}
						}
					}
				},
				colors = SwitchDefaults.colors(
					checkedThumbColor = Color.White,
					checkedTrackColor = greenDark,
					uncheckedThumbColor = Color.White,
					uncheckedTrackColor = orangeDark
				)
			)
		}

		Spacer(modifier = Modifier.height(8.dp))

		// Description
		Text(
			text = if (isPeerSyncEnabled.value)
				"Actif - Les bases de données Room se synchronisent mutuellement"
			else
				"Inactif - Activez pour synchroniser les smartphones entre eux",
			style = MaterialTheme.typography.bodyMedium.copy(color = Color.White)
		)

	}
}
