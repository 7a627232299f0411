/*
 * Shows a form column with two exposed dropdown menus, one to pick a circuit name and one to pick
 * a district. Circuit names come from a fixed constant list. District names come from a
 * Hilt-provided view model whose state is collected here and loaded once on entry. Each menu keeps
 * its own expanded flag: the box toggles it and the child menu's dismiss callback clears it.
 */
package com.normera.app.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.normera.app.data.model.CircuitConstants
import com.normera.app.viewmodel.ListeDistrictsViewModel

/**
 * The two MutableState parameters are handed straight to the child menus, so the caller owns the
 * selected values and reads them from there.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ColumnScope.AjoutCircuitContent(
    nomCircuit: MutableState<String>,
    district: MutableState<String>
) {
    Column(
        modifier = Modifier.padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // Menu déroulant pour le nom du circuit
        var expandedNom by remember { mutableStateOf(false) }
        val circuitOptions = CircuitConstants.DEFAULT_CIRCUITS

        // onExpandedChange ignores the value it is given and just flips the flag.
        ExposedDropdownMenuBox(
            expanded = expandedNom,
            onExpandedChange = { expandedNom = !expandedNom }
        ) {
            NomCircuitMenu(
                nomCircuit = nomCircuit,
                expanded = expandedNom,
                options = circuitOptions,
                onDismiss = { expandedNom = false }
            )
        }

        // Menu déroulant pour le district
        val viewModel: ListeDistrictsViewModel = hiltViewModel()
        val districts by viewModel.districts.collectAsState()

        // Keyed on Unit, so chargerDistricts runs once when this enters composition, not on every
        // recomposition.
        LaunchedEffect(Unit) {
            viewModel.chargerDistricts()
        }

        var expandedDistrict by remember { mutableStateOf(false) }
        // Rebuilt on each recomposition from the flow's current value, so options follow the list
        // as loading completes.
        val districtOptions = districts.map { it.nom }

        ExposedDropdownMenuBox(
            expanded = expandedDistrict,
            onExpandedChange = { expandedDistrict = !expandedDistrict }
        ) {
            DistrictMenu(
                district = district,
                expanded = expandedDistrict,
                options = districtOptions,
                onDismiss = { expandedDistrict = false }
            )
        }
    }
}
