/*
 * Shows the selected district in a read-only outlined field inside an exposed drop-down box, with
 * a menu listing each available district below it. The caller owns both MutableState objects. This
 * code reads them to render, and writes them when an item is picked or the menu is dismissed, so
 * the field and the arrow icon recompose from that shared state.
 */
package com.normera.app.ui.screens

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.LocationOn
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBoxScope
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.normera.app.ui.theme.orange

/** Read-only district field anchoring a drop-down list of the available districts. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun ExposedDropdownMenuBoxScope.DistrictDropdownMenuBoxContent(
    districtsDisponibles: List<String>,
    districtState: MutableState<String>,
    expandedDistrictState: MutableState<Boolean>
) {
    // Reading the value during composition makes the field recompose whenever the selection
    // changes.
    val district: String = districtState.value
    val colors: TextFieldColors = OutlinedTextFieldDefaults.colors(
        focusedBorderColor = orange,
        focusedLabelColor = orange,
    )
    val shape: RoundedCornerShape = RoundedCornerShape(8.dp)
    // menuAnchor is only available in ExposedDropdownMenuBoxScope, which is why this function
    // extends that scope; it links the field to the menu's position.
    val modifier: Modifier = Modifier
        .menuAnchor()
        .fillMaxWidth()

    // With readOnly set and an empty onValueChange, the text can change only through a menu
    // selection.
    OutlinedTextField(
        value = district,
        onValueChange = {},
        modifier = modifier,
        readOnly = true,
        label = { Text("District") },
        leadingIcon = { Icon(Icons.Default.LocationOn, contentDescription = null) },
        trailingIcon = { ExposedDropdownMenuDefaults.TrailingIcon(expanded = expandedDistrictState.value) },
        shape = shape,
        colors = colors,
    )
    val expanded: Boolean = expandedDistrictState.value

    // Dismissing the menu, for example by tapping outside it, only collapses it and keeps the
    // current district.
    ExposedDropdownMenu(
        expanded = expanded,
        onDismissRequest = { expandedDistrictState.value = false },
        content = {
            run {
                // Items follow list order; an empty list yields an empty menu, and duplicate names
                // yield duplicate items.
                for (option: String in districtsDisponibles) {
                    val text: @Composable () -> Unit = { Text(option) }

                    // Each onClick captures its own option, so picking the third item stores
                    // districtsDisponibles[2].
                    DropdownMenuItem(
                        text = text,
                        onClick = {
                            // Select the district and close the menu
                            districtState.value = option
                            expandedDistrictState.value = false
                        }
                    )
                }
            }
        },
    )
}
