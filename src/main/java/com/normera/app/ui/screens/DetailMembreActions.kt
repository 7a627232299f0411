/*
 * Adds edit and delete icon buttons to a row for a super admin once the member is loaded. Edit
 * opens the member form route with this id. Delete only sets the shared flag, so the caller shows
 * its confirmation dialog.
 */
package com.normera.app.ui.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import com.normera.app.data.model.PastoralMember

@Composable
internal fun RowScope.DetailMembreActions(
    isSuperAdmin: Boolean,
    navController: NavController,
    membreId: Int,
    membreState: MutableState<PastoralMember?>,
    showDeleteDialog: MutableState<Boolean>
) {
    // While membreState is still null, neither button appears, so no action can target a member
    // that has not loaded.
    if (isSuperAdmin && membreState.value != null) {
        IconButton(onClick = { navController.navigate("ajout_membre_pastoral?membreId=$membreId") }) {
            Icon(Icons.Default.Edit, "Modifier")
        }

        IconButton(onClick = { showDeleteDialog.value = true }) {
            Icon(Icons.Default.Delete, "Supprimer")
        }
    }
}
