package com.normera.app.ui.screens

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.normera.app.data.model.StatutNouveauChretien

/**
 * Libellé d'un statut de suivi, as written in the status menu.
 */
@Composable
fun StatutLabel(statut: StatutNouveauChretien) {
    Text(
        when (statut) {
            StatutNouveauChretien.NOUVEAU -> "Nouveau"
            StatutNouveauChretien.EN_DISCIPLESHIP -> "En discipleship"
            StatutNouveauChretien.BAPTISE -> "Baptisé"
            StatutNouveauChretien.MEMBRE_ACTIF -> "Membre actif"
            StatutNouveauChretien.TRANSFERE -> "Transféré"
            StatutNouveauChretien.INACTIF -> "Inactif"
        }
    )
}
