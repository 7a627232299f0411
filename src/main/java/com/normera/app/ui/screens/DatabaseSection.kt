/*
 * Builds the database group of the settings list, whose two entries only set dialog flags and
 * never touch data themselves. The caller owns both MutableState flags, so it must show the
 * matching confirmation dialogs, run the load or reset, and set each flag back to false.
 */
package com.normera.app.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CloudDownload
import androidx.compose.material.icons.filled.DeleteSweep
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.normera.app.ui.theme.blue
import com.normera.app.ui.theme.red

internal class DatabaseSection(
    private val showLoadDataDialog: MutableState<Boolean>,
    private val showResetDialog: MutableState<Boolean>
) {
    @Composable
    operator fun LazyItemScope.invoke() {
        ReglageSection(
            title = "Gestion Base de Données",
            items = listOf(
                ReglageItem(
                    title = "Charger les données de démonstration",
                    description = "Charge toutes les données depuis les fichiers JSON",
                    icon = Icons.Default.CloudDownload,
                    color = blue,
                    onClick = { showLoadDataDialog.value = true }
                ),
                ReglageItem(
                    title = "Retirer ou réinitialiser la Base de Données",
                    description = "Supprime toutes les données et réinitialise",
                    icon = Icons.Default.DeleteSweep,
                    color = red,
                    onClick = { showResetDialog.value = true }
                )
            )
        )
    }
}
