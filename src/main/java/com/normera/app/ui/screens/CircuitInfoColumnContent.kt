/*
 * Renders an editable circuit form inside a card column: a bold title, six outlined text fields
 * and a status dropdown. Each field shows its MutableState value and writes every change straight
 * back to it, so the caller's state drives what is displayed. The dropdown's open/closed flag
 * lives locally in remember, while the chosen status stays in the caller's statut state. The flag,
 * the status state and the option list all go to StatutDropdownBoxContent inside
 * ExposedDropdownMenuBox. The operator must be called with a ColumnScope receiver, such as a
 * card's content lambda.
 */
package com.normera.app.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Email
import androidx.compose.material.icons.filled.Home
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.Person
import androidx.compose.material.icons.filled.Phone
import androidx.compose.material.icons.filled.Place
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.normera.app.ui.theme.TextBlack

// Card content of the circuit edit form: the circuit fields and the status selector.
internal class CircuitInfoColumnContent(
    private val nom: MutableState<String>,
    private val district: MutableState<String>,
    private val responsable: MutableState<String>,
    private val telephone: MutableState<String>,
    private val email: MutableState<String>,
    private val adresse: MutableState<String>,
    private val statut: MutableState<String>
) {
    /**
     * Invoked with a card's ColumnScope as receiver, inside the card's content lambda. The state
     * holders belong to the caller, so edits land in the caller's state.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    operator fun ColumnScope.invoke() {
        // The inner column adds its own 20 dp padding and 16 dp gaps between children, so the
        // spacing does not depend on the outer card's arrangement.
        Column(
            modifier = Modifier.padding(20.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            Text(
                "Informations du Circuit",
                style = MaterialTheme.typography.titleMedium.copy(
                    color = TextBlack,
                    fontWeight = FontWeight.Bold
                )
            )
            // Each field is controlled: it displays the state's value, and onValueChange stores
            // the new text as is, with no trimming or validation, so an empty string is kept like
            // any other.
            OutlinedTextField(
                value = nom.value, onValueChange = { nom.value = it },
                modifier = Modifier.fillMaxWidth(),
                label = { Text("Nom du circuit") },
                leadingIcon = { Icon(Icons.Default.Info, contentDescription = null) },
                singleLine = true
            )
            OutlinedTextField(
                value = district.value, onValueChange = { district.value = it },
                modifier = Modifier.fillMaxWidth(),
                label = { Text("District") },
                leadingIcon = { Icon(Icons.Default.Place, contentDescription = null) },
                singleLine = true
            )
            OutlinedTextField(
                value = responsable.value, onValueChange = { responsable.value = it },
                modifier = Modifier.fillMaxWidth(),
                label = { Text("Responsable") },
                leadingIcon = { Icon(Icons.Default.Person, contentDescription = null) },
                singleLine = true
            )
            OutlinedTextField(
                value = telephone.value, onValueChange = { telephone.value = it },
                modifier = Modifier.fillMaxWidth(),
                label = { Text("Téléphone") },
                leadingIcon = { Icon(Icons.Default.Phone, contentDescription = null) },
                singleLine = true
            )
            OutlinedTextField(
                value = email.value, onValueChange = { email.value = it },
                modifier = Modifier.fillMaxWidth(),
                label = { Text("Email") },
                leadingIcon = { Icon(Icons.Default.Email, contentDescription = null) },
                singleLine = true
            )
            // The address field is the only one that may wrap; it grows to at most three visible
            // lines, and longer text scrolls inside the field.
            OutlinedTextField(
                value = adresse.value, onValueChange = { adresse.value = it },
                modifier = Modifier.fillMaxWidth(),
                label = { Text("Adresse") },
                leadingIcon = { Icon(Icons.Default.Home, contentDescription = null) },
                singleLine = false, maxLines = 3
            )
            // remember keeps the menu flag across recompositions; it starts closed and is false
            // again whenever this content leaves and re-enters the composition.
            val expanded = remember { mutableStateOf(false) }
            // The option labels are plain strings rebuilt on each recomposition, and they are
            // passed in this order.
            val list = listOf("Actif", "Inactif", "En attente")
            // onExpandedChange ignores the value the box proposes and flips the current flag, so
            // each anchor tap alternates open, closed, open.
            ExposedDropdownMenuBox(
                expanded = expanded.value,
                onExpandedChange = { expanded.value = !expanded.value }
            ) {
                // The MutableState holders themselves are passed, not their values, so any writes
                // made there reach the caller's statut and this local flag.
                StatutDropdownBoxContent(statut, expanded, list)
            }
        }
    }
}
