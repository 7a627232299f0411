/*
 * Builds the statistics screen in Jetpack Compose. StatisticsScaffold wraps a Scaffold: its top
 * bar navigates back, its bottom bar is the shared navigation bar, and its body is a scrolling
 * LazyColumn filled from one StatisticsUiState. Optional slots let the calling screen insert a
 * banner, such as StatisticsInfoBanner, and a filter section above the fixed metric sections.
 * Counts become text shown in rows of MetricCard tiles, while distributions, daily charts and top
 * lists are passed to other composables along with the state fields they need. No state is kept
 * here, so each recomposition redraws from whatever stats object the caller passes.
 */
package com.normera.app.ui.screens

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.normera.app.ui.components.BottomNavBar
import com.normera.app.ui.components.NormeRaTopAppBar
import com.normera.app.ui.theme.backgroundLight
import com.normera.app.ui.theme.backgroundWhite
import com.normera.app.ui.theme.blue
import com.normera.app.ui.theme.textGray

/**
 * Callers refresh the screen by passing a new StatisticsUiState. Both content slots default to
 * null, and a null slot adds no list item, so it leaves no empty gap or extra spacing.
 */
@Composable
fun StatisticsScaffold(
    navController: NavController,
    filtersContent: (@Composable () -> Unit)? = null,
    extraTopContent: (@Composable () -> Unit)? = null,
    stats: StatisticsUiState
) {
    // In the body below, background is applied before the Scaffold padding, so the light colour
    // also fills behind the bars. The fixed 16dp is then added inside that inset.
    Scaffold(
        topBar = { NormeRaTopAppBar("Statistiques", showBackButton = true, onBackClick = { navController.navigateUp() }) },
        bottomBar = { BottomNavBar(navController) }
    ) { padding ->
        LazyColumn(
            modifier = Modifier.fillMaxSize().background(backgroundLight).padding(padding).padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            // Extra content shown above the filters
            if (extraTopContent != null) {
                // Each slot is its own list item, so the column's 16dp spacing separates it from
                // the section that follows.
                item {
                    extraTopContent()
                }
            }

            // Filter section (passed from the screen)
            if (filtersContent != null) {
                item {
                    filtersContent()
                }
            }

            // --- Registers ---
            item {
                // The three rows share one item, and spacedBy only acts between items, so the 8dp
                // spacers give the tighter gap inside the section. A key missing from the
                // dominical map shows as 0 rather than failing.
                SectionTitle("Registres")
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp), modifier = Modifier.fillMaxWidth()) {
                    // Equal weights split the row evenly. Here the four tiles each get a quarter
                    // of the width left after three 8dp gaps, while the lone tile in the last
                    // 24-hour row takes the full width.
                    MetricCard("Hommes", (stats.dominical["hommes"] ?: 0).toString(), blue, Modifier.weight(1f))
                    MetricCard("Femmes", (stats.dominical["femmes"] ?: 0).toString(), Color(0xFFA855F7), Modifier.weight(1f))
                    MetricCard("Enfants", (stats.dominical["enfants"] ?: 0).toString(), Color(0xFFF97316), Modifier.weight(1f))
                    // The embedded newline forces a two-line label inside the fixed-height card.
                    MetricCard("Nouveaux\nfidèles", (stats.dominical["nouveauxFideles"] ?: 0).toString(), Color(0xFF10B981), Modifier.weight(1f))
                }
                Spacer(Modifier.height(8.dp))
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp), modifier = Modifier.fillMaxWidth()) {
                    MetricCard("Mariages", stats.mariages.toString(), Color(0xFFEC4899), Modifier.weight(1f))
                    MetricCard("Baptêmes", stats.baptemes.toString(), blue, Modifier.weight(1f))
                    MetricCard("Transferts", stats.transferts.toString(), Color(0xFF6366F1), Modifier.weight(1f))
                }
                Spacer(Modifier.height(8.dp))
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp), modifier = Modifier.fillMaxWidth()) {
                    MetricCard("Naissances", stats.naissances.toString(), Color(0xFF10B981), Modifier.weight(1f))
                    MetricCard("Décès", stats.deces.toString(), Color.Gray, Modifier.weight(1f))
                }
            }

            // --- General Metrics ---
            item { SectionTitle("Métriques Générales") }
            item {
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp), modifier = Modifier.fillMaxWidth()) {
                    // totalLeaks is also the shared total passed to every distribution row in the
                    // breakdown section.
                    MetricCard("Fuites", stats.totalLeaks.toString(), Color.Red, Modifier.weight(1f))
                    MetricCard("Comptes\nuniques", stats.totalUniqueAccounts.toString(), Color(0xFFF97316), Modifier.weight(1f)) // Orange
                    MetricCard("Visites\nVues", stats.totalViews.toString(), Color(0xFF10B981), Modifier.weight(1f)) // Emerald
                }
                Spacer(Modifier.height(8.dp))
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp), modifier = Modifier.fillMaxWidth()) {
                    MetricCard("Recherches", stats.totalSearches.toString(), blue, Modifier.weight(1f))
                    MetricCard("Utilisateurs", stats.totalActiveParticipants.toString(), Color(0xFFA855F7), Modifier.weight(1f)) // Purple
                    // The plus prefix marks a gain, so a count of 5 reads "+5". The same value is
                    // shown again in the 24-hour section.
                    MetricCard("Comptes\nDernières 24h", "+${stats.newAccounts24h}", Color(0xFF6366F1), Modifier.weight(1f)) // Indigo
                }
            }

            // --- Last 24H Activity ---
            item {
                SectionTitle("Dernières 24 Heures")
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp), modifier = Modifier.fillMaxWidth()) {
                    MetricCard("Recherche", stats.searches24h.toString(), blue, Modifier.weight(1f))
                    MetricCard("Comptes", "+${stats.newAccounts24h}", Color(0xFF6366F1), Modifier.weight(1f))
                    MetricCard("Visites", stats.views24h.toString(), Color(0xFF10B981), Modifier.weight(1f))
                }
                Spacer(Modifier.height(8.dp))
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp), modifier = Modifier.fillMaxWidth()) {
                    MetricCard("Utilisateurs", stats.active24hUsers.toString(), Color(0xFFA855F7), Modifier.weight(1f))
                }
            }
            
            // --- Daily Charts ---
            item { SectionTitle("Graphiques Quotidiens") }
            item {
                // Both charts share one list item, so they scroll as a unit and sit without the
                // 16dp item spacing between them. Each gets its own 7-day series and colour.
                DailyBarChart("Visites par jour (7 jours)", stats.viewsLast7Days, Color(0xFF10B981))
                DailyBarChart("Recherches par jour (7 jours)", stats.searchesLast7Days, blue)
            }

            // --- Leaks by Severity & Category ---
            item {
                SectionTitle("Répartition")
                Card(
                    colors = CardDefaults.cardColors(containerColor = backgroundWhite),
                    border = BorderStroke(1.dp, Color.LightGray.copy(0.5f)),
                    modifier = Modifier.fillMaxWidth()
                ) {
                    Column(Modifier.padding(16.dp)) {
                        Text("Fuites par Severité", fontWeight = FontWeight.Bold, fontSize = 14.sp, color = textGray)
                        Spacer(Modifier.height(8.dp))
                        // Severity rows are looked up by exact key, including the accent in
                        // Élevée, so a map using another spelling shows 0. Every row gets
                        // totalLeaks as its total, so all five are set against the same figure.
                        SimpleDistributionRow("Critique", stats.leaksBySeverity["Critique"] ?: 0, Color(0xFFEF4444), stats.totalLeaks)
                        SimpleDistributionRow("Grave", stats.leaksBySeverity["Grave"] ?: 0, Color(0xFFF97316), stats.totalLeaks)
                        SimpleDistributionRow("Élevée", stats.leaksBySeverity["Élevée"] ?: 0, Color(0xFFF59E0B), stats.totalLeaks)
                        SimpleDistributionRow("Moyenne", stats.leaksBySeverity["Moyenne"] ?: 0, Color(0xFF3B82F6), stats.totalLeaks)
                        SimpleDistributionRow("Faible", stats.leaksBySeverity["Faible"] ?: 0, Color(0xFF10B981), stats.totalLeaks)
                    }
                }
                Card(
                    colors = CardDefaults.cardColors(containerColor = backgroundWhite),
                    border = BorderStroke(1.dp, Color.LightGray.copy(0.5f)),
                    modifier = Modifier.fillMaxWidth().padding(top = 8.dp)
                ) {
                    Column(Modifier.padding(16.dp)) {
                        Text("Fuites par Catégorie", fontWeight = FontWeight.Bold, fontSize = 14.sp, color = textGray)
                        Spacer(Modifier.height(8.dp))
                        // The sort is stable and descending. For example, {Email=3, Forum=7,
                        // Banque=3} lists Forum first, then Email and Banque in their original map
                        // order.
                        val sortedCategories = stats.leaksByCategory.entries.sortedByDescending { it.value }
                        // With an empty map the placeholder is drawn and the loop below draws
                        // nothing.
                        if (sortedCategories.isEmpty()) {
                            Text("Aucune catégorie", color = Color.Gray, fontSize = 13.sp)
                        }
                        // Names outside the five listed categories fall through to gray, so an
                        // unknown category still appears, just without its own colour.
                        sortedCategories.forEach { (name, count) ->
                            val c = when (name) {
                                "Email" -> Color(0xFF3B82F6)
                                "Réseaux sociaux" -> Color(0xFFA855F7)
                                "Forum" -> Color(0xFF10B981)
                                "Emploi" -> Color(0xFF6366F1)
                                "Banque" -> Color.Red
                                else -> Color.Gray
                            }
                            SimpleDistributionRow(name, count, c, stats.totalLeaks)
                        }
                    }
                }
            }

            // --- Top Records from Leaks ---
            item {
                // The lists are drawn in the order the state provides, and nothing here sorts or
                // trims them. Any limit to ten entries has to come from the data passed in.
                SectionTitle("Top Enregistrements (Fuites)")
                TopListCard("Top 10 Pays", stats.topCountries)
                TopListCard("Top 10 Villes", stats.topCities)
                TopListCard("Top 10 Professions", stats.topProfessions)
                TopListCard("Top 10 Employeurs", stats.topEmployers)
                // Unlike the four TopListCard calls, the sources list passes explicit column
                // headers for the name and count.
                NamedCountListCard("Top 10 Sources de Fuites", "Nom", "Fuites", stats.topSources)
            }
        }
    }
}

