package com.normera.app.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.normera.app.data.model.NouveauChretien
import com.normera.app.data.model.StatutNouveauChretien
import com.normera.app.data.model.UserRole
import com.normera.app.ui.theme.backgroundLight
import com.normera.app.ui.theme.green
import com.normera.app.ui.theme.textGray
import com.normera.app.viewmodel.NouveauChretienViewModel

/**
 * Corps de la liste des nouvelles âmes: a summary of the count and active criteria, a loading bar,
 * then one card per entry. The list arrives already searched, filtered and sorted by the view
 * model; a status change on a card goes straight to it.
 */
@Composable
fun ListeNouveauxChretiensContent(
    paddingValues: PaddingValues,
    nouveauChretienViewModel: NouveauChretienViewModel,
    nouveauxChretiens: List<NouveauChretien>,
    userRole: UserRole,
    searchQuery: String,
    filtreCircuitSelectionne: String?,
    filtreEgliseSelectionnee: String?,
    filtreStatutSelectionne: StatutNouveauChretien?,
    triPar: String,
    isLoading: Boolean
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(backgroundLight)
            .padding(paddingValues)
    ) {
        val criteres = listOfNotNull(
            searchQuery.takeIf { it.isNotBlank() }?.let { "Recherche: $it" },
            filtreCircuitSelectionne?.let { "Circuit: $it" },
            filtreEgliseSelectionnee?.let { "Église: $it" },
            filtreStatutSelectionne?.let { "Statut: ${it.name}" },
            "Tri: $triPar"
        )
        Text(
            text = "${nouveauxChretiens.size} nouvelle(s) âme(s) — ${criteres.joinToString(" · ")}",
            style = MaterialTheme.typography.bodySmall,
            color = textGray,
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp)
        )

        if (isLoading) {
            LinearProgressIndicator(modifier = Modifier.fillMaxWidth(), color = green)
        }

        if (nouveauxChretiens.isEmpty()) {
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                Text(
                    "Aucune nouvelle âme",
                    style = MaterialTheme.typography.titleMedium,
                    color = textGray
                )
            }
        } else {
            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                contentPadding = PaddingValues(16.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                items(items = nouveauxChretiens, key = { it.id }) { chretien ->
                    NouveauChretienCard(
                        chretien = chretien,
                        userRole = userRole,
                        onUpdateStatut = { id, statut -> nouveauChretienViewModel.mettreAJourStatut(id, statut) }
                    )
                }
            }
        }
    }
}
