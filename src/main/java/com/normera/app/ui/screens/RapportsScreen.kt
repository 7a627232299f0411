/*
 * Shows a reports menu built from a fixed catalogue of six report entries. Only the entries that
 * UserSession.canAccessReport allows, checked by each entry's id, are rendered as cards, and
 * tapping a card navigates to that entry's route. UserSession also supplies the data scope, role
 * and current user, which fill the header sentence and the access-rights card. A row of chips
 * holds the selected period in local state. RapportCard draws one entry and can show either a
 * normal clickable look or a dimmed, locked look, depending on isAccessible.
 */
package com.normera.app.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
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
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AccountTree
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Campaign
import androidx.compose.material.icons.filled.ChevronRight
import androidx.compose.material.icons.filled.Description
import androidx.compose.material.icons.filled.Domain
import androidx.compose.material.icons.filled.Event
import androidx.compose.material.icons.filled.Home
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.FilterChipDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController

import com.normera.app.data.UserSession
import com.normera.app.sync.ScreenSyncBridge
import com.normera.app.ui.components.BottomNavBar
import com.normera.app.ui.theme.Blue
import com.normera.app.ui.theme.BackgroundLight
import com.normera.app.ui.theme.BackgroundWhite
import com.normera.app.ui.theme.BorderOrange
import com.normera.app.ui.theme.Green
import com.normera.app.ui.theme.Orange
import com.normera.app.ui.theme.Purple
import com.normera.app.ui.theme.TextBlack
import com.normera.app.ui.theme.TextGray

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun RapportsScreen(navController: NavController) {

    // Called at the start of every composition of this screen with the key "rapports"; its effect
    // is defined in ScreenSyncBridge.
    ScreenSyncBridge("rapports")
    // Kept with remember, so it survives recomposition but resets to "Mensuel" when the screen
    // leaves composition. The default must equal one of the period strings exactly, or no chip
    // appears selected.
    var selectedPeriod by remember { mutableStateOf("Mensuel") }
    // The list order sets the left-to-right order of the chips.
    val periods = listOf("Mensuel", "Trimestriel", "Annuel")

    // Liste de tous les rapports disponibles
    val allRapports = remember {
        // remember has no keys, so the catalogue is built once while the screen stays composed.
        // Arguments are positional: id (checked for access), title, description, icon, tint
        // colour, navigation route, then a scope string. Cards appear in this order.
        listOf(
            RapportItem(
                "district",
                "Rapports du District",
                "Vue d'ensemble des activités de tous les circuits du district",
                Icons.Filled.Domain,
                Blue,
                "rapport_district",
                "district"
            ),
            RapportItem(
                "circuits",
                "Rapports des Circuits",
                "Activités mensuelles de chaque circuit et leurs églises",
                Icons.Filled.AccountTree,
                Purple,
                "rapport_circuits",
                "circuit"
            ),
            RapportItem(
                "eglises",
                "Rapports des Églises Locales",
                "Détail des activités de chaque église locale",
                Icons.Filled.Home,
                Orange,
                "rapport_eglises",
                "eglise"
            ),
            RapportItem(
                "activites",
                "Rapports des Activités",
                "Suivi détaillé de toutes les activités et événements",
                Icons.Filled.Event,
                Green,
                "rapport_activites",
                "eglise"
            ),
            RapportItem(
                "annonces_activites",
                "Annonces & Activités",
                "Rapport complet sur la communication et les événements",
                Icons.Filled.Campaign,
                Color(0xFFE91E63),
                "rapport_annonces_activites",
                "eglise"
            ),
            RapportItem(
                "consolide",
                "Rapport Consolidé",
                "Synthèse générale de toutes les activités",
                Icons.Filled.Description,
                Orange,
                "rapport_consolide",
                "district"
            )
        )
    }

    // Filtrer les rapports selon les droits d'accès
    val availableRapports = remember(allRapports) {
        // The only key is the remembered catalogue, which never changes, so access is checked once
        // when the screen enters composition. A later change to the session's rights shows only
        // after the screen is composed again. For example, if only "eglises" and "activites" pass,
        // the list holds those two in catalogue order and the counter shows 2.
        allRapports.filter { rapport ->
            UserSession.canAccessReport(rapport.id)
        }
    }

    // Récupérer les informations de scope de l'utilisateur
    val userScope = UserSession.getDataScope()
    // Read on every recomposition and shown as-is in the access-rights card.
    val userRole = UserSession.getCurrentUserRole()
    UserSession.getReportScope()
    // May be null; both the scope sentence and the Église line below handle that case.
    val currentUser = UserSession.currentUser

    // Message d'information selon le scope
    val scopeDescription = when(userScope) {
        "eglise" -> {
            // The when matches userScope against the exact strings "eglise", "district" and
            // "circuit". Any other value falls to the generic limited-access message. If the user
            // or their église is null, the sentence shows the placeholder "Non définie".
            val eglise = currentUser?.eglise ?: "Non définie"
            "Accès aux rapports de votre église : $eglise"
        }
        "district" -> "Accès complet à tous les rapports du district"
        "circuit" -> {
            // Same fallback as the église branch, but with the masculine placeholder "Non défini".
            val circuit = currentUser?.circuit ?: "Non défini"
            "Accès aux rapports de votre circuit : $circuit"
        }
        else -> "Accès limité selon votre rôle"
    }

    // Content padding from the Scaffold is applied before the extra 16 dp, so the content clears
    // both the green top bar and the shared bottom navigation bar.
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text("Rapports") },
                navigationIcon = {
                    IconButton(onClick = { navController.popBackStack() }) {
                        // Back pops one entry off the navigation stack. A null contentDescription
                        // gives the icon no spoken label.
                        Icon(Icons.Filled.ArrowBack, contentDescription = null)
                    }
                },
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = Green,
                    titleContentColor = BackgroundWhite
                )
            )
        },
        bottomBar = {
            BottomNavBar(navController = navController)
        }
    ) { paddingValues ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(BackgroundLight)
                .padding(paddingValues)
                .padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Fixed page heading, the same for every role and scope.
            Text(
                "Point des Activités",
                modifier = Modifier.padding(bottom = 8.dp),
                style = MaterialTheme.typography.displaySmall.copy(
                    fontWeight = FontWeight.Bold,
                    color = TextBlack
                )
            )

            // Shows the sentence chosen above from the user's scope.
            Text(
                scopeDescription,
                modifier = Modifier.padding(bottom = 16.dp),
                style = MaterialTheme.typography.bodyLarge.copy(
                    color = TextGray
                )
            )

            // Informations sur les droits d'accès
            Card(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 16.dp),
                colors = CardDefaults.cardColors(containerColor = BackgroundWhite),
                border = BorderStroke(1.dp, BorderOrange)
            ) {
                // Summarises role, scope, église and the number of visible reports, so the user
                // can see why the list is short or empty.
                Column(
                    modifier = Modifier.padding(16.dp)
                ) {
                    Text(
                        "Vos droits d'accès",
                        style = MaterialTheme.typography.titleSmall.copy(
                            fontWeight = FontWeight.Bold,
                            color = Orange
                        )
                    )
                    Spacer(Modifier.height(8.dp))
                    // The role is turned into text with string templating, so a null role would
                    // show as "null".
                    Text(
                        "Rôle : $userRole",
                        style = MaterialTheme.typography.bodyMedium.copy(
                            color = TextGray
                        )
                    )
                    // Shows the raw scope string, such as "district", not the friendlier sentence
                    // shown above.
                    Text(
                        "Portée : $userScope",
                        style = MaterialTheme.typography.bodyMedium.copy(
                            color = TextGray
                        )
                    )
                    // Unlike the scope sentence, this line is left out entirely when the user or
                    // their église is null, instead of showing a placeholder.
                    currentUser?.eglise?.let { eglise ->
                        Text(
                            "Église : $eglise",
                            style = MaterialTheme.typography.bodyMedium.copy(
                                color = TextGray
                            )
                        )
                    }
                    // Counts the filtered list, so it always matches the number of cards below.
                    Text(
                        "Rapports accessibles : ${availableRapports.size}",
                        style = MaterialTheme.typography.bodyMedium.copy(
                            color = TextGray
                        )
                    )
                }
            }

            // Sélecteur de période
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.Top
            ) {
                // One chip per period. A chip is selected when its string equals selectedPeriod.
                // Clicking a chip writes the state and triggers recomposition, and since a single
                // String is stored, only one chip is selected at a time.
                periods.forEach { period ->
                    FilterChip(
                        selected = selectedPeriod == period,
                        onClick = { selectedPeriod = period },
                        label = { Text(period) },
                        colors = FilterChipDefaults.filterChipColors(
                            selectedContainerColor = Green,
                            selectedLabelColor = BackgroundWhite
                        )
                    )
                }
            }

            // Separates the period chips from the report list or the empty-state card.
            Spacer(Modifier.height(24.dp))

            // Liste des rapports disponibles selon les droits
            if (availableRapports.isEmpty()) {
                // Aucun rapport disponible
                Card(
                    modifier = Modifier.fillMaxWidth(),
                    colors = CardDefaults.cardColors(containerColor = BackgroundWhite)
                ) {
                    // Shown only when the access filter removes every entry. A centred lock icon
                    // and message replace the list.
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(32.dp),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Icon(
                            Icons.Filled.Lock,
                            contentDescription = null,
                            modifier = Modifier.size(64.dp),
                            tint = TextGray
                        )
                        Spacer(Modifier.height(16.dp))
                        Text(
                            "Aucun rapport disponible",
                            style = MaterialTheme.typography.titleMedium.copy(
                                fontWeight = FontWeight.Bold,
                                color = TextBlack
                            ),
                            textAlign = TextAlign.Center
                        )
                        Spacer(Modifier.height(8.dp))
                        Text(
                            "Vos droits d'accès ne vous permettent pas de consulter les rapports actuellement.",
                            style = MaterialTheme.typography.bodyMedium.copy(
                                color = TextGray
                            ),
                            textAlign = TextAlign.Center
                        )
                    }
                }
            } else {
                // Afficher les rapports disponibles
                LazyColumn(
                    verticalArrangement = Arrangement.spacedBy(16.dp)
                ) {
                    // Each card gets isAccessible = true because denied entries were already
                    // removed by the filter. navigate uses the entry's route string, and the
                    // Navigation library throws at runtime if that route is not registered in the
                    // graph.
                    items(availableRapports) { rapport ->
                        RapportCard(
                            title = rapport.title,
                            description = rapport.description,
                            icon = rapport.icon,
                            color = rapport.color,
                            onClick = {
                                navController.navigate(rapport.route)
                            },
                            isAccessible = true
                        )
                    }
                }
            }
        }
    }
}

