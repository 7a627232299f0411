/*
 * Builds one dropdown menu item for each status value of a record; clicking an item passes the
 * record's id and the chosen status to the callback, then closes the menu through the shared
 * state.
 */
package com.normera.app.ui.screens

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.normera.app.data.model.NouveauChretien
import com.normera.app.data.model.StatutNouveauChretien

internal class StatutMenuContent(
    private val onUpdateStatut: (Int, StatutNouveauChretien) -> Unit,
    private val chretien: NouveauChretien,
    private val showStatutMenu: MutableState<Boolean>
) {
    @Composable
    fun ColumnScope.invoke() {
        StatutNouveauChretien.entries.forEach { statut ->
            val onClick = remember(onUpdateStatut, chretien, statut) { {
                onUpdateStatut(chretien.id, statut)
                // Runs after the update callback, so the menu closes only once the status change
                // has been passed on.
                showStatutMenu.value = false
            } }
            DropdownMenuItem(
                text = { StatutLabel(statut) }, onClick = onClick
            )
        }
    }
}
