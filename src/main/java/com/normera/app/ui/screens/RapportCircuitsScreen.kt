package com.normera.app.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.normera.app.data.UserSession
import com.normera.app.ui.theme.backgroundWhite
import com.normera.app.ui.theme.textBlack
import com.normera.app.ui.theme.textGray

@Composable
fun RapportCircuitsScreen(navController: NavController) {
    RapportScreenLayout(navController, "rapport_circuits", "Rapport des Circuits") { rapportData ->
        item {
            RapportCircuitsCardItem(
                userRole = UserSession.getCurrentUserRole(),
                userScope = UserSession.getDataScope(),
                currentUser = UserSession.currentUser
            )
        }
        item { RapportCircuitsAndPasteurs(rapportData) }
        item { RapportSectionTitle("Circuits") }
        items(rapportData.value?.circuits ?: emptyList()) { circuit ->
            Card(
                modifier = Modifier.fillMaxWidth(),
                colors = CardDefaults.cardColors(containerColor = backgroundWhite),
                elevation = CardDefaults.cardElevation(defaultElevation = 2.dp)
            ) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(16.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = circuit.nom,
                        style = MaterialTheme.typography.titleSmall.copy(color = textBlack, fontWeight = FontWeight.Bold),
                        modifier = Modifier.weight(1f)
                    )
                    Text(
                        text = "${circuit.membres} membres • ${circuit.eglises} églises",
                        style = MaterialTheme.typography.bodySmall.copy(color = textGray)
                    )
                }
            }
        }
    }
}
