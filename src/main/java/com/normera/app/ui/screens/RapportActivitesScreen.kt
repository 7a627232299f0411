/*
 * Builds the activity report screen and the cards it shows. RapportActivitesScreen holds two
 * pieces of UI state, the chosen type and the chosen period. A period change asks
 * ActiviteViewModel to reload, while the type only filters the already loaded list in memory on
 * each recomposition. The filtered list feeds RapportStatistiques, RapportResume and then either
 * one ActiviteDetailCard per activity or a single empty-state card. ActiviteDetailCard maps each
 * activity's type and status to icons, colours and French labels, and adds circuit, church and
 * attachment rows only when those values are present. ActiviteStatCard is a tinted tile built from
 * a title, a value, an icon and a colour.
 */
package com.normera.app.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.BorderStroke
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
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AccountTree
import androidx.compose.material.icons.filled.Attachment
import androidx.compose.material.icons.filled.CalendarToday
import androidx.compose.material.icons.filled.Campaign
import androidx.compose.material.icons.filled.Church
import androidx.compose.material.icons.filled.Event
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.Group
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.LocationOn
import androidx.compose.material.icons.filled.People
import androidx.compose.material.icons.filled.Person
import androidx.compose.material.icons.filled.School
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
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
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.normera.app.data.model.Activite
import com.normera.app.data.model.StatutActivite
import com.normera.app.data.model.TypeActivite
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
 * Entry point for the "rapport_activites" route. The NavController drives both the back arrow in
 * the top bar and the bottom navigation bar.
 */
