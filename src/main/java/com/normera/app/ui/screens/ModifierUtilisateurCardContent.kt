/*
 * Renders the role and assignment section of a user-edit card: a bold title, a role menu, a
 * read-only district field, a circuit menu and a church menu, stacked with 16 dp spacing. The
 * caller owns every MutableState and list, and each menu function reads and writes those holders
 * directly, so selections reach the caller without callbacks. Circuit and church are linked:
 * changing the circuit empties the church name, and the church field stays disabled while no
 * circuit name is set. eglisesDisponibles is shown as given, since nothing here filters it by
 * circuit. One shared isUpdating flag disables every menu during a save.
 */
package com.normera.app.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AccountTree
import androidx.compose.material.icons.filled.Church
import androidx.compose.material.icons.filled.LocationOn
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
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.normera.app.data.model.Circuit
import com.normera.app.data.model.Eglise
import com.normera.app.data.model.UserRole
import com.normera.app.ui.theme.TextBlack

/**
 * The ColumnScope receiver means this can only be called inside a Column; it then lays out its own
 * inner Column with 16 dp padding.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ColumnScope.ModifierUtilisateurCardContent(
    expandedRole: MutableState<Boolean>,
    isUpdating: MutableState<Boolean>,
    selectedRole: MutableState<UserRole>,
    selectedDistrict: MutableState<String>,
    expandedCircuit: MutableState<Boolean>,
    selectedCircuit: MutableState<String>,
    circuits: State<List<Circuit>>,
    selectedEglise: MutableState<String>,
    expandedEglise: MutableState<Boolean>,
    eglisesDisponibles: List<Eglise>
) {
    Column(
        modifier = Modifier.padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            "Rôle et Affectation", 
            style = MaterialTheme.typography.titleMedium.copy(
                color = TextBlack,
                fontWeight = FontWeight.Bold
            )
        )

        // Menus toggle open, but are forced closed while an update is in progress
        ExposedDropdownMenuBox(
            expanded = expandedRole.value,
            onExpandedChange = { expandedRole.value = !expandedRole.value && !isUpdating.value }
        ) {
            // The expandedRole holder itself is passed, not its value, so MenuField works with the
            // same state that the surrounding box toggles.
            RoleDropdownItems(selectedRole, isUpdating, expandedRole)
        }

        // The district is display only: it is disabled and ignores edits. It shows whatever the
        // caller stored in selectedDistrict, and no district menu exists here.
        OutlinedTextField(
            value = selectedDistrict.value,
            onValueChange = {},
            modifier = Modifier.fillMaxWidth(),
            enabled = false,
            label = { Text("District") },
            leadingIcon = { Icon(Icons.Default.LocationOn, contentDescription = null) }
        )

        ExposedDropdownMenuBox(
            expanded = expandedCircuit.value,
            onExpandedChange = { expandedCircuit.value = !expandedCircuit.value && !isUpdating.value }
        ) {
            // selectedEglise is passed so that picking a different circuit can reset the church
            // that belongs to the old one.
            CircuitDropdownItems(selectedCircuit, isUpdating, expandedCircuit, circuits, selectedEglise)
        }

        ExposedDropdownMenuBox(
            expanded = expandedEglise.value,
            onExpandedChange = { expandedEglise.value = !expandedEglise.value && !isUpdating.value }
        ) {
            // selectedCircuit is passed only to decide whether the church field is enabled.
            EgliseDropdownItems(selectedEglise, isUpdating, selectedCircuit, expandedEglise, eglisesDisponibles)
        }
    }
}

/**
 * Champ et menu du rôle de l'utilisateur modifié.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ExposedDropdownMenuBoxScope.RoleDropdownItems(
    selectedRole: MutableState<UserRole>,
    isUpdating: MutableState<Boolean>,
    expandedRole: MutableState<Boolean>
) {
    // The options are every UserRole entry in declaration order. The field and its items both use
    // displayName, and the field is disabled while isUpdating is true.
    MenuField(
        value = selectedRole.value.displayName,
        label = "Rôle *",
        icon = Icons.Default.Person,
        enabled = !isUpdating.value,
        expanded = expandedRole,
        options = UserRole.entries,
        optionLabel = { it.displayName },
        onSelect = { selectedRole.value = it }
    )
}

/**
 * Champ et menu du circuit; picking another circuit clears the church.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ExposedDropdownMenuBoxScope.CircuitDropdownItems(
    selectedCircuit: MutableState<String>,
    isUpdating: MutableState<Boolean>,
    expandedCircuit: MutableState<Boolean>,
    circuits: State<List<Circuit>>,
    selectedEglise: MutableState<String>
) {
    // circuits.value is read on each recomposition, so a new list from the caller refreshes the
    // options. An empty list leaves the menu with no items.
    MenuField(
        value = selectedCircuit.value,
        label = "Circuit *",
        icon = Icons.Default.AccountTree,
        enabled = !isUpdating.value,
        expanded = expandedCircuit,
        options = circuits.value,
        optionLabel = { it.nom },
        onSelect = { circuit ->
            if (selectedCircuit.value != circuit.nom) selectedEglise.value = ""
            selectedCircuit.value = circuit.nom
        }
    )
}

/**
 * Champ et menu de l'église, parmi celles du circuit choisi.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ExposedDropdownMenuBoxScope.EgliseDropdownItems(
    selectedEglise: MutableState<String>,
    isUpdating: MutableState<Boolean>,
    selectedCircuit: MutableState<String>,
    expandedEglise: MutableState<Boolean>,
    eglisesDisponibles: List<Eglise>
) {
    // Example: if selectedCircuit is "", for instance on first entry, the field stays disabled
    // even when not updating.
    MenuField(
        value = selectedEglise.value,
        label = "Église *",
        icon = Icons.Default.Church,
        enabled = !isUpdating.value && selectedCircuit.value.isNotEmpty(),
        expanded = expandedEglise,
        options = eglisesDisponibles,
        optionLabel = { it.nom },
        onSelect = { selectedEglise.value = it.nom }
    )
}
