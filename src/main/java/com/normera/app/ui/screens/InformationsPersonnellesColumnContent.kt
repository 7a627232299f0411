/*
 * Two Compose overloads lay out form sections inside a ColumnScope and read and write caller-owned
 * MutableState objects, so the caller keeps the form data and sees each edit at once. The first
 * builds the personal details section: free-text fields copy every keystroke into their state, and
 * two pastoral dropdowns appear only for one value of typeCorps. Required fields show an error
 * only while isLoading is true, so error highlighting depends on the caller setting that flag. The
 * second builds the location section from a circuit selector and a church selector, each with its
 * own remembered expanded flag that is passed down to helper composables.
 */
package com.normera.app.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Build
import androidx.compose.material.icons.filled.Email
import androidx.compose.material.icons.filled.Person
import androidx.compose.material.icons.filled.Phone
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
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
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import com.normera.app.data.model.TitrePastoral
import com.normera.app.ui.theme.Orange
import com.normera.app.ui.theme.green

/**
 * Renders the personal details inputs. Each argument is shared state owned by the caller, and the
 * code never copies any of it. This composable only displays errors. It does not block submission,
 * so any check that prenom, nom, telephone or fonctionPastorale are filled must happen where
 * isLoading is set.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ColumnScope.InformationsPersonnellesColumnContent(
    prenom: MutableState<String>,
    isLoading: MutableState<Boolean>,
    nom: MutableState<String>,
    typeCorps: MutableState<String>,
    titrePastoral: MutableState<TitrePastoral>,
    fonctionPastorale: MutableState<String>,
    telephone: MutableState<String>,
    email: MutableState<String>,
    profession: MutableState<String>,
    ) {
                    // A nested Column gives this section its own 16 dp padding and 16 dp gaps,
                    // separate from the layout rules of the enclosing ColumnScope.
                    Column(
                        modifier = Modifier.padding(16.dp),
                        verticalArrangement = Arrangement.spacedBy(16.dp)
                    ) {
                        Text(
                            "Informations de base",
                            style = MaterialTheme.typography.titleMedium.copy(
                                color = green,
                                fontWeight = FontWeight.Bold
                            )
                        )

                        // The error needs both a blank value and isLoading. For example, "  " with
                        // isLoading false shows no error, and the same text turns red once
                        // isLoading becomes true, because isBlank treats text made only of
                        // whitespace as empty.
                        OutlinedTextField(
                            value = prenom.value,
                            onValueChange = { prenom.value = it },
                            label = { Text("Prénom *") },
                            placeholder = { Text("Votre prénom") },
                            leadingIcon = { Icon(Icons.Default.Person, contentDescription = null) },
                            isError = prenom.value.isBlank() && isLoading.value,
                            modifier = Modifier.fillMaxWidth()
                        )

                        OutlinedTextField(
                            value = nom.value,
                            onValueChange = { nom.value = it },
                            label = { Text("Nom *") },
                            placeholder = { Text("Votre nom") },
                            leadingIcon = { Icon(Icons.Default.Person, contentDescription = null) },
                            isError = nom.value.isBlank() && isLoading.value,
                            modifier = Modifier.fillMaxWidth()
                        )

                        // The comparison is exact and case-sensitive, so "Pastoral" hides both
                        // dropdowns. When the block leaves composition, its remembered expanded
                        // flags are dropped, so both menus start closed when the block reappears.
                        if (typeCorps.value == "pastoral") {
                            // Titre pastoral
                            var expandedTitrePrincipal by remember { mutableStateOf(false) }
                            // onExpandedChange ignores the boolean it is given and simply flips
                            // the flag, so each tap on the anchor opens or closes the menu.
                            ExposedDropdownMenuBox(
                                expanded = expandedTitrePrincipal,
                                onExpandedChange = { expandedTitrePrincipal = !expandedTitrePrincipal }
                            ) {
                                // The field is read-only and its onValueChange does nothing, so
                                // titrePastoral changes only through a menu click. The menuAnchor
                                // modifier positions the menu under this field.
                                OutlinedTextField(
                                    value = titrePastoral.value.titreLabel(),
                                    onValueChange = { },
                                    readOnly = true,
                                    label = { Text("Titre pastoral") },
                                    trailingIcon = { ExposedDropdownMenuDefaults.TrailingIcon(expanded = expandedTitrePrincipal) },
                                    modifier = Modifier
                                        .menuAnchor()
                                        .fillMaxWidth()
                                )

                                // Dismissing the menu, for example by tapping outside it, only
                                // closes it and leaves the current title unchanged.
                                ExposedDropdownMenu(
                                    expanded = expandedTitrePrincipal,
                                    onDismissRequest = { expandedTitrePrincipal = false }
                                ) {
                                    // One item is built for every TitrePastoral constant, in
                                    // declaration order. A click stores that constant and closes
                                    // the menu in the same handler.
                                    TitrePastoral.entries.forEach { titre ->
                                        DropdownMenuItem(
                                            text = { Text(titre.titreLabel()) },
                                            onClick = {
                                                titrePastoral.value = titre
                                                expandedTitrePrincipal = false
                                            }
                                        )
                                    }
                                }
                            }

                            // Fonction pastorale
                            var expandedFonctionPrincipal by remember { mutableStateOf(false) }
                            // This dropdown follows the same toggle and anchor pattern as the
                            // title dropdown, with a separate flag, so opening one menu does not
                            // open the other.
                            ExposedDropdownMenuBox(
                                expanded = expandedFonctionPrincipal,
                                onExpandedChange = {
                                    expandedFonctionPrincipal = !expandedFonctionPrincipal
                                }
                            ) {
                                // Unlike the title field, this field takes part in the
                                // blank-while-loading error check, so an empty selection is
                                // flagged when typeCorps is "pastoral".
                                OutlinedTextField(
                                    value = fonctionPastorale.value,
                                    onValueChange = { },
                                    readOnly = true,
                                    label = { Text("Par rapport au Groupe de Prière, je suis ...") },
                                    trailingIcon = { ExposedDropdownMenuDefaults.TrailingIcon(expanded = expandedFonctionPrincipal) },
                                    isError = fonctionPastorale.value.isBlank() && isLoading.value,
                                    modifier = Modifier
                                        .menuAnchor()
                                        .fillMaxWidth()
                                )

                                // The menu shows the fixed option list below. Any value set
                                // elsewhere that is not in the list still appears in the field but
                                // has no matching item.
                                ExposedDropdownMenu(
                                    expanded = expandedFonctionPrincipal,
                                    onDismissRequest = { expandedFonctionPrincipal = false }
                                ) {
                                    // The list is rebuilt each time the menu content composes. The
                                    // stored value is the display string itself, so
                                    // fonctionPastorale always ends up holding one of these exact
                                    // labels after a menu choice.
                                    val listeFonctions =
                                            listOf(
                                                "Groupe de prière en formation",
                                                "Groupe de prière structuré",
                                                "Fraternité associée",
                                                "Fraternité",
                                                "Section"
                                            )
                                    // Each click writes the chosen string and closes the menu, in
                                    // that order, within one handler.
                                    listeFonctions.forEach { fonction ->
                                        DropdownMenuItem(
                                            text = { Text(fonction) },
                                            onClick = {
                                                fonctionPastorale.value = fonction
                                                expandedFonctionPrincipal = false
                                            }
                                        )
                                    }
                                }
                            }
                        }

                        // KeyboardType.Phone only picks the on-screen keyboard. Any characters
                        // typed or pasted are still stored as they are, and only a blank value is
                        // flagged.
                        OutlinedTextField(
                            value = telephone.value,
                            onValueChange = { telephone.value = it },
                            label = { Text("Téléphone *") },
                            placeholder = { Text("Votre numéro de téléphone") },
                            leadingIcon = { Icon(Icons.Default.Phone, contentDescription = null) },
                            isError = telephone.value.isBlank() && isLoading.value,
                            modifier = Modifier.fillMaxWidth(),
                            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone)
                        )

                        // E-mail has no isError check, so it stays optional and its format is
                        // never checked here.
                        OutlinedTextField(
                            value = email.value,
                            onValueChange = { email.value = it },
                            label = { Text("Adresse e-mail") },
                            placeholder = { Text("Votre adresse e-mail") },
                            leadingIcon = { Icon(Icons.Default.Email, contentDescription = null) },
                            modifier = Modifier.fillMaxWidth(),
                            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email)
                        )

                        // Profession is also optional, with no error state.
                        OutlinedTextField(
                            value = profession.value,
                            onValueChange = { profession.value = it },
                            label = { Text("Profession") },
                            placeholder = { Text("Votre profession") },
                            leadingIcon = { Icon(Icons.Default.Build, contentDescription = null) },
                            modifier = Modifier.fillMaxWidth()
                        )
                    }
}

/**
 * This overload has the same name but different parameters and internal visibility. It builds the
 * location section from the selected circuit and church states and the lists of choices.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun ColumnScope.InformationsPersonnellesColumnContent(
    circuit: MutableState<String>,
    circuitsDisponibles: List<String>,
    eglise: MutableState<String>,
    eglisesDisponibles: List<String>
) {
    // This Column is nested in the same way as in the personal section, with 16 dp padding and
    // spacing.
    Column(
        modifier = Modifier.padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // The title uses Orange rather than green, which sets this section apart from the personal
        // details section.
        Text(
            text = "Localisation",
            style = MaterialTheme.typography.titleMedium.copy(
                color = Orange,
                fontWeight = FontWeight.Bold
            )
        )

        // Sélecteur de circuit
        var expandedCircuit = remember { mutableStateOf(false) }
        // The expanded flag is kept as a MutableState object, not a delegated var, so that
        // CircuitDropdownMenuBoxContent can receive it and change the same flag.
        ExposedDropdownMenuBox(
            expanded = expandedCircuit.value,
            onExpandedChange = { expandedCircuit.value = !expandedCircuit.value }
        ) {
            // The list is wrapped in state keyed on circuitsDisponibles. A list that is unequal to
            // the previous one replaces the state, while recompositions with an equal list keep
            // the same state object for the child.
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
            // The field is read-only with an empty onValueChange, so eglise changes only through
            // the menu items. Here menuAnchor comes after fillMaxWidth, the reverse of the order
            // used in the first overload.
            OutlinedTextField(
                value = eglise.value,
                onValueChange = {},
                modifier = Modifier.fillMaxWidth().menuAnchor(),
                readOnly = true,
                label = EgliseLabel,
                trailingIcon = { EgliseTrailingIcon(expanded = expandedEglise) }
            )

            // Dismissing the menu only clears the flag and does not touch eglise.
            ExposedDropdownMenu(
                expanded = expandedEglise.value,
                onDismissRequest = { expandedEglise.value = false }
            ) {
                // The helper gets the same eglise and expanded state objects as this screen, so
                // any selection or close it performs appears here directly.
                EgliseDropdownItems(
                    eglisesDisponibles = eglisesDisponibles,
                    eglise = eglise,
                    expanded = expandedEglise
                )
            }
        }
    }
}
