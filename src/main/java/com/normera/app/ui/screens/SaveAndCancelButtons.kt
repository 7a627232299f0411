/*
 * Draws the save and discard buttons of the permissions editor, both of which leave the screen
 * through the NavController. Saving runs the view model's suspend save before navigating up, while
 * discarding first clears the caller's dialog and unsaved-changes flags.
 */
package com.normera.app.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.normera.app.viewmodel.PermissionsViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Save and cancel action buttons
 */
class SaveAndCancelButtons(
    private val scope: CoroutineScope,
    private val model: PermissionsViewModel,
    private val controller: NavController,
    private val showSaveDialogState: MutableState<Boolean>,
    private val hasUnsavedChangesState: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke() {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // The click handler cannot suspend, so the save is launched in the scope passed in,
            // and navigation waits until savePermissions returns.
            TextButton(
                onClick = {
                    scope.launch { savePermissions(model, controller) }
                },
            ) { SaveLabel() }
            Spacer(modifier = Modifier.width(8.dp))
            // Both shared flags are reset before navigateUp, so no dialog or unsaved changes stay
            // pending once the screen is left.
            TextButton(
                onClick = {
                    showSaveDialogState.value = false
                    hasUnsavedChangesState.value = false
                    controller.navigateUp()
                },
            ) { DiscardLabel() }
        }
    }
}

/**
 * Enregistre les permissions modifiées puis quitte l'écran.
 */
suspend fun savePermissions(model: PermissionsViewModel, controller: NavController) {
    // If this save throws, navigateUp is never reached and the screen stays open.
    model.savePermissions()
    controller.navigateUp()
}

@Composable
fun SaveLabel() {
    Text("Sauvegarder")
}

@Composable
fun DiscardLabel() {
    Text("Quitter sans sauvegarder")
}
