/*
 * Shows ceremony and membership-event counts as four stat rows, each fed by its own integer
 * Compose State supplied by the caller. Values are read through .value during composition, so a
 * change to any of the four states recomposes this column. Unlike the Sunday summary, there is no
 * map lookup, divider or total row.
 */
package com.normera.app.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ChildCare
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.SwapHoriz
import androidx.compose.material.icons.filled.Water
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.normera.app.ui.theme.blue
import com.normera.app.ui.theme.green
import com.normera.app.ui.theme.orange
import com.normera.app.ui.theme.purple

/**
 * Four separate Int states are taken instead of a map, so each count is non-null and needs no key
 * lookup.
 */
class DetailsSyntheseMariagesContent(
    private val statistiquesMariages: State<Int>,
    private val statistiquesBaptemes: State<Int>,
    private val statistiquesTransferts: State<Int>,
    private val statistiquesNaissances: State<Int>
) {
    @Composable
    fun ColumnScope.Content(){
            Column(
                modifier = Modifier.padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp),
                horizontalAlignment = Alignment.Start
            ) {
                // Calling toString on a plain Int needs no fallback, and a count of 0 is shown as
                // "0".
                DetailStatRow( Icons.Default.Favorite,"Mariages", statistiquesMariages.value.toString(), purple, "Cérémonies de mariage célébrées" )
                DetailStatRow( Icons.Default.Water,"Baptêmes", statistiquesBaptemes.value.toString(), blue,"Baptêmes administrés")

                DetailStatRow( Icons.Default.SwapHoriz,"Transferts", statistiquesTransferts.value.toString(), orange, "Transferts de membres")
                 DetailStatRow(Icons.Default.ChildCare,"Naissances", statistiquesNaissances.value.toString(), green, "Naissances enregistrées")
        }
    }
}
