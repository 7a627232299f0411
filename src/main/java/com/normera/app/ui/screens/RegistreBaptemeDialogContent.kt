/*
 * Renders the form for a baptism register entry: a date, counts of children and adults, free-text
 * observations, and cancel and confirm buttons. Every field reads from and writes to a
 * MutableState supplied by the caller, so the values live outside this class and outlast
 * recomposition of the form. Confirm parses the two counts, adds them, and passes a
 * RegistreBaptemeData to onConfirm only when a date is set and the sum is positive. Cancel only
 * calls onDismiss. The content must be invoked from inside a ColumnScope.
 */
package com.normera.app.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.Person
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import com.normera.app.ui.theme.green
import com.normera.app.ui.theme.textBlack

internal class RegistreBaptemeDialogContent(
    private val dateState: MutableState<String>,
    private val nombreEnfantsState: MutableState<String>,
    private val nombreAdultesState: MutableState<String>,
    private val observationsState: MutableState<String>,
    private val onDismiss: () -> Unit,
    private val onConfirm: (RegistreBaptemeData) -> Unit
) {
    /**
     * Declared as an operator extension on ColumnScope, so an instance is called like a function
     * from inside the caller's Column, and it lays out its own nested Column there.
     */
    @Composable
    operator fun ColumnScope.invoke() {
        // verticalScroll lets the form scroll when it is taller than the space it is given, for
        // example with the soft keyboard open or with long observations.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .verticalScroll(rememberScrollState())
                .padding(24.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            Text(
                text = "Registre de Baptême",
                style = MaterialTheme.typography.titleLarge.copy(
                    color = textBlack,
                    fontWeight = FontWeight.Bold
                )
            )

            // Date du baptême (obligatoire)
            DatePickerField(
                label = "Date *",
                value = dateState.value,
                onValueChange = { dateState.value = it }
            )

            // Nombre d'enfants et d'adultes côte à côte
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // KeyboardType.Number only chooses the soft keyboard, so the field still stores
                // any text that is typed or pasted. weight(1f) on both fields splits the row
                // evenly between children and adults.
                OutlinedTextField(
                    value = nombreEnfantsState.value,
                    onValueChange = { nombreEnfantsState.value = it },
                    label = { Text("Enfants *") },
                    leadingIcon = { Icon(Icons.Default.Person, contentDescription = null) },
                    modifier = Modifier.weight(1f),
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number)
                )
                OutlinedTextField(
                    value = nombreAdultesState.value,
                    onValueChange = { nombreAdultesState.value = it },
                    label = { Text("Adultes *") },
                    leadingIcon = { Icon(Icons.Default.Person, contentDescription = null) },
                    modifier = Modifier.weight(1f),
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number)
                )
            }

            // Observations
            OutlinedTextField(
                value = observationsState.value,
                onValueChange = { observationsState.value = it },
                label = { Text("Observations") },
                leadingIcon = { Icon(Icons.Default.Edit, contentDescription = null) },
                modifier = Modifier.fillMaxWidth(),
                minLines = 2
            )

            // Boutons Annuler / Confirmer
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // Cancel passes onDismiss through as it is and does not clear the caller's states,
                // so the typed values stay in them.
                OutlinedButton(
                    onClick = onDismiss,
                    modifier = Modifier.weight(1f)
                ) {
                    Text("Annuler", color = textBlack)
                }
                // The enabled check only tests for non-blank text, while the click parses the
                // counts. The button can therefore be enabled and still send nothing: with enfants
                // "abc" and adultes "", the sum is 0 + 0 = 0, which fails the totalBaptises > 0
                // test.
                Button(
                    onClick = {
                        val totalBaptises = (nombreEnfantsState.value.toIntOrNull() ?: 0) +
                                          (nombreAdultesState.value.toIntOrNull() ?: 0)
                        if (dateState.value.isNotBlank() && totalBaptises > 0) {
                            // The arguments are positional: the date, the sum as a string, then
                            // the raw count texts unchanged. With enfants "3" and adultes "", the
                            // sum passed is "3" and the adults text stays "".
                            onConfirm(
                                RegistreBaptemeData(
                                    dateState.value,
                                    totalBaptises.toString(),
                                    nombreEnfantsState.value,
                                    nombreAdultesState.value,
                                    observationsState.value
                                )
                            )
                        }
                    },
                    modifier = Modifier.weight(1f),
                    colors = ButtonDefaults.buttonColors(containerColor = green),
                    enabled = dateState.value.isNotBlank() &&
                             ((nombreEnfantsState.value.isNotBlank()) || (nombreAdultesState.value.isNotBlank()))
                ) {
                    Text("Confirmer", color = Color.White)
                }
            }
        }
    }
}
