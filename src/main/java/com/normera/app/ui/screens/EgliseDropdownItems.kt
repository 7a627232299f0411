package com.normera.app.ui.screens

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

/** Libellé du champ église. */
val EgliseLabel: @Composable () -> Unit = { Text("Église") }

/** Flèche du champ église, tournée selon l'ouverture du menu. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun EgliseTrailingIcon(expanded: MutableState<Boolean>) {
    ExposedDropdownMenuDefaults.TrailingIcon(expanded = expanded.value)
}

/**
 * Une entrée par église proposée; picking one stores its name and closes the menu.
 */
@Composable
fun ColumnScope.EgliseDropdownItems(
    eglisesDisponibles: List<String>,
    eglise: MutableState<String>,
    expanded: MutableState<Boolean>
) {
    eglisesDisponibles.forEach { option ->
        DropdownMenuItem(
            text = { Text(option) },
            onClick = {
                eglise.value = option
                expanded.value = false
            }
        )
    }
}
