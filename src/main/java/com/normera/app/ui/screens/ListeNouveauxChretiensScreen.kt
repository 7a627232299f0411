/*
 * Shows the list of new believers held by NouveauChretienViewModel, with search, status and sort
 * filters and a per-entry status change. It has two ListeNouveauxChretiensScreen overloads. The
 * first takes callbacks and a role and sends each local filter change to the view model through
 * keyed effects. The second takes a NavController, reads the role from UserSession, and changes
 * filters only through FiltresEtTriDialog, whose Apply or Reset writes the screen state and calls
 * the view model once. Both draw whatever list viewModel.nouveauxChretiens emits, one
 * NouveauChretienCard per entry, and a card reports a status choice upward through onUpdateStatut.
 */
package com.normera.app.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material.icons.filled.PersonAdd
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.AssistChip
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.normera.app.data.UserSession
import com.normera.app.data.model.Genre
import com.normera.app.data.model.NouveauChretien
import com.normera.app.data.model.StatutNouveauChretien
import com.normera.app.data.model.UserRole
import com.normera.app.sync.ScreenSyncBridge
import com.normera.app.ui.components.BottomNavBar
import com.normera.app.ui.theme.BackgroundLight
import com.normera.app.ui.theme.Green
import com.normera.app.ui.theme.TextDark
import com.normera.app.ui.theme.TextGray
import com.normera.app.ui.theme.backgroundWhite
import com.normera.app.ui.theme.blue
import com.normera.app.ui.theme.green
import com.normera.app.ui.theme.orange
import com.normera.app.ui.theme.purple
import com.normera.app.ui.theme.textBlack
import com.normera.app.ui.theme.textGray
import com.normera.app.viewmodel.NouveauChretienViewModel
import java.text.SimpleDateFormat
import java.util.Date

