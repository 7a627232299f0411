package com.normera.app.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Login
import androidx.compose.material.icons.filled.BarChart
import androidx.compose.material.icons.filled.Campaign
import androidx.compose.material.icons.filled.Church
import androidx.compose.material.icons.filled.Event
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.normera.app.ui.theme.backgroundLight
import com.normera.app.ui.theme.blue
import com.normera.app.ui.theme.green
import com.normera.app.ui.theme.orange
import com.normera.app.ui.theme.purple
import com.normera.app.ui.theme.textGray

/**
 * Accueil public des visiteurs non connectés.
 */
@Composable
fun BienvenueScreen(navController: NavController) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(backgroundLight)
            .padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Icon(Icons.Default.Church, contentDescription = null, tint = green, modifier = Modifier.size(72.dp))
        Text(
            text = "Bienvenue sur NormeRa",
            style = MaterialTheme.typography.headlineMedium.copy(color = green, fontWeight = FontWeight.Bold),
            textAlign = TextAlign.Center
        )
        Text(
            text = "Découvrez les annonces, les activités et les statistiques du district.",
            style = MaterialTheme.typography.bodyLarge.copy(color = textGray),
            textAlign = TextAlign.Center
        )
        Spacer(Modifier.height(12.dp))
        BienvenueButton("Annonces publiques", Icons.Default.Campaign, purple) {
            navController.navigate("annonces_publiques")
        }
        BienvenueButton("Activités publiques", Icons.Default.Event, blue) {
            navController.navigate("activites_publiques")
        }
        BienvenueButton("Statistiques du district", Icons.Default.BarChart, orange) {
            navController.navigate("statistiques_district_public")
        }
        Spacer(Modifier.height(12.dp))
        OutlinedButton(onClick = { navController.navigate("login") }, modifier = Modifier.fillMaxWidth()) {
            Icon(Icons.AutoMirrored.Filled.Login, contentDescription = null, tint = green)
            Spacer(Modifier.width(8.dp))
            Text("Se connecter", color = green)
        }
    }
}

@Composable
private fun BienvenueButton(label: String, icon: ImageVector, color: Color, onClick: () -> Unit) {
    Button(
        onClick = onClick,
        colors = ButtonDefaults.buttonColors(containerColor = color),
        modifier = Modifier.fillMaxWidth()
    ) {
        Icon(icon, contentDescription = null)
        Spacer(Modifier.width(8.dp))
        Text(label)
    }
}
