/*
 * Renders an audit-log screen: a scaffold with top and bottom bars around a lazy list holding a
 * summary card, a count header, level and module filters, a list header and one card per filtered
 * entry. The level and module selections live in two remembered MutableState holders owned by
 * LogsAuditScreen. The same holder objects are passed to LogsAuditFilters, so any selection made
 * there recomposes this screen and re-runs the filter. LogCard turns an entry's niveau and statut
 * strings into border and badge colors. StatistiqueLog is a standalone value-over-label block.
 */
package com.normera.app.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Computer
import androidx.compose.material.icons.filled.Person
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.normera.app.sync.ScreenSyncBridge
import com.normera.app.ui.components.BottomNavBar
import com.normera.app.ui.components.NormeRaTopAppBar
import com.normera.app.ui.theme.backgroundLight
import com.normera.app.ui.theme.backgroundWhite
import com.normera.app.ui.theme.blue
import com.normera.app.ui.theme.borderOrange
import com.normera.app.ui.theme.green
import com.normera.app.ui.theme.orange
import com.normera.app.ui.theme.purple
import com.normera.app.ui.theme.textBlack
import com.normera.app.ui.theme.textGray

@Composable
fun LogsAuditScreen(navController: NavController) {
    ScreenSyncBridge("logs_audit")
    // The MutableState object is kept, not just a delegated value, so it can be handed to
    // LogsAuditFilters, which writes to it; the delegated read on the next line subscribes this
    // screen to those writes. "Tous" is the initial value and means no level filtering.
    val selectedNiveauState = remember { mutableStateOf("Tous") }
    val selectedNiveau by selectedNiveauState
    val selectedModuleState = remember { mutableStateOf("Tous") }
    val selectedModule by selectedModuleState
    var selectedPeriode by remember { mutableStateOf("Aujourd'hui") }

    // These labels are compared by exact string equality with LogEntry.niveau, and LogCard's color
    // branches use the same spellings, so a label renamed here must also be renamed in the data
    // and in LogCard.
    val niveaux = listOf("Tous", "Info", "Avertissement", "Erreur", "Critique")
    // Module labels are matched against LogEntry.module with exact string equality, so any
    // difference in case or accents makes an entry fail the module filter.
    val modules = listOf("Tous", "Authentification", "Annuaire", "Budget", "Registres", "Système")
    val periodes = listOf("Aujourd'hui", "Cette semaine", "Ce mois", "Personnalisé")

    // Aucune donnée de journaux d'audit chargée.
    val logs = remember { emptyList<LogEntry>() }

    // Logs filtrés
    val logsFiltres = logs.filter { log ->
        val niveauOk = selectedNiveau == "Tous" || log.niveau == selectedNiveau
        // "Tous" skips a check entirely. For example, with niveau "Erreur" and module "Tous",
        // every entry whose niveau is "Erreur" is kept, whatever its module.
        val moduleOk = selectedModule == "Tous" || log.module == selectedModule
        // An entry is kept only when both checks pass. The filter is not remembered and runs again
        // on each recomposition; with the empty remembered list, the result is empty and no
        // LogCard items are emitted.
        niveauOk && moduleOk
    }

    // The scaffold's inner padding is applied before the extra 16 dp, so the list content clears
    // the top and bottom bars before its own margin is added.
    Scaffold(
        topBar = {
            NormeRaTopAppBar(
                title = "Logs & Audit",
                showBackButton = true,
                onBackClick = { navController.navigateUp() }
            )
        },

        bottomBar = { BottomNavBar(navController) }
    ) { paddingValues ->
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .background(backgroundLight)
                .padding(paddingValues)
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            // Carte récapitulative
            item {
                // LogsSummaryCard receives no arguments, so nothing it shows depends on the
                // selected filters.
                LogsSummaryCard()
            }

            // Section entrées d'audit
            item {
                // The header gets the filtered list, not the full one, so the count it shows
                // follows the active level and module filters.
                LogsCountHeader(logs = logsFiltres)
            }

            // Filtres
            item {
                // A new LogsAuditFilters is built on each recomposition, but it wraps the same two
                // remembered state holders, so the selection survives. Content() draws the filter
                // controls inside this list item.
                LogsAuditFilters(
                    niveaux = niveaux,
                    selectedNiveau = selectedNiveauState,
                    modules = modules,
                    selectedModule = selectedModuleState
                ).Content()
            }

            // En-tête de liste
            item {
                LogsListHeader()
            }

            // Liste des logs
            items(logsFiltres.size) { index ->
                LogCard(log = logsFiltres[index])
            }
        }
    }
}

/**
 * Draws a value in bold headline style and the given color, with a gray label centered beneath it.
 */
@Composable
fun StatistiqueLog(
    valeur: String,
    label: String,
    couleur: Color
) {
    Column(
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = valeur,
            style = MaterialTheme.typography.headlineSmall.copy(
                color = couleur,
                fontWeight = FontWeight.Bold
            )
        )
        Text(
            text = label,
            style = MaterialTheme.typography.bodySmall.copy(
                color = textGray
            )
        )
    }
}

/**
 * The border color follows niveau: "Avertissement" is orange, "Erreur" is the theme error color at
 * 70% alpha and "Critique" is the full error color. Any other value, including "Info", gets
 * borderOrange at 30% alpha, so only problem levels stand out.
 */
