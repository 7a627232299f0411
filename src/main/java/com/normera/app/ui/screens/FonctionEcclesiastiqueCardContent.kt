/*
 * Shows a card body where the user picks a church function from a fixed dropdown list. The
 * ColumnScope extension lays out a padded column with a title, a hint line and an exposed
 * dropdown. The chosen value and the menu's open flag are held in remembered local state. The
 * composable takes no parameters and returns nothing, so the choice stays inside it. Clicking an
 * item stores its text and closes the menu.
 */
package com.normera.app.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.WorkOutline
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.normera.app.ui.theme.DarkPurple
import com.normera.app.ui.theme.purple
import com.normera.app.ui.theme.textGray

/**
 * The opt-in is required because ExposedDropdownMenuBox and its helpers are marked experimental in
 * Material3.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ColumnScope.FonctionEcclesiastiqueCardContent() {
    Column(
        modifier = Modifier.padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = "Fonction Ecclésiastique",
            style = MaterialTheme.typography.titleMedium.copy(
                color = purple,
                fontWeight = FontWeight.Bold
            )
        )
        
        Text(
            text = "Sélectionnez votre fonction dans l'église (Prédicateur, Moniteur, etc.)",
            style = MaterialTheme.typography.bodySmall.copy(color = textGray)
        )
        
        // Both values survive recomposition but reset if this composable leaves the composition;
        // starting from an empty string, the field shows only its label until an item is clicked.
        var expanded by remember { mutableStateOf(false) }
        var fonctionEcclesiastique by remember { mutableStateOf("") }
        // The list is rebuilt on every recomposition, and its order is the order of the menu
        // items; "Aucune" is stored like any other entry.
        val fonctionsEcclesiastiques = listOf("Prédicateur", "Moniteur", "Conducteur", "Aucune")
        
        // The callback toggles the current flag instead of using the value it receives, so a tap
        // on the anchor opens a closed menu and closes an open one.
        ExposedDropdownMenuBox(
            expanded = expanded,
            onExpandedChange = { expanded = !expanded }
        ) {
            // With readOnly set and an empty onValueChange, only menu clicks change the text;
            // menuAnchor ties the menu's position to this field.
            OutlinedTextField(
                value = fonctionEcclesiastique,
                onValueChange = { },
                modifier = Modifier
                    .fillMaxWidth()
                    .menuAnchor(),
                readOnly = true,
                label = {
                    Text(
                        "Fonction Ecclésiastique",
                        color = textGray
                    )
                },
                leadingIcon = {
                    Icon(Icons.Default.WorkOutline, contentDescription = "Ecclesiastical Function", tint = purple)
                },
                trailingIcon = {
                    ExposedDropdownMenuDefaults.TrailingIcon(expanded = expanded)
                }
            )
            
            // Dismissing by an outside tap or back press only closes the menu and keeps the
            // previous selection.
            ExposedDropdownMenu(
                expanded = expanded,
                onDismissRequest = { expanded = false }
            ) {
                // Picking the already selected entry writes the same string again.
                fonctionsEcclesiastiques.forEach { fonction ->
                    DropdownMenuItem(
                        text = { 
                            Text(
                                text = fonction,
                                color = DarkPurple
                            ) 
                        },
                        onClick = {
                            fonctionEcclesiastique = fonction
                            expanded = false
                        }
                    )
                }
            }
        }
    }
}