/**
 * Shows one message on a card tinted with blue at 8% alpha. A lambda calling it can be passed as
 * the extraTopContent slot.
 */
@Composable
fun StatisticsInfoBanner(text: String) {
    Card(modifier = Modifier.fillMaxWidth(), colors = CardDefaults.cardColors(containerColor = blue.copy(alpha = 0.08f))) {
        Column(modifier = Modifier.fillMaxWidth().padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp), horizontalAlignment = Alignment.Start) {
            Text(text, style = MaterialTheme.typography.bodyMedium.copy(color = textGray, fontWeight = FontWeight.Medium))
        }
    }
}

/**
 * The caller's modifier comes first, so a Row weight keeps working, and the height is then fixed
 * at 100dp so tiles line up whether their labels take one line or two. The accent colour drives
 * both the 2dp border and the value text.
 */
@Composable
fun MetricCard(title: String, value: String, color: Color, modifier: Modifier = Modifier) {
    Card(
        modifier = modifier.height(100.dp),
        colors = CardDefaults.cardColors(containerColor = backgroundWhite),
        border = BorderStroke(2.dp, color),
        elevation = CardDefaults.cardElevation(defaultElevation = 4.dp)
    ) {
        Column(
            modifier = Modifier.fillMaxSize().padding(12.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Center
        ) {
            // The value sits above the title, and both are centred horizontally and vertically
            // within the padded card.
            Text(value, style = MaterialTheme.typography.headlineMedium.copy(color = color, fontWeight = FontWeight.Bold))
            Text(title, style = MaterialTheme.typography.labelMedium.copy(color = textGray))
        }
    }
}
