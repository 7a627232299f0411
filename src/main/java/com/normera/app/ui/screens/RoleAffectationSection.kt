/*
 * Builds the role and assignment block of a user form: a role menu, a read-only district field,
 * then circuit and church menus. Every value lives in a MutableState owned by the caller, and this
 * code only reads and writes it, so selections survive recomposition and are visible to whatever
 * submits the form. The isCreating flag is shared by all controls and locks them while a creation
 * runs. Choosing a different circuit empties the church, and the church menu stays disabled until
 * a circuit name is set.
 */
package com.normera.app.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AccountTree
import androidx.compose.material.icons.filled.Business
import androidx.compose.material.icons.filled.Church
import androidx.compose.material.icons.filled.Person
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.ExposedDropdownMenuBoxScope
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.normera.app.data.model.Circuit
import com.normera.app.data.model.Eglise
import com.normera.app.data.model.UserRole
import com.normera.app.ui.theme.PastelGreen
import com.normera.app.ui.theme.TextBlack
import com.normera.app.ui.theme.TextSecondary

/**
 * Each dropdown's onExpandedChange flips its own flag but ANDs the result with !isCreating, so a
 * menu can always close yet never opens during creation. Example: expandedCircuit false with
 * isCreating true gives true && false, so it stays false; with isCreating false it becomes true.
 * The district field has enabled = false and a no-op onValueChange, so it only shows
 * selectedDistrict as the caller sets it.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun ColumnScope.RoleAffectationSection(
    expandedRole: MutableState<Boolean>,
    isCreating: MutableState<Boolean>,
    selectedRole: MutableState<UserRole>,
    selectedDistrict: MutableState<String>,
    expandedCircuit: MutableState<Boolean>,
    selectedCircuit: MutableState<String>,
    circuits: List<Circuit>,
    selectedEglise: MutableState<String>,
    expandedEglise: MutableState<Boolean>,
    eglisesDisponibles: List<Eglise>,
) {
    Column(
        modifier = Modifier.padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = "Rôle et Affectation",
            style = MaterialTheme.typography.titleMedium.copy(
                color = TextBlack,
                fontWeight = FontWeight.Bold
            )
        )

// Rôle
        ExposedDropdownMenuBox(
            expanded = expandedRole.value,
            onExpandedChange = { expandedRole.value = !expandedRole.value && !isCreating.value }
        ) {
            // The item builder receives the same expandedRole state the box reads, so the box and
            // its menu agree on whether it is open.
            roleMenuItems(selectedRole, isCreating, expandedRole)
        }

// District (read-only)
        OutlinedTextField(
            value = selectedDistrict.value,
            onValueChange = {},
            modifier = Modifier.fillMaxWidth(),
            enabled = false,
            label = {
                Text(
                    "District",
                    style = MaterialTheme.typography.bodyMedium.copy(color = TextSecondary)
                )
            },
            leadingIcon = {
                Icon(
                    imageVector = Icons.Default.Business,
                    contentDescription = null,
                    tint = PastelGreen
                )
            },
        )

// Circuit
        ExposedDropdownMenuBox(
            expanded = expandedCircuit.value,
            onExpandedChange = { expandedCircuit.value = !expandedCircuit.value && !isCreating.value }
        ) {
            // selectedEglise is passed in so that a circuit change can clear it.
            circuitMenuItems(
                selectedCircuit,
                isCreating,
                expandedCircuit,
                circuits,
                selectedEglise
            )
        }

// Église
        ExposedDropdownMenuBox(
            expanded = expandedEglise.value,
            onExpandedChange = { expandedEglise.value = !expandedEglise.value && !isCreating.value }
        ) {
            // selectedCircuit is passed only to decide whether the church menu is enabled;
            // eglisesDisponibles is shown as given, with no filtering here.
            eglisMenuItems(
                selectedEglise,
                isCreating,
                selectedCircuit,
                expandedEglise,
                eglisesDisponibles
            )
        }
    }
}

/**
 * Champ et menu du rôle.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun ExposedDropdownMenuBoxScope.roleMenuItems(
    selectedRole: MutableState<UserRole>,
    isCreating: MutableState<Boolean>,
    expandedRole: MutableState<Boolean>
) {
    // The options are every UserRole entry, labelled by displayName, and the whole field is locked
    // while isCreating is true.
    MenuField(
        value = selectedRole.value.displayName,
        label = "Rôle *",
        icon = Icons.Default.Person,
        enabled = !isCreating.value,
        expanded = expandedRole,
        options = UserRole.entries,
        optionLabel = { it.displayName },
        onSelect = { selectedRole.value = it }
    )
}

/**
 * Champ et menu du circuit. Picking another circuit clears the church, which belongs to the old
 * one.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun ExposedDropdownMenuBoxScope.circuitMenuItems(
    selectedCircuit: MutableState<String>,
    isCreating: MutableState<Boolean>,
    expandedCircuit: MutableState<Boolean>,
    circuits: List<Circuit>,
    selectedEglise: MutableState<String>
) {
    // Circuits are stored and compared by nom, not by object, so two circuits that share a name
    // count as the same selection. The comparison runs before the assignment; if the two were
    // swapped, the names would always match and the church would never be cleared. Example: going
    // from "A" to "B" clears the church, while picking "A" again keeps it.
    MenuField(
        value = selectedCircuit.value,
        label = "Circuit *",
        icon = Icons.Default.AccountTree,
        enabled = !isCreating.value,
        expanded = expandedCircuit,
        options = circuits,
        optionLabel = { it.nom },
        onSelect = { circuit ->
            if (selectedCircuit.value != circuit.nom) selectedEglise.value = ""
            selectedCircuit.value = circuit.nom
        }
    )
}

/**
 * Champ et menu de l'église, usable once a circuit is chosen.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun ExposedDropdownMenuBoxScope.eglisMenuItems(
    selectedEglise: MutableState<String>,
    isCreating: MutableState<Boolean>,
    selectedCircuit: MutableState<String>,
    expandedEglise: MutableState<Boolean>,
    eglisesDisponibles: List<Eglise>
) {
    // An empty circuit name disables this field even when nothing is being created, and only the
    // church's nom is stored, not the Eglise object.
    MenuField(
        value = selectedEglise.value,
        label = "Église *",
        icon = Icons.Default.Church,
        enabled = !isCreating.value && selectedCircuit.value.isNotEmpty(),
        expanded = expandedEglise,
        options = eglisesDisponibles,
        optionLabel = { it.nom },
        onSelect = { selectedEglise.value = it.nom }
    )
}
