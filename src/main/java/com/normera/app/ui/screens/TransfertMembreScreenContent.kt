/*
 * Draws a member-transfer form inside the caller's column: a title, two free-text fields, three
 * read-only dropdown pickers and a multi-line notes field. All values live in MutableState objects
 * owned by the caller, so this function only reads and writes them, and input survives
 * recomposition only while the caller keeps those states. Each picker pairs a Boolean expanded
 * flag with a selected String. Tapping the anchor field toggles the flag, choosing an item stores
 * it and closes the menu, and dismissing closes the menu without changing the selection.
 */
package com.normera.app.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.DateRange
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.Person
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.normera.app.ui.theme.textBlack

/**
 * Opt-in is required because ExposedDropdownMenuBox and menuAnchor are experimental Material3
 * APIs. Although this is a ColumnScope extension, it lays its fields out in its own padded inner
 * Column.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ColumnScope.TransfertMembreScreenContent(
    dateTransfert: MutableState<String>,
    nombreMembres: MutableState<String>,
    expandedOrigine: MutableState<Boolean>,
    egliseOrigine: MutableState<String>,
    eglisesLocales: MutableState<List<String>>,
    expandedDestination: MutableState<Boolean>,
    egliseDestination: MutableState<String>,
    expandedMotif: MutableState<Boolean>,
    motif: MutableState<String>,
    motifsTransfert: List<String>,
    observations: MutableState<String>,
) {
    // Formulaire de transfert
    Column(
        modifier = Modifier.padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            "Détails du transfert",
            style = MaterialTheme.typography.titleMedium.copy(
                color = textBlack,
                fontWeight = FontWeight.Bold
            )
        )

        // The placeholder only hints at a day/month/year format. Nothing here parses or checks the
        // text, so any string, including an empty one, is stored in dateTransfert.
        OutlinedTextField(
            value = dateTransfert.value,
            onValueChange = { dateTransfert.value = it },
            label = { Text("Date du transfert") },
            placeholder = { Text("JJ/MM/AAAA") },
            leadingIcon = { Icon(Icons.Default.DateRange, contentDescription = null) },
            modifier = Modifier.fillMaxWidth()
        )

        // The count is kept as a String with no keyboard type or digit filter, so input such as
        // "abc" or "12a" is stored unchanged; any conversion is left to whoever reads
        // nombreMembres.
        OutlinedTextField(
            value = nombreMembres.value,
            onValueChange = { nombreMembres.value = it },
            label = { Text("Nombre de membres") },
            leadingIcon = { Icon(Icons.Default.Person, contentDescription = null) },
            modifier = Modifier.fillMaxWidth()
        )

        // onExpandedChange ignores the value it is given and flips the current flag, so a tap on
        // the anchor while the menu is open closes it.
        ExposedDropdownMenuBox(
            expanded = expandedOrigine.value,
            onExpandedChange = { expandedOrigine.value = !expandedOrigine.value },

        ) {
            // With readOnly set and an empty onValueChange, the field only displays egliseOrigine;
            // the value changes only through the menu items below. menuAnchor ties the menu's
            // position and tap handling to this field.
            OutlinedTextField(
                value = egliseOrigine.value,
                onValueChange = {},
                readOnly = true,
                label = { Text("Église d'origine") },
                trailingIcon = { ExposedDropdownMenuDefaults.TrailingIcon(expanded = expandedOrigine.value) },
                modifier = Modifier
                    .fillMaxWidth()
                    .menuAnchor()
            )

            ExposedDropdownMenu(
                expanded = expandedOrigine.value,
                onDismissRequest = { expandedOrigine.value = false }
            ) {
                // Reading eglisesLocales.value here makes the menu recompose when the caller
                // replaces the list. An empty list opens a menu with no items, and egliseOrigine
                // keeps its previous value.
                eglisesLocales.value.forEach { eglise ->
                    DropdownMenuItem(
                        text = { Text(eglise) },
                        onClick = {
                            egliseOrigine.value = eglise
                            expandedOrigine.value = false
                        }
                    )
                }
            }
        }

        // This follows the same pattern as the origin picker but uses its own flag, so the two
        // menus open and close independently.
        ExposedDropdownMenuBox(
            expanded = expandedDestination.value,
            onExpandedChange = { expandedDestination.value = !expandedDestination.value },
        ) {
            OutlinedTextField(
                value = egliseDestination.value,
                onValueChange = {},
                readOnly = true,
                label = { Text("Église de destination") },
                trailingIcon = { ExposedDropdownMenuDefaults.TrailingIcon(expanded = expandedDestination.value) },
                modifier = Modifier
                    .fillMaxWidth()
                    .menuAnchor()
            )

            ExposedDropdownMenu(
                expanded = expandedDestination.value,
                onDismissRequest = { expandedDestination.value = false }
            ) {
                // This iterates the same list as the origin menu, so nothing here prevents the
                // same entry from being chosen as both origin and destination.
                eglisesLocales.value.forEach { eglise ->
                    DropdownMenuItem(
                        text = { Text(eglise) },
                        onClick = {
                            egliseDestination.value = eglise
                            expandedDestination.value = false
                        }
                    )
                }
            }
        }

        ExposedDropdownMenuBox(
            expanded = expandedMotif.value,
            onExpandedChange = { expandedMotif.value = !expandedMotif.value },
        ) {
            // Apart from its leading icon, this matches the church pickers; the colors are built
            // entirely from the default values.
            OutlinedTextField(
                value = motif.value,
                onValueChange = {},
                readOnly = true,
                label = { Text("Motif du transfert") },
                leadingIcon = { Icon(Icons.Default.Info, contentDescription = null) },
                trailingIcon = { ExposedDropdownMenuDefaults.TrailingIcon(expanded = expandedMotif.value) },
                modifier = Modifier
                    .fillMaxWidth()
                    .menuAnchor(),
                colors = OutlinedTextFieldDefaults.colors(
                )
            )

            ExposedDropdownMenu(
                expanded = expandedMotif.value,
                onDismissRequest = { expandedMotif.value = false }
            ) {
                // The reasons come from a plain List rather than a state, so a different list
                // shows only when the caller recomposes this function with it.
                motifsTransfert.forEach { item ->
                    DropdownMenuItem(
                        text = { Text(item) },
                        onClick = {
                            motif.value = item
                            expandedMotif.value = false
                        }
                    )
                }
            }
        }

        // minLines 3 and maxLines 5 keep the field between three and five lines tall, so longer
        // notes scroll inside it instead of stretching the form.
        OutlinedTextField(
            value = observations.value,
            onValueChange = { observations.value = it },
            label = { Text("Observations") },
            leadingIcon = { Icon(Icons.Default.Edit, contentDescription = null) },
            modifier = Modifier.fillMaxWidth(),
            minLines = 3,
            maxLines = 5
        )
    }
}
