/*
 * Renders the location part of a form as one padded column holding a heading, two exposed dropdown
 * menus and a single-line field for the church name. Every value the user picks or types is held
 * in MutableState objects owned by the caller, so edits go straight back to the caller's state.
 * Only the open or closed flag of each menu is kept locally with remember. Each menu's content
 * composable receives the selected value, the current flag, the option list and a lambda that only
 * sets its flag back to false.
 */
package com.normera.app.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Church
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.normera.app.ui.theme.green
import com.normera.app.ui.theme.orange

/**
 * The opt-in is required because ExposedDropdownMenuBox is marked experimental in Material3.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun AjoutNouveauChretienLocalisation(
    district: MutableState<String>,
    districtsDisponibles: MutableState<List<String>>,
    circuit: MutableState<String>,
    circuitsDisponibles: MutableState<List<String>>,
    eglise: MutableState<String>
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            "Localisation",
            color = orange,
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.titleMedium
        )

        // The flag lives in this composition only, so it survives recomposition but is not stored
        // in the caller's state.
        var expandedDistrict by remember { mutableStateOf(false) }
        ExposedDropdownMenuBox(
            expanded = expandedDistrict,
            // Toggles the menu regardless of the requested state
            onExpandedChange = { expandedDistrict = !expandedDistrict }
        ) {
            // The trailing lambda closes the menu; DistrictMenuContent decides when to call it.
            DistrictMenuContent(district, expandedDistrict, districtsDisponibles) { expandedDistrict = false }
        }

        // This flag is separate from the district flag, so opening or closing one menu does not
        // change the other.
        var expandedCircuit by remember { mutableStateOf(false) }
        ExposedDropdownMenuBox(
            expanded = expandedCircuit,
            onExpandedChange = { expandedCircuit = !expandedCircuit }
        ) {
            CircuitMenuContent(circuit, expandedCircuit, circuitsDisponibles) { expandedCircuit = false }
        }

        // Each keystroke is written unchanged into eglise, with no trimming or validation here, so
        // an empty field stores an empty string.
        OutlinedTextField(
            value = eglise.value,
            onValueChange = { eglise.value = it },
            modifier = Modifier.fillMaxWidth(),
            label = { Text("Nom de l'église") },
            placeholder = { Text("Ex: Église Centrale") },
            leadingIcon = { Icon(Icons.Default.Church, null, tint = green) },
            singleLine = true,
            colors = OutlinedTextFieldDefaults.colors(
                focusedBorderColor = green,
                focusedLabelColor = green
            )
        )
    }
}
