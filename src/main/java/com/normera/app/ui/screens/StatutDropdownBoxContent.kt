/*
 * Shows a read-only outlined text field that anchors an exposed dropdown of status options, as an
 * extension inside ExposedDropdownMenuBoxScope. Two caller-owned MutableStates carry the shared
 * state: the selected text and the expanded flag, and this code only ever sets that flag to false.
 */
package com.normera.app.ui.screens

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Info
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBoxScope
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier

// Content of the "statut" dropdown box: a read-only text field anchoring a menu of the options.
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun ExposedDropdownMenuBoxScope.StatutDropdownBoxContent(
    statutState: MutableState<String>,
    expandedStatutState: MutableState<Boolean>,
    statutOptions: List<String>
) {
    val statutValue = statutState.value
    // menuAnchor marks this field as the anchor the menu is sized and positioned against, and it
    // only resolves inside ExposedDropdownMenuBoxScope.
    val menuModifier = Modifier.fillMaxWidth().menuAnchor()
    // With an empty onValueChange and readOnly set, the text changes only when a menu item writes
    // statutState.
    OutlinedTextField(
        value = statutValue,
        onValueChange = {},
        modifier = menuModifier,
        readOnly = true,
        label = { Text("Statut") },
        leadingIcon = { Icon(Icons.Default.Info, contentDescription = null) },
        trailingIcon = { ExposedDropdownMenuDefaults.TrailingIcon(expanded = expandedStatutState.value) }
    )
    val expanded = expandedStatutState.value
    // Dismissing, by tapping outside for example, closes the menu and leaves the selection as it
    // was.
    ExposedDropdownMenu(
        expanded = expanded,
        onDismissRequest = { expandedStatutState.value = false }
    ) {
        // Items follow list order, and an empty list opens an empty menu.
        statutOptions.forEach { option ->
            DropdownMenuItem(
                text = { Text(option) },
                onClick = {
                    statutState.value = option
                    expandedStatutState.value = false
                }
            )
        }
    }
}
