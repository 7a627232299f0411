package com.normera.app.ui.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.Public
import androidx.compose.material.icons.filled.PublicOff
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.navigation.NavController
import com.normera.app.data.UserSession
import com.normera.app.data.model.Activite
import com.normera.app.viewmodel.ActiviteViewModel

/**
 * Actions de la barre du détail d'une activité, each shown only with its right: edit, approve,
 * publish or unpublish, and delete after a confirmation, which then leaves the screen. Nothing is
 * shown while the activity is not found.
 */
@Composable
fun RowScope.DetailActiviteActions(
    activite: Activite?,
    canEdit: Boolean,
    canDelete: Boolean,
    navController: NavController,
    canApprove: Boolean,
    canPublish: Boolean,
    activiteViewModel: ActiviteViewModel
) {
    if (activite == null) return
    var showDeleteDialog by remember { mutableStateOf(false) }

    if (canEdit) {
        IconButton(onClick = { navController.navigate("modifier_activite/${activite.id}") }) {
            Icon(Icons.Default.Edit, contentDescription = "Modifier")
        }
    }
    if (canApprove && !activite.publiee) {
        IconButton(onClick = {
            activiteViewModel.validerActivite(
                activiteId = activite.id,
                approuver = true,
                commentaire = null,
                validePar = UserSession.currentUser?.let { "${it.prenom} ${it.nom}" } ?: "",
                onSuccess = {},
                onError = {}
            )
        }) {
            Icon(Icons.Default.CheckCircle, contentDescription = "Approuver")
        }
    }
    if (canPublish) {
        IconButton(onClick = { activiteViewModel.publierActivite(activite.id, !activite.publiee) }) {
            Icon(
                if (activite.publiee) Icons.Default.PublicOff else Icons.Default.Public,
                contentDescription = if (activite.publiee) "Dépublier" else "Publier"
            )
        }
    }
    if (canDelete) {
        IconButton(onClick = { showDeleteDialog = true }) {
            Icon(Icons.Default.Delete, contentDescription = "Supprimer")
        }
    }

    if (showDeleteDialog) {
        AlertDialog(
            onDismissRequest = { showDeleteDialog = false },
            title = { Text("Supprimer l'activité") },
            text = { Text("Supprimer « ${activite.titre} » ? Cette action est définitive.") },
            confirmButton = {
                TextButton(onClick = {
                    showDeleteDialog = false
                    activiteViewModel.supprimerActivite(activite)
                    navController.navigateUp()
                }) { Text("Supprimer") }
            },
            dismissButton = {
                TextButton(onClick = { showDeleteDialog = false }) { Text("Annuler") }
            }
        )
    }
}
