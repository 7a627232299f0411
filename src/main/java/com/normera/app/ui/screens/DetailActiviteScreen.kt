/*
 * Shows one activity, picked by id from the view model's list, in one of three states: a spinner
 * while loading, a not-found message with a back button, or three stacked cards with status
 * header, main information and participants. The activity list and the loading flag are read as
 * Compose state, so each new emission redraws the screen and repeats the lookup. Permission flags
 * read from UserSession decide which actions the top bar offers. A one-time effect on first
 * composition asks the view model to load activities if the list is still empty.
 */
package com.normera.app.ui.screens

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Error
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.normera.app.data.UserSession
import com.normera.app.sync.ScreenSyncBridge
import com.normera.app.ui.components.BottomNavBar
import com.normera.app.ui.components.NormeRaTopAppBar
import com.normera.app.ui.theme.backgroundLight
import com.normera.app.ui.theme.backgroundWhite
import com.normera.app.ui.theme.blue
import com.normera.app.ui.theme.green
import com.normera.app.ui.theme.orange
import com.normera.app.ui.theme.textBlack
import com.normera.app.ui.theme.textGray
import com.normera.app.viewmodel.ActiviteViewModel

/**
 * The activity is found by comparing activiteId with each activity's id turned into text, so the
 * route argument must match that text form exactly. The view model defaults to the Hilt-provided
 * instance.
 */