/**
 * ListeNouveauxChretiensScreen - Écran liste des nouveaux chrétiens
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ListeNouveauxChretiensScreen(
    onBackClick: () -> Unit,
    onAddClick: () -> Unit,
    onFiltresClick: () -> Unit,
    viewModel: NouveauChretienViewModel,
    userRole: UserRole
) {
    // État des filtres
    val searchQuery = remember { mutableStateOf("") }
    // A null filter means no filter on that field. Chips, reset actions and the keyed effects
    // below all treat null that way.
    val filtreCircuitSelectionne = remember { mutableStateOf<String?>(null) }
    val filtreEgliseSelectionnee = remember { mutableStateOf<String?>(null) }
    val filtreStatutSelectionne = remember { mutableStateOf<StatutNouveauChretien?>(null) }
    // The sort key starts as "dateInscription", the same string the reset actions restore, so a
    // reset brings the sort back to its first state.
    val triPar = remember { mutableStateOf("dateInscription") }

    // État du ViewModel
    val nouveauxChretiens = viewModel.nouveauxChretiens.collectAsState()
    // collectAsState recomposes the screen each time the view model's loading flag or list
    // changes, so the progress bar and the list follow the flows without manual refresh.
    val isLoading = viewModel.isLoading.collectAsState()

    // Effet : Charger les données au démarrage
    androidx.compose.runtime.LaunchedEffect(Unit) {
        // Keyed on Unit, this runs once when the screen enters composition and not again on
        // recomposition. It reloads only if the screen leaves and re-enters composition.
        viewModel.refresh()
    }

    // Effet : Réagir au changement de recherche
    androidx.compose.runtime.LaunchedEffect(searchQuery.value) {
        // The effect restarts whenever the query text changes and also runs once at first
        // composition with the empty string. The text field also calls rechercher directly, so
        // rechercher must accept being called again with the same text.
        viewModel.rechercher(searchQuery.value)
    }

    // Effet : Réagir aux changements de filtres
    androidx.compose.runtime.LaunchedEffect(filtreCircuitSelectionne.value) {
        // Like the other filter effects, this also fires at first composition, here with null, so
        // the view model receives every filter's starting value once.
        viewModel.appliquerFiltreCircuit(filtreCircuitSelectionne.value)
    }

    // Fires on each church filter change, including the null written by a chip removal or reset.
    androidx.compose.runtime.LaunchedEffect(filtreEgliseSelectionnee.value) {
        viewModel.appliquerFiltreEglise(filtreEgliseSelectionnee.value)
    }

    // Fires on each status filter change. Setting the same value again does not restart it,
    // because the key is unchanged.
    androidx.compose.runtime.LaunchedEffect(filtreStatutSelectionne.value) {
        viewModel.appliquerFiltreStatut(filtreStatutSelectionne.value)
    }

    // The reset actions set the sort back to "dateInscription". This effect then calls
    // appliquerTri only if the sort was different before.
    androidx.compose.runtime.LaunchedEffect(triPar.value) {
        viewModel.appliquerTri(triPar.value)
    }

    // Layout is a top bar, an add button and a column holding search, chips, loading bar and list,
    // in that order.
    Scaffold(
        containerColor = BackgroundLight,
        topBar = {
            TopAppBar(
                title = {
                    Text(
                        "Nouvelles Âmes",
                        style = MaterialTheme.typography.titleLarge,
                        fontWeight = FontWeight.Bold
                    )
                },
                navigationIcon = {
                    IconButton(onClick = onBackClick) {
                        // A text arrow serves as the back icon and calls onBackClick.
                        Text("←", style = MaterialTheme.typography.titleLarge)
                    }
                },
                actions = {
                    // Filtres
                    Row {
                        // Filters are handled by the caller through onFiltresClick. This overload
                        // has no dialog of its own.
                        IconButton(onClick = onFiltresClick) {
                            Text("⚙", style = MaterialTheme.typography.titleLarge)
                        }

                        // Menu tri
                        IconButton(onClick = { /* TODO: Afficher menu tri */ }) {
                            Text("⇅", style = MaterialTheme.typography.titleLarge)
                        }
                    }
                },
                colors = androidx.compose.material3.TopAppBarDefaults.topAppBarColors(
                    containerColor = Color.White,
                    titleContentColor = TextDark,
                    navigationIconContentColor = TextDark,
                    actionIconContentColor = TextDark
                )
            )
        },
        floatingActionButton = {
            FloatingActionButton(
                onClick = onAddClick,
                containerColor = Green,
                contentColor = Color.White
            ) {
                // The add button only calls onAddClick. Creation happens elsewhere.
                Icon(
                    imageVector = Icons.Default.PersonAdd,
                    contentDescription = "Ajouter une nouvelle âme"
                )
            }
        }
    ) { paddingValues ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(BackgroundLight)
                .padding(paddingValues)
        ) {
            // ────────── RECHERCHE ET FILTRES ──────────
            OutlinedTextField(
                value = searchQuery.value,
                onValueChange = {
                    searchQuery.value = it
                    viewModel.rechercher(it)
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 8.dp),
                placeholder = { Text("Rechercher par nom, prénom...") },
                leadingIcon = { Icon(Icons.Default.Search, contentDescription = null) },
                trailingIcon = {
                    // Effacer la recherche
                    if (searchQuery.value.isNotEmpty()) {
                        // The clear button appears only while the query is non-empty. It empties
                        // the local state and calls rechercher("") immediately, and the keyed
                        // effect then fires again for the new text.
                        IconButton(onClick = {
                            searchQuery.value = ""
                            viewModel.rechercher("")
                        }) {
                            Icon(Icons.Default.Clear, contentDescription = "Effacer")
                        }
                    }
                },
                singleLine = true
            )

            // Chips des filtres actifs
            if (filtreCircuitSelectionne.value != null || filtreEgliseSelectionnee.value != null || filtreStatutSelectionne.value != null) {
                // The chips row appears only while at least one of the three filters is set; the
                // sort key alone never shows it. Each remove callback nulls its state and calls
                // the view model at once, and the keyed effect then calls it again with null.
                FilterChipsRow(
                    circonscription = filtreCircuitSelectionne.value,
                    eglise = filtreEgliseSelectionnee.value,
                    statut = filtreStatutSelectionne.value,
                    onRemoveCircuit = {
                        filtreCircuitSelectionne.value = null
                        viewModel.appliquerFiltreCircuit(null)
                    },
                    onRemoveEglise = {
                        filtreEgliseSelectionnee.value = null
                        viewModel.appliquerFiltreEglise(null)
                    },
                    onRemoveStatut = {
                        filtreStatutSelectionne.value = null
                        viewModel.appliquerFiltreStatut(null)
                    },
                    onResetAll = {
                        filtreCircuitSelectionne.value = null
                        filtreEgliseSelectionnee.value = null
                        filtreStatutSelectionne.value = null
                        triPar.value = "dateInscription"
                        viewModel.reinitialiserFiltres()
                    }
                )
            }

            // ────────── INDICATEUR DE CHARGEMENT ──────────
            if (isLoading.value) {
                // The bar sits above the list rather than replacing it, so during a load the old
                // list or the empty message stays visible under it.
                LinearProgressIndicator(
                    modifier = Modifier.fillMaxWidth(),
                    color = Green
                )
            }

            // ────────── LISTE DES NOUVEAUX CHRÉTIENS ──────────
            if (nouveauxChretiens.value.isEmpty()) {
                // The empty message depends only on the list being empty, not on isLoading. During
                // a first load the bar and this message therefore show together.
                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.Center
                ) {
                    Column(
                        horizontalAlignment = Alignment.CenterHorizontally,
                        verticalArrangement = Arrangement.Top
                    ) {
                        Icon(
                            imageVector = Icons.Default.PersonAdd,
                            contentDescription = null,
                            modifier = Modifier.size(64.dp),
                            tint = TextGray
                        )

                        Spacer(Modifier.height(16.dp))

                        Text(
                            "Aucun Nouvelle Âme",
                            style = MaterialTheme.typography.titleMedium,
                            color = TextGray
                        )

                        Text(
                            "Appuyez sur + pour ajouter",
                            style = MaterialTheme.typography.bodyMedium,
                            color = TextGray
                        )
                    }
                }
            } else {
                // Each entry is laid out with 16dp outer padding and 12dp between cards.
                LazyColumn(
                    modifier = Modifier.fillMaxSize(),
                    contentPadding = PaddingValues(16.dp),
                    verticalArrangement = Arrangement.spacedBy(12.dp)
                ) {
                    // Lazy list keys must be unique, so two entries sharing an id make Compose
                    // throw. The key also keeps per-card state, such as an open status menu, with
                    // its entry when the list reorders.
                    items(
                        items = nouveauxChretiens.value,
                        key = { it.id }
                    ) { nouveauChretien ->
                        NouveauChretienCard(
                            chretien = nouveauChretien,
                            userRole = userRole,
                            onUpdateStatut = { id, statut -> viewModel.mettreAJourStatut(id, statut) }
                        )
                    }
                }
            }
        }
    }
}

