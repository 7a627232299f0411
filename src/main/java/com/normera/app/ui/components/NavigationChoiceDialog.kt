/*
 * Shows a confirmation dialog after a save and lets the user pick one of two destinations or close
 * it. It holds no state, and every choice goes to a callback from the caller. The caller decides
 * when the dialog is shown, because it stays visible for as long as this function is composed.
 */
package com.normera.app.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.normera.app.ui.theme.blue
import com.normera.app.ui.theme.green
import com.normera.app.ui.theme.purple

@Composable
fun NavigationChoiceDialog(
    title: String = "Membre enregistré avec succès",
    message: String = "Où souhaitez-vous aller ?",
    onGoToAnnuaires: () -> Unit,
    onGoToOrganigrammes: () -> Unit,
    onDismiss: () -> Unit
) {
    // A tap outside the dialog, the back key and the "Fermer" button all call onDismiss, so every
    // way of closing the dialog takes the same path.
    AlertDialog(
        onDismissRequest = onDismiss,
        title = {
            Row(
                verticalAlignment = Alignment.CenterVertically
            ) {
                // A null contentDescription makes the icon decorative, so screen readers announce
                // only the title text.
                Icon(Icons.Default.CheckCircle, contentDescription = null, tint = green)
                Spacer(Modifier.width(8.dp))
                Text(title)
            }
        },
        text = {
            Column(
                verticalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                Text(message)
                // spacedBy(8.dp) also adds a gap on each side of this spacer, so the message sits
                // 8 + 8 + 8 = 24dp above the first button, while the two buttons are 8dp apart.
                Spacer(Modifier.height(8.dp))
                // Each button calls only its own callback and never onDismiss, so the caller must
                // hide the dialog inside onGoToAnnuaires or onGoToOrganigrammes.
                Button(
                    onClick = onGoToAnnuaires,
                    colors = ButtonDefaults.buttonColors(containerColor = blue),
                    modifier = Modifier.fillMaxWidth()
                ) { Text("Allez à Annuaires ",color=Color.Gray) }
                Button(
                    onClick = onGoToOrganigrammes,
                    colors = ButtonDefaults.buttonColors(containerColor = purple),
                    modifier = Modifier.fillMaxWidth()
                ) { Text("Allez à Organigrammes",color=Color.Gray) }
            }
        },
        confirmButton = {
            TextButton(onClick = onDismiss) { Text("Fermer") }
        }
    )
}
