/*
 * Builds the administration settings screen: a top bar with back navigation, two fixed headers and
 * a scrolling list of cards. The cards navigate to user, role and permission screens, open
 * confirmation dialogs for reloading or wiping the local database, or host the peer-to-peer and
 * triangular sync controls. All screen state is remembered Compose state inside ReglagesScreen.
 * Click handlers flip boolean flags, and the dialogs and the dimming overlay at the end of the
 * function render while their flag is true. Long work runs in coroutines from the screen's own
 * scope and reports back by setting a message string and then the success or error flag, while
 * ReglageSection and ReglageItemRow draw the uniform cards and rows from ReglageItem values.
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
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.ChevronRight
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material.icons.filled.CloudDownload
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material.icons.filled.People
import androidx.compose.material.icons.filled.PersonAdd
import androidx.compose.material.icons.filled.Security
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.DividerDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.normera.app.data.database.AppDatabase
import com.normera.app.di.SyncManagersEntryPoint
import com.normera.app.remote.TriangularSyncStatus
import com.normera.app.ui.components.BottomNavBar
import com.normera.app.ui.theme.backgroundLight
import com.normera.app.ui.theme.backgroundWhite
import com.normera.app.ui.theme.blue
import com.normera.app.ui.theme.borderOrange
import com.normera.app.ui.theme.green
import com.normera.app.ui.theme.iconBlue
import com.normera.app.ui.theme.iconRed
import com.normera.app.ui.theme.mailOrange
import com.normera.app.ui.theme.sharingViolet
import com.normera.app.ui.theme.textBlack
import com.normera.app.ui.theme.textGray
import dagger.hilt.android.EntryPointAccessors
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ReglagesScreen(navController: NavController) {
    // The context serves three later uses: the Hilt entry point lookup,
    // FileLoader.loadAllJsonFiles and AppDatabase.getDatabase.
    val context = LocalContext.current
    // The scope is tied to this composition, so any load or reset coroutine launched from it is
    // cancelled when ReglagesScreen leaves the composition.
    val scope = rememberCoroutineScope()
    // These flags use plain remember rather than rememberSaveable, so they start again from false
    // whenever the screen re-enters composition, for example after a configuration change.
    var showLoadDataDialog by remember { mutableStateOf(false) }
    var showResetDialog by remember { mutableStateOf(false) }
    // Both data operations set isLoading to true before their work and back to false afterwards;
    // it only drives the dark overlay at the end of the function.
    var isLoading by remember { mutableStateOf(false) }
    var showSuccessDialog by remember { mutableStateOf(false) }
    var showErrorDialog by remember { mutableStateOf(false) }
    // Each message is assigned before its dialog flag is raised, so the dialog shows the new text
    // from its first frame.
    var errorMessage by remember { mutableStateOf("") }
    var successMessage by remember { mutableStateOf("") }
    // Peer and triangular sync cards: the app's singleton managers and the cards' states
    val syncManagers = remember { EntryPointAccessors.fromApplication(context.applicationContext, SyncManagersEntryPoint::class.java) }
    // These are kept as MutableState objects instead of delegated vars so that the same holders
    // can be passed to the sync composables, which can then both read and write them.
    val isPeerSyncEnabled = remember { mutableStateOf(false) }
    val peerSyncResult = remember { mutableStateOf("") }
    // currentApiId is handed only to the triangular sync card.
    val currentApiId = remember { mutableStateOf("") }
    val isTriangularSyncEnabled = remember { mutableStateOf(false) }
    val triangularSyncResult = remember { mutableStateOf("") }
    // Stays null until the first status value reaches the collector started just below.
    val triangularSyncStatus = remember { mutableStateOf<TriangularSyncStatus?>(null) }
    // Keyed on Unit, so it starts once when the screen enters composition and keeps collecting
    // until it leaves. TriangularSyncCollector is given the same status holder that is later
    // passed to the triangular card.
    LaunchedEffect(Unit) { syncManagers.triangularSyncManager().getSyncStatus().collect(TriangularSyncCollector(triangularSyncStatus)) }

    // Scaffold reports the space taken by the top and bottom bars through paddingValues, which the
    // content column applies before its own 16 dp padding.
    Scaffold(
            topBar = {
                TopAppBar(
                        title = { Text("Réglages") },
                        navigationIcon = {
                            IconButton(onClick = { navController.popBackStack() }) {
                                // Tapping the arrow pops this screen off the navigation back
                                // stack.
                                Icon(imageVector = Icons.Default.ArrowBack, contentDescription = "Retour")
                            }
                        },
                        colors =
                                TopAppBarDefaults.topAppBarColors(
                                        containerColor = green,
                                        titleContentColor = backgroundWhite
                                )
                )
            },
            bottomBar = { BottomNavBar(navController = navController) },
            ) { paddingValues ->
                Column(
                        modifier =
                                Modifier.fillMaxSize()
                                        .background(backgroundLight)
                                        .padding(paddingValues)
                                        .padding(16.dp),
                        verticalArrangement = Arrangement.Top
                ) {
                    // Both header texts sit outside the LazyColumn, so they stay in place while
                    // only the cards below scroll.
                    Text(
                            text = "Administration Système",
                            style =
                                    MaterialTheme.typography.displaySmall.copy(
                                            color = textBlack,
                                            fontWeight = FontWeight.Bold
                                    ),
                            modifier = Modifier.padding(bottom = 8.dp)
                    )

                    Text(
                            text = "Gestion des utilisateurs, rôles et permissions",
                            style = MaterialTheme.typography.bodyLarge.copy(color = textGray),
                            modifier = Modifier.padding(bottom = 24.dp)
                    )

                    // The list holds five items, each one card, separated by 16 dp.
                    LazyColumn(verticalArrangement = Arrangement.spacedBy(16.dp)) {
                        // Section: Gestion des utilisateurs
                        item {
                            // Rows in this section and the next only navigate, each to its
                            // AppRoutes constant; they hold no state of their own.
                            ReglageSection(
                                    title = "Gestion des utilisateurs",
                                    items =
                                            listOf(
                                                    ReglageItem(
                                                            icon = Icons.Default.People,
                                                            title = "Utilisateurs",
                                                            description =
                                                                    "Gérer les comptes utilisateurs de l'application",
                                                            onClick = {
                                                                navController.navigate(
                                                                        AppRoutes.USERS_MANAGEMENT
                                                                )
                                                            },
                                                            color = green
                                                    ),
                                                    ReglageItem(
                                                            icon = Icons.Default.PersonAdd,
                                                            title = "Créer utilisateur",
                                                            description =
                                                                    "Ajouter un nouvel utilisateur au système",
                                                            onClick = {
                                                                navController.navigate(
                                                                        AppRoutes.CREATE_USER
                                                                )
                                                            },
                                                            color = iconBlue
                                                    )
                                            )
                            )
                        }

                        // Section: Rôles et permissions
                        item {
                            ReglageSection(
                                    title = "Rôles et permissions",
                                    items =
                                            listOf(
                                                    ReglageItem(
                                                            icon = Icons.Default.Security,
                                                            title = "Rôles",
                                                            description =
                                                                    "Gérer les rôles utilisateurs (Admin, Officier, etc.)",
                                                            onClick = {
                                                                navController.navigate(
                                                                        AppRoutes.ROLES_MANAGEMENT
                                                                )
                                                            },
                                                            color = mailOrange
                                                    ),
                                                    ReglageItem(
                                                            icon = Icons.Default.Lock,
                                                            title = "Permissions",
                                                            description =
                                                                    "Configurer les accès et droits d'accès",
                                                            onClick = {
                                                                navController.navigate(
                                                                        AppRoutes.PERMISSIONS_MANAGEMENT
                                                                )
                                                            },
                                                            color = sharingViolet
                                                    )
                                            )
                            )
                        }

                        // Section: Gestion des données
                        item {
                            // These two rows do no work themselves. They only raise a dialog flag,
                            // and the actual reload or wipe starts from that dialog's confirm
                            // button.
                            ReglageSection(
                                    title = "Gestion des données",
                                    items =
                                            listOf(
                                                    ReglageItem(
                                                            icon = Icons.Default.CloudDownload,
                                                            title = "Chargement automatique",
                                                            description =
                                                                    "Charger tous les fichiers JSON depuis data/ (vider et recharger la base)",
                                                            onClick = { showLoadDataDialog = true },
                                                            color = green
                                                    ),
                                                    ReglageItem(
                                                            icon = Icons.Default.Clear,
                                                            title = "Réinitialiser la base",
                                                            description =
                                                                    "Effacer toutes les données et réinitialiser la base de données",
                                                            onClick = { showResetDialog = true },
                                                            color = iconRed
                                                    )
                                            )
                            )
                        }

                        // Section: Synchronisation Peer-to-Peer
                        item {
                            // The peer sync card is built inline rather than through
                            // ReglageSection, so it has no orange border and uses the blue
                            // container colour.
                            Card(colors = CardDefaults.cardColors(containerColor = blue), modifier = Modifier.fillMaxWidth()) {
                                // The column and the result content receive the same
                                // peerSyncResult holder, so they share one value.
                                PeerSyncColumnContent(scope, syncManagers.peerSyncManager(), isPeerSyncEnabled, peerSyncResult)
                                with(PeerSyncResultContent(peerSyncResult)) { invoke() }
                            }
                        }

                        // Section: Synchronisation Triangulaire
                        item {
                            // Built inline like the peer card, but with the violet container
                            // colour.
                            Card(colors = CardDefaults.cardColors(containerColor = sharingViolet), modifier = Modifier.fillMaxWidth()) {
                                // triangularSyncStatus here is the same holder the LaunchedEffect
                                // collector receives, so the card sees each status update as it
                                // arrives.
                                TriangularSyncColumnContent(scope, syncManagers.triangularSyncManager(), currentApiId,
                                        isTriangularSyncEnabled, triangularSyncResult, triangularSyncStatus)
                            }
                        }
                    }
                }
            }

    // Dialog confirmation chargement données
    if (showLoadDataDialog) {
        // Unlike the reset dialog, this dialog stays open during the load. It is closed only once
        // the result is back, right after isLoading is cleared.
        AlertDialog(
                onDismissRequest = { showLoadDataDialog = false },
                title = { Text("Confirmer le chargement") },
                text = {
                    Text(
                            "Cette opération va vider toutes les tables et recharger les données depuis tous les fichiers JSON du dossier data/. Continuer ?"
                    )
                },
                confirmButton = {
                    Button(
                            onClick = {
                                scope.launch {
                                    // The coroutine runs in the screen scope's context and
                                    // suspends on the loader, so these state writes happen in that
                                    // context around the call.
                                    isLoading = true
                                    // The result is a Kotlin Result: on success it carries the
                                    // text for the success dialog, and on failure it carries the
                                    // exception.
                                    val result = FileLoader.loadAllJsonFiles(context)
                                    isLoading = false
                                    showLoadDataDialog = false
                                    if (result.isSuccess) {
                                        // A null success value becomes an empty string, which
                                        // shows the success dialog with no body text.
                                        successMessage = result.getOrNull() ?: ""
                                        showSuccessDialog = true
                                    } else {
                                        // An exception with no message falls back to "Erreur
                                        // inconnue".
                                        errorMessage =
                                                result.exceptionOrNull()?.message
                                                        ?: "Erreur inconnue"
                                        showErrorDialog = true
                                    }
                                }
                            }
                    ) { Text("Confirmer") }
                },
                dismissButton = {
                    Button(onClick = { showLoadDataDialog = false }) { Text("Annuler") }
                }
        )
    }

    // Dialog confirmation réinitialisation
    if (showResetDialog) {
        // Confirming closes this dialog and raises isLoading on the click, before the coroutine
        // starts, so the overlay appears at once.
        AlertDialog(
                onDismissRequest = { showResetDialog = false },
                title = { Text("Confirmer la réinitialisation") },
                text = {
                    Text(
                            "Êtes-vous sûr de vouloir effacer toutes les données ? Cette opération est irréversible."
                    )
                },
                confirmButton = {
                    Button(
                            onClick = {
                                showResetDialog = false
                                isLoading = true
                                scope.launch(Dispatchers.IO) {
                                    // The work runs on Dispatchers.IO because Room's
                                    // clearAllTables refuses to run on the main thread.
                                    try {
                                        val db = AppDatabase.getDatabase(context)
                                        // clearAllTables deletes every row from every table of the
                                        // Room database but keeps the schema.
                                        db.clearAllTables()
                                        // Compose state is written back on the main dispatcher,
                                        // because the surrounding code is running on an IO thread.
                                        withContext(Dispatchers.Main) {
                                            successMessage =
                                                    "Base de données réinitialisée avec succès"
                                            showSuccessDialog = true
                                        }
                                    } catch (e: Exception) {
                                        withContext(Dispatchers.Main) {
                                            errorMessage =
                                                    "Error: ${e.message ?: "Erreur inconnue"}"
                                            showErrorDialog = true
                                        }
                                    } finally {
                                        // Runs for both success and failure, so the overlay is
                                        // always cleared once the wipe ends without cancellation.
                                        withContext(Dispatchers.Main) {
                                            isLoading = false
                                        }
                                    }
                                }
                            }
                    ) { Text("Confirmer") }
                },
                dismissButton = {
                    Button(onClick = { showResetDialog = false }) { Text("Annuler") }
                }
        )
    }

    // Dialog succès
    if (showSuccessDialog) {
        // Shared by both operations; successMessage decides which result is shown.
        AlertDialog(
                onDismissRequest = { showSuccessDialog = false },
                title = { Text("Succès") },
                text = { Text(successMessage) },
                confirmButton = {
                    Button(onClick = { showSuccessDialog = false }) { Text("OK") }
                }
        )
    }

    // Dialog erreur
    if (showErrorDialog) {
        // Shared error dialog; dismissing it only clears the flag, and errorMessage keeps its last
        // text.
        AlertDialog(
                onDismissRequest = { showErrorDialog = false },
                title = { Text("Erreur") },
                text = { Text(errorMessage) },
                confirmButton = {
                    Button(onClick = { showErrorDialog = false }) { Text("OK") }
                }
        )
    }

    // Loader
    if (isLoading) {
        // A bare half-transparent black layer with no progress indicator. It is emitted after the
        // Scaffold so it is drawn over the screen content, and a Material 3 Surface consumes
        // pointer input, so taps do not reach the cards beneath while it is shown.
        Surface(
                modifier = Modifier.fillMaxSize(),
                color = androidx.compose.ui.graphics.Color.Black.copy(alpha = 0.5f)
        ) {}
    }
}

/**
 * Draws one bordered white card with a bold title and then the given rows, separated by faint
 * orange dividers.
 */