/**
 * Chips des filtres actifs
 */
@Composable
fun FilterChipsRow(
    circonscription: String?,
    eglise: String?,
    statut: StatutNouveauChretien?,
    onRemoveCircuit: () -> Unit,
    onRemoveEglise: () -> Unit,
    onRemoveStatut: () -> Unit,
    onResetAll: () -> Unit
) {
    // Each chip is drawn only when its value is non-null. Clicking anywhere on a chip removes it,
    // and the × is just a leading label.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        if (circonscription != null) {
            AssistChip(
                onClick = onRemoveCircuit,
                label = { Text("Circuit: $circonscription") },
                leadingIcon = { Text("×") },
                modifier = Modifier.padding(4.dp)
            )
        }

        if (eglise != null) {
            AssistChip(
                onClick = onRemoveEglise,
                label = { Text("Église: $eglise") },
                leadingIcon = { Text("×") },
                modifier = Modifier.padding(4.dp)
            )
        }

        if (statut != null) {
            // The label interpolates the enum value itself, so it shows its toString(), which for
            // an enum constant without an override is the constant's name.
            AssistChip(
                onClick = onRemoveStatut,
                label = { Text("Statut: ${statut}") },
                leadingIcon = { Text("×") },
                modifier = Modifier.padding(4.dp)
            )
        }

        // Bouton réinitialiser
        IconButton(onClick = onResetAll) {
            // This button always calls onResetAll, which clears all three filters and the sort
            // together.
            Text("✕", style = MaterialTheme.typography.titleMedium)
        }
    }
}

