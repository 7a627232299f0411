/*
 * Renders the basic-information part of a form for adding a person: a choice between two genders
 * with radio buttons, then text fields for last name, given names and phone. The four MutableState
 * values come from the caller. Each control reads its state for display and writes user input
 * straight back, so the caller always holds the current entries and Compose redraws when they
 * change. No checks are made on the text here, and the asterisks in the labels only mark fields as
 * required.
 */
package com.normera.app.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Person
import androidx.compose.material.icons.filled.Phone
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp

import com.normera.app.data.model.Genre
import com.normera.app.ui.theme.orange

/**
 * The caller owns these states and this class only reads and sets their values. The same instances
 * must outlive recomposition, or the edits are lost on the next redraw.
 */
internal class AjoutNouveauChretienColumnContent(
    val genreSelectionne: MutableState<Genre>,
    val nom: MutableState<String>,
    val prenoms: MutableState<String>,
    val telephone: MutableState<String>
) {

    /**
     * As an operator extension on ColumnScope, this can only run where a ColumnScope receiver is
     * in scope. The body never uses that receiver, though: the inner Column does all the layout
     * itself.
     */
    @Composable
    operator fun ColumnScope.invoke() {
        // Informations de base
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // Section heading in the theme's titleMedium style, bold and in the app's orange
            // colour.
            Text(
                text = "Informations de base",
                style = MaterialTheme.typography.titleMedium,
                fontWeight = FontWeight.Bold,
                color = orange
            )

            // Sélection du genre
            Text(
                text = "Genre *",
                style = MaterialTheme.typography.bodyMedium,
                fontWeight = FontWeight.Medium
            )
            // The two options sit side by side, 16 dp apart.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(16.dp),
                verticalAlignment = Alignment.Top
            ) {
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start
                ) {
                    // Selection is derived by comparing the shared state with HOMME rather than
                    // kept locally. So a click on either button updates both on the next
                    // recomposition.
                    RadioButton(
                        selected = genreSelectionne.value == Genre.HOMME,
                        onClick = { genreSelectionne.value = Genre.HOMME }
                    )
                    Spacer(modifier = Modifier.width(8.dp))
                    // The label is plain Text and does not react to clicks. Only the radio button
                    // itself changes the selection.
                    Text("Homme")
                }
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start
                ) {
                    // Works like the HOMME option. Setting FEMME deselects the other button
                    // because both read the same state.
                    RadioButton(
                        selected = genreSelectionne.value == Genre.FEMME,
                        onClick = { genreSelectionne.value = Genre.FEMME }
                    )
                    Spacer(modifier = Modifier.width(8.dp))
                    Text("Femme")
                }
            }


            // Nom
            OutlinedTextField(
                value = nom.value,
                onValueChange = { nom.value = it },
                modifier = Modifier.fillMaxWidth(),
                label = { Text("Nom *") },
                placeholder = { Text("Entrez le nom") },
                leadingIcon = { Icon(Icons.Default.Person, contentDescription = null) },
                singleLine = true
            )

            // Prénoms
            OutlinedTextField(
                value = prenoms.value,
                onValueChange = { prenoms.value = it },
                modifier = Modifier.fillMaxWidth(),
                label = { Text("Prénoms *") },
                placeholder = { Text("Entrez les prénoms") },
                leadingIcon = { Icon(Icons.Default.Person, contentDescription = null) },
                singleLine = true
            )

            // Téléphone
            OutlinedTextField(
                value = telephone.value,
                onValueChange = { telephone.value = it },
                modifier = Modifier.fillMaxWidth(),
                label = { Text("Téléphone") },
                placeholder = { Text("Entrez le numéro") },
                leadingIcon = { Icon(Icons.Default.Phone, contentDescription = null) },
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone),
                singleLine = true
            )

        }
    }
}
