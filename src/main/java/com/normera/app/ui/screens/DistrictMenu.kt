package com.normera.app.ui.screens

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AccountTree
import androidx.compose.material.icons.filled.LocationOn
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBoxScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

/** Nom du circuit : saisi, ou choisi parmi les circuits par défaut (déjà créés à l'initialisation). */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun ExposedDropdownMenuBoxScope.NomCircuitMenu(
    nomCircuit: MutableState<String>,
    expanded: Boolean,
    options: List<String>,
    onDismiss: () -> Unit
) {
    ChoixMenuContent(
        label = "Nom du circuit *",
        value = nomCircuit.value,
        expanded = expanded,
        options = options,
        onSelect = { nomCircuit.value = it },
        onDismiss = onDismiss,
        leadingIcon = Icons.Default.AccountTree,
        emptyText = "Aucun circuit",
        onValueChange = { nomCircuit.value = it }
    )
}

/** Choix du district parmi les districts enregistrés. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun ExposedDropdownMenuBoxScope.DistrictMenu(
    district: MutableState<String>,
    expanded: Boolean,
    options: List<String>,
    onDismiss: () -> Unit
) {
    ChoixMenuContent(
        label = "District *",
        value = district.value,
        expanded = expanded,
        options = options,
        onSelect = { district.value = it },
        onDismiss = onDismiss,
        leadingIcon = Icons.Default.LocationOn,
        emptyText = "Aucun district"
    )
}

/** Choix du district d'un nouveau chrétien. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun ExposedDropdownMenuBoxScope.DistrictMenuContent(
    district: MutableState<String>,
    expanded: Boolean,
    districtsDisponibles: MutableState<List<String>>,
    onDismiss: () -> Unit
) {
    DistrictMenu(district, expanded, districtsDisponibles.value, onDismiss)
}

/** Choix du circuit d'un nouveau chrétien. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun ExposedDropdownMenuBoxScope.CircuitMenuContent(
    circuit: MutableState<String>,
    expanded: Boolean,
    circuitsDisponibles: MutableState<List<String>>,
    onDismiss: () -> Unit
) {
    ChoixMenuContent(
        label = "Circuit",
        value = circuit.value,
        expanded = expanded,
        options = circuitsDisponibles.value,
        onSelect = { circuit.value = it },
        onDismiss = onDismiss,
        leadingIcon = Icons.Default.AccountTree,
        emptyText = "Aucun circuit"
    )
}