/**
 * Navigation-driven overload. It gets the view model from Hilt by default, keeps filter and sort
 * state locally, and shares refresh, filter-dialog and PDF flags with TopBarActions as
 * MutableState objects so the top bar can flip them.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ListeNouveauxChretiensScreen(
    navController: NavController,
    viewModel: NouveauChretienViewModel = hiltViewModel()
) {
    ScreenSyncBridge("liste_nouveaux_chretiens")
    val context = LocalContext.current
    // This scope and the snackbar state are handed to TopBarActions so its actions can launch work
    // and show messages tied to this screen.
    val scope = rememberCoroutineScope()
    val snackbarHostState = remember { SnackbarHostState() }
    val nouveauxChretiens by viewModel.nouveauxChretiens.collectAsState()
    val isLoading by viewModel.isLoading.collectAsState()
    // The MutableState object goes to TopBarActions, while isRefreshing below is a delegate over
    // the same object. A write from either side triggers the refresh effect.
    val isRefreshingState = remember { mutableStateOf(false) }
    var isRefreshing by isRefreshingState
    // Shared only with TopBarActions. Nothing else in this screen reads it.
    val isGeneratingPdfState = remember { mutableStateOf(false) }

    // Loads once when the screen enters composition, independently of the refresh flag.
    LaunchedEffect(Unit) {
        viewModel.refresh()
    }

    // When the flag turns true, refresh runs and the flag is reset after refresh() returns. That
    // reset changes the key again, and the rerun sees false and does nothing. Setting the flag to
    // true while it is already true does not restart the effect.
    LaunchedEffect(isRefreshing) {
        if (isRefreshing) {
            viewModel.refresh()
            isRefreshing = false
        }
    }

    // Passed as an object so TopBarActions can open the dialog. The dialog's callbacks close it
    // through the delegate.
    val showFilterDialogState = remember { mutableStateOf(false) }
    var showFilterDialog by showFilterDialogState
    var searchQuery by remember { mutableStateOf("") }
    // These values feed the dialog's starting state and the content. No effect mirrors them here,
    // so the view model learns of changes only in onApplyFilters or onReset.
    var filtreCircuitSelectionne by remember { mutableStateOf<String?>(null) }
    var filtreEgliseSelectionnee by remember { mutableStateOf<String?>(null) }
    var filtreStatutSelectionne by remember { mutableStateOf<StatutNouveauChretien?>(null) }
    var triPar by remember { mutableStateOf("dateInscription") }

    // With no current user the role falls back to MEMBRE. MEMBRE is not among the four roles
    // NouveauChretienCard checks, so every card then hides its status control.
    val currentUser = UserSession.currentUser
    val userRole = currentUser?.role ?: UserRole.MEMBRE

    // The first string of each pair is the key passed to appliquerTri and compared by the dialog's
    // radio buttons. The second is the visible label.
    val optionsTri = listOf(
        "dateInscription" to "Date d'inscription",
        "circuit" to "Circuit",
        "eglise" to "Église",
        "nom" to "Nom"
    )

    // Lists all six statuses in the order the dialog shows them, each with its dialog label.
    val statutsOptions = listOf(
        StatutNouveauChretien.NOUVEAU to "Nouveau",
        StatutNouveauChretien.EN_DISCIPLESHIP to "En discipleship",
        StatutNouveauChretien.BAPTISE to "Baptisé",
        StatutNouveauChretien.MEMBRE_ACTIF to "Membre actif",
        StatutNouveauChretien.TRANSFERE to "Transféré",
        StatutNouveauChretien.INACTIF to "Inactif"
    )

    // NavigateUpIcon(navController) returns a composable function that is invoked right away to
    // draw the navigation icon.
    Scaffold(
        topBar = {
            TopAppBar(
                title = {},
                navigationIcon = {
                    NavigateUpIcon(navController)()
                },
                actions = {
                    TopBarActions(
                        nouveauxChretiens = nouveauxChretiens,
                        scope = scope,
                        context = context,
                        isRefreshing = isRefreshingState,
                        showFilterDialog = showFilterDialogState,
                        snackbarHostState = snackbarHostState,
                        isGeneratingPdf = isGeneratingPdfState
                    )
                },
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = green,
                    navigationIconContentColor = backgroundWhite,
                    titleContentColor = backgroundWhite,
                    actionIconContentColor = backgroundWhite
                )
            )
        },
        bottomBar = {
            BottomNavBar(navController = navController)
        },
        snackbarHost = { SnackbarHost(snackbarHostState) },
        floatingActionButton = {
            FloatingActionButton(
                onClick = { navController.navigate("ajout_nouveau_chretien") },
                containerColor = orange,
                contentColor = backgroundWhite
            ) {

            }
        }
    ) { paddingValues ->
        ListeNouveauxChretiensContent(
            paddingValues = paddingValues,
            nouveauChretienViewModel = viewModel,
            nouveauxChretiens = nouveauxChretiens,
            userRole = userRole,
            searchQuery = searchQuery,
            filtreCircuitSelectionne = filtreCircuitSelectionne,
            filtreEgliseSelectionnee = filtreEgliseSelectionnee,
            filtreStatutSelectionne = filtreStatutSelectionne,
            triPar = triPar,
            isLoading = isLoading
        )
    }

    // The dialog is composed only while the flag is true. Its remembered temporary values are
    // therefore dropped on close and rebuilt from the current selections on every opening.
    if (showFilterDialog) {
        // Apply writes the local state first, then calls all four appliquer methods even for
        // unchanged values, then closes. Reset restores the defaults and uses reinitialiserFiltres
        // instead of the four calls.
        FiltresEtTriDialog(
            circuitSelectionne = filtreCircuitSelectionne,
            egliseSelectionnee = filtreEgliseSelectionnee,
            statutSelectionne = filtreStatutSelectionne,
            triPar = triPar,
            optionsTri = optionsTri,
            statutsOptions = statutsOptions,
            onDismiss = { showFilterDialog = false },
            onApplyFilters = { circuit, eglise, statut, tri ->
                filtreCircuitSelectionne = circuit
                filtreEgliseSelectionnee = eglise
                filtreStatutSelectionne = statut
                triPar = tri

                viewModel.appliquerFiltreCircuit(circuit)
                viewModel.appliquerFiltreEglise(eglise)
                viewModel.appliquerFiltreStatut(statut)
                viewModel.appliquerTri(tri)

                showFilterDialog = false
            },
            onReset = {
                filtreCircuitSelectionne = null
                filtreEgliseSelectionnee = null
                filtreStatutSelectionne = null
                triPar = "dateInscription"
                viewModel.reinitialiserFiltres()
                showFilterDialog = false
            }
        )
    }
}

/**
 * One card per entry, showing name, gender, optional phone, church, circuit, registration date and
 * a status badge. For four roles it adds a status picker that calls onUpdateStatut with this
 * entry's id.
 */
