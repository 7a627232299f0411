/*
 * Renders the activity-details section of a form: a header row, then fields for title,
 * description, activity type and place. The caller owns every MutableState passed in, and each
 * field writes user edits straight back into its state, so the caller sees changes on its next
 * read. The error strings are fixed constructor values, so the caller must build a new instance to
 * show changed validation results. A non-null error switches its field to error styling and takes
 * the place of the field's helper text.
 */
package com.normera.app.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Category
import androidx.compose.material.icons.filled.Description
import androidx.compose.material.icons.filled.Event
import androidx.compose.material.icons.filled.LocationOn
import androidx.compose.material.icons.filled.Title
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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.normera.app.ui.theme.green
import com.normera.app.ui.theme.primaryBlue
import com.normera.app.ui.theme.textBlack

/**
 * Each error parameter is null when its field is valid and holds the message to show otherwise;
 * the type selector has no error parameter.
 */
private class AjoutActiviteScreenColumnContent(
    private val titreError: String?,
    private val descriptionError: String?,
    private val lieuError: String?,
    private val titreState: MutableState<String>,
    private val descriptionState: MutableState<String>,
    private val expandedTypeState: MutableState<Boolean>,
    private val typeActiviteState: MutableState<String>,
    private val typesActivite: List<String>,
    private val lieuState: MutableState<String>
) {
    /**
     * Content is a member extension on ColumnScope, so a caller needs both this instance in scope
     * (for example via with) and a ColumnScope receiver, such as the body of a Column.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun ColumnScope.Content() {
        // Adds 16dp of padding around the section and 16dp of space between each pair of children.
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.Start
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Icon(Icons.Default.Event, null, modifier = Modifier.size(24.dp), tint = green)
                Spacer(Modifier.width(8.dp))
                Text(
                    "Informations de l'activité",
                    style = MaterialTheme.typography.titleMedium.copy(color = textBlack, fontWeight = FontWeight.Bold)
                )
            }
            // When there is no error, the helper text counts characters, so "Bonjour" shows "7
            // caractères"; any error message replaces this count.
            OutlinedTextField(
                titreState.value,
                { titreState.value = it },
                modifier = Modifier.fillMaxWidth(),
                label = { Text("Titre de l'activité *") },
                leadingIcon = { Icon(Icons.Default.Title, null, tint = primaryBlue) },
                supportingText = {
                    titreError?.let { Text(it, color = MaterialTheme.colorScheme.error) }
                        ?: Text("${titreState.value.length} caractères")
                },
                isError = titreError != null,
                singleLine = true
            )
            // The field starts three lines tall and grows up to six lines, then scrolls; unlike
            // the title it accepts line breaks.
            OutlinedTextField(
                descriptionState.value,
                { descriptionState.value = it },
                modifier = Modifier.fillMaxWidth(),
                label = { Text("Description *") },
                leadingIcon = { Icon(Icons.Default.Description, null, tint = primaryBlue) },
                supportingText = {
                    descriptionError?.let { Text(it, color = MaterialTheme.colorScheme.error) }
                        ?: Text("${descriptionState.value.length} caractères")
                },
                isError = descriptionError != null,
                maxLines = 6,
                minLines = 3
            )
            // One boolean drives the anchor's arrow icon and the menu's visibility; tapping the
            // anchor flips it, so a second tap closes an open menu.
            ExposedDropdownMenuBox(
                expanded = expandedTypeState.value,
                onExpandedChange = { expandedTypeState.value = !expandedTypeState.value }
            ) {
                // readOnly with an empty onValueChange means only a menu selection can change the
                // type; menuAnchor positions the menu against this field.
                OutlinedTextField(
                    value = typeActiviteState.value,
                    onValueChange = {},
                    readOnly = true,
                    label = { Text("Type d'activité") },
                    leadingIcon = { Icon(Icons.Default.Category, null, tint = primaryBlue) },
                    trailingIcon = {
                        ExposedDropdownMenuDefaults.TrailingIcon(
                            expanded = expandedTypeState.value
                        )
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .menuAnchor()
                )
                // Dismissing, by tapping outside for example, always sets the state to false
                // rather than flipping it, so an open menu cannot be reopened by a dismiss.
                ExposedDropdownMenu(
                    expanded = expandedTypeState.value,
                    onDismissRequest = { expandedTypeState.value = false }
                ) {
                    // Each entry becomes one item in list order, so duplicates appear twice and an
                    // empty list opens an empty menu. Picking an item stores its text and closes
                    // the menu.
                    typesActivite.forEach { type ->
                        DropdownMenuItem(
                            text = { Text(type) },
                            onClick = {
                                typeActiviteState.value = type
                                expandedTypeState.value = false
                            }
                        )
                    }
                }
            }
            // With no error, the helper line shows example places instead of a character count.
            OutlinedTextField(
                lieuState.value,
                { lieuState.value = it },
                modifier = Modifier.fillMaxWidth(),
                label = { Text("Lieu *") },
                leadingIcon = { Icon(Icons.Default.LocationOn, null, tint = primaryBlue) },
                supportingText = {
                    lieuError?.let { Text(it, color = MaterialTheme.colorScheme.error) }
                        ?: Text("(ex. Salle des fêtes, Nom du Café, etc.)")
                },
                isError = lieuError != null,
                singleLine = true
            )
        }
    }
}
