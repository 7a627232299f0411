/*
 * Shows the activity list with a text search, type filter chips and a refresh action, and draws
 * each entry as a tappable card. ListeActivitesScreen collects activites, isLoading and
 * errorMessage from ActiviteViewModel and asks it to load on first composition and again on
 * refresh. It derives a filtered, sorted list under remember and hands it to a LazyColumn whose
 * rows are drawn by ActiviteListItem. Visitor mode limits the list to published activities and
 * hides the add button. Both the list filter and each card pass dateFin, or dateDebut when dateFin
 * is blank, to joursRestantsDepuis, so kept rows are those whose count is zero or more.
 */
package com.normera.app.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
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
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.CalendarToday
import androidx.compose.material.icons.filled.Campaign
import androidx.compose.material.icons.filled.Church
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material.icons.filled.Event
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.Group
import androidx.compose.material.icons.filled.ListAlt
import androidx.compose.material.icons.filled.LocationOn
import androidx.compose.material.icons.filled.Mic
import androidx.compose.material.icons.filled.Person
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material.icons.filled.School
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.icons.filled.Timer
import androidx.compose.material.icons.filled.Warning
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.FilterChip
import androidx.compose.material3.FilterChipDefaults
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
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
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.normera.app.data.UserSession
import com.normera.app.data.model.Activite
import com.normera.app.data.model.StatutActivite
import com.normera.app.data.model.TypeActivite
import com.normera.app.data.model.UserRole
import com.normera.app.sync.ScreenSyncBridge
import com.normera.app.ui.components.BottomNavBar
import com.normera.app.ui.components.NormeRaTopAppBar
import com.normera.app.ui.theme.backgroundLight
import com.normera.app.ui.theme.backgroundWhite
import com.normera.app.ui.theme.blue
import com.normera.app.ui.theme.green
import com.normera.app.ui.theme.orange
import com.normera.app.ui.theme.purple
import com.normera.app.ui.theme.textBlack
import com.normera.app.ui.theme.textGray
import com.normera.app.viewmodel.ActiviteViewModel

/**
 * Screen entry point; isVisiteurForce lets the caller force visitor mode even when a signed-in
 * user with a non-visitor role is present.
 */
