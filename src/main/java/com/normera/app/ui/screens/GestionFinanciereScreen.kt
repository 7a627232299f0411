package com.normera.app.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AccountBalanceWallet
import androidx.compose.material.icons.filled.AddCard
import androidx.compose.material.icons.filled.Category
import androidx.compose.material.icons.filled.Payments
import androidx.compose.material.icons.automirrored.filled.ReceiptLong
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.normera.app.sync.ScreenSyncBridge
import com.normera.app.ui.components.BottomNavBar
import com.normera.app.ui.components.NormeRaTopAppBar
import com.normera.app.ui.components.StatistiqueItem
import com.normera.app.ui.theme.backgroundLight
import com.normera.app.ui.theme.backgroundWhite
import com.normera.app.ui.theme.blue
import com.normera.app.ui.theme.green
import com.normera.app.ui.theme.orange
import com.normera.app.ui.theme.purple
import com.normera.app.ui.theme.textBlack
import com.normera.app.ui.theme.textGray
import com.normera.app.viewmodel.BudgetViewModel

@Composable
fun GestionFinanciereScreen(
    navController: NavController,
    budgetViewModel: BudgetViewModel = hiltViewModel()
) {
    ScreenSyncBridge("gestion_financiere")

    val statistiques by budgetViewModel.statistiques.collectAsState()

    LaunchedEffect(Unit) { budgetViewModel.chargerDonnees() }

    Scaffold(
        topBar = {
            NormeRaTopAppBar(
                title = "Gestion Financière",
                showBackButton = true,
                onBackClick = { navController.navigateUp() }
            )
        },
        bottomBar = { BottomNavBar(navController = navController) }
    ) { paddingValues ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(backgroundLight)
                .padding(paddingValues)
                .verticalScroll(rememberScrollState())
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            Card(
                modifier = Modifier.fillMaxWidth(),
                colors = CardDefaults.cardColors(containerColor = backgroundWhite),
                elevation = CardDefaults.cardElevation(defaultElevation = 4.dp)
            ) {
                Column(
                    modifier = Modifier.padding(16.dp),
                    verticalArrangement = Arrangement.spacedBy(12.dp)
                ) {
                    Text(
                        "Tableau de bord financier",
                        style = MaterialTheme.typography.titleMedium.copy(color = textBlack, fontWeight = FontWeight.Bold)
                    )
                    Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceEvenly) {
                        StatistiqueItem(valeur = montantFcfa(statistiques.totalBudget), label = "Budget prévu", couleur = blue)
                        StatistiqueItem(valeur = montantFcfa(statistiques.totalUtilise), label = "Utilisé", couleur = orange)
                        StatistiqueItem(valeur = montantFcfa(statistiques.totalRestant), label = "Restant", couleur = green)
                    }
                    Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceEvenly) {
                        StatistiqueItem(valeur = montantFcfa(statistiques.totalContributions), label = "Contributions", couleur = green)
                        StatistiqueItem(valeur = montantFcfa(statistiques.totalDepenses), label = "Dépenses", couleur = orange)
                    }
                    Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceEvenly) {
                        StatistiqueItem(valeur = montantFcfa(statistiques.dimes), label = "Dîmes", couleur = purple)
                        StatistiqueItem(valeur = montantFcfa(statistiques.offrandes), label = "Offrandes", couleur = purple)
                        StatistiqueItem(valeur = montantFcfa(statistiques.donsSpeciaux), label = "Dons spéciaux", couleur = purple)
                    }
                    Text(
                        "Budgets actifs : ${statistiques.budgetsActifs} • Objectifs atteints : ${statistiques.objectifsAtteints} • " +
                            "Réalisation moyenne : ${String.format("%.1f", statistiques.tauxRealisationMoyen)} %",
                        style = MaterialTheme.typography.bodySmall.copy(color = textGray)
                    )
                }
            }

            RapportCard(
                title = "Budget & Contributions",
                description = "Budgets, contributions et dépenses",
                icon = Icons.Default.AccountBalanceWallet,
                color = blue,
                onClick = { navController.navigate("budget_contributions") }
            )
            RapportCard(
                title = "Nouveau budget",
                description = "Créer un budget",
                icon = Icons.Default.AddCard,
                color = green,
                onClick = { navController.navigate("ajout_budget") }
            )
            RapportCard(
                title = "Nouvelle contribution",
                description = "Enregistrer une dîme, une offrande ou un don",
                icon = Icons.Default.Payments,
                color = purple,
                onClick = { navController.navigate("ajout_contribution") }
            )
            RapportCard(
                title = "Nouvelle dépense",
                description = "Enregistrer une dépense",
                icon = Icons.AutoMirrored.Filled.ReceiptLong,
                color = orange,
                onClick = { navController.navigate("ajout_depense") }
            )
            RapportCard(
                title = "Types de contributions",
                description = "Gérer les types de contributions personnalisés",
                icon = Icons.Default.Category,
                color = textGray,
                onClick = { navController.navigate("gestion_types_contributions") }
            )
        }
    }
}
