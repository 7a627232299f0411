/*
 * Renders a statistics section as one item of a lazy list, turning the current circuit list into
 * four counts shown as cards in two rows of two. The list is read from a Compose State, so a new
 * list recomposes the item. The derived totals are cached with remember, keyed on that list. A
 * side effect asks the view model for statistics whenever the list changes.
 */
package com.normera.app.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AccountTree
import androidx.compose.material.icons.filled.Business
import androidx.compose.material.icons.filled.Church
import androidx.compose.material.icons.filled.People
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.normera.app.data.model.Circuit
import com.normera.app.ui.components.AdminStatCard
import com.normera.app.ui.theme.blue
import com.normera.app.ui.theme.green
import com.normera.app.ui.theme.orange
import com.normera.app.ui.theme.purple
import com.normera.app.ui.theme.textBlack
import com.normera.app.viewmodel.ListeCircuitsViewModel

/**
 * Item de la liste LazyColumn qui affiche les métriques des circuits
 * Calcule et affiche le total des circuits, églises, membres et districts
 */
@Composable
fun LazyItemScope.AdministrationCircuitsStatsItem(
    circuitsState: State<List<Circuit>>,
    viewModel: ListeCircuitsViewModel
) {
    // Reading value here subscribes this composable to the state, so a new list triggers
    // recomposition and, through the remember keys below, recomputation.
    val circuits = circuitsState.value

    // Calculer les métriques
    val totalEglises = remember(circuits) {
        // Sums the church counts over every circuit; circuits with 3 and 5 churches give 8, and an
        // empty list gives 0.
        circuits.sumOf { it.nombreEglises }
    }

    // Calculer les totaux des membres
    val totalMembres = remember(circuits) {
        circuits.sumOf { it.nombreMembres }
    }

    // Calculer les districts uniques
    val circuitsParDistrict = remember(circuits) {
        // Groups circuits by district name and counts each group; circuits in districts Nord, Nord
        // and Sud give two entries, Nord=2 and Sud=1.
        circuits.groupBy { it.districtNom }.mapValues { it.value.size }
    }

    // Keyed on the list, so the call runs on first composition and again only when the list
    // changes, not on every recomposition; a running call is cancelled when the key changes.
    LaunchedEffect(circuits) {
        viewModel.obtenirStatistiques()
    }

    Column(
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // En-tête de section
        Text(
            text = "📊 Métriques des Circuits",
            style = MaterialTheme.typography.titleLarge.copy(
                fontWeight = FontWeight.Bold,
                color = textBlack
            )
        )

        // Grille 2x2 de cartes de statistiques
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.Top
        ) {
            // weight(1f) on both cards splits the remaining row width equally after the 12 dp gap.
            AdminStatCard(
                title = "Total Circuits",
                value = circuits.size.toString(),
                icon = Icons.Default.AccountTree,
                color = orange,
                modifier = Modifier.weight(1f)
            )

            AdminStatCard(
                title = "Total Églises",
                value = totalEglises.toString(),
                icon = Icons.Default.Church,
                color = blue,
                modifier = Modifier.weight(1f)
            )
        }

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.Top
        ) {
            AdminStatCard(
                title = "Total Membres",
                value = totalMembres.toString(),
                icon = Icons.Default.People,
                color = purple,
                modifier = Modifier.weight(1f)
            )

            // Shows the number of distinct district names, so several circuits in one district add
            // only 1.
            AdminStatCard(
                title = "Districts",
                value = circuitsParDistrict.size.toString(),
                icon = Icons.Default.Business,
                color = green,
                modifier = Modifier.weight(1f)
            )
        }
    }
}