/**
 * Draws one report entry as a full-width card. isAccessible controls several things at once:
 * whether taps reach onClick, the alpha dimming of colours, the elevation, an extra restriction
 * label and the trailing icon.
 */
@Composable
fun RapportCard(
    title: String,
    description: String,
    icon: ImageVector,
    color: Color,
    onClick: () -> Unit,
    isAccessible: Boolean = true
) {
    // clickable(enabled = false) ignores taps. The locked look uses 0.6 alpha for the background,
    // 0.3 for the border and drops elevation from 4 dp to 1 dp.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(enabled = isAccessible, onClick = onClick),
        colors = CardDefaults.cardColors(
            containerColor = if (isAccessible) BackgroundWhite else BackgroundWhite.copy(alpha = 0.6f)
        ),
        border = BorderStroke(2.dp, if (isAccessible) BorderOrange else BorderOrange.copy(alpha = 0.3f)),
        elevation = CardDefaults.cardElevation(defaultElevation = if (isAccessible) 4.dp else 1.dp)
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(20.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The title doubles as the icon's contentDescription, so screen readers announce it.
            // In the locked look the tint falls to 0.4 alpha.
            Icon(
                imageVector = icon,
                contentDescription = title,
                modifier = Modifier.size(48.dp),
                tint = if (isAccessible) color else color.copy(alpha = 0.4f)
            )

            Spacer(Modifier.width(16.dp))

            // weight(1f) gives the text all the width left after the two icons, which keeps the
            // trailing icon pinned to the right edge.
            Column(
                modifier = Modifier.weight(1f)
            ) {
                Text(
                    title,
                    style = MaterialTheme.typography.titleMedium.copy(
                        fontWeight = FontWeight.Bold,
                        color = if (isAccessible) TextBlack else TextBlack.copy(alpha = 0.4f)
                    )
                )
                Spacer(Modifier.height(4.dp))
                Text(
                    description,
                    style = MaterialTheme.typography.bodyMedium.copy(
                        color = if (isAccessible) TextGray else TextGray.copy(alpha = 0.4f)
                    )
                )
                // The "Accès restreint" label, with its spacer, is added only in the locked look.
                if (!isAccessible) {
                    Spacer(Modifier.height(4.dp))
                    Text(
                        "Accès restreint",
                        style = MaterialTheme.typography.labelSmall.copy(
                            color = Orange,
                            fontWeight = FontWeight.Medium
                        )
                    )
                }
            }

            // A gray chevron is shown for accessible cards, and an orange lock for locked ones.
            // The contentDescription changes to match, so assistive tools announce the state.
            Icon(
                imageVector = if (isAccessible) Icons.Filled.ChevronRight else Icons.Filled.Lock,
                contentDescription = if (isAccessible) "Accéder" else "Accès restreint",
                modifier = Modifier.size(24.dp),
                tint = if (isAccessible) TextGray else Orange
            )
        }
    }
}