@Composable
fun ListeActivitesScreen(
    navController: NavController,
    viewModel: ActiviteViewModel = hiltViewModel(),
    isVisiteurForce: Boolean = false
) {
    // Called first, with this screen's name, on every composition of the screen.
    ScreenSyncBridge("liste_activites")
    // Visitor mode applies when forced, when no user is signed in, or when the user's role is
    // VISITEUR; it is recomputed on each recomposition, and it drives the publiee filter, the
    // title and whether the add button exists.
    val isVisiteur = isVisiteurForce ||
            UserSession.currentUser == null ||
            UserSession.getCurrentUserRole() == UserRole.VISITEUR
    
    // These three StateFlows from the view model are the only data sources; each emission
    // recomposes the screen and can re-run the filter below.
    val activites by viewModel.activites.collectAsState()
    val isLoading by viewModel.isLoading.collectAsState()
    // Kept as a plain MutableState, not a delegate, because the refresh button lambda both reads
    // and writes it through .value to block a second load while one is running.
    val isRefreshing = remember { mutableStateOf(false) }
    val errorMessage by viewModel.errorMessage.collectAsState()
    // Search text and selected chip live only in this composition; they reset to blank and
    // "Toutes" whenever the screen leaves composition.
    var searchText by remember { mutableStateOf("") }
    var selectedFilter by remember { mutableStateOf("Toutes") }
    
    // Charger les activités au lancement
    LaunchedEffect(Unit) {
        // Set before the load starts so the refresh button shows its spinner at once, even before
        // isLoading turns true.
        isRefreshing.value = true
        viewModel.chargerActivites()
    }
    
    // Clears the refresh flag each time isLoading becomes false; if isLoading never changes, the
    // flag stays true and the refresh button stays disabled.
    LaunchedEffect(isLoading) {
        if (!isLoading) {
            isRefreshing.value = false
        }
    }
    
    // Filtrer les activités
    val activitesFiltrees = remember(activites, searchText, selectedFilter, isVisiteur) {
        // Visitors see only activities with publiee set; other users see every activity the view
        // model holds.
        val base = if (isVisiteur) activites.filter { it.publiee } else activites
        // Keeps activities whose day count from joursRestantsDepuis is zero or more; with a blank
        // dateFin, dateDebut is used instead.
        val actives = base.filter { joursRestantsDepuis(it.dateFin.ifBlank { it.dateDebut }) >= 0 }
        // A blank query keeps everything; otherwise an activity matches when the query appears,
        // ignoring case, in its title, description, place or organiser, so "salle" matches a lieu
        // of "Grande Salle".
        val bySearch = if (searchText.isBlank()) {
            actives
        } else {
            actives.filter {
                it.titre.contains(searchText, ignoreCase = true) ||
                        it.description.contains(searchText, ignoreCase = true) ||
                        it.lieu.contains(searchText, ignoreCase = true) ||
                        it.organisateur.contains(searchText, ignoreCase = true)
            }
        }
        // Each chip label maps to one or more activity types; any label not listed, such as
        // "Toutes", keeps the whole searched list. PRIERE has no chip, so those activities appear
        // only under "Toutes".
        when (selectedFilter) {
            "Formations" -> bySearch.filter { it.typeActivite == com.normera.app.data.model.TypeActivite.FORMATION }
            "Jeunesse" -> bySearch.filter { it.typeActivite == com.normera.app.data.model.TypeActivite.JEUNESSE }
            "Événements" -> bySearch.filter {
                // "Événements" groups three types: CONFERENCE, EVANGELISATION and AUTRE.
                it.typeActivite == com.normera.app.data.model.TypeActivite.CONFERENCE ||
                        it.typeActivite == com.normera.app.data.model.TypeActivite.EVANGELISATION ||
                        it.typeActivite == com.normera.app.data.model.TypeActivite.AUTRE
            }
            "Cultes" -> bySearch.filter { it.typeActivite == com.normera.app.data.model.TypeActivite.CULTE }
            else -> bySearch
        }.sortedByDescending { it.dateDebut }
    }
    
    // The top bar carries the back and refresh actions, the bottom bar is shared navigation, and
    // the add button exists only outside visitor mode.
    Scaffold(
        topBar = {
            NormeRaTopAppBar(
                title = if (isVisiteur) "Activités Publiques" else "Activités",
                showBackButton = true,
                onBackClick = { navController.navigateUp() },
                actions = {
                    // Bouton Rafraîchir
                    FloatingActionButton(
                        onClick = {
                            if (!isRefreshing.value) {
                                // Sets the flag before calling the view model so a quick second
                                // tap falls into the guard above and starts no second load.
                                isRefreshing.value = true
                                viewModel.chargerActivites()
                            }
                        },
                        modifier = Modifier.size(32.dp),
                        containerColor = blue,
                        contentColor = Color.White
                    ) {
                        // The spinner shows while either flag is true, which covers both a manual
                        // refresh and any load the view model starts itself.
                        if (isRefreshing.value || isLoading) {
                            CircularProgressIndicator(
                                modifier = Modifier.size(16.dp),
                                color = Color.White,
                                strokeWidth = 2.dp
                            )
                        } else {
                            Icon(
                                imageVector = Icons.Default.Refresh,
                                contentDescription = "Rafraîchir",
                                modifier = Modifier.size(16.dp)
                            )
                        }
                    }
                }
            )
        },
        bottomBar = { BottomNavBar(navController = navController) },
        floatingActionButton = {
            if (!isVisiteur) {
                // Opens the activity creation route; it is only composed when isVisiteur is false.
                FloatingActionButton(
                    onClick = { navController.navigate("ajout_activite") },
                    containerColor = blue,
                    contentColor = backgroundWhite
                ) {
                    Icon(Icons.Default.Add, contentDescription = "Ajouter une activité")
                }
            }
        }
    ) { paddingValues ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(backgroundLight)
                .padding(paddingValues),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Afficher le message d'erreur s'il y en a un
            errorMessage?.let { error ->
                Card(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(16.dp),
                    colors = CardDefaults.cardColors(
                        containerColor = Color(0xFFFFEBEE)
                    )
                ) {
                    // Shown above the search card whenever errorMessage is not null, even while a
                    // load is running or a list is present.
                    Column(
                        modifier = Modifier.padding(16.dp)
                    ) {
                        Row(
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Icon(
                                imageVector = Icons.Default.Warning,
                                contentDescription = "Avertissement",
                                tint = orange,
                                modifier = Modifier.size(20.dp)
                            )
                            Spacer(modifier = Modifier.width(8.dp))
                            Text(
                                text = "Problème de connexion Firebase",
                                style = MaterialTheme.typography.titleSmall,
                                color = textBlack
                            )
                        }
                        Spacer(modifier = Modifier.height(8.dp))
                        Text(
                            text = "Erreur: $error",
                            style = MaterialTheme.typography.bodySmall,
                            color = textGray
                        )
                        Spacer(modifier = Modifier.height(8.dp))
                        // Static help text; it does not change with the error content shown above.
                        Text(
                            text = "Possibles causes :\n• Problème de connexion internet\n• Règles de sécurité Firebase restrictives\n• Configuration Firebase invalide\n• Projet Firebase inexistant",
                            style = MaterialTheme.typography.bodySmall,
                            color = textGray
                        )
                    }
                }
            }
            
            // Barre de recherche et filtres
            Card(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
                colors = CardDefaults.cardColors(containerColor = backgroundWhite),
                elevation = CardDefaults.cardElevation(defaultElevation = 2.dp)
            ) {
                Column(
                    modifier = Modifier.padding(16.dp)
                ) {
                    // Barre de recherche
                    OutlinedTextField(
                        value = searchText,
                        onValueChange = { searchText = it },
                        modifier = Modifier.fillMaxWidth(),
                        placeholder = { Text("Rechercher une activité...") },
                        leadingIcon = { Icon(Icons.Default.Search, contentDescription = "Rechercher") },
                        trailingIcon = {
                            if (searchText.isNotEmpty()) {
                                // Clearing the text also resets the filter, since searchText is
                                // one of the remember keys for activitesFiltrees.
                                IconButton(onClick = { searchText = "" }) {
                                    Icon(Icons.Default.Clear, contentDescription = "Effacer")
                                }
                            }
                        },
                        singleLine = true
                    )
                    
                    Spacer(modifier = Modifier.height(12.dp))
                    
                    // Filtres par type
                    LazyRow(
                        horizontalArrangement = Arrangement.spacedBy(8.dp)
                    ) {
                        // The labels here must match the strings in the when over selectedFilter
                        // exactly, or a chip falls into its else branch and filters nothing.
                        val filtres = listOf("Toutes", "Formations", "Jeunesse", "Cultes", "Événements")
                        // Items are keyed by label, so the five labels must stay distinct.
                        items(filtres.size, key = { index -> filtres[index] }) { index ->
                            val filtre = filtres[index]
                            FilterChip(
                                selected = selectedFilter == filtre,
                                onClick = { selectedFilter = filtre },
                                label = { Text(filtre) },
                                colors = FilterChipDefaults.filterChipColors(
                                    selectedContainerColor = blue,
                                    selectedLabelColor = Color.White
                                )
                            )
                        }
                    }
                }
            }
            
            // The loading state replaces the list entirely, so rows already loaded are hidden
            // during a refresh.
            if (isLoading) {
                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.Center
                ) {
                    Column(
                        horizontalAlignment = Alignment.CenterHorizontally,
                        verticalArrangement = Arrangement.spacedBy(16.dp)
                    ) {
                        CircularProgressIndicator(color = blue)
                        Text(
                            text = "Chargement des activités...",
                            style = MaterialTheme.typography.bodyMedium.copy(color = textGray)
                        )
                    }
                }
            } else if (activitesFiltrees.isEmpty()) {
                // The empty state appears when nothing survives the visitor, date, search and chip
                // filters.
                Card(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(16.dp),
                    colors = CardDefaults.cardColors(containerColor = backgroundWhite)
                ) {
                    Column(
                        modifier = Modifier.padding(32.dp),
                        horizontalAlignment = Alignment.CenterHorizontally,
                        verticalArrangement = Arrangement.spacedBy(12.dp)
                    ) {
                        Icon(
                            imageVector = Icons.Default.ListAlt,
                            contentDescription = "Liste vide",
                            modifier = Modifier.size(48.dp),
                            tint = textGray
                        )
                        // The wording depends only on searchText: an empty result from a chip
                        // alone, with no search text, still reads as no activity created.
                        Text(
                            text = if (searchText.isEmpty()) "Aucune activité" else "Aucun résultat",
                            style = MaterialTheme.typography.titleMedium,
                            color = textGray
                        )
                        Text(
                            text = if (searchText.isEmpty()) "Aucune activité n'a été créée" else "Aucune activité ne correspond à votre recherche",
                            style = MaterialTheme.typography.bodyMedium,
                            color = textGray
                        )
                    }
                }
            } else {
                // Only the filtered list is shown; tapping a row navigates to detail_activite
                // followed by that activity's id.
                LazyColumn(
                    modifier = Modifier.fillMaxSize(),
                    contentPadding = PaddingValues(horizontal = 12.dp, vertical = 6.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    // Rows are keyed by id, so ids must be unique within the list; the LazyColumn
                    // rejects duplicate keys.
                    items(
                        items = activitesFiltrees,
                        key = { it.id }
                    ) { activite ->
                        ActiviteListItem(
                            activite = activite,
                            onClick = {
                                navController.navigate("detail_activite/${activite.id}")
                            }
                        )
                    }
                }
            }
        }
    }
}

