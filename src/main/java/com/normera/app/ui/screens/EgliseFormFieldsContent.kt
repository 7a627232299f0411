package com.normera.app.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AccountTree
import androidx.compose.material.icons.filled.Church
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.LocationOn
import androidx.compose.material.icons.filled.People
import androidx.compose.material.icons.filled.Person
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

import com.normera.app.ui.theme.lightBlueBC
import com.normera.app.ui.theme.textBlack

/**
 * Holds the caller's MutableState objects rather than copies, so every edit below writes straight
 * into state the caller owns and reads back. The two dropdown lists are read on each composition
 * and never changed here.
 */
class EgliseFormFieldsContent(
    private val nom: MutableState<String>,
    private val isLoading: MutableState<Boolean>,
    private val circuitNom: MutableState<String>,
    private val circuitsDisponibles: List<String>,
private val pasteur: MutableState<String>,
private val adresse: MutableState<String>,
private val nombreMembres: MutableState<String>,
private val statut: MutableState<String>,
private val statutOptions: List<String>,
) {

    /**
     * The opt-in covers the experimental dropdown box and menuAnchor used below.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    @Suppress("ComposableParamOrder", "UnusedParameter")
    operator fun invoke(card: ColumnScope) {
        Column(
            modifier = Modifier.padding(20.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = "Informations Générales",
                style = MaterialTheme.typography.titleMedium.copy(
                    color = textBlack,
                    fontWeight = FontWeight.Bold,
                ),
            )

            OutlinedTextField(
                value = nom.value,                              // ← lecture directe
                onValueChange = { nom.value = it },            // ← écriture directe
                modifier = Modifier
                    .fillMaxWidth()
                ,
                label = { Text("Nom de l'église *") },
                placeholder = { Text("Ex: SDAC Bonanjo") },

                leadingIcon = {
                    Icon(
                        Icons.Default.Church,
                        contentDescription = null
                    )
                },
                isError = nom.value.isBlank() && isLoading.value, // ← lecture directe
                singleLine = true
            )
            // ── Circuit ───────────────────────────────────────────────────────
            var expandedCircuit by remember { mutableStateOf(false) }
            ExposedDropdownMenuBox(
                expanded = expandedCircuit,
                onExpandedChange = { expandedCircuit = !expandedCircuit }
            ) {
                OutlinedTextField(
                    readOnly = true,
                    value = circuitNom.value.ifEmpty { "Sélectionner..." },
                    onValueChange = {},
                    modifier = Modifier
                        .menuAnchor()
                        .fillMaxWidth(),
                    label = { Text("Circuit") },
                    leadingIcon = {
                        Icon(
                            Icons.Default.AccountTree,
                            contentDescription = null,
                            tint = lightBlueBC
                        )
                    },
                    trailingIcon = {
                        ExposedDropdownMenuDefaults.TrailingIcon(
                            expanded = expandedCircuit
                        )
                    },
                    isError = circuitNom.value.isBlank() && isLoading.value,
                    singleLine = true
                )
                ExposedDropdownMenu(
                    expanded = expandedCircuit,
                    onDismissRequest = { expandedCircuit = false }
                ) {
                    // With an empty circuitsDisponibles the menu opens with no items and
                    // circuitNom keeps its current value.
                    circuitsDisponibles.forEach { circuit ->
                        DropdownMenuItem(
                            text = { Text(circuit) },
                            onClick = {
                                circuitNom.value = circuit
                                expandedCircuit = false
                            }
                        )
                    }
                }
            }

            // ── Pasteur ───────────────────────────────────────────────────────
            OutlinedTextField(
                value = pasteur.value,
                onValueChange = { pasteur.value = it },
                modifier = Modifier
                    .fillMaxWidth()
                ,
                label = { Text("Nom du Pasteur / Responsable") },
                placeholder = { Text("Ex: Pasteur Martin") },

                leadingIcon = {
                    Icon(
                        Icons.Default.Person,
                        contentDescription = null
                    )
                },
                singleLine = true
            )

            // ── Adresse ───────────────────────────────────────────────────────
            OutlinedTextField(
                value = adresse.value,
                onValueChange = { adresse.value = it },
                modifier = Modifier
                    .fillMaxWidth()
                ,
                label = { Text("Adresse de l'église *") },
                placeholder = { Text("Ex: Rue de l'Église, Bonanjo") },

                leadingIcon = {
                    Icon(
                        Icons.Default.LocationOn,
                        contentDescription = null
                    )
                },
                isError = adresse.value.isBlank() && isLoading.value,
                maxLines = 3,
                minLines = 2
            )

            // ── Nombre de membres ─────────────────────────────────────────────
            OutlinedTextField(
                value = nombreMembres.value,
                onValueChange = {
                    nombreMembres.value = it
                },
                modifier = Modifier
                    .fillMaxWidth()
                ,
                label = { Text("Nombre de membres") },
                placeholder = { Text("Ex: 120") },

                leadingIcon = {
                    Icon(
                        Icons.Default.People,
                        contentDescription = null
                    )
                },
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                singleLine = true
            )

            // ── Statut ────────────────────────────────────────────────────────
            var expandedStatut by remember { mutableStateOf(false) }
            ExposedDropdownMenuBox(
                expanded = expandedStatut,
                onExpandedChange = { expandedStatut = !expandedStatut }
            ) {
                OutlinedTextField(
                    readOnly = true,
                    value = statut.value,
                    onValueChange = {},
                    modifier = Modifier
                        .menuAnchor()
                        .fillMaxWidth(),
                    label = { Text("Statut") },
                    leadingIcon = {
                        Icon(
                            Icons.Default.Info,
                            contentDescription = null,
                            tint = lightBlueBC
                        )
                    },
                    trailingIcon = {
                        ExposedDropdownMenuDefaults.TrailingIcon(
                            expanded = expandedStatut
                        )
                    },
                    singleLine = true,

                )
                ExposedDropdownMenu(
                    expanded = expandedStatut,
                    onDismissRequest = { expandedStatut = false }
                ) {
                    // Picking an option overwrites statut and closes the menu. With an empty
                    // statutOptions the menu shows nothing and statut is left as it was.
                    statutOptions.forEach { option ->
                        DropdownMenuItem(
                            text = { Text(option) },
                            onClick = {
                                statut.value = option
                                expandedStatut = false
                            }
                        )
                    }
                }
            }

        }
    }
}