@Composable
fun NouveauChretienCard(
    chretien: NouveauChretien,
    userRole: UserRole,
    onUpdateStatut: (Int, StatutNouveauChretien) -> Unit
) {
    // The open flag is per card. Under the list's id keys it stays with its entry when the list
    // reorders.
    var showStatutMenu by remember { mutableStateOf(false) }

    Card(
        modifier = Modifier.fillMaxWidth(),
        colors = CardDefaults.cardColors(containerColor = backgroundWhite),
        elevation = CardDefaults.cardElevation(defaultElevation = 2.dp)
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp)
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {
                Column(
                    modifier = Modifier.weight(1f)
                ) {
                    // Kotlin's uppercase() uses the invariant locale, so a last name "abc" with
                    // first names "Def" renders as "ABC Def".
                    Text(
                        text = "${chretien.nom.uppercase()} ${chretien.prenoms}",
                        style = MaterialTheme.typography.titleMedium.copy(
                            fontWeight = FontWeight.Bold
                        ),
                        color = textBlack
                    )

                    Spacer(modifier = Modifier.height(4.dp))

                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.spacedBy(16.dp),
                        verticalAlignment = Alignment.Top
                    ) {
                        Text(
                            text = when (chretien.genre) {
                                Genre.HOMME -> "Homme"
                                Genre.FEMME -> "Femme"
                            },
                            style = MaterialTheme.typography.bodyMedium,
                            color = textGray
                        )

                        // The phone line is skipped only when the value is null. An empty string
                        // still adds an empty Text to the row.
                        chretien.telephone?.let { telephone ->
                            Text(
                                text = telephone,
                                style = MaterialTheme.typography.bodyMedium,
                                color = textGray
                            )
                        }
                    }

                    Spacer(modifier = Modifier.height(8.dp))

                    Text(
                        text = "Église: ${chretien.eglise}",
                        style = MaterialTheme.typography.bodySmall,
                        color = textGray
                    )

                    Text(
                        text = "Circuit: ${chretien.circuit}",
                        style = MaterialTheme.typography.bodySmall,
                        color = textGray
                    )

                    Spacer(modifier = Modifier.height(8.dp))

                    // dateInscription is treated as epoch milliseconds by formatDate.
                    Text(
                        text = "Inscrit le: ${formatDate(chretien.dateInscription)}",
                        style = MaterialTheme.typography.bodySmall,
                        color = orange
                    )
                }

                // The badge sits at the top right, because the left column takes all remaining
                // width through weight(1f).
                StatutBadge(statut = chretien.statut)
            }

            // Only these four roles get the status picker. Every other role, including the MEMBRE
            // fallback, sees a read-only card.
            if (userRole == UserRole.SUPER_ADMIN || userRole == UserRole.SURINTENDANT ||
                userRole == UserRole.PASTEUR_CIRCUIT || userRole == UserRole.PASTEUR_LOCAL
            ) {
                Spacer(modifier = Modifier.height(8.dp))

                // The Box anchors the dropdown to the button, so the menu opens over the card
                // rather than at screen level.
                Box(contentAlignment = Alignment.TopStart) {
                    OutlinedButton(
                        onClick = { showStatutMenu = true },
                        modifier = Modifier.fillMaxWidth()
                    ) {

                    }

                    DropdownMenu(
                        expanded = showStatutMenu,
                        onDismissRequest = { showStatutMenu = false }
                    ) {
                        // values() lists every constant in declaration order, and the exhaustive
                        // when forces a label for each. Choosing the current status still calls
                        // onUpdateStatut. The badge changes only when the view model emits an
                        // updated entry.
                        StatutNouveauChretien.values().forEach { statut ->
                            DropdownMenuItem(
                                text = {
                                    Text(
                                        when (statut) {
                                            StatutNouveauChretien.NOUVEAU -> "Nouveau"
                                            StatutNouveauChretien.EN_DISCIPLESHIP -> "En discipleship"
                                            StatutNouveauChretien.BAPTISE -> "Baptisé"
                                            StatutNouveauChretien.MEMBRE_ACTIF -> "Membre actif"
                                            StatutNouveauChretien.TRANSFERE -> "Transféré"
                                            StatutNouveauChretien.INACTIF -> "Inactif"
                                        }
                                    )
                                },
                                onClick = {
                                    onUpdateStatut(chretien.id, statut)
                                    showStatutMenu = false
                                }
                            )
                        }
                    }
                }
            }
        }
    }
}

