/*
 * Shows the selected circuit in a read-only outlined field and, under it, a dropdown of the
 * available circuits. All three values are MutableState objects owned by the caller, so a
 * selection in the menu updates the caller's circuit and open flag directly.
 */
package com.normera.app.ui.screens

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.LocationOn
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBoxScope
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import com.normera.app.ui.theme.green

/**
 * The opt-in is needed because this scope and menuAnchor are experimental Material3 API.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun ExposedDropdownMenuBoxScope.CircuitDropdownMenuBoxContent(
    circuit: MutableState<String>,
    expandedCircuit: MutableState<Boolean>,
    circuitsDisponibles: MutableState<List<String>>,
) {
    // Typing is ignored, so circuit.value only changes when a menu item is picked; menuAnchor
    // positions the menu under this field.
    OutlinedTextField(
        value = circuit.value,
        onValueChange = { },
        readOnly = true,
        modifier = Modifier
            .fillMaxWidth()
            .menuAnchor(),
        colors = OutlinedTextFieldDefaults.colors(
            focusedBorderColor = green,
            focusedLabelColor = green
        ),
        label = { Text("Circuit") },
        leadingIcon = { Icon(Icons.Default.LocationOn, contentDescription = null) },
        trailingIcon = {
            ExposedDropdownMenuDefaults.TrailingIcon(expanded = expandedCircuit.value)
        },
    )
    // Dismissing, such as tapping outside, only closes the menu and keeps the current circuit.
    ExposedDropdownMenu(expanded = expandedCircuit.value, onDismissRequest = { expandedCircuit.value = false }) {
        // The list is read on each recomposition, so an empty list gives an empty menu.
        circuitsDisponibles.value.forEach { option ->
            DropdownMenuItem(
                text = {
                    Text(option)
                },
                onClick = {
                    circuit.value = option
                    expandedCircuit.value = false
                }
            )
        }
    }
}
