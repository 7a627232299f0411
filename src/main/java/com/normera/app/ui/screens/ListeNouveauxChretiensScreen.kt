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
import androidx.compose.material3.AssistChip
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.normera.app.data.model.StatutNouveauChretien
import com.normera.app.data.model.UserRole
import com.normera.app.ui.theme.BackgroundLight
import com.normera.app.ui.theme.Green
import com.normera.app.ui.theme.TextDark
import com.normera.app.ui.theme.TextGray
import com.normera.app.viewmodel.NouveauChretienViewModel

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
    // These filters live only in this composable's memory, so they reset when the screen leaves
    // composition or is recreated. A null value means no filter, and the keyed effects below push
    // it to the view model.
    val filtreCircuitSelectionne = remember { mutableStateOf<String?>(null) }
    val filtreEgliseSelectionnee = remember { mutableStateOf<String?>(null) }
    val filtreStatutSelectionne = remember { mutableStateOf<StatutNouveauChretien?>(null) }
    // The starting sort key must stay equal to the value restored by onResetAll. That effect only
    // reruns when the value actually changes.
    val triPar = remember { mutableStateOf("dateInscription") }

    // État du ViewModel
    val nouveauxChretiens = viewModel.nouveauxChretiens.collectAsState()
    val isLoading = viewModel.isLoading.collectAsState()

    // Effet : Charger les données au démarrage
    androidx.compose.runtime.LaunchedEffect(Unit) {
        // Keyed on Unit, so this loads once per entry into composition, not on each recomposition.
        viewModel.refresh()
    }

    // Effet : Réagir au changement de recherche
    androidx.compose.runtime.LaunchedEffect(searchQuery.value) {
        // A keyed effect also runs on first composition with its initial value, so the view model
        // receives an empty search at start. Each new query cancels the previous effect's
        // coroutine before relaunching.
        viewModel.rechercher(searchQuery.value)
    }

    // Effet : Réagir aux changements de filtres
    androidx.compose.runtime.LaunchedEffect(filtreCircuitSelectionne.value) {
        // As with the search, this first runs with null. Later runs happen only when the selected
        // circuit differs from the previous value.
        viewModel.appliquerFiltreCircuit(filtreCircuitSelectionne.value)
    }

    androidx.compose.runtime.LaunchedEffect(filtreEgliseSelectionnee.value) {
        viewModel.appliquerFiltreEglise(filtreEgliseSelectionnee.value)
    }

    androidx.compose.runtime.LaunchedEffect(filtreStatutSelectionne.value) {
        viewModel.appliquerFiltreStatut(filtreStatutSelectionne.value)
    }

    // Runs at start with "dateInscription". Nothing on this screen changes it except onResetAll.
    androidx.compose.runtime.LaunchedEffect(triPar.value) {
        viewModel.appliquerTri(triPar.value)
    }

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
                        Text("←", style = MaterialTheme.typography.titleLarge)
                    }
                },
                actions = {
                    // Filtres
                    Row {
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
                // The button only forwards to onAddClick. Creating the entry is handled by the
                // caller.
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
                        // Only shown for a non-empty query. Clearing updates both the local field
                        // and the view model, so the two stay in step.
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
                // Shown only while at least one filter is set, so the reset-all button is
                // unreachable when no filter is active. Each removal nulls the local state, which
                // also retriggers the matching keyed effect above.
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
                // Shown above the list and independent of it. While loading an empty list, the bar
                // and the empty message appear together.
                LinearProgressIndicator(
                    modifier = Modifier.fillMaxWidth(),
                    color = Green
                )
            }

            // ────────── LISTE DES NOUVEAUX CHRÉTIENS ──────────
            if (nouveauxChretiens.value.isEmpty()) {
                // This message appears whenever the current list is empty, including when search
                // or filters exclude every entry, not only when none exist.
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
                LazyColumn(
                    modifier = Modifier.fillMaxSize(),
                    contentPadding = PaddingValues(16.dp),
                    verticalArrangement = Arrangement.spacedBy(12.dp)
                ) {
                    // Keys must be unique within the list, or LazyColumn throws. Stable ids keep
                    // each card's state attached to its entry when sorting or filtering reorders
                    // items.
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
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A chip appears only for a non-null filter. Clicking anywhere on the chip removes that
        // filter. The "×" is only a visual label.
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
            AssistChip(
                onClick = onRemoveStatut,
                label = { Text("Statut: ${statut}") },
                leadingIcon = { Text("×") },
                modifier = Modifier.padding(4.dp)
            )
        }

        // Bouton réinitialiser
        IconButton(onClick = onResetAll) {
            // Besides the three filters, reset also restores the sort to "dateInscription" through
            // onResetAll.
            Text("✕", style = MaterialTheme.typography.titleMedium)
        }
    }
}