@Composable
fun StatutBadge(statut: StatutNouveauChretien) {
    // Text and background share one color; the background is drawn at 10% alpha. For example,
    // BAPTISE gives green text on green at alpha 0.1.
    val (backgroundColor, textColor, text) = when (statut) {
        StatutNouveauChretien.NOUVEAU -> Triple(orange, orange, "Nouveau")
        // The badge labels EN_DISCIPLESHIP as "En formation", while the picker and dialog use "En
        // discipleship".
        StatutNouveauChretien.EN_DISCIPLESHIP -> Triple(purple, purple, "En formation")
        StatutNouveauChretien.BAPTISE -> Triple(green, green, "Baptisé")
        StatutNouveauChretien.MEMBRE_ACTIF -> Triple(blue, blue, "Membre actif")
        StatutNouveauChretien.TRANSFERE -> Triple(textGray, textGray, "Transféré")
        StatutNouveauChretien.INACTIF -> Triple(textBlack, textBlack, "Inactif")
    }

    Surface(
        color = backgroundColor.copy(alpha = 0.1f),
        shape = MaterialTheme.shapes.small
    ) {
        Text(
            text = text,
            style = MaterialTheme.typography.labelSmall,
            color = textColor,
            modifier = Modifier.padding(horizontal = 8.dp, vertical = 4.dp)
        )
    }
}

