package com.normera.app.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Category
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.AssistChip
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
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
import com.normera.app.ui.theme.textBlack
import com.normera.app.ui.theme.textGray
import com.normera.app.viewmodel.BudgetViewModel

internal fun montantFcfa(montant: Number): String = String.format("%,.0f FCFA", montant.toDouble())

@Composable
fun BudgetContributionsScreen(
    navController: NavController,
    budgetViewModel: BudgetViewModel = hiltViewModel()
) {
    ScreenSyncBridge("budget_contributions")

    val budgets by budgetViewModel.budgets.collectAsState()
    val contributions by budgetViewModel.contributions.collectAsState()
    val depenses by budgetViewModel.depenses.collectAsState()
    val statistiques by budgetViewModel.statistiques.collectAsState()
    val errorMessage by budgetViewModel.errorMessage.collectAsState()
    var selectedTab by remember { mutableIntStateOf(0) }
    var suppression by remember { mutableStateOf<Pair<String, () -> Unit>?>(null) }

    LaunchedEffect(Unit) { budgetViewModel.chargerDonnees() }

    Scaffold(
        topBar = {
            NormeRaTopAppBar(
                title = "Budget & Contributions",
                showBackButton = true,
                onBackClick = { navController.navigateUp() },
                actions = {
                    IconButton(onClick = { budgetViewModel.refresh() }) {
                        Icon(Icons.Default.Refresh, contentDescription = "Rafraîchir", tint = Color.White)
                    }
                }
            )
        },
        bottomBar = { BottomNavBar(navController = navController) }
    ) { paddingValues ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(backgroundLight)
                .padding(paddingValues)
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .horizontalScroll(rememberScrollState())
                    .padding(horizontal = 16.dp, vertical = 8.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                listOf(
                    "Budget" to "ajout_budget",
                    "Contribution" to "ajout_contribution",
                    "Dépense" to "ajout_depense"
                ).forEach { (label, route) ->
                    AssistChip(
                        onClick = { navController.navigate(route) },
                        label = { Text(label) },
                        leadingIcon = { Icon(Icons.Default.Add, contentDescription = null) }
                    )
                }
                AssistChip(
                    onClick = { navController.navigate("gestion_types_contributions") },
                    label = { Text("Types de contributions") },
                    leadingIcon = { Icon(Icons.Default.Category, contentDescription = null) }
                )
            }

            Card(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
                colors = CardDefaults.cardColors(containerColor = backgroundWhite)
            ) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(16.dp),
                    horizontalArrangement = Arrangement.SpaceEvenly
                ) {
                    StatistiqueItem(valeur = montantFcfa(statistiques.totalBudget), label = "Budgets actifs", couleur = blue)
                    StatistiqueItem(valeur = montantFcfa(statistiques.totalContributions), label = "Contributions", couleur = green)
                    StatistiqueItem(valeur = montantFcfa(statistiques.totalDepenses), label = "Dépenses", couleur = orange)
                }
            }

            errorMessage?.let {
                Text(text = it, modifier = Modifier.padding(16.dp), color = Color.Red, style = MaterialTheme.typography.bodySmall)
            }

            val tabs = listOf("Budgets (${budgets.size})", "Contributions (${contributions.size})", "Dépenses (${depenses.size})")
            TabRow(selectedTabIndex = selectedTab, modifier = Modifier.padding(top = 8.dp)) {
                tabs.forEachIndexed { index, title ->
                    Tab(selected = selectedTab == index, onClick = { selectedTab = index }, text = { Text(title) })
                }
            }

            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                contentPadding = PaddingValues(16.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                when (selectedTab) {
                    0 -> items(budgets, key = { it.id }) { budget ->
                        FinanceLigne(
                            titre = budget.nom,
                            detail = "${budget.typebudget.name} • ${budget.dateDebut} → ${budget.dateFin}",
                            montant = "${montantFcfa(budget.montantUtilise)} / ${montantFcfa(budget.montantPrevu)}",
                            progression = if (budget.montantPrevu > 0) (budget.montantUtilise / budget.montantPrevu).toFloat() else null,
                            onDelete = { suppression = budget.nom to { budgetViewModel.supprimerBudget(budget) } }
                        )
                    }
                    1 -> items(contributions, key = { it.id }) { contribution ->
                        FinanceLigne(
                            titre = contribution.typeContribution,
                            detail = listOfNotNull(contribution.contributeur, contribution.methodePayement, contribution.dateContribution)
                                .filter { it.isNotBlank() }.joinToString(" • "),
                            montant = montantFcfa(contribution.montant),
                            onDelete = { suppression = contribution.typeContribution to { budgetViewModel.supprimerContribution(contribution) } }
                        )
                    }
                    else -> items(depenses, key = { it.id }) { depense ->
                        FinanceLigne(
                            titre = depense.description,
                            detail = "${depense.typeDepense.name} • ${depense.beneficiaire} • ${depense.dateDepense}",
                            montant = montantFcfa(depense.montant),
                            onDelete = { suppression = depense.description to { budgetViewModel.supprimerDepense(depense) } }
                        )
                    }
                }
            }
        }
    }

    suppression?.let { (libelle, supprimer) ->
        AlertDialog(
            onDismissRequest = { suppression = null },
            title = { Text("Supprimer") },
            text = { Text("Supprimer « $libelle » ?") },
            confirmButton = {
                TextButton(onClick = { supprimer(); suppression = null }) { Text("Supprimer", color = Color.Red) }
            },
            dismissButton = { TextButton(onClick = { suppression = null }) { Text("Annuler") } }
        )
    }
}

@Composable
private fun FinanceLigne(
    titre: String,
    detail: String,
    montant: String,
    progression: Float? = null,
    onDelete: () -> Unit
) {
    Card(
        modifier = Modifier.fillMaxWidth(),
        colors = CardDefaults.cardColors(containerColor = backgroundWhite),
        elevation = CardDefaults.cardElevation(defaultElevation = 2.dp)
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(4.dp)) {
                Text(titre, style = MaterialTheme.typography.titleSmall.copy(color = textBlack, fontWeight = FontWeight.Bold))
                Text(detail, style = MaterialTheme.typography.bodySmall.copy(color = textGray))
                Text(montant, style = MaterialTheme.typography.bodyMedium.copy(color = green, fontWeight = FontWeight.Medium))
                progression?.let {
                    LinearProgressIndicator(
                        progress = { it.coerceIn(0f, 1f) },
                        modifier = Modifier.fillMaxWidth(),
                        color = if (it >= 0.9f) orange else blue
                    )
                }
            }
            IconButton(onClick = onDelete) {
                Icon(Icons.Default.Delete, contentDescription = "Supprimer", tint = Color.Red)
            }
        }
    }
}
