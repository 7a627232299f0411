/*
 * Renders a configuration block: a titled header and then three read-only dropdown fields. Each
 * field is driven by a pair of states owned by the caller: one holds the selected string and one
 * holds whether its menu is open. The composable keeps no state of its own. It reads these states
 * to draw and writes them from clicks, so the caller must create them and read the chosen values
 * back from them. All three dropdowns behave the same way: tapping the field toggles its flag,
 * picking an item stores the item and clears the flag, and dismissing the menu clears the flag
 * without changing the selection.
 */
package com.normera.app.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Settings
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

import com.normera.app.ui.theme.Purple
import com.normera.app.ui.theme.TextBlack

/**
 * Each list supplies the options for the dropdown whose value state comes just before it. A value
 * state may hold text that is not in its list, and the field shows it as is. An empty list opens a
 * menu with no entries.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun ConfigurationSectionContent(
  expandedType: MutableState<Boolean>,
  typeAnnonce: MutableState<String>,
  typesAnnonce: List<String>,
  expandedPriorite: MutableState<Boolean>,
  priorite: MutableState<String>,
  priorites: List<String>,
  expandedCible: MutableState<Boolean>,
  cible: MutableState<String>,
  cibles: List<String>,
) {
  // Children sit 16 dp apart and are aligned to the start, so the header and the three fields
  // stack with even gaps.
  Column(
    modifier = Modifier.padding(16.dp),
    verticalArrangement = Arrangement.spacedBy(16.dp),
    horizontalAlignment = Alignment.Start
  ) {
    Row(
      verticalAlignment = Alignment.CenterVertically
    ) {
      Icon(
        imageVector = Icons.Default.Settings,
        contentDescription = null,
        modifier = Modifier.size(24.dp),
        tint = Purple
      )
      Spacer(modifier = Modifier.width(8.dp))
      Text(
        text = "Configuration",
        style = MaterialTheme.typography.titleMedium.copy(
          color = TextBlack,
          fontWeight = FontWeight.Bold
        )
      )
    }

    // Type d'annonce
    ExposedDropdownMenuBox(
      expanded = expandedType.value,
      onExpandedChange = { expandedType.value = !expandedType.value }
    ) {
      // The field is read-only and ignores typing, so typeAnnonce changes only through a menu item
      // click. menuAnchor lets the menu position itself against this field.
      OutlinedTextField(
        value = typeAnnonce.value,
        onValueChange = {},
        readOnly = true,
        trailingIcon = { ExposedDropdownMenuDefaults.TrailingIcon(expanded = expandedType.value) },
        modifier = Modifier.menuAnchor().fillMaxWidth()
      )
      // Tapping outside the menu closes it by clearing the flag, and the earlier selection stays
      // in place.
      ExposedDropdownMenu(
        expanded = expandedType.value,
        onDismissRequest = { expandedType.value = false }
      ) {
        // There is one entry per list element, in list order. Duplicate strings show as separate
        // entries that set the same value.
        typesAnnonce.forEach { type ->
          DropdownMenuItem(
            text = { Text(type) },
            onClick = {
              typeAnnonce.value = type
              expandedType.value = false
            }
          )
        }
      }
    }

    // Priorité
    ExposedDropdownMenuBox(
      expanded = expandedPriorite.value,
      onExpandedChange = { expandedPriorite.value = !expandedPriorite.value }
    ) {
      // This follows the same pattern as the first field: only a click in the menu below changes
      // priorite.
      OutlinedTextField(
        value = priorite.value,
        onValueChange = {},
        readOnly = true,
        trailingIcon = { ExposedDropdownMenuDefaults.TrailingIcon(expanded = expandedPriorite.value) },
        modifier = Modifier.menuAnchor().fillMaxWidth()
      )
      ExposedDropdownMenu(
        expanded = expandedPriorite.value,
        onDismissRequest = { expandedPriorite.value = false }
      ) {
        // The click handler writes the picked item first and then closes the menu.
        priorites.forEach { item ->
          DropdownMenuItem(
            text = { Text(item) },
            onClick = {
              priorite.value = item
              expandedPriorite.value = false
            }
          )
        }
      }
    }

    // Cible
    ExposedDropdownMenuBox(
      expanded = expandedCible.value,
      onExpandedChange = { expandedCible.value = !expandedCible.value }
    ) {
      // This is the same read-only pattern again, so cible changes only from its menu.
      OutlinedTextField(
        value = cible.value,
        onValueChange = {},
        readOnly = true,
        trailingIcon = { ExposedDropdownMenuDefaults.TrailingIcon(expanded = expandedCible.value) },
        modifier = Modifier.menuAnchor().fillMaxWidth()
      )
      ExposedDropdownMenu(
        expanded = expandedCible.value,
        onDismissRequest = { expandedCible.value = false }
      ) {
        // Selecting an entry stores it in cible and closes the menu.
        cibles.forEach { item ->
          DropdownMenuItem(
            text = { Text(item) },
            onClick = {
              cible.value = item
              expandedCible.value = false
            }
          )
        }
      }
    }
  }
}