@Composable
fun FiltresEtTriDialog(
    circuitSelectionne: String?,
    egliseSelectionnee: String?,
    statutSelectionne: StatutNouveauChretien?,
    triPar: String,
    optionsTri: List<Pair<String, String>>,
    statutsOptions: List<Pair<StatutNouveauChretien, String>>,
    onDismiss: () -> Unit,
    onApplyFilters: (String?, String?, StatutNouveauChretien?, String) -> Unit,
    onReset: () -> Unit
) {
    // These are working copies. Changes stay here until Apply and are discarded on dismiss.
    // Circuit and church have no inputs in this dialog, so Apply returns them exactly as they
    // arrived.
    var circuitTemp by remember { mutableStateOf(circuitSelectionne) }
    var egliseTemp by remember { mutableStateOf(egliseSelectionnee) }
    var statutTemp by remember { mutableStateOf(statutSelectionne) }
    var triParTemp by remember { mutableStateOf(triPar) }

    AlertDialog(
        onDismissRequest = onDismiss,
        title = {

        },
        text = {
            Column(
                verticalArrangement = Arrangement.spacedBy(16.dp),
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = "Trier par",
                    style = MaterialTheme.typography.titleMedium,
                    fontWeight = FontWeight.Bold
                )

                // One radio button per option, selected when its key equals the working sort key.
                // If the incoming key matches no option, none is selected until the user picks
                // one.
                optionsTri.forEach { (value, label) ->
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        RadioButton(
                            selected = triParTemp == value,
                            onClick = { triParTemp = value }
                        )
                        Text(label)
                    }
                }

                HorizontalDivider()

                Text(
                    text = "Filtrer par statut",
                    style = MaterialTheme.typography.titleMedium,
                    fontWeight = FontWeight.Bold
                )

                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // "Tous" stands for null, meaning no status filter, and is selected whenever
                    // the working status is null.
                    RadioButton(
                        selected = statutTemp == null,
                        onClick = { statutTemp = null }
                    )
                    Text("Tous")
                }

                statutsOptions.forEach { (statut, label) ->
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        RadioButton(
                            selected = statutTemp == statut,
                            onClick = { statutTemp = statut }
                        )
                        Text(label)
                    }
                }
            }
        },
        confirmButton = {
            Row(
                horizontalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // Reset skips the working copies and calls onReset directly, so the caller decides
                // the default values.
                TextButton(onClick = onReset) {

                }

                // Sends the working copies in the order circuit, church, status, sort, matching
                // the onApplyFilters signature.
                Button(
                    onClick = {
                        onApplyFilters(circuitTemp, egliseTemp, statutTemp, triParTemp)
                    },
                    colors = ButtonDefaults.buttonColors(containerColor = green)
                ) {

                }
            }
        },
        dismissButton = {
            TextButton(onClick = onDismiss) {

            }
        }
    )
}

/**
 * SimpleDateFormat(pattern) uses the device's default locale and time zone, so 0L gives
 * "01/01/1970" in UTC but "31/12/1969" in zones west of UTC. Each call builds its own formatter,
 * so no instance is shared between threads.
 */
fun formatDate(timestamp: Long): String {
    val sdf = SimpleDateFormat("dd/MM/yyyy")
    return sdf.format(Date(timestamp))
}
