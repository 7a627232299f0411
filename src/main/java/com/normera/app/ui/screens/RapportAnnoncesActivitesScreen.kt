/*
 * Shows a report screen of announcement and activity statistics for a chosen period, with a way to
 * reset the activities. The selected period label is held in Compose state, and changing it makes
 * an effect ask both view models to load data for that label. Their collected lists are reduced
 * into remembered count maps, which feed the stat tiles, the per-type list and the summary rates.
 * The refresh icon opens a confirmation dialog whose confirm button runs the reset in a coroutine,
 * while the shared states showResetDialog, isResetting and resetMessage drive the dialog, the
 * disabled buttons and a result banner that clears itself after three seconds.
 */
package com.normera.app.ui.screens

import android.util.Log
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.*
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.*
import androidx.compose.material3.*
import androidx.compose.runtime.*
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.normera.app.data.model.PrioriteAnnonce
import com.normera.app.data.model.StatutActivite
import com.normera.app.data.model.StatutAnnonce
import com.normera.app.sync.ScreenSyncBridge
import com.normera.app.ui.components.BottomNavBar
import com.normera.app.ui.components.NormeRaTopAppBar
import com.normera.app.ui.theme.*
import com.normera.app.viewmodel.ActiviteViewModel
import com.normera.app.viewmodel.AnnonceViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Both view models come from Hilt by default, so a caller can pass its own instances instead of
 * the injected ones.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun RapportAnnoncesActivitesScreen(
    navController: NavController,
    annonceViewModel: AnnonceViewModel = hiltViewModel(),
    activiteViewModel: ActiviteViewModel = hiltViewModel()
) {
    ScreenSyncBridge(routeKey = "rapport_annonces")
    // Starts at "Ce mois", and this exact text is what both loaders receive, so the labels in
    // periods are also the values sent to the view models.
    val selectedPeriod = remember { mutableStateOf("Ce mois") }
    // True only while the period dropdown is open; the menu box and the dismiss callback set it.
    val expandedPeriod = remember { mutableStateOf(false) }
    val periods = listOf("Cette semaine", "Ce mois", "Ce trimestre", "Cette année")

    // collectAsState makes each new list emitted by a view model trigger a recomposition, which
    // then recomputes the remembered statistics keyed on that list.
    val annonces by annonceViewModel.annonces.collectAsState()
    val activites by activiteViewModel.activites.collectAsState()
    val isLoading by annonceViewModel.isLoading.collectAsState()
    // The scope is tied to this composable, so leaving the screen cancels a reset that is still
    // running, and its finally block still runs.
    val scope = rememberCoroutineScope()
    // showResetDialog opens the confirmation, isResetting disables the reset controls until the
    // coroutine ends, and resetMessage holds the banner text or null when nothing is shown.
    val showResetDialog = remember { mutableStateOf(false) }
    val isResetting = remember { mutableStateOf(false) }
    val resetMessage = remember { mutableStateOf<String?>(null) }

    // Charger les données au démarrage et quand la période change
    LaunchedEffect(selectedPeriod.value) {
        Log.d("RapportActivites", "Chargement des données pour la période: ${selectedPeriod.value}")
        // The effect is keyed on the label, so choosing the period that is already selected leaves
        // the key unchanged and reloads nothing.
        annonceViewModel.chargerAnnonces(selectedPeriod.value)
        activiteViewModel.chargerActivites(selectedPeriod.value)
    }

    // Log les données quand elles changent
    LaunchedEffect(annonces, activites) {
        // Restarts whenever either list changes, so one log line is written per change of annonces
        // or activites.
        Log.d("RapportActivites", "Données chargées: ${annonces.size} annonces, ${activites.size} activités")
    }

    // Calculs des statistiques
    val statsAnnonces = remember(annonces) {
        // Counts are taken in one pass each over the current list; for example 10 announcements
        // with 2 drafts and 1 awaiting validation give "a_approuver" = 3. Every key is always
        // present, so lookups by these keys never return null.
        mapOf(
            "total" to annonces.size,
            "publiees" to annonces.count { it.statut == StatutAnnonce.PUBLIEE },
            "a_approuver" to annonces.count { it.statut == StatutAnnonce.BROUILLON || it.statut == StatutAnnonce.EN_ATTENTE_VALIDATION },
            "expirees" to annonces.count { it.statut == StatutAnnonce.EXPIREE },
            "urgentes" to annonces.count { it.priorite == PrioriteAnnonce.URGENTE }
        )
    }

    // "total" counts every activity, so it equals the sum of the four status counts only when
    // every activity has one of these four statuses.
    val statsActivites = remember(activites) {
        mapOf(
            "total" to activites.size,
            "planifiees" to activites.count { it.statut == StatutActivite.PLANIFIEE },
            "en_cours" to activites.count { it.statut == StatutActivite.EN_COURS },
            "terminees" to activites.count { it.statut == StatutActivite.TERMINEE },
            "annulees" to activites.count { it.statut == StatutActivite.ANNULEE }
        )
    }

    // Statistiques par type d'activité
    val activitesParType = remember(activites) {
        // groupBy keeps types in order of first appearance, so types [A, B, A] give {A=2, B=1} and
        // the rows below follow that order. The key is the toString() text of typeActivite.
        activites.groupBy { it.typeActivite.toString() }.mapValues { it.value.size }
    }

    // The top bar holds the back and reset actions, the bottom bar the app navigation, and the
    // content scrolls inside the padding the Scaffold provides.
    Scaffold(
        topBar = {
            NormeRaTopAppBar(
                title = "Rapport Annonces & Activités",
                showBackButton = true,
                onBackClick = { navController.navigateUp() },
                actions = {
                    IconButton(
                        onClick = { showResetDialog.value = true },
                        enabled = !isResetting.value
                    ) {
                        // The enclosing IconButton is disabled while isResetting is true, so a
                        // second reset cannot be started before the first one finishes.
                        Icon(
                            imageVector = Icons.Default.Refresh,
                            contentDescription = "Réinitialiser"
                        )
                    }
                }
            )
        },
        bottomBar = { BottomNavBar(navController = navController) }
    ) { paddingValues ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(BackgroundLight)
                .padding(paddingValues)
                .verticalScroll(rememberScrollState())
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            // Filtre de période
            Card(
                modifier = Modifier.fillMaxWidth(),
                colors = CardDefaults.cardColors(containerColor = Blue.copy(alpha = 0.1f)),
                border = BorderStroke(1.dp, Blue.copy(alpha = 0.3f))
            ) {
                Column(modifier = Modifier.padding(16.dp)) {
                    Text(
                        text = "Période",
                        style = MaterialTheme.typography.titleMedium.copy(
                            color = TextBlack,
                            fontWeight = FontWeight.Bold
                        )
                    )
                    Spacer(modifier = Modifier.height(8.dp))
                    ExposedDropdownMenuBox(
                        expanded = expandedPeriod.value,
                        onExpandedChange = { expandedPeriod.value = it }
                    ) {
                        // The field is read-only and ignores typed input, so the only way to
                        // change the period is a menu item; menuAnchor ties the dropdown's
                        // position to this field.
                        OutlinedTextField(
                            value = selectedPeriod.value,
                            onValueChange = {},
                            readOnly = true,
                            trailingIcon = {
                                ExposedDropdownMenuDefaults.TrailingIcon(expanded = expandedPeriod.value)
                            },
                            modifier = Modifier
                                .menuAnchor()
                                .fillMaxWidth()
                        )
                        ExposedDropdownMenu(
                            expanded = expandedPeriod.value,
                            onDismissRequest = { expandedPeriod.value = false }
                        ) {
                            // Each item sets the period and closes the menu; the new value
                            // restarts the loading effect keyed on selectedPeriod.
                            periods.forEach { period ->
                                DropdownMenuItem(
                                    text = { Text(period) },
                                    onClick = {
                                        selectedPeriod.value = period
                                        expandedPeriod.value = false
                                    }
                                )
                            }
                        }
                    }
                }
            }

            // Section Annonces
            Text(
                text = "📢 Statistiques des Annonces",
                style = MaterialTheme.typography.titleLarge.copy(
                    color = TextBlack,
                    fontWeight = FontWeight.Bold
                )
            )

            // Statistiques des Annonces
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.Top
            ) {
                // Each tile gets weight(1f), so the two tiles in a row split the width equally
                // after the 12 dp gap.
                RapportAnnoncesStatCard(
                    title = "Total",
                    value = statsAnnonces["total"].toString(),
                    icon = Icons.Default.Campaign,
                    color = Blue,
                    modifier = Modifier.weight(1f)
                )

                RapportAnnoncesStatCard(
                    title = "Publiées",
                    value = statsAnnonces["publiees"].toString(),
                    icon = Icons.Default.Visibility,
                    color = Green,
                    modifier = Modifier.weight(1f)
                )
            }

            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.Top
            ) {
                // This tile shows drafts and items awaiting validation together, as counted under
                // "a_approuver".
                RapportAnnoncesStatCard(
                    title = "À Approuver",
                    value = statsAnnonces["a_approuver"].toString(),
                    icon = Icons.Default.Edit,
                    color = Orange,
                    modifier = Modifier.weight(1f)
                )

                // Urgency is counted by priority, not status, so an urgent announcement is also
                // counted in whichever status tile it belongs to.
                RapportAnnoncesStatCard(
                    title = "Urgentes",
                    value = statsAnnonces["urgentes"].toString(),
                    icon = Icons.Default.PriorityHigh,
                    color = Color.Red,
                    modifier = Modifier.weight(1f)
                )
            }

            // Section Activités
            Text(
                text = "🎉 Statistiques des Activités",
                style = MaterialTheme.typography.titleLarge.copy(
                    color = TextBlack,
                    fontWeight = FontWeight.Bold
                )
            )

            // Statistiques des Activités
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.Top
            ) {
                // These tiles read from statsActivites, which is recomputed only when the
                // activites list changes.
                RapportAnnoncesStatCard(
                    title = "Total",
                    value = statsActivites["total"].toString(),
                    icon = Icons.Default.Event,
                    color = Green,
                    modifier = Modifier.weight(1f)
                )

                RapportAnnoncesStatCard(
                    title = "Planifiées",
                    value = statsActivites["planifiees"].toString(),
                    icon = Icons.Default.Schedule,
                    color = Blue,
                    modifier = Modifier.weight(1f)
                )
            }

            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.Top
            ) {
                RapportAnnoncesStatCard(
                    title = "Terminées",
                    value = statsActivites["terminees"].toString(),
                    icon = Icons.Default.CheckCircle,
                    color = Green,
                    modifier = Modifier.weight(1f)
                )

                RapportAnnoncesStatCard(
                    title = "En cours",
                    value = statsActivites["en_cours"].toString(),
                    icon = Icons.Default.PlayArrow,
                    color = Orange,
                    modifier = Modifier.weight(1f)
                )
            }

            // Graphique des activités par type
            Card(
                modifier = Modifier.fillMaxWidth(),
                colors = CardDefaults.cardColors(containerColor = BackgroundWhite),
                elevation = CardDefaults.cardElevation(defaultElevation = 4.dp)
            ) {
                Column(modifier = Modifier.padding(16.dp)) {
                    Text(
                        text = "Activités par type",
                        style = MaterialTheme.typography.titleMedium.copy(
                            color = TextBlack,
                            fontWeight = FontWeight.Bold
                        )
                    )
                    Spacer(modifier = Modifier.height(8.dp))
                    // One row per distinct type string; with an empty activity list no rows are
                    // drawn and only the heading remains.
                    activitesParType.forEach { (type, count) ->
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.SpaceBetween
                        ) {
                            Text(
                                text = type,
                                style = MaterialTheme.typography.bodyMedium.copy(color = TextGray)
                            )
                            Text(
                                text = count.toString(),
                                style = MaterialTheme.typography.bodyMedium.copy(
                                    color = TextBlack,
                                    fontWeight = FontWeight.Bold
                                )
                            )
                        }
                    }
                }
            }

            // Résumé global
            val totalElements = statsAnnonces["total"] ?: 0
            // Missing keys fall back to 0, and the division below runs only when the matching
            // total is above zero, so an empty list gives 0.0 instead of a division by zero.
            val totalActivites = statsActivites["total"] ?: 0
            // Multiplying by 100.0 makes the division floating point; for example 3 urgent
            // announcements out of 8 give 3 * 100.0 / 8 = 37.5.
            val tauxUrgence = if (totalElements > 0) ((statsAnnonces["urgentes"] ?: 0) * 100.0 / totalElements) else 0.0
            // Same shape as the urgency rate, but over activities: 4 finished activities out of 10
            // give 40.0.
            val tauxCompletion = if (totalActivites > 0) ((statsActivites["terminees"] ?: 0) * 100.0 / totalActivites) else 0.0

            Card(
                modifier = Modifier.fillMaxWidth(),
                colors = CardDefaults.cardColors(containerColor = Green.copy(alpha = 0.1f)),
                border = BorderStroke(1.dp, Green.copy(alpha = 0.3f))
            ) {
                Column(
                    modifier = Modifier.padding(16.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    Text(
                        text = "Résumé",
                        style = MaterialTheme.typography.titleMedium.copy(
                            color = TextBlack,
                            fontWeight = FontWeight.Bold
                        )
                    )
                    Text(text = "Total des activités : $totalActivites")
                    // String.format uses the device's default locale, so 37.5 prints as "37.5" or
                    // "37,5" depending on that locale.
                    Text(text = "Taux d'urgence : ${"%.1f".format(tauxUrgence)} %")
                    // This counts distinct type strings, the same keys listed in the per-type
                    // card.
                    Text(text = "Types d'activités : ${activitesParType.size}")
                    Text(text = "Taux de complétion : ${"%.1f".format(tauxCompletion)} %")
                }
            }

            // En bas de la colonne
            Spacer(modifier = Modifier.height(16.dp))
        }
    }

    // Effet pour effacer le message après 3 secondes
    Unit.let {
        // The clearing effect is composed only while a message exists and is keyed on its text.
        // Setting the same text again before the timer ends keeps the key, so the countdown is not
        // restarted.
        val message = resetMessage.value

        message?.let { msg ->
            LaunchedEffect(msg) {
                // If the message changes during the wait, this effect is cancelled and a new
                // three-second wait starts for the new text.
                delay(3000)
                resetMessage.value = null
            }
        }
    }

    // Dialog de confirmation de réinitialisation
    if (showResetDialog.value) {
        // Dismissing by tapping outside or pressing back only closes the dialog and starts no
        // reset.
        AlertDialog(
            onDismissRequest = { showResetDialog.value = false },
            confirmButton = {
                Button(
                    onClick = {
                        showResetDialog.value = false
                        isResetting.value = true
                        // Utiliser une coroutine pour les appels suspend
                        scope.launch {
                            // The inner try turns any exception from reinitialiserStatistiques into false, so
                            // the outer catch only covers what is left. The finally always clears
                            // isResetting, so the buttons are enabled again even after a failure.
                            try {
                                // Réinitialisation directe via le ViewModel
                                val success = try {
                                    // Finishing the call without throwing counts as success; any
                                    // Exception it throws is turned into false here.
                                    activiteViewModel.reinitialiserStatistiques()
                                    true
                                } catch (e: Exception) {
                                    false
                                }

                                // A false result and a thrown exception from reinitialiserStatistiques both
                                // end up here as the failure message.
                                resetMessage.value = if (success) {
                                    "✅ Activités réinitialisées et données de test générées"
                                } else {
                                    "❌ Échec de la réinitialisation"
                                }
                            } catch (e: Exception) {
                                // Catches exceptions raised outside the inner try, such as while
                                // setting the message, and shows a different error text.
                                resetMessage.value = "❌ Erreur lors de la réinitialisation"
                            } finally {
                                isResetting.value = false
                            }
                        }
                    },
                    enabled = !isResetting.value,
                    colors = ButtonDefaults.buttonColors(containerColor = Orange)
                ) {
                    if (isResetting.value) {
                        CircularProgressIndicator(
                            modifier = Modifier.size(16.dp),
                            color = Color.White,
                            strokeWidth = 2.dp
                        )
                    } else {
                        Text("Réinitialiser")
                    }
                }
            },
            dismissButton = {
                TextButton(
                    onClick = { showResetDialog.value = false },
                    enabled = !isResetting.value
                ) {
                    Text("Annuler")
                }
            },
            title = { Text("Réinitialiser les activités") },
            text = {
                Text("Les activités existantes seront supprimées et des données de test seront générées. Continuer ?")
            }
        )
    }

    // Message de réinitialisation
    resetMessage.value?.let { message ->
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(16.dp),
            contentAlignment = Alignment.BottomCenter
        ) {
            // The colour depends only on the first character: text starting with "✅" gives a green
            // card, and every other message, including both error texts, gives a red one.
            Card(
                colors = CardDefaults.cardColors(
                    containerColor = if (message.startsWith("✅")) Green.copy(alpha = 0.9f) else Color.Red.copy(alpha = 0.9f)
                ),
                elevation = CardDefaults.cardElevation(defaultElevation = 8.dp)
            ) {
                Text(
                    text = message,
                    modifier = Modifier.padding(16.dp),
                    style = MaterialTheme.typography.bodyMedium.copy(
                        color = BackgroundWhite,
                        fontWeight = FontWeight.Medium
                    )
                )
            }
        }
    }
}

