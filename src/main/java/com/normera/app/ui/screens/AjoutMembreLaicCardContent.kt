/*
 * Renders the personal-details section of a lay member form as a titled column of text fields plus
 * a gender choice. Each control reads from and writes to a MutableState owned by the caller and
 * passed in at construction, so the caller holds the entered values and Compose redraws whenever
 * one changes. Content is an extension on ColumnScope, so it can only be called where this object
 * and a ColumnScope are both receivers, such as inside a Column's content lambda.
 */
package com.normera.app.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp

import com.normera.app.data.model.Genre

/**
 * Card content holding the personal information fields of the lay member form.
 */
class AjoutMembreLaicCardContent(
    private val nomState: MutableState<String>,
    private val prenomState: MutableState<String>,
    private val contactState: MutableState<String>,
    private val emailState: MutableState<String>,
    private val dateNaissanceState: MutableState<String>,
    private val lieuNaissanceState: MutableState<String>,
    private val adresseState: MutableState<String>,
    private val professionState: MutableState<String>,
    private val genreState: MutableState<Genre>
) {
    /**
     * The ColumnScope receiver is not used in the body. It only limits where the function can be
     * called.
     */
    @Composable
    fun ColumnScope.Content() {
        // Nests its own Column, which adds 16dp padding and 12dp gaps between children,
        // independent of the parent column's layout.
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                "Informations personnelles",
                style = MaterialTheme.typography.titleMedium
            )

            // isBlank treats an empty or whitespace-only value as missing. The field therefore
            // shows its error style as soon as it first appears, before anything is typed.
            OutlinedTextField(
                value = nomState.value,
                onValueChange = { nomState.value = it },
                label = { Text("Nom *") },
                modifier = Modifier.fillMaxWidth(),
                isError = nomState.value.isBlank(),
            )

            // Uses the same blank rule as the surname field, with its own state.
            OutlinedTextField(
                value = prenomState.value,
                onValueChange = { prenomState.value = it },
                label = { Text("Prénom *") },
                modifier = Modifier.fillMaxWidth(),
                isError = prenomState.value.isBlank(),
            )

            // The Phone keyboard type only selects the soft keyboard layout. Any characters typed
            // still go into the state unchanged.
            OutlinedTextField(
                value = contactState.value,
                onValueChange = { contactState.value = it },
                label = { Text("Contact *") },
                modifier = Modifier.fillMaxWidth(),
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone)
            )

            OutlinedTextField(
                value = emailState.value,
                onValueChange = { emailState.value = it },
                label = { Text("Email *") },
                modifier = Modifier.fillMaxWidth(),
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email)
            )

            // The placeholder appears only while the field is empty. The date is stored as the raw
            // string typed, with no parsing or format check here.
            OutlinedTextField(
                value = dateNaissanceState.value,
                onValueChange = { dateNaissanceState.value = it },
                label = { Text("Date de naissance *") },
                placeholder = { Text("JJ/MM/AAAA") },
                modifier = Modifier.fillMaxWidth()
            )

            OutlinedTextField(
                value = lieuNaissanceState.value,
                onValueChange = { lieuNaissanceState.value = it },
                label = { Text("Lieu de naissance *") },
                modifier = Modifier.fillMaxWidth()
            )

            OutlinedTextField(
                value = adresseState.value,
                onValueChange = { adresseState.value = it },
                label = { Text("Adresse *") },
                modifier = Modifier.fillMaxWidth()
            )

            OutlinedTextField(
                value = professionState.value,
                onValueChange = { professionState.value = it },
                label = { Text("Profession *") },
                modifier = Modifier.fillMaxWidth()
            )

            // "Genre" is a plain label above the chips and, unlike the fields, has no asterisk.
            Text(
                "Genre",
                style = MaterialTheme.typography.bodyMedium
            )
            Row(
                horizontalArrangement = Arrangement.spacedBy(16.dp),
                verticalAlignment = Alignment.Top,
            ) {
                // Adds one chip per Genre constant, in declaration order. Clicking a chip stores
                // that constant, and clicking the chip already selected stores the same value
                // again, so exactly one chip stays selected. The label lowercases the constant
                // name and capitalises its first letter, so a constant named ABC_DEF would show as
                // "Abc_def".
                Genre.values().forEach { g ->
                    FilterChip(
                        selected = genreState.value == g,
                        onClick = { genreState.value = g },
                        label = { Text(g.name.lowercase().replaceFirstChar { it.uppercase() }) }
                    )
                }
            }
        }
    }
}
