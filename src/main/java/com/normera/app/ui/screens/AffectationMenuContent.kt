package com.normera.app.ui.screens

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Church
import androidx.compose.material.icons.filled.LocationOn
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBoxScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

/** Libellé du champ district de la carte "Affectation". */
internal val ajoutMembreCorpsPastoralLabel: @Composable () -> Unit = { Text("Assemblée IDMI (district)") }

/** Choix du circuit de la carte "Affectation" ; pendant le chargement, le champ l'indique. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun ExposedDropdownMenuBoxScope.circuitMenuContent(
    circuit: MutableState<String>,
    isLoadingData: MutableState<Boolean>,
    circuitExpanded: MutableState<Boolean>,
    circuitsDisponibles: MutableState<List<String>>
) {
    ChoixMenuContent(
        label = "Circuit",
        value = circuit.value,
        expanded = circuitExpanded.value,
        options = circuitsDisponibles.value,
        onSelect = { circuit.value = it },
        onDismiss = { circuitExpanded.value = false },
        leadingIcon = Icons.Default.LocationOn,
        placeholder = if (isLoadingData.value) "Chargement..." else "Sélectionner un circuit",
        emptyText = "Aucun circuit"
    )
}

/** Choix de l'église de la carte "Affectation" ; pendant le chargement, le champ l'indique. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun ExposedDropdownMenuBoxScope.egliseMenuContent(
    eglise: MutableState<String>,
    isLoadingData: MutableState<Boolean>,
    egliseExpanded: MutableState<Boolean>,
    eglisesDisponibles: MutableState<List<String>>
) {
    ChoixMenuContent(
        label = "Église",
        value = eglise.value,
        expanded = egliseExpanded.value,
        options = eglisesDisponibles.value,
        onSelect = { eglise.value = it },
        onDismiss = { egliseExpanded.value = false },
        leadingIcon = Icons.Default.Church,
        placeholder = if (isLoadingData.value) "Chargement..." else "Sélectionner une église",
        emptyText = "Aucune église"
    )
}
