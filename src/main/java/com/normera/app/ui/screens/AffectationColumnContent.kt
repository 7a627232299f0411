/*
 * Renders the assignment section inside a column: a free-text district field, then exposed
 * dropdown boxes for circuit and church. Every value lives in a MutableState owned by the caller,
 * so edits write straight back to the caller's state. Both boxes read the shared isLoadingData
 * flag before opening. Their menu bodies come from circuitMenuContent and egliseMenuContent, which
 * receive the same state holders.
 */
package com.normera.app.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** Content of the "Affectation" card: district field plus circuit and church dropdowns. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun ColumnScope.AffectationColumnContent(
    district: MutableState<String>,
    circuitExpanded: MutableState<Boolean>,
    isLoadingData: MutableState<Boolean>,
    circuit: MutableState<String>,
    circuitsDisponibles: MutableState<List<String>>,
    egliseExpanded: MutableState<Boolean>,
    eglise: MutableState<String>,
    eglisesDisponibles: MutableState<List<String>>
) {
    Column(
        modifier = Modifier.padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Text(text = "Affectation", style = MaterialTheme.typography.titleMedium)

        // Each keystroke replaces district.value directly, so the caller sees the text exactly as
        // typed.
        OutlinedTextField(
            value = district.value, onValueChange = { district.value = it },
            modifier = Modifier.fillMaxWidth(),
            label = { Text("Assemblée IDMI (district)") }
        )

        // Dropdowns stay closed while reference data is loading
        ExposedDropdownMenuBox(
            expanded = circuitExpanded.value,
            onExpandedChange = { circuitExpanded.value = it && !isLoadingData.value }
        ) {
            // The circuit menu body gets the loading flag and the expanded state along with the
            // selected value and its options.
            circuitMenuContent(
                circuit,
                isLoadingData,
                circuitExpanded,
                circuitsDisponibles
            )
        }

        // Same gate as the circuit box: while loading, a tap asks for true, and true && !true
        // gives false, so egliseExpanded stays false; once loading ends, the requested value
        // passes through.
        ExposedDropdownMenuBox(
            expanded = egliseExpanded.value,
            onExpandedChange = { egliseExpanded.value = it && !isLoadingData.value }
        ) {
            egliseMenuContent(eglise, isLoadingData, egliseExpanded, eglisesDisponibles)
        }
    }
}
