package com.normera.app.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.normera.app.data.model.Activite
import com.normera.app.data.model.Annonce
import com.normera.app.ui.components.StatistiqueItem
import com.normera.app.ui.theme.blue
import com.normera.app.ui.theme.green
import com.normera.app.ui.theme.orange
import com.normera.app.ui.theme.textBlack

@Composable
@Suppress("ComposableNaming")
internal fun approbationCardContent(
    annoncesEnAttente: List<Annonce>,
    activitesEnAttente: List<Activite>
) {
    Column(
        modifier = Modifier.padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        Text(
            text = "Éléments en attente d'approbation",
            style = MaterialTheme.typography.titleMedium.copy(
                color = textBlack,
                fontWeight = FontWeight.Bold
            )
        )
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceEvenly
        ) {
            StatistiqueItem(valeur = annoncesEnAttente.size.toString(), label = "Annonces", couleur = blue)
            StatistiqueItem(valeur = activitesEnAttente.size.toString(), label = "Activités", couleur = green)
            StatistiqueItem(
                valeur = (annoncesEnAttente.size + activitesEnAttente.size).toString(),
                label = "Total",
                couleur = orange
            )
        }
    }
}
