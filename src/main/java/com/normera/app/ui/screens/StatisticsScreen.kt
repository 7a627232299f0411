/*
 * Shows registry statistics for a district, circuit or church scope, chosen with filter chips that
 * depend on the user's role. On first composition it refreshes the registry view model and reads
 * circuit and church names from the local database. A second effect, keyed on the selected filter
 * and both name lists, calls the view model's scoped loader, so it runs again once the names
 * arrive. Six statistics flows are collected into a StatisticsUiState and passed to
 * StatisticsScaffold along with the chips. A visitor, meaning there is no current user, gets
 * district scope and all three chips.
 */
package com.normera.app.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.FilterChip
import androidx.compose.material3.FilterChipDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.normera.app.data.UserSession
import com.normera.app.data.database.AppDatabase
import com.normera.app.data.model.UserRole
import com.normera.app.sync.ScreenSyncBridge
import com.normera.app.ui.theme.BackgroundWhite
import com.normera.app.ui.theme.Green
import com.normera.app.viewmodel.RegistreViewModel
import kotlinx.coroutines.flow.first

@Composable
fun StatisticsScreen(
    navController: NavController,
    registreViewModel: RegistreViewModel = hiltViewModel()
) {
    ScreenSyncBridge("statistics")

    val context = LocalContext.current
    // Both lists start empty, so the first run of the statistics effect may fall back to the
    // placeholder names. Assigning the loaded lists changes the effect's keys and makes it run
    // again.
    var circuits by remember { mutableStateOf(emptyList<String>()) }
    var eglises by remember { mutableStateOf(emptyList<String>()) }

    // Charger les données au premier lancement
    LaunchedEffect(Unit) {
        // The Unit key runs this block once per entry into composition, not on every
        // recomposition.
        registreViewModel.refresh()

        // Charger les circuits et églises depuis la base
        try {
            val database = AppDatabase.getDatabase(context)
            // first() takes only the current snapshot of each flow, so later database changes are
            // not reflected here. If the church query throws after this line succeeds, circuits
            // stays filled and eglises stays empty.
            circuits = database.circuitDao().getAllCircuits().first().map { it.nom }
            eglises = database.egliseDao().getAllEglises().first().map { it.nom }
        } catch (e: Exception) {
            // Les listes restent inchangées en cas d'erreur
        }
    }

    val currentUser = UserSession.currentUser
    val currentUserRole = UserSession.getCurrentUserRole()
    val isVisitor = currentUser == null

    // Déterminer les filtres selon le niveau d'accès
    val userScope = if (isVisitor) mapOf("level" to "district") else UserSession.getReportScope()
    val userLevel = userScope["level"]

    val availableFilters = if (isVisitor) {
        listOf("District", "Circuit", "Église") // Visiteur : on montre les 3 options
    } else when {
        // Roles are compared by their numeric level. A role at or above SURINTENDANT gets all
        // three chips, a role at or above PASTEUR_CIRCUIT gets Circuit and Église, and any lower
        // role gets only Église.
        currentUserRole.level >= UserRole.SURINTENDANT.level -> listOf("District", "Circuit", "Église")
        currentUserRole.level >= UserRole.PASTEUR_CIRCUIT.level -> listOf("Circuit", "Église")
        else -> listOf("Église")
    }

    // État du filtre sélectionné - démarrer avec le niveau de l'utilisateur
    var selectedFilter by remember {
        // Maps the lowercase scope level to its chip label, and a missing or unrecognized level
        // maps to "District". remember keeps this initial value across recompositions, so later
        // role changes do not reset the selection.
        mutableStateOf(
            if (isVisitor) "District" else when (userLevel) {
                "eglise" -> "Église"
                "district" -> "District"
                "circuit" -> "Circuit"
                else -> "District"
            }
        )
    }

    // Charger les statistiques quand le filtre change OU quand les données sont prêtes
    // Inclure circuits et églises comme clés pour se déclencher quand les données sont chargées
    LaunchedEffect(selectedFilter, circuits, eglises) {
        when (selectedFilter) {
            "Église" -> {
                // For a signed-in user, their own circuit and church take priority, and the first
                // database name is used only when that field is null. Visitors always get the
                // first name. If there is no name at all, the literal placeholder strings are
                // passed instead.
                val circuit = if (!isVisitor) currentUser?.circuit ?: circuits.firstOrNull() else circuits.firstOrNull()
                val eglise = if (!isVisitor) currentUser?.eglise ?: eglises.firstOrNull() else eglises.firstOrNull()
                registreViewModel.loadStatistiquesForScope(
                    "eglise",
                    circuit ?: "Circuit par défaut",
                    eglise ?: "Église par défaut"
                )
            }
            "Circuit" -> {
                // Circuit scope passes null for the church so the loader covers the whole circuit.
                val circuit = if (!isVisitor) currentUser?.circuit ?: circuits.firstOrNull() else circuits.firstOrNull()
                registreViewModel.loadStatistiquesForScope(
                    "circuit",
                    circuit ?: "Circuit par défaut",
                    null
                )
            }
            "District" -> {
                val district = userScope["district"]
                // The district comes from the report scope and may be null, both for visitors and
                // when the scope map has no "district" entry.
                registreViewModel.loadStatistiquesForScope("district", null, null, district)
            }
            else -> {
                registreViewModel.loadStatistiques()
            }
        }
    }

    // Collecte des statistiques depuis le ViewModel
    val dominical by registreViewModel.statistiquesDominical.collectAsState()
    val mariages by registreViewModel.statistiquesMariages.collectAsState()
    val baptemes by registreViewModel.statistiquesBaptemes.collectAsState()
    val transferts by registreViewModel.statistiquesTransferts.collectAsState()
    val naissances by registreViewModel.statistiquesNaissances.collectAsState()
    val deces by registreViewModel.statistiquesDeces.collectAsState()

    // Rebuilt on every recomposition from the latest values of the six collected flows.
    val uiState = StatisticsUiState(
        dominical = dominical,
        mariages = mariages,
        baptemes = baptemes,
        transferts = transferts,
        naissances = naissances,
        deces = deces
    )

    StatisticsScaffold(
        navController = navController,
        filtersContent = {
            if (availableFilters.isNotEmpty()) {
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalAlignment = Alignment.Start
            ) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.Top
                ) {
                    // Tapping a chip sets selectedFilter, which changes the statistics effect's
                    // key and reloads the statistics for that scope.
                    availableFilters.forEach { filter ->
                        FilterChip(
                            selected = selectedFilter == filter,
                            onClick = { selectedFilter = filter },
                            label = {
                                Text(
                                    filter,
                                    fontSize = 12.sp,
                                    maxLines = 1
                                )
                            },
                            colors = FilterChipDefaults.filterChipColors(
                                selectedContainerColor = Green,
                                selectedLabelColor = BackgroundWhite
                            )
                        )
                    }
                    }
                }
            }
        },
        stats = uiState
    )
}
