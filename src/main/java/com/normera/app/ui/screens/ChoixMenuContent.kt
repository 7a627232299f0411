package com.normera.app.ui.screens

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBoxScope
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp

/**
 * Champ ancrant la liste déroulante d'un ExposedDropdownMenuBox : en lecture seule, la valeur ne
 * change que par le choix d'une entrée ; avec onValueChange, elle se saisit aussi. Une liste vide
 * montre emptyText, sans action.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun ExposedDropdownMenuBoxScope.ChoixMenuContent(
    label: String,
    value: String,
    expanded: Boolean,
    options: List<String>,
    onSelect: (String) -> Unit,
    onDismiss: () -> Unit,
    leadingIcon: ImageVector? = null,
    placeholder: String? = null,
    emptyText: String = "Aucun choix disponible",
    onValueChange: ((String) -> Unit)? = null
) {
    OutlinedTextField(
        value = value,
        onValueChange = onValueChange ?: {},
        readOnly = onValueChange == null,
        modifier = Modifier
            .fillMaxWidth()
            .menuAnchor(),
        label = { Text(label) },
        placeholder = placeholder?.let { { Text(it) } },
        leadingIcon = leadingIcon?.let { { Icon(it, contentDescription = null) } },
        trailingIcon = { ExposedDropdownMenuDefaults.TrailingIcon(expanded = expanded) },
        shape = RoundedCornerShape(8.dp),
        singleLine = true
    )
    ExposedDropdownMenu(expanded = expanded, onDismissRequest = onDismiss) {
        if (options.isEmpty()) {
            DropdownMenuItem(text = { Text(emptyText) }, onClick = onDismiss)
        }
        options.forEach { option ->
            DropdownMenuItem(
                text = { Text(option) },
                onClick = {
                    onSelect(option)
                    onDismiss()
                }
            )
        }
    }
}
