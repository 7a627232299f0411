/*
 * Renders an "Affectation" section as a titled column with a circuit dropdown, a church dropdown
 * and a free-text district field. The class keeps no values of its own. It stores MutableState
 * references passed in by its creator, so every read and write in Content goes straight to state
 * the caller owns and observes. Both dropdowns share the isLoadingData flag, which stops either
 * menu from opening while it is true.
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

/**
 * Each constructor parameter is a state holder shared with the caller, so changes made on either
 * side trigger recomposition here.
 */
private class AjoutMembreCorpsPastoralAffectationContent(
    private val circuitExpanded: MutableState<Boolean>,
    private val isLoadingData: MutableState<Boolean>,
    private val circuit: MutableState<String>,
    private val circuitsDisponibles: MutableState<List<String>>,
    private val egliseExpanded: MutableState<Boolean>,
    private val eglise: MutableState<String>,
    private val eglisesDisponibles: MutableState<List<String>>,
    private val district: MutableState<String>
) {
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun ColumnScope.Content() {
        // This Column is placed inside the caller's ColumnScope, and the 16 dp padding and 12 dp
        // spacing apply only to its own children.
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.Start
        ) {
            Text("Affectation", style = MaterialTheme.typography.titleMedium)
            // Opening is refused while data loads. A request with it = true while isLoadingData is
            // true stores false. A close request (it = false) is always stored, so an open menu
            // can still be dismissed.
            ExposedDropdownMenuBox(
                expanded = circuitExpanded.value,
                onExpandedChange = { circuitExpanded.value = it && !isLoadingData.value }
            ) {
                // Receives the same state objects as the box, so the menu content reads and
                // changes the values this box shows.
                circuitMenuContent(
                    circuit = circuit,
                    isLoadingData = isLoadingData,
                    circuitExpanded = circuitExpanded,
                    circuitsDisponibles = circuitsDisponibles
                )
            }
            // Uses the same loading gate as the circuit box. The two expanded flags are separate,
            // so each menu opens on its own.
            ExposedDropdownMenuBox(
                expanded = egliseExpanded.value,
                onExpandedChange = { egliseExpanded.value = it && !isLoadingData.value }
            ) {
                egliseMenuContent(
                    eglise = eglise,
                    isLoadingData = isLoadingData,
                    egliseExpanded = egliseExpanded,
                    eglisesDisponibles = eglisesDisponibles
                )
            }
            // Every keystroke is written unchanged into district. No enabled flag is passed, so
            // this field stays editable while data is loading.
            OutlinedTextField(
                value = district.value,
                onValueChange = { district.value = it },
                label = ajoutMembreCorpsPastoralLabel,
                modifier = Modifier.fillMaxWidth()
            )
        }
    }
}