@Composable
fun RapportActivitesScreen(navController: NavController) {
    // Enregistrer cet écran pour la synchronisation
    ScreenSyncBridge(routeKey = "rapport_activites")

    // Obtained through Hilt's navigation helper, so the instance is tied to the current back stack
    // entry and is reused across recompositions instead of being rebuilt on every frame.
    val activiteViewModel: ActiviteViewModel = hiltViewModel()
    // "Tous" is the sentinel for no type filter. Any other value must equal a TypeActivite enum
    // name exactly, because the filter compares it against typeActivite.name.
    var selectedType by remember { mutableStateOf("Tous") }
    // This string is exactly what chargerActivites receives, both on first display and after each
    // change made through the filters.
    var selectedPeriod by remember { mutableStateOf("Ce mois") }
    // Keyed on selectedPeriod, so it runs once when the screen enters composition, loading "Ce
    // mois". It is cancelled and restarted each time the period changes. Changing only the type
    // never restarts it, so type filtering never causes a reload.
    LaunchedEffect(selectedPeriod) { activiteViewModel.chargerActivites(selectedPeriod) }

    // Collecting the view model's flow as Compose state makes this function recompose, and the
    // filter below run again, whenever a new list is published.
    val activites by activiteViewModel.activites.collectAsState()
    
    // Only five concrete types are offered. Activities of the other TypeActivite values, such as
    // JEUNESSE, PRIERE or CONFERENCE, appear only under "Tous". For example, with "CULTE" selected
    // a REUNION activity is dropped and a CULTE one is kept; with "Tous" the list passes through
    // unchanged.
    val typeOptions = listOf("Tous", "CULTE", "REUNION", "FORMATION", "EVANGELISATION", "AUTRE")
    // These labels are shown in the filter UI and are also the values sent to chargerActivites
    // when one is picked.
    val periodOptions = listOf("Cette semaine", "Ce mois", "Ce trimestre", "Cette année")

    // Filtrage des activités par type
    val activitesFiltrees = activites.filter { activite ->
        selectedType == "Tous" || activite.typeActivite.name == selectedType
    }

    // The Scaffold supplies a top bar whose back arrow pops the back stack, plus the shared bottom
    // navigation. Its paddingValues are applied to the list so no item sits behind either bar. The
    // background is set before both paddings, so the light colour fills the whole content area
    // while the items are inset by the bar padding plus 16 dp.
    Scaffold(
        topBar = {
            NormeRaTopAppBar(
                title = "Rapport des Activités",
                showBackButton = true,
                onBackClick = { navController.navigateUp() }
            )
        },
        bottomBar = {
            BottomNavBar(navController = navController)
        }
    ) { paddingValues ->
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .background(backgroundLight)
                .padding(paddingValues)
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            // Titre
            item {
                // The heading is the first lazy item, so it scrolls away with the list rather than
                // staying pinned at the top.
                Text(
                    text = "📊 Rapport des Activités",
                    style = MaterialTheme.typography.headlineMedium.copy(
                        color = blue,
                        fontWeight = FontWeight.Bold
                    ),
                    textAlign = TextAlign.Center,
                    modifier = Modifier.fillMaxWidth()
                )
            }

            // Filtres
            item {
                // RapportFiltres receives the current selections and reports changes through the
                // two callbacks. Assigning selectedPeriod restarts the LaunchedEffect above.
                // Assigning selectedType only triggers a recomposition with a newly filtered list.
                RapportFiltres(
                    typeOptions = typeOptions,
                    selectedType = selectedType,
                    onTypeSelected = { selectedType = it },
                    periodOptions = periodOptions,
                    selectedPeriod = selectedPeriod,
                    onPeriodSelected = { selectedPeriod = it }
                )
            }

            // Statistiques globales
            item {
                // Each section header is its own lazy item, so the gap between it and its content
                // comes from the column's 16 dp spacedBy.
                Text(
                    text = "🔍 Statistiques Globales",
                    style = MaterialTheme.typography.titleLarge.copy(
                        color = green,
                        fontWeight = FontWeight.Bold
                    )
                )
            }

            item {
                // Receives the type-filtered list, not the full loaded one, so its figures follow
                // both the period and the type selection.
                RapportStatistiques(activites = activitesFiltrees)
            }

            // Résumé par statut
            item {
                // Uses the same filtered list as the statistics, so the summary and the detail
                // cards below always describe the same set of activities.
                RapportResume(activites = activitesFiltrees)
            }

            // Détails des activités
            item {
                Text(
                    text = "📋 Détails des Activités",
                    style = MaterialTheme.typography.titleLarge.copy(
                        color = orange,
                        fontWeight = FontWeight.Bold
                    )
                )
            }

            // This branch decides which lazy items follow: one placeholder card when the filtered
            // list is empty, otherwise one item per activity. The same message appears whether the
            // view model returned nothing or the type filter removed everything. The trailing
            // spacer item is added in both cases.
            if (activitesFiltrees.isEmpty()) {
                item {
                    // The placeholder uses the same white container as the detail cards and spans
                    // the full list width.
                    Card(
                        colors = CardDefaults.cardColors(
                            containerColor = backgroundWhite
                        ),
                        modifier = Modifier.fillMaxWidth()
                    ) {
                        Column(
                            modifier = Modifier.padding(24.dp),
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            // Decorative icon with a null contentDescription, so screen readers
                            // skip it and read only the two texts below.
                            Icon(
                                Icons.Default.Info,
                                contentDescription = null,
                                tint = textGray,
                                modifier = Modifier.size(48.dp)
                            )

                            Spacer(modifier = Modifier.height(16.dp))

                            Text(
                                text = "📝 Aucune activité trouvée",
                                style = MaterialTheme.typography.titleMedium.copy(
                                    color = textBlack
                                ),
                                textAlign = TextAlign.Center
                            )

                            Spacer(modifier = Modifier.height(8.dp))

                            // This secondary text is centred like the title above, so a message
                            // that wraps onto several lines stays aligned under the icon.
                            Text(
                                text = "Aucune activité ne correspond aux filtres sélectionnés",
                                style = MaterialTheme.typography.bodyMedium.copy(
                                    color = textGray
                                ),
                                textAlign = TextAlign.Center
                            )
                        }
                    }
                }
            } else {
                // Items are added without a key, so Compose identifies each card by its position
                // in the filtered list.
                items(activitesFiltrees) { activite ->
                    ActiviteDetailCard(activite = activite)
                }
            }

            // Espace en bas de liste
            item {
                // Trailing 16 dp item. Together with the column's spacing and content padding, it
                // leaves extra room below the last card.
                Spacer(modifier = Modifier.height(16.dp))
            }
        }
    }
}