@Composable
fun ReglageSection(title: String, items: List<ReglageItem>) {
    Card(
            modifier = Modifier.fillMaxWidth(),
            border = BorderStroke(1.dp, borderOrange),
            colors =
                    CardDefaults.cardColors(
                            containerColor = backgroundWhite
                    ),
            elevation = CardDefaults.cardElevation(defaultElevation = 2.dp)
    ) {
        Column(modifier = Modifier.padding(16.dp)) {
            Text(
                    text = title,
                    style =
                            MaterialTheme.typography.titleMedium.copy(
                                    fontWeight = FontWeight.Bold,
                                    color = textBlack
                            ),
                    modifier = Modifier.padding(bottom = 12.dp)
            )

            // A divider follows every row except the last. With three items, indices 0 and 1 get a
            // divider and index 2 does not, giving two dividers, while an empty list shows only
            // the title.
            items.forEachIndexed { index, item ->
                ReglageItemRow(item = item)
                if (index < items.size - 1) {
                    HorizontalDivider(
                            modifier = Modifier.padding(vertical = 8.dp),
                            thickness = DividerDefaults.Thickness,
                            color = borderOrange.copy(alpha = 0.3f)
                    )
                }
            }
        }
    }
}

/**
 * Draws one settings row: coloured icon, title and description, and a trailing chevron, with the
 * whole row acting as the click target.
 */
