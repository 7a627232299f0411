/*
 * Shows Sunday attendance as a vertical list of stat rows, read from a map of counts held in a
 * Compose State. The map is read through State.value during composition, so when its owner assigns
 * a new map, the rows recompose. Each category row looks up a fixed key and shows "0" if the key
 * is absent. A final highlighted row adds up three of those counts.
 */
package com.normera.app.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ChildCare
import androidx.compose.material.icons.filled.Groups
import androidx.compose.material.icons.filled.Man
import androidx.compose.material.icons.filled.PersonAdd
import androidx.compose.material.icons.filled.Woman
import androidx.compose.material3.Divider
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
 * Only the state reference is kept, and the counts are read each time Content composes.
 */
class DetailsSyntheseDominicalContent(
    private val statistiquesDominical:  State<Map<String, Int>>) {

    /**
     * As a ColumnScope extension, Content can only be called from inside a column-like parent's
     * content lambda.
     */
    @Composable
    fun ColumnScope.Content() {
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.Start
        ){
            // A missing key yields null, so the elvis operator shows the literal "0" instead of
            // "null".
            DetailStatRow(Icons.Default.Man, "Hommes", statistiquesDominical.value["hommes"]?.toString() ?: "0", blue, "Membres masculins présents" );
            DetailStatRow(Icons.Default.Woman, "Femmes", statistiquesDominical.value["femmes"]?.toString() ?: "0", purple, "Membres féminins présents");
            DetailStatRow(Icons.Default.ChildCare, "Enfants", statistiquesDominical.value["enfants"]?.toString() ?: "0", orange, "Enfants présents aux cultes")
            DetailStatRow(Icons.Default.PersonAdd, "Nouveaux Fidèles", statistiquesDominical.value["nouveauxFideles"]?.toString() ?: "0", green, "Nouveaux membres accueillis");

            Divider()

            // Total en évidence
            val total = (statistiquesDominical.value["hommes"] ?: 0) +
                    (statistiquesDominical.value["femmes"] ?: 0) +
                    (statistiquesDominical.value["enfants"] ?: 0)
            DetailStatRow( Icons.Default.Groups, "Total Présents", total.toString(), green, "Total des présences dominicales", isTotal = true
            )
        }
    }
}
