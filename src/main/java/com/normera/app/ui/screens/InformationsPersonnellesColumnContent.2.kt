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
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.normera.app.ui.theme.Orange

/**
 * Circuit and church values are owned by the caller and written back through the passed
 * MutableState objects; this function only keeps each menu's open/closed flag.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun ColumnScope.InformationsPersonnellesColumnContent(
    circuit: MutableState<String>,
    circuitsDisponibles: List<String>,
    eglise: MutableState<String>,
    eglisesDisponibles: List<String>
) {
    Column(
        modifier = Modifier.padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = "Localisation",
            style = MaterialTheme.typography.titleMedium.copy(
                color = Orange,
                fontWeight = FontWeight.Bold
            )
        )

        // Sélecteur de circuit
        var expandedCircuit = remember { mutableStateOf(false) }
        ExposedDropdownMenuBox(
            expanded = expandedCircuit.value,
            onExpandedChange = { expandedCircuit.value = !expandedCircuit.value }
        ) {
            CircuitDropdownMenuBoxContent(
                circuit = circuit,
                expandedCircuit = expandedCircuit,
                circuitsDisponibles = remember(circuitsDisponibles) { mutableStateOf(circuitsDisponibles) }
            )
        }

        // Menu déroulant pour l'église
        var expandedEglise = remember { mutableStateOf(false) }
        ExposedDropdownMenuBox(
            expanded = expandedEglise.value,
            onExpandedChange = { expandedEglise.value = !expandedEglise.value }
        ) {
            // readOnly with an empty onValueChange means the church can change only through the
            // menu; menuAnchor positions the menu under this field.
            OutlinedTextField(
                value = eglise.value,
                onValueChange = {},
                modifier = Modifier.fillMaxWidth().menuAnchor(),
                readOnly = true,
                label = EgliseLabel,
                trailingIcon = { EgliseTrailingIcon(expanded = expandedEglise) }
            )

            // Tapping outside closes the menu without changing the selected church.
            ExposedDropdownMenu(
                expanded = expandedEglise.value,
                onDismissRequest = { expandedEglise.value = false }
            ) {
                EgliseDropdownItems(
                    eglisesDisponibles = eglisesDisponibles,
                    eglise = eglise,
                    expanded = expandedEglise
                )
            }
        }
    }
}