@Composable
fun ReglageItemRow(item: ReglageItem) {
    // clickable comes before padding in the chain, so the 8 dp vertical padding is part of the
    // touch area and ripple.
    Row(
            modifier =
                    Modifier.fillMaxWidth()
                            .clickable(onClick = item.onClick)
                            .padding(vertical = 8.dp),
            verticalAlignment = Alignment.CenterVertically
    ) {
        // The icon's content description reuses the item title, and the tint comes from the item's
        // colour, so each row can use its own accent.
        Icon(
                imageVector = item.icon,
                contentDescription = item.title,
                modifier = Modifier.size(32.dp),
                tint = item.color
        )

        Spacer(modifier = Modifier.width(12.dp))

        // weight(1f) gives the text column all leftover width, which keeps the chevron at the
        // right edge and makes long descriptions wrap instead of pushing it off screen.
        Column(modifier = Modifier.weight(1f)) {
            Text(
                    text = item.title,
                    style = MaterialTheme.typography.bodyLarge.copy(fontWeight = FontWeight.Medium, color = textBlack)
            )
            Text(
                    text = item.description,
                    style = MaterialTheme.typography.bodySmall.copy(color = textGray)
            )
        }

        // The chevron is the same for every row and is drawn smaller and in grey, as a cue that
        // the row opens something.
        Icon(
                imageVector = Icons.Default.ChevronRight,
                contentDescription = "Accéder",
                modifier = Modifier.size(20.dp),
                tint = textGray
        )
    }
}
