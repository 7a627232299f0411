package com.normera.app.ui.screens

import android.content.Context
import android.widget.Toast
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
import androidx.compose.material.icons.filled.Analytics
import androidx.compose.material.icons.filled.PictureAsPdf
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material.icons.filled.TableChart
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.normera.app.data.database.AppDatabase
import com.normera.app.data.model.Genre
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
import com.normera.app.utils.ExcelExportUtil
import com.normera.app.utils.PDFExportUtil
import com.normera.app.viewmodel.BudgetViewModel
import com.normera.app.viewmodel.StatistiquesBudget
import com.normera.app.viewmodel.StatistiquesSyntheseDistrict
import com.normera.app.viewmodel.SyntheseDistrictViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@Composable
fun SyntheseDistrictScreenSafe(
    navController: NavController,
    viewModel: SyntheseDistrictViewModel = hiltViewModel(),
    budgetViewModel: BudgetViewModel = hiltViewModel()
) {
    ScreenSyncBridge("synthese_district")

    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val stats by viewModel.statistiques.collectAsState()
    val isLoading by viewModel.isLoading.collectAsState()
    val errorMessage by viewModel.errorMessage.collectAsState()
    val budget by budgetViewModel.statistiques.collectAsState()

    LaunchedEffect(Unit) { viewModel.chargerStatistiques() }

    val exporter = { format: String ->
        scope.launch {
            val message = try {
                val chemin = withContext(Dispatchers.IO) { exporterSynthese(context, format, stats, budget) }
                "Export enregistré : $chemin"
            } catch (e: Exception) {
                "Erreur d'export : ${e.message}"
            }
            Toast.makeText(context, message, Toast.LENGTH_LONG).show()
        }
    }

    Scaffold(
        topBar = {
            NormeRaTopAppBar(
                title = "Synthèse du District",
                showBackButton = true,
                onBackClick = { navController.navigateUp() },
                actions = {
                    IconButton(onClick = { viewModel.rafraichirStatistiques() }) {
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
                .verticalScroll(rememberScrollState())
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            if (isLoading) CircularProgressIndicator(color = green)
            errorMessage?.let { Text(it, color = Color.Red, style = MaterialTheme.typography.bodySmall) }

            SyntheseCarte("Membres et structures") {
                StatistiqueItem(valeur = stats.totalMembres.toString(), label = "Membres", couleur = blue)
                StatistiqueItem(valeur = stats.corpsPastoral.toString(), label = "Pastoral", couleur = purple)
                StatistiqueItem(valeur = stats.corpsLaic.toString(), label = "Laïcs", couleur = green)
            }
            SyntheseCarte("Églises et circuits") {
                StatistiqueItem(valeur = stats.nombreEglises.toString(), label = "Églises", couleur = green)
                StatistiqueItem(valeur = stats.nombreCircuits.toString(), label = "Circuits", couleur = purple)
            }
            SyntheseCarte("Présence dominicale") {
                StatistiqueItem(valeur = (stats.presenceDominicale["hommes"] ?: 0).toString(), label = "Hommes", couleur = blue)
                StatistiqueItem(valeur = (stats.presenceDominicale["femmes"] ?: 0).toString(), label = "Femmes", couleur = purple)
                StatistiqueItem(valeur = (stats.presenceDominicale["enfants"] ?: 0).toString(), label = "Enfants", couleur = orange)
                StatistiqueItem(valeur = (stats.presenceDominicale["nouveauxFideles"] ?: 0).toString(), label = "Nouveaux", couleur = green)
            }
            SyntheseCarte("Registres") {
                StatistiqueItem(valeur = stats.mariages.toString(), label = "Mariages", couleur = purple)
                StatistiqueItem(valeur = stats.baptemes.toString(), label = "Baptêmes", couleur = blue)
                StatistiqueItem(valeur = stats.transferts.toString(), label = "Transferts", couleur = orange)
                StatistiqueItem(valeur = stats.naissances.toString(), label = "Naissances", couleur = green)
            }
            SyntheseCarte("Communication") {
                StatistiqueItem(valeur = stats.annoncesActives.toString(), label = "Annonces actives", couleur = purple)
                StatistiqueItem(valeur = stats.activitesCeMois.toString(), label = "Activités (30 j)", couleur = green)
            }

            RapportCard(
                title = "Détails de la synthèse",
                description = "Registre dominical, mariages et autres registres",
                icon = Icons.Default.Analytics,
                color = blue,
                onClick = { navController.navigate("details_synthese") }
            )

            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                Button(
                    onClick = { exporter("pdf") },
                    modifier = Modifier.weight(1f),
                    colors = ButtonDefaults.buttonColors(containerColor = Color(0xFFD32F2F))
                ) {
                    Icon(Icons.Default.PictureAsPdf, contentDescription = null)
                    Text("  PDF")
                }
                Button(
                    onClick = { exporter("excel") },
                    modifier = Modifier.weight(1f),
                    colors = ButtonDefaults.buttonColors(containerColor = green)
                ) {
                    Icon(Icons.Default.TableChart, contentDescription = null)
                    Text("  Excel")
                }
            }
        }
    }
}

@Composable
private fun SyntheseCarte(titre: String, content: @Composable () -> Unit) {
    Card(
        modifier = Modifier.fillMaxWidth(),
        colors = CardDefaults.cardColors(containerColor = backgroundWhite),
        elevation = CardDefaults.cardElevation(defaultElevation = 4.dp)
    ) {
        Column(modifier = Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
            Text(titre, style = MaterialTheme.typography.titleMedium.copy(color = textBlack, fontWeight = FontWeight.Bold))
            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceEvenly) { content() }
        }
    }
}

private suspend fun exporterSynthese(
    context: Context,
    format: String,
    stats: StatistiquesSyntheseDistrict,
    budget: StatistiquesBudget
): String {
    val database = AppDatabase.getDatabase(context)
    val laics = database.laicMemberDao().getAllLaicMembers().first()
    val pastoraux = database.pastoralMemberDao().getAllPastoralMembers().first()
    val genres = laics.map { it.genre } + pastoraux.map { it.genre }
    val circuitStats = database.circuitDao().getAllCircuits().first().associate { it.nom to it.nombreMembres }
    val pourcentage = if (budget.totalBudget > 0) (budget.totalUtilise / budget.totalBudget * 100).toFloat() else 0f
    val actifs = laics.count { it.statut == 1 } + pastoraux.size
    val hommes = genres.count { it == Genre.HOMME }
    val femmes = genres.count { it == Genre.FEMME }
    return if (format == "pdf") {
        PDFExportUtil(context).exportSyntheseDistrict(
            stats.totalMembres, actifs, hommes, femmes, circuitStats,
            budget.totalBudget.toDouble(), budget.totalUtilise, budget.totalRestant, pourcentage
        )
    } else {
        ExcelExportUtil(context).exportSyntheseDistrict(
            stats.totalMembres, actifs, hommes, femmes, circuitStats,
            budget.totalBudget.toDouble(), budget.totalUtilise, budget.totalRestant, pourcentage
        )
    }
}