/**
 * Draws one statistic tile: the icon and value in the given colour over a lightly tinted
 * background. The caller's modifier goes on the Card, which is how Row weights reach the tile.
 */
@Composable
fun RapportAnnoncesStatCard(
    title: String,
    value: String,
    icon: ImageVector,
    color: Color,
    modifier: Modifier = Modifier
) {
    // The background uses the colour at 10% alpha and the border at 30%, so tiles of different
    // colours keep the same contrast pattern.
    Card(
        modifier = modifier,
        colors = CardDefaults.cardColors(
            containerColor = color.copy(alpha = 0.1f)
        ),
        elevation = CardDefaults.cardElevation(defaultElevation = 2.dp),
        border = BorderStroke(1.dp, color.copy(alpha = 0.3f))
    ) {
        Column(
            modifier = Modifier.padding(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top
        ) {
            // contentDescription is null, so accessibility services skip the icon and read the
            // value and title texts instead.
            Icon(
                imageVector = icon,
                contentDescription = null,
                modifier = Modifier.size(28.dp),
                tint = color
            )
            Spacer(modifier = Modifier.height(8.dp))
            // The value is drawn as given; the screen passes the toString() of a count, such as
            // "12".
            Text(
                text = value,
                style = MaterialTheme.typography.headlineSmall.copy(
                    color = color,
                    fontWeight = FontWeight.Bold
                )
            )
            Text(
                text = title,
                style = MaterialTheme.typography.bodySmall.copy(
                    color = TextGray,
                    textAlign = TextAlign.Center
                )
            )
        }
    }
}
