package com.normera.app.ui.screens

import android.content.Intent
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.Share
import androidx.compose.material.icons.filled.ThumbUp
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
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
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.normera.app.data.UserSession
import com.normera.app.data.database.AppDatabase
import com.normera.app.data.model.AnnonceMetricsAggregated
import com.normera.app.services.MetricsService
import com.normera.app.sync.ScreenSyncBridge
import com.normera.app.ui.components.BottomNavBar
import com.normera.app.ui.components.MediaGallery
import com.normera.app.ui.components.NormeRaTopAppBar
import com.normera.app.ui.components.StatistiqueItem
import com.normera.app.ui.theme.backgroundLight
import com.normera.app.ui.theme.backgroundWhite
import com.normera.app.ui.theme.blue
import com.normera.app.ui.theme.green
import com.normera.app.ui.theme.orange
import com.normera.app.ui.theme.purple
import com.normera.app.ui.theme.textBlack
import com.normera.app.ui.theme.textGray
import com.normera.app.viewmodel.AnnonceViewModel
import kotlinx.coroutines.launch

@Composable
fun DetailAnnonceScreen(
    navController: NavController,
    annonceId: String,
    annonceViewModel: AnnonceViewModel = hiltViewModel()
) {
    ScreenSyncBridge("detail_annonce")

    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val id = annonceId.toLongOrNull() ?: 0L
    val annonce by remember(id) { annonceViewModel.getAnnonceById(id) }.collectAsState()
    val metricsService = remember {
        MetricsService(context.applicationContext, AppDatabase.getDatabase(context).annonceMetricsDao())
    }
    var metriques by remember { mutableStateOf<AnnonceMetricsAggregated?>(null) }
    var showDeleteDialog by remember { mutableStateOf(false) }

    val user = UserSession.currentUser
    val userId = user?.id?.toString() ?: "visiteur"
    val userName = user?.let { "${it.prenom} ${it.nom}" } ?: "Visiteur"
    val enregistrer: (suspend () -> Unit) -> Unit = { action ->
        scope.launch {
            action()
            metriques = metricsService.getMetriquesAggregees(id)
        }
    }

    LaunchedEffect(id) {
        metricsService.enregistrerVue(id, userId, userName)
        metriques = metricsService.getMetriquesAggregees(id)
    }

    Scaffold(
        topBar = {
            NormeRaTopAppBar(
                title = "Détail Annonce",
                showBackButton = true,
                onBackClick = { navController.navigateUp() },
                actions = {
                    val courante = annonce
                    if (courante != null && UserSession.isAuthenticated() && UserSession.canEditAnnonce(courante.auteur)) {
                        IconButton(onClick = { navController.navigate("modifier_annonce/${courante.id}") }) {
                            Icon(Icons.Default.Edit, contentDescription = "Modifier", tint = Color.White)
                        }
                    }
                    if (courante != null && UserSession.isAuthenticated() && UserSession.canDeleteAnnonce(courante.auteur)) {
                        IconButton(onClick = { showDeleteDialog = true }) {
                            Icon(Icons.Default.Delete, contentDescription = "Supprimer", tint = Color.White)
                        }
                    }
                }
            )
        },
        bottomBar = { BottomNavBar(navController = navController) }
    ) { paddingValues ->
        val courante = annonce
        if (courante == null) {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(paddingValues),
                contentAlignment = Alignment.Center
            ) {
                CircularProgressIndicator(color = green)
            }
            return@Scaffold
        }
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(backgroundLight)
                .padding(paddingValues)
                .verticalScroll(rememberScrollState())
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            Card(
                modifier = Modifier.fillMaxWidth(),
                colors = CardDefaults.cardColors(containerColor = backgroundWhite),
                elevation = CardDefaults.cardElevation(defaultElevation = 4.dp)
            ) {
                Column(
                    modifier = Modifier.padding(16.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    Text(
                        text = courante.titre,
                        style = MaterialTheme.typography.headlineSmall.copy(color = textBlack, fontWeight = FontWeight.Bold)
                    )
                    Text(
                        text = "${courante.typeAnnonce.name} • ${courante.priorite.name} • ${courante.statut.name}",
                        style = MaterialTheme.typography.labelMedium.copy(color = purple)
                    )
                    courante.dateEvenement?.takeIf { it.isNotBlank() }?.let {
                        Text("Date : $it", style = MaterialTheme.typography.bodyMedium.copy(color = blue))
                    }
                    courante.lieuEvenement?.takeIf { it.isNotBlank() }?.let {
                        Text("Lieu : $it", style = MaterialTheme.typography.bodyMedium.copy(color = blue))
                    }
                    Text(text = courante.contenu, style = MaterialTheme.typography.bodyLarge.copy(color = textBlack))
                    Text(
                        text = "Par ${courante.auteur} (${courante.auteurRole}) • ${courante.dateCreation}",
                        style = MaterialTheme.typography.labelSmall.copy(color = textGray)
                    )
                }
            }

            MediaGallery(
                imageUrl = courante.imageUrl,
                lienExterne = courante.lienExterne,
                fichierJoint = courante.fichierJoint,
                modifier = Modifier.pointerInput(id) {
                    awaitEachGesture {
                        awaitFirstDown(pass = PointerEventPass.Initial)
                        enregistrer { metricsService.enregistrerClicMedia(id, userId, userName) }
                    }
                }
            )

            Card(
                modifier = Modifier.fillMaxWidth(),
                colors = CardDefaults.cardColors(containerColor = backgroundWhite),
                elevation = CardDefaults.cardElevation(defaultElevation = 2.dp)
            ) {
                Column(
                    modifier = Modifier.padding(16.dp),
                    verticalArrangement = Arrangement.spacedBy(12.dp)
                ) {
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceEvenly
                    ) {
                        StatistiqueItem(valeur = (metriques?.nombreVues ?: 0).toString(), label = "Vues", couleur = blue)
                        StatistiqueItem(valeur = (metriques?.nombreLikes ?: 0).toString(), label = "J'aime", couleur = green)
                        StatistiqueItem(valeur = (metriques?.nombrePartages ?: 0).toString(), label = "Partages", couleur = orange)
                    }
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.spacedBy(12.dp)
                    ) {
                        OutlinedButton(
                            onClick = { enregistrer { metricsService.enregistrerLike(id, userId, userName) } },
                            modifier = Modifier.weight(1f)
                        ) {
                            Icon(Icons.Default.ThumbUp, contentDescription = null)
                            Text("  J'aime")
                        }
                        OutlinedButton(
                            onClick = {
                                val texte = listOfNotNull(courante.titre, courante.contenu, courante.lienExterne).joinToString("\n\n")
                                val intent = Intent(Intent.ACTION_SEND).apply {
                                    type = "text/plain"
                                    putExtra(Intent.EXTRA_TEXT, texte)
                                }
                                context.startActivity(Intent.createChooser(intent, "Partager l'annonce"))
                                enregistrer { metricsService.enregistrerPartage(id, userId, userName) }
                            },
                            modifier = Modifier.weight(1f)
                        ) {
                            Icon(Icons.Default.Share, contentDescription = null)
                            Text("  Partager")
                        }
                    }
                }
            }
        }

        if (showDeleteDialog) {
            AlertDialog(
                onDismissRequest = { showDeleteDialog = false },
                title = { Text("Supprimer l'annonce") },
                text = { Text("Voulez-vous vraiment supprimer « ${courante.titre} » ?") },
                confirmButton = {
                    TextButton(onClick = {
                        showDeleteDialog = false
                        annonceViewModel.supprimerAnnonce(courante)
                        navController.navigateUp()
                    }) { Text("Supprimer", color = Color.Red) }
                },
                dismissButton = {
                    TextButton(onClick = { showDeleteDialog = false }) { Text("Annuler") }
                }
            )
        }
    }
}