/**
 * A single colour argument themes the whole tile: the icon tint, the value text, a 10% alpha fill
 * and a 30% alpha border. The caller's modifier goes on the Card, so the caller controls the
 * tile's size and placement.
 */
@Composable
fun ActiviteStatCard(
    title: String,
    value: String,
    icon: androidx.compose.ui.graphics.vector.ImageVector,
    color: Color,
    modifier: Modifier = Modifier
) {
    // Elevation is 2 dp, lower than the 4 dp used by the detail cards. With the pale fill and the
    // stronger border, the tile reads as an outlined chip rather than a raised card.
    Card(
        modifier = modifier,
        colors = CardDefaults.cardColors(
            containerColor = color.copy(alpha = 0.1f)
        ),
        border = BorderStroke(1.dp, color.copy(alpha = 0.3f)),
        elevation = CardDefaults.cardElevation(defaultElevation = 2.dp)
    ) {
        // Centred column: icon, an 8 dp gap, the value in headline size, then the title in small
        // grey text.
        Column(
            modifier = Modifier.padding(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Icon(
                imageVector = icon,
                contentDescription = null,
                tint = color,
                modifier = Modifier.size(32.dp)
            )

            Spacer(modifier = Modifier.height(8.dp))

            // The value is displayed exactly as passed, so any number formatting is up to the
            // caller.
            Text(
                text = value,
                style = MaterialTheme.typography.headlineMedium.copy(
                    color = color,
                    fontWeight = FontWeight.Bold
                )
            )

            // textAlign is set inside the style, so a title that wraps onto two lines stays
            // centred under the value.
            Text(
                text = title,
                style = MaterialTheme.typography.bodySmall.copy(
                    color = textGray,
                    textAlign = TextAlign.Center
                )
            )
        }
    }
}

/**
 * Renders one activity. A header holds the title, the type and the status badge. Below it come the
 * description and two rows of two labelled fields (date and place, organiser and participants).
 * Optional circuit/church and attachment rows follow. Each nullable field is checked on its own,
 * so a card grows only for data it actually has.
 */
@Composable
fun ActiviteDetailCard(activite: Activite) {
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(12.dp),
        colors = CardDefaults.cardColors(
            containerColor = backgroundWhite
        ),
        elevation = CardDefaults.cardElevation(defaultElevation = 4.dp)
    ) {
        Column(
            modifier = Modifier.padding(16.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // En-tête avec titre et statut
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // weight(1f) gives the title column all the width left after the status badge. A
                // long title therefore wraps instead of pushing the badge off the card, and
                // SpaceBetween keeps the badge at the right edge.
                Column(
                    modifier = Modifier.weight(1f),
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(
                        text = activite.titre,
                        style = MaterialTheme.typography.titleLarge.copy(
                            color = textBlack,
                            fontWeight = FontWeight.Bold
                        )
                    )
                    
                    // Type d'activité
                    val (typeIcon, typeColor) = when (activite.typeActivite) {
                        // The destructured icon and colour chosen here tint both the small type
                        // icon and the type label below. For example, a FORMATION activity gets
                        // the School icon with orange text.
                        TypeActivite.CULTE -> Icons.Default.Church to blue
                        TypeActivite.REUNION -> Icons.Default.Group to purple
                        TypeActivite.FORMATION -> Icons.Default.School to orange
                        TypeActivite.EVANGELISATION -> Icons.Default.Campaign to green
                        // These four audience-based types share one icon and colour, so only their
                        // label text tells them apart.
                        TypeActivite.JEUNESSE, TypeActivite.FEMMES, TypeActivite.HOMMES, TypeActivite.ENFANTS -> Icons.Default.People to orange
                        // Values not matched above, namely CONFERENCE and AUTRE, fall to the else
                        // branch and get the generic Event icon in grey.
                        TypeActivite.PRIERE -> Icons.Default.Favorite to purple
                        else -> Icons.Default.Event to textGray
                    }
                    
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Icon(
                            imageVector = typeIcon,
                            contentDescription = null,
                            tint = typeColor,
                            modifier = Modifier.size(16.dp)
                        )
                        Spacer(modifier = Modifier.width(4.dp))
                        // This when is an expression with no else, so it must name every
                        // TypeActivite value. A new enum value stops compilation until a label is
                        // added here, whereas the icon mapping above would silently fall back to
                        // grey.
                        Text(
                            text = when (activite.typeActivite) {
                                TypeActivite.CULTE -> "Culte"
                                TypeActivite.REUNION -> "Réunion"
                                TypeActivite.FORMATION -> "Formation"
                                TypeActivite.EVANGELISATION -> "Évangélisation"
                                TypeActivite.JEUNESSE -> "Jeunesse"
                                TypeActivite.FEMMES -> "Femmes"
                                TypeActivite.HOMMES -> "Hommes"
                                TypeActivite.ENFANTS -> "Enfants"
                                TypeActivite.PRIERE -> "Prière"
                                TypeActivite.CONFERENCE -> "Conférence"
                                TypeActivite.AUTRE -> "Autre"
                            },
                            style = MaterialTheme.typography.bodySmall.copy(
                                color = typeColor,
                                fontWeight = FontWeight.Medium
                            )
                        )
                    }
                }
                
                // Badge de statut
                val statutColor = when (activite.statut) {
                    // The status colour drives both the badge's 10% alpha fill and its
                    // full-strength border.
                    StatutActivite.TERMINEE -> green
                    StatutActivite.PLANIFIEE -> orange
                    StatutActivite.EN_COURS -> blue
                    StatutActivite.ANNULEE -> Color.Red
                    // Any status not listed here falls back to orange, the same colour as
                    // PLANIFIEE.
                    StatutActivite.REPORTEE -> Color.Yellow
                    else -> orange
                }
                
                // The Card supplies only the tinted frame. The badge content comes from
                // StatutBadge, which receives the whole activity.
                Card(
                    colors = CardDefaults.cardColors(
                        containerColor = statutColor.copy(alpha = 0.1f)
                    ),
                    border = BorderStroke(1.dp, statutColor)
                ) {
                    StatutBadge(activite)
                }
            }

            Spacer(modifier = Modifier.height(12.dp))

            // Description
            Text(
                text = activite.description,
                style = MaterialTheme.typography.bodyMedium.copy(
                    color = textBlack
                )
            )

            Spacer(modifier = Modifier.height(12.dp))

            // Informations principales
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(16.dp),
                verticalAlignment = Alignment.Top
            ) {
                // Date et lieu
                Row(
                    modifier = Modifier.weight(1f),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // All four info fields follow the same pattern: a 16 dp coloured icon, an 8 dp
                    // gap, then a grey label above the value. Both fields in a row take
                    // weight(1f), so they split the width equally however long the values are.
                    Icon(
                        Icons.Default.CalendarToday,
                        contentDescription = null,
                        tint = blue,
                        modifier = Modifier.size(16.dp)
                    )
                    Spacer(modifier = Modifier.width(8.dp))
                    Column {
                        Text(
                            text = "Date",
                            style = MaterialTheme.typography.labelSmall.copy(
                                color = textGray
                            )
                        )
                        // dateDebut is shown as the stored string, with no parsing or
                        // reformatting.
                        Text(
                            text = activite.dateDebut,
                            style = MaterialTheme.typography.bodySmall.copy(
                                color = textBlack,
                                fontWeight = FontWeight.Medium
                            )
                        )
                    }
                }

                Row(
                    modifier = Modifier.weight(1f),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Icon(
                        Icons.Default.LocationOn,
                        contentDescription = null,
                        tint = orange,
                        modifier = Modifier.size(16.dp)
                    )
                    Spacer(modifier = Modifier.width(8.dp))
                    Column {
                        Text(
                            text = "Lieu",
                            style = MaterialTheme.typography.labelSmall.copy(
                                color = textGray
                            )
                        )
                        // lieu is shown verbatim. A long place name wraps within its half of the
                        // row instead of squeezing the date field.
                        Text(
                            text = activite.lieu,
                            style = MaterialTheme.typography.bodySmall.copy(
                                color = textBlack,
                                fontWeight = FontWeight.Medium
                            )
                        )
                    }
                }
            }

            Spacer(modifier = Modifier.height(8.dp))

            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(16.dp),
                verticalAlignment = Alignment.Top
            ) {
                // Organisateur et participants
                Row(
                    modifier = Modifier.weight(1f),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Icon(
                        Icons.Default.Person,
                        contentDescription = null,
                        tint = purple,
                        modifier = Modifier.size(16.dp)
                    )
                    Spacer(modifier = Modifier.width(8.dp))
                    Column {
                        Text(
                            text = "Responsable",
                            style = MaterialTheme.typography.labelSmall.copy(
                                color = textGray
                            )
                        )
                        // organisateur is displayed as stored, under the "Responsable" label.
                        Text(
                            text = activite.organisateur,
                            style = MaterialTheme.typography.bodySmall.copy(
                                color = textBlack,
                                fontWeight = FontWeight.Medium
                            )
                        )
                    }
                }

                Row(
                    modifier = Modifier.weight(1f),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Icon(
                        Icons.Default.People,
                        contentDescription = null,
                        tint = green,
                        modifier = Modifier.size(16.dp)
                    )
                    Spacer(modifier = Modifier.width(8.dp))
                    Column {
                        Text(
                            text = "Participants",
                            style = MaterialTheme.typography.labelSmall.copy(
                                color = textGray
                            )
                        )
                        // The count is interpolated directly into the text, so participants = 25
                        // displays as "25 personnes".
                        Text(
                            text = "${activite.participants} personnes",
                            style = MaterialTheme.typography.bodySmall.copy(
                                color = textBlack,
                                fontWeight = FontWeight.Medium
                            )
                        )
                    }
                }
            }

            // Circuit et église (si disponibles)
            if (activite.circuit != null || activite.eglise != null) {
                // This row is added only when circuit or eglise is non-null, so cards with neither
                // value get no extra 8 dp gap. Inside it, each present value takes weight(1f).
                // When only one is present, it gets the full row width.
                Spacer(modifier = Modifier.height(8.dp))
                
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(16.dp),
                    verticalAlignment = Alignment.Top
                ) {
                    // let runs only when circuit is non-null and passes it on as a non-null String
                    // for the Text below.
                    activite.circuit?.let { circuit ->
                        Row(
                            modifier = Modifier.weight(1f),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Icon(
                                Icons.Default.AccountTree,
                                contentDescription = null,
                                tint = blue,
                                modifier = Modifier.size(16.dp)
                            )
                            Spacer(modifier = Modifier.width(8.dp))
                            Text(
                                text = circuit,
                                style = MaterialTheme.typography.bodySmall.copy(
                                    color = textBlack
                                )
                            )
                        }
                    }
                    
                    // When only the church is set, it is the row's sole weighted child and starts
                    // at the left edge.
                    activite.eglise?.let { eglise ->
                        Row(
                            modifier = Modifier.weight(1f),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Icon(
                                Icons.Default.Church,
                                contentDescription = null,
                                tint = green,
                                modifier = Modifier.size(16.dp)
                            )
                            Spacer(modifier = Modifier.width(8.dp))
                            Text(
                                text = eglise,
                                style = MaterialTheme.typography.bodySmall.copy(
                                    color = textBlack
                                )
                            )
                        }
                    }
                }
            }
            
            // Fichier joint (si disponible)
            activite.fichierJoint?.let { fichier ->
                Spacer(modifier = Modifier.height(8.dp))
                // This Row and the Spacer above it sit inside the same let, so a card without an
                // attachment gets neither the row nor the gap.
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Icon(
                        Icons.Default.Attachment,
                        contentDescription = null,
                        tint = orange,
                        modifier = Modifier.size(16.dp)
                    )
                    Spacer(modifier = Modifier.width(8.dp))
                    // Only the part after the last '/' is displayed, so "docs/plan.pdf" becomes
                    // "plan.pdf". A value with no '/' is shown whole, because substringAfterLast
                    // returns the original string when the delimiter is missing.
                    Text(
                        text = "Fichier joint: ${fichier.substringAfterLast('/')}",
                        style = MaterialTheme.typography.bodySmall.copy(
                            color = orange,
                            fontWeight = FontWeight.Medium
                        )
                    )
                }
            }
        }
    }
}
