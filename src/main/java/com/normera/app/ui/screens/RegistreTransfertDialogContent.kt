/*
 * Renders a scrollable transfer-register form whose field values and menu-open flags all live in
 * MutableState objects owned by the caller. Every edit writes straight back into that state, and
 * recomposition redraws the form from it. Date and count are typed in, while the destination
 * church and the reason are picked from caller-supplied lists through two dropdowns. Observations
 * are free text. Cancel hands control to onDismiss, and save bundles the current values into
 * RegistreTransfertData and passes them to onConfirm. The form never clears its fields or closes
 * itself; that is left to the callbacks.
 */
package com.normera.app.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.Person
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import com.normera.app.ui.theme.Green
import com.normera.app.ui.theme.TextBlack

/**
 * Contenu du formulaire pour le Registre de Transfert
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun RegistreTransfertDialogContent(
    date: MutableState<String>,
    nombreTransferts: MutableState<String>,
    egliseDestination: MutableState<String>,
    expandedEglise: MutableState<Boolean>,
    eglisesDestination: List<String>,
    motif: MutableState<String>,
    expandedMotif: MutableState<Boolean>,
    motifsTransfert: List<String>,
    observations: MutableState<String>,
    onDismiss: () -> Unit,
    onConfirm: (RegistreTransfertData) -> Unit
) {
    // The scroll modifier comes before padding, so the 24.dp inset scrolls with the content. On a
    // short screen the action buttons at the bottom stay reachable by scrolling.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .verticalScroll(rememberScrollState())
            .padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        // Titre du formulaire
        Text(
            text = "Registre de Transfert",
            style = MaterialTheme.typography.titleLarge.copy(
                color = TextBlack,
                fontWeight = FontWeight.Bold
            )
            )

        // Sélecteur de date
        DatePickerField(
            label = "Date *",
            value = date.value,
            onValueChange = { date.value = it }
        )

        // Nombre de transferts
        OutlinedTextField(
            value = nombreTransferts.value,
            onValueChange = { nombreTransferts.value = it },
            label = { Text("Nombre à transférer *") },
            leadingIcon = { Icon(Icons.Default.Person, contentDescription = null) },
            modifier = Modifier.fillMaxWidth(),
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Number
            )
        )

        // Église de destination
        ExposedDropdownMenuBox(
            expanded = expandedEglise.value,
            onExpandedChange = { expandedEglise.value = !expandedEglise.value }
        ) {
            // The field is read-only and its onValueChange ignores input, so egliseDestination
            // changes only through a menu item below. menuAnchor ties the menu's position and
            // tap-to-toggle behaviour to this field.
            OutlinedTextField(
                value = egliseDestination.value,
                onValueChange = { },
                readOnly = true,
                label = { Text("Église de destination *") },
                placeholder = { Text("Sélectionner l'église") },
                trailingIcon = {
                    ExposedDropdownMenuDefaults.TrailingIcon(expanded = expandedEglise.value)
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .menuAnchor()
            )

            // Tapping outside the menu only closes it. The current selection in egliseDestination
            // is kept as it was.
            ExposedDropdownMenu(
                expanded = expandedEglise.value,
                onDismissRequest = { expandedEglise.value = false }
            ) {
                // Each list entry becomes one item, and picking it stores the entry and closes the
                // menu. If eglisesDestination is empty, the menu opens with nothing in it, the
                // field stays blank and save stays disabled.
                eglisesDestination.forEach { eglise ->
                    DropdownMenuItem(
                        text = { Text(eglise) },
                        onClick = {
                            egliseDestination.value = eglise
                            expandedEglise.value = false
                        }
                    )
                }
            }
        }

        // Motif du transfert
        ExposedDropdownMenuBox(
            expanded = expandedMotif.value,
            onExpandedChange = { expandedMotif.value = !expandedMotif.value }
        ) {
            // This works like the church selector: motif is set only from a menu item, and typing
            // is ignored.
            OutlinedTextField(
                value = motif.value,
                onValueChange = { },
                readOnly = true,
                label = { Text("Motif du transfert *") },
                placeholder = { Text("Sélectionner le motif") },
                trailingIcon = {
                    ExposedDropdownMenuDefaults.TrailingIcon(expanded = expandedMotif.value)
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .menuAnchor()
            )

            // Dismissing closes the menu through expandedMotif alone and leaves the chosen motif
            // unchanged.
            ExposedDropdownMenu(
                expanded = expandedMotif.value,
                onDismissRequest = { expandedMotif.value = false }
            ) {
                // Entries are shown in list order. Picking one overwrites any earlier motif and
                // closes the menu in the same click.
                motifsTransfert.forEach { motifTransfert ->
                    DropdownMenuItem(
                        text = { Text(motifTransfert) },
                        onClick = {
                            motif.value = motifTransfert
                            expandedMotif.value = false
                        }
                    )
                }
            }
        }

        // Observations
        OutlinedTextField(
            value = observations.value,
            onValueChange = { observations.value = it },
            label = { Text("Observations") },
            leadingIcon = { Icon(Icons.Default.Edit, contentDescription = null) },
            modifier = Modifier.fillMaxWidth(),
            minLines = 2
        )

        // Boutons d'action
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.Top
        ) {
            // Bouton Annuler
            OutlinedButton(
                onClick = onDismiss,
                modifier = Modifier.weight(1f)
            ) {
                // onDismiss is passed as given, so cancelling leaves every state value untouched.
                // Whether the fields are reset is up to the caller.
                Text("Annuler")
            }

            // Bouton Enregistrer, actif seulement si les champs obligatoires sont remplis
            Button(
                onClick = {
                    if (date.value.isNotBlank() && nombreTransferts.value.isNotBlank() &&
                        egliseDestination.value.isNotBlank() && motif.value.isNotBlank()) {
                        // This repeats the same four-field check as enabled, so onConfirm only
                        // ever receives non-blank date, count, church and motif. isNotBlank also
                        // rejects whitespace: a count of "  " keeps save off. The values are
                        // passed as raw strings. nombreTransferts is not parsed here, and the
                        // Number keyboard is only an input hint. observations may be empty.
                        onConfirm(
                            RegistreTransfertData(
                                date = date.value,
                                nombreTransferts = nombreTransferts.value,
                                egliseDestination = egliseDestination.value,
                                motif = motif.value,
                                observations = observations.value
                            )
                        )
                    }
                },
                modifier = Modifier.weight(1f),
                enabled = date.value.isNotBlank() && nombreTransferts.value.isNotBlank() &&
                        egliseDestination.value.isNotBlank() && motif.value.isNotBlank(),
                colors = ButtonDefaults.buttonColors(
                    containerColor = Green
                )
            ) {
                // enabled is recomputed from the four states on every recomposition. For example,
                // choosing a motif after the other three are filled turns the button on at once,
                // and clearing the date turns it off again.
                Text("Enregistrer")
            }
        }
    }
}
