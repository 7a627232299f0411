/*
 * Shows a form for recording a death register entry: a date plus counts of children, men and
 * women. Every field reads and writes a MutableState passed in by the caller, so the caller owns
 * the entered values and can read or reset them. Ajouter parses the three counts, sums them into a
 * case total and passes a RegistreDecesData to onConfirm. Annuler only calls onDismiss, and
 * neither button closes anything itself.
 */
package com.normera.app.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ChildCare
import androidx.compose.material.icons.filled.Female
import androidx.compose.material.icons.filled.Male
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import com.normera.app.ui.theme.Green
import com.normera.app.ui.theme.TextBlack

/**
 * Entries are kept as raw strings and are only parsed when Ajouter is pressed, so invalid text can
 * sit in the state until then.
 */
@Composable
internal fun RegistreDecesDialogContent(
    date: MutableState<String>,
    nombreEnfants: MutableState<String>,
    nombreHommes: MutableState<String>,
    nombreFemmes: MutableState<String>,
    onDismiss: () -> Unit,
    onConfirm: (RegistreDecesData) -> Unit
) {
    // verticalScroll lets the form scroll when it is taller than the space it is given, so the
    // buttons at the bottom can still be reached.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .verticalScroll(rememberScrollState())
            .padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = "Registre de Décès",
            style = MaterialTheme.typography.titleLarge.copy(
                color = TextBlack,
                fontWeight = FontWeight.Bold
            )
        )

        // Whatever DatePickerField reports is stored unchanged, and a non-blank date is one of the
        // two conditions for confirming.
        DatePickerField(
            label = "Date *",
            value = date.value,
            onValueChange = { date.value = it }
        )

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.Top
        ) {
            // KeyboardType.Number only selects a numeric keyboard and does not filter the text, so
            // non-digit input can reach the state and parses to 0 later.
            OutlinedTextField(
                value = nombreEnfants.value,
                onValueChange = { nombreEnfants.value = it },
                modifier = Modifier.weight(1f),
                label = { Text("Enfants") },
                leadingIcon = {
                    Icon(Icons.Default.ChildCare, contentDescription = null)
                },
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Number
                )
            )
            OutlinedTextField(
                value = nombreHommes.value,
                onValueChange = { nombreHommes.value = it },
                modifier = Modifier.weight(1f),
                label = { Text("Hommes") },
                leadingIcon = {
                    Icon(Icons.Default.Male, contentDescription = null)
                },
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Number
                )
            )
        }

        OutlinedTextField(
            value = nombreFemmes.value,
            onValueChange = { nombreFemmes.value = it },
            modifier = Modifier.fillMaxWidth(),
            label = { Text("Femmes") },
            leadingIcon = {
                Icon(Icons.Default.Female, contentDescription = null)
            },
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Number
            )
        )

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.Top
        ) {
            // Cancelling leaves all four states as they are, so values the caller keeps would
            // still be there if the form is shown again.
            OutlinedButton(
                onClick = onDismiss,
                modifier = Modifier.weight(1f)
            ) {
                Text("Annuler")
            }

            // The button is enabled once the date and at least one count are non-blank, but the
            // click confirms only if the parsed total is above 0. Blank or unparsable counts
            // become 0, so "2", "" and "x" give 2 and confirm. "0" alone enables the button, but
            // the click does nothing. toIntOrNull also accepts signs, so "5" and "-5" sum to 0 and
            // are not confirmed.
            Button(
                onClick = {
                    val enfants = nombreEnfants.value.toIntOrNull() ?: 0
                    val hommes = nombreHommes.value.toIntOrNull() ?: 0
                    val femmes = nombreFemmes.value.toIntOrNull() ?: 0
                    val nombreCas = enfants + hommes + femmes

                    if (date.value.isNotBlank() && nombreCas > 0) {
                        // Arguments are positional: date, then the total as a string, then the
                        // three counts exactly as typed (for example "03" stays "03") rather than
                        // the parsed numbers.
                        onConfirm(
                            RegistreDecesData(
                                date.value,
                                nombreCas.toString(),
                                nombreEnfants.value,
                                nombreHommes.value,
                                nombreFemmes.value
                            )
                        )
                    }
                },
                modifier = Modifier.weight(1f),
                enabled = date.value.isNotBlank() && (
                    nombreEnfants.value.isNotBlank() || 
                    nombreHommes.value.isNotBlank() || 
                    nombreFemmes.value.isNotBlank()
                ),
                colors = ButtonDefaults.buttonColors(containerColor = Green)
            ) {
                Text("Ajouter")
            }
        }
    }
}