@Composable
fun DetailActiviteScreen(
    navController: NavController,
    activiteId: String,
    activiteViewModel: com.normera.app.viewmodel.ActiviteViewModel = hiltViewModel()
) {
    // Called with a fixed route key at the top of the screen, so it runs in every state: loading,
    // not found and loaded.
    ScreenSyncBridge(
        routeKey = "detail_activite"
    )

    // collectAsState turns the view model's flows into state, so a new list or loading value
    // recomposes the screen.
    val activites by activiteViewModel.activites.collectAsState()
    val isLoading by activiteViewModel.isLoading.collectAsState()
    // Keyed on both the list and the id, so the lookup reruns whenever either changes. For
    // example, an activity with id 42 matches activiteId "42". With no match the result is null
    // and the not-found state is shown.
    val activite = remember(activites, activiteId) {
        activites.firstOrNull { it.id.toString() == activiteId }
    }
    // Keyed on activite, so edit and delete rights are worked out again when the activity appears
    // after loading or changes. Both depend on the activity's organisateur and are false while it
    // is null.
    val canEdit = remember(activite) {
        activite != null && UserSession.isAuthenticated() && UserSession.canEditActivite(activite.organisateur)
    }
    val canDelete = remember(activite) {
        activite != null && UserSession.isAuthenticated() && UserSession.canDeleteActivite(activite.organisateur)
    }
    // This remember has no key, so approval and publish rights are computed once for as long as
    // the screen stays in composition. A session change while the screen is open is not seen here.
    val canApprove = remember {
        UserSession.isAuthenticated() && UserSession.canApproveActivites()
    }
    val canPublish = remember {
        UserSession.isAuthenticated() && UserSession.canPublishActivites()
    }

    // Charger les activités si elles ne sont pas déjà chargées
    LaunchedEffect(Unit) {
        // The effect is keyed on Unit and runs once, using the list as it was at first
        // composition. A list that already holds data, even data without this id, is not reloaded.
        if (activites.isEmpty()) {
            activiteViewModel.chargerActivites()
        }
    }

    // The loading check comes first, so the spinner replaces the content during a load even when a
    // matching activity is already in the list.
    Scaffold(
        topBar = {
            NormeRaTopAppBar(
                title = "Détail Activité",
                showBackButton = true,
                onBackClick = { navController.navigateUp() },
                actions = {
                    DetailActiviteActions(
                        activite = activite,
                        canEdit = canEdit,
                        canDelete = canDelete,
                        navController = navController,
                        canApprove = canApprove,
                        canPublish = canPublish,
                        activiteViewModel = activiteViewModel
                    )
                }
            )
        },
        bottomBar = {
            BottomNavBar(navController = navController)
        }
    ) { paddingValues ->
        if (isLoading) {
            // État de chargement
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(paddingValues),
                contentAlignment = Alignment.Center
            ) {
                CircularProgressIndicator(color = green)
            }
        } else if (activite == null) {
            // État vide
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .background(backgroundLight)
                    .padding(paddingValues)
                    .padding(16.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Reached only when loading is over and no activity matched the id.
                Icon(
                    imageVector = Icons.Default.Error,
                    contentDescription = null,
                    modifier = Modifier.size(64.dp),
                    tint = orange
                )
                Spacer(modifier = Modifier.height(16.dp))
                Text(
                    text = "Activité introuvable",
                    style = MaterialTheme.typography.headlineSmall.copy(
                        color = textBlack,
                        fontWeight = FontWeight.Bold
                    )
                )
                Spacer(modifier = Modifier.height(8.dp))
                Text(
                    text = "Cette activité n'existe plus ou a été supprimée.",
                    style = MaterialTheme.typography.bodyMedium.copy(
                        color = textGray,
                        textAlign = TextAlign.Center
                    )
                )
                Spacer(modifier = Modifier.height(24.dp))
                // Goes back the same way as the top bar's back button.
                Button(
                    onClick = { navController.navigateUp() }
                ) {
                    Icon(Icons.Default.ArrowBack, contentDescription = null)
                    Spacer(modifier = Modifier.width(8.dp))
                    Text("Retour")
                }
            }
        } else {
            // État avec données
            val statutClean = activite.statut.toString().uppercase()
            // The status is turned into text and upper-cased, so an enum value EN_COURS and a
            // string "en_cours" both give "EN_COURS". Any value outside the four cases falls back
            // to gray.
            val statusBgColor = when (statutClean) {
                "EN_COURS" -> orange.copy(alpha = 0.1f)
                "TERMINEE" -> green.copy(alpha = 0.1f)
                "ANNULEE" -> Color.Red.copy(alpha = 0.1f)
                "PLANIFIEE" -> blue.copy(alpha = 0.1f)
                else -> textGray.copy(alpha = 0.1f)
            }
            // This uses the same four keys as the background map, with stronger alpha (0.3 instead
            // of 0.1), so the border is a darker tint of the same colour. A new status must be
            // added to both maps.
            val statusBorderColor = when (statutClean) {
                "EN_COURS" -> orange.copy(alpha = 0.3f)
                "TERMINEE" -> green.copy(alpha = 0.3f)
                "ANNULEE" -> Color.Red.copy(alpha = 0.3f)
                "PLANIFIEE" -> blue.copy(alpha = 0.3f)
                else -> textGray.copy(alpha = 0.3f)
            }


            // The background is drawn before the Scaffold padding, so the light colour also fills
            // behind the bars. That padding comes before verticalScroll, so the scrolling area
            // stays between the bars. The inner 16.dp padding sits inside the scroll and moves
            // with the content.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .background(backgroundLight)
                    .padding(paddingValues)
                    .verticalScroll(rememberScrollState())
                    .padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp),
                horizontalAlignment = Alignment.Start
            ) {
                // Section 1: En-tête avec titre, statut et type
                Card(
                    modifier = Modifier.fillMaxWidth(),
                    colors = CardDefaults.cardColors(containerColor = statusBgColor),
                    border = BorderStroke(1.dp, statusBorderColor)
                ) {
                    // Only this header card takes the status colours; the two cards below stay
                    // white with elevation.
                    DetailActiviteContent(activite = activite)
                }

                // Section 2: Informations principales
                Card(
                    modifier = Modifier.fillMaxWidth(),
                    colors = CardDefaults.cardColors(containerColor = backgroundWhite),
                    elevation = CardDefaults.cardElevation(defaultElevation = 4.dp)
                ) {
                    // A DetailActiviteInfoColumn is built from the activity, and its Content is
                    // called with that object as receiver.
                    with(DetailActiviteInfoColumn(activite = activite)) { Content() }
                }

                // Section 3: Participants et organisateur
                Card(
                    modifier = Modifier.fillMaxWidth(),
                    colors = CardDefaults.cardColors(containerColor = backgroundWhite),
                    elevation = CardDefaults.cardElevation(defaultElevation = 4.dp)
                ) {
                    // Receives the whole activity; no other argument is passed.
                    DetailActiviteParticipantsSection(activite = activite)
                }
                // spacedBy adds 16.dp before this spacer, the spacer adds 16.dp and the column
                // padding another 16.dp. That leaves 48.dp below the participants card at the end
                // of the scroll.
                Spacer(modifier = Modifier.height(16.dp))
            }
        }
    }
}