/**
 * Draws one activity card: a coloured type icon, title and status badge, an optional description,
 * a remaining-time line, then date, place and organiser.
 */
@Composable
fun ActiviteListItem(
    activite: Activite,
    onClick: () -> Unit
) {
    val context = LocalContext.current
    
    // Couleur selon le type d'activité
    val typeColor = when (activite.typeActivite) {
        // Colours by type; every type not listed, including PRIERE and AUTRE, falls back to
        // textGray.
        TypeActivite.CULTE -> purple
        TypeActivite.FORMATION -> blue
        TypeActivite.JEUNESSE -> orange
        TypeActivite.CONFERENCE -> green
        TypeActivite.EVANGELISATION -> Color(0xFFE91E63)
        else -> textGray
    }
    
    // Icône selon le type d'activité
    val typeIcon = when (activite.typeActivite) {
        // Icons by type; PRIERE has its own icon here although it shares the fallback colour
        // above, and any other type gets the generic event icon.
        TypeActivite.CULTE -> Icons.Default.Church
        TypeActivite.FORMATION -> Icons.Default.School
        TypeActivite.JEUNESSE -> Icons.Default.Group
        TypeActivite.CONFERENCE -> Icons.Default.Mic
        TypeActivite.EVANGELISATION -> Icons.Default.Campaign
        TypeActivite.PRIERE -> Icons.Default.Favorite
        else -> Icons.Default.Event
    }
    
    // The whole card is the click target, so a tap anywhere on it calls onClick.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { onClick() },
        colors = CardDefaults.cardColors(containerColor = backgroundWhite),
        elevation = CardDefaults.cardElevation(defaultElevation = 2.dp)
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(8.dp),
            verticalArrangement = Arrangement.spacedBy(4.dp)
        ) {
            // Partie supérieure - Titre + Statut
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // Icône
                Box(
                    modifier = Modifier
                        .size(32.dp)
                        .background(typeColor.copy(alpha = 0.1f)),
                    contentAlignment = Alignment.Center
                ) {
                    // Decorative icon with no content description; the type is conveyed visually
                    // only.
                    Icon(
                        imageVector = typeIcon,
                        contentDescription = null,
                        tint = typeColor,
                        modifier = Modifier.size(16.dp)
                    )
                }
                
                // Titre - occupe tout l'espace disponible
                Text(
                    text = activite.titre,
                    style = MaterialTheme.typography.titleSmall.copy(
                        fontWeight = FontWeight.Bold,
                        color = textBlack
                    ),
                    maxLines = 2,
                    overflow = TextOverflow.Ellipsis,
                    softWrap = false,
                    modifier = Modifier.weight(1f)
                )
                
                // Statut - à droite
                val statutColor = when (activite.statut) {
                    // This when has no else branch yet is used as a value, so it names every
                    // StatutActivite; adding a status forces a branch here and in statutText.
                    StatutActivite.PLANIFIEE -> blue
                    StatutActivite.EN_COURS -> orange
                    StatutActivite.TERMINEE -> green
                    StatutActivite.ANNULEE -> Color.Red
                    StatutActivite.REPORTEE -> textGray
                }
                
                // Display labels for each status, kept in step with statutColor above.
                val statutText = when (activite.statut) {
                    StatutActivite.PLANIFIEE -> "Planifiée"
                    StatutActivite.EN_COURS -> "En cours"
                    StatutActivite.TERMINEE -> "Terminée"
                    StatutActivite.ANNULEE -> "Annulée"
                    StatutActivite.REPORTEE -> "Reportée"
                }
                
                // The badge uses the status colour at 10% alpha for the background and at full
                // strength for the text.
                Surface(
                    shape = MaterialTheme.shapes.small,
                    color = statutColor.copy(alpha = 0.1f)
                ) {
                    Text(
                        text = statutText,
                        style = MaterialTheme.typography.labelSmall.copy(
                            color = statutColor,
                            fontWeight = FontWeight.Medium
                        ),
                        modifier = Modifier.padding(horizontal = 8.dp, vertical = 2.dp),
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                        softWrap = false
                    )
                }
            }
            
            // Description
            if (activite.description.isNotBlank()) {
                // Omitted entirely when the description is blank, so cards without one are one
                // line shorter.
                Text(
                    text = activite.description,
                    style = MaterialTheme.typography.bodySmall.copy(color = textGray),
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                    softWrap = false
                )
            }
            
            // Any exception thrown here becomes 0, which renders as "Expire aujourd'hui" in red.
            // This reads dateFin, or dateDebut when dateFin is blank, as the list filter does.
            val joursRestants = runCatching { joursRestantsDepuis(activite.dateFin.ifBlank { activite.dateDebut }) }.getOrDefault(0)

            // Expiration / durée de vie restante
            Row(
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Zero or less turns both icon and text red; a positive count uses orange.
                Icon(
                    imageVector = Icons.Default.Timer,
                    contentDescription = null,
                    tint = if (joursRestants <= 0) Color.Red else orange,
                    modifier = Modifier.size(12.dp)
                )
                // With 0 the text reads "Expire aujourd'hui", with 1 "Expire dans 1 jour", and
                // with 3 "Expire dans 3 jours"; a negative count shows "Terminée le" followed by
                // dateFin.
                Text(
                    text = when {
                        joursRestants < 0 -> "Terminée le ${activite.dateFin}"
                        joursRestants == 0 -> "Expire aujourd'hui"
                        joursRestants == 1 -> "Expire dans 1 jour"
                        else -> "Expire dans $joursRestants jours"
                    },
                    style = MaterialTheme.typography.labelSmall.copy(
                        color = if (joursRestants <= 0) Color.Red else orange,
                        fontWeight = FontWeight.Medium
                    ),
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                    softWrap = false
                )
            }

            // Informations alignées sur une seule ligne
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(6.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Date
                Row(
                    horizontalArrangement = Arrangement.spacedBy(2.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Icon(
                        imageVector = Icons.Default.CalendarToday,
                        contentDescription = null,
                        tint = green,
                        modifier = Modifier.size(10.dp)
                    )
                    // Date and start time are shown as stored, joined by a space, without any
                    // formatting.
                    Text(
                        text = "${activite.dateDebut} ${activite.heureDebut}",
                        style = MaterialTheme.typography.labelSmall.copy(color = green, fontWeight = FontWeight.Medium),
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                        softWrap = false
                    )
                }
                
                // Lieu
                if (activite.lieu.isNotBlank()) {
                    // The place group appears only when lieu is not blank, so the organiser moves
                    // left when there is no place.
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(2.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Icon(
                            imageVector = Icons.Default.LocationOn,
                            contentDescription = null,
                            tint = blue,
                            modifier = Modifier.size(10.dp)
                        )
                        Text(
                            text = activite.lieu,
                            style = MaterialTheme.typography.labelSmall.copy(color = blue, fontWeight = FontWeight.Medium),
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis,
                            softWrap = false
                        )
                    }
                }
                
                // Organisateur
                Row(
                    modifier = Modifier.weight(1f, fill = false),
                    horizontalArrangement = Arrangement.spacedBy(2.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The organiser group takes weight 1 without fill, so it gets only the width
                    // left after date and place and its text is cut with an ellipsis when too
                    // long.
                    Icon(
                        imageVector = Icons.Default.Person,
                        contentDescription = null,
                        tint = textGray,
                        modifier = Modifier.size(10.dp)
                    )
                    Text(
                        text = activite.organisateur,
                        style = MaterialTheme.typography.labelSmall.copy(color = textGray),
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                        softWrap = false
                    )
                }
            }
        }
    }
}
