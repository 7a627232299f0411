/*
 * Shows one full-width outlined text field for the responsible pastor's name, bound two-way to a
 * MutableState<String> owned by the caller. Each keystroke is written straight into that state, so
 * the caller reads the current text from it, and any change it makes elsewhere appears in the
 * field on the next recomposition.
 */
package com.normera.app.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Person
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.normera.app.ui.theme.Green

/**
 * The caller must keep the state across recompositions, for example with remember, because this
 * function holds no state of its own.
 */
@Composable
fun PasteurResponsableColumnContent(pasteurResponsable: MutableState<String>) {
    // The 16 dp spacing only separates children, so with a single field just the outer padding is
    // visible.
    Column(modifier = Modifier.padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // Green applies only to the focused border, the label and the cursor; the unfocused look
        // keeps the Material defaults.
        OutlinedTextField(
            value = pasteurResponsable.value,  // On utilise 'pasteurResponsable.value' pour que Compose suive la mise à jour
            onValueChange = { newValue ->
                pasteurResponsable.value = newValue  // Mise à jour de la valeur de 'pasteurResponsable'
            },
            label = { Text("Nom du Pasteur Responsable") },  // Label pour le champ de texte
            placeholder = { Text("Nom du Pasteur Responsable") },
            leadingIcon = { Icon(Icons.Default.Person, contentDescription = "Ville Icon") },
            modifier = Modifier.fillMaxWidth(),
            colors = OutlinedTextFieldDefaults.colors(
                focusedBorderColor = Green,
                focusedLabelColor = Green,
                cursorColor = Green
            ),
            shape = RoundedCornerShape(8.dp)
        )
    }
}