@Composable
fun LogCard(log: LogEntry) {
    Card(
        modifier = Modifier.fillMaxWidth(),
        colors = CardDefaults.cardColors(
            containerColor = backgroundWhite
        ),
        elevation = CardDefaults.cardElevation(defaultElevation = 2.dp),
        border = androidx.compose.foundation.BorderStroke(
            1.dp,
            when (log.niveau) {
                "Avertissement" -> orange
                "Erreur" -> MaterialTheme.colorScheme.error.copy(alpha = 0.7f)
                "Critique" -> MaterialTheme.colorScheme.error
                else -> borderOrange.copy(alpha = 0.3f)
            }
        )
    ) {
        Column(
            modifier = Modifier.padding(12.dp)
        ) {
            // En-tête : Action + Badges
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                // weight(1f) lets this column take the row's remaining width, so long action or
                // detail text wraps inside the card instead of pushing past it.
                Column(modifier = Modifier.weight(1f)) {
                    // The level badge's fill uses a separate mapping from the border: "Info" and
                    // any unknown niveau are both blue, and "Erreur" uses the error color at 80%
                    // alpha rather than the border's 70%.
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        // Badge de niveau
                        Card(
                            shape = RoundedCornerShape(8.dp),
                            colors = CardDefaults.cardColors(
                                containerColor = when (log.niveau) {
                                    "Info" -> blue
                                    "Avertissement" -> orange
                                    "Erreur" -> MaterialTheme.colorScheme.error.copy(alpha = 0.8f)
                                    "Critique" -> MaterialTheme.colorScheme.error
                                    else -> blue
                                }
                            )
                        ) {
                            // NiveauBadge draws the badge content on top of the colored card
                            // chosen just above.
                            NiveauBadge(log = log)
                        }

                        Spacer(modifier = Modifier.width(8.dp))

                        // Action
                        Text(
                            text = log.action,
                            style = MaterialTheme.typography.titleMedium.copy(
                                color = textBlack,
                                fontWeight = FontWeight.Bold
                            )
                        )
                    }

                    Spacer(modifier = Modifier.height(4.dp))

                    // Détails
                    Text(
                        text = log.details,
                        style = MaterialTheme.typography.bodySmall.copy(
                            color = textGray
                        )
                    )

                    // This gap separates the action and details block from the metadata row below.
                    Spacer(modifier = Modifier.height(8.dp))

                    // Utilisateur et IP
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween
                    ) {
                        // The left column stacks user and IP address, each with a 14 dp icon. Both
                        // icons have a null contentDescription, so accessibility services read
                        // only the text next to them.
                        Column {
                            Row(verticalAlignment = Alignment.CenterVertically) {
                                Icon(
                                    imageVector = Icons.Default.Person,
                                    contentDescription = null,
                                    modifier = Modifier.size(14.dp),
                                    tint = green
                                )
                                Spacer(modifier = Modifier.width(4.dp))
                                Text(
                                    text = log.utilisateur,
                                    style = MaterialTheme.typography.labelSmall.copy(
                                        color = textGray
                                    )
                                )
                            }

                            Row(verticalAlignment = Alignment.CenterVertically) {
                                Icon(
                                    imageVector = Icons.Default.Computer,
                                    contentDescription = null,
                                    modifier = Modifier.size(14.dp),
                                    tint = blue
                                )
                                Spacer(modifier = Modifier.width(4.dp))
                                Text(
                                    text = log.adresseIP,
                                    style = MaterialTheme.typography.labelSmall.copy(
                                        color = textGray
                                    )
                                )
                            }
                        }

                        // The right column is end-aligned, so the timestamp and module line up
                        // with the card's right edge.
                        Column(
                            horizontalAlignment = Alignment.End
                        ) {
                            // Timestamp
                            Text(
                                text = log.timestamp,
                                style = MaterialTheme.typography.labelSmall.copy(
                                    color = textGray,
                                    fontWeight = FontWeight.Medium
                                )
                            )

                            // This gap separates the timestamp from the module and status line
                            // below it.
                            Spacer(modifier = Modifier.height(4.dp))

                            // Module
                            Row(verticalAlignment = Alignment.CenterVertically) {
                                // The module name is shown in purple and is not checked against
                                // the modules list, so any string in the entry is displayed as is.
                                Text(
                                    text = log.module,
                                    style = MaterialTheme.typography.labelSmall.copy(
                                        color = purple,
                                        fontWeight = FontWeight.Medium
                                    )
                                )

                                Spacer(modifier = Modifier.width(8.dp))

                                // Statut
                                Card(
                                    shape = RoundedCornerShape(6.dp),
                                    colors = CardDefaults.cardColors(
                                        containerColor = when (log.statut) {
                                            "Succès" -> green
                                            "Échec" -> MaterialTheme.colorScheme.error
                                            "Bloqué" -> orange
                                            else -> textGray
                                        }
                                    )
                                ) {
                                    // The surrounding card's fill comes from statut: "Succès" is
                                    // green, "Échec" is the theme error color, "Bloqué" is orange,
                                    // and any other value falls back to textGray.
                                    StatutBadge(log = log)
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
