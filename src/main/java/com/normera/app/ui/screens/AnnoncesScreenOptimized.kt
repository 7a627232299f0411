package com.normera.app.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Campaign
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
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
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.normera.app.data.UserSession
import com.normera.app.data.model.Annonce
import com.normera.app.sync.ScreenSyncBridge
import com.normera.app.ui.components.AnnonceImage
import com.normera.app.ui.components.BottomNavBar
import com.normera.app.ui.components.NormeRaTopAppBar
import com.normera.app.ui.theme.backgroundLight
import com.normera.app.ui.theme.backgroundWhite
import com.normera.app.ui.theme.blue
import com.normera.app.ui.theme.purple
import com.normera.app.ui.theme.textBlack
import com.normera.app.ui.theme.textGray
import com.normera.app.viewmodel.AnnonceViewModel

@Composable
fun AnnoncesScreenOptimized(
    navController: NavController,
    isPublic: Boolean,
    viewModel: AnnonceViewModel = hiltViewModel()
) {
    ScreenSyncBridge(if (isPublic) "annonces_publiques" else "liste_annonces")

    val annonces by (if (isPublic) viewModel.annoncesApprouvees else viewModel.annonces).collectAsState()
    val isLoading by viewModel.isLoading.collectAsState()
    val errorMessage by viewModel.errorMessage.collectAsState()
    var searchText by remember { mutableStateOf("") }
    val peutAjouter = !isPublic && UserSession.currentUser != null && UserSession.canCreateAnnonce()

    val charger = { if (isPublic) viewModel.chargerAnnoncesApprouvees() else viewModel.chargerAnnonces() }
    LaunchedEffect(isPublic) { charger() }

    val annoncesFiltrees = remember(annonces, searchText) {
        annonces.filter {
            searchText.isBlank() ||
                it.titre.contains(searchText, ignoreCase = true) ||
                it.contenu.contains(searchText, ignoreCase = true)
        }.sortedByDescending { it.dateCreation }
    }

    Scaffold(
        topBar = {
            NormeRaTopAppBar(
                title = if (isPublic) "Opportunités" else "Annonces",
                showBackButton = true,
                onBackClick = { navController.navigateUp() },
                actions = {
                    IconButton(onClick = { charger() }, enabled = !isLoading) {
                        Icon(Icons.Default.Refresh, contentDescription = "Rafraîchir", tint = Color.White)
                    }
                }
            )
        },
        bottomBar = { BottomNavBar(navController = navController) },
        floatingActionButton = {
            if (peutAjouter) {
                FloatingActionButton(
                    onClick = { navController.navigate("ajout_annonce") },
                    containerColor = purple,
                    contentColor = backgroundWhite
                ) {
                    Icon(Icons.Default.Add, contentDescription = "Ajouter une annonce")
                }
            }
        }
    ) { paddingValues ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(backgroundLight)
                .padding(paddingValues)
        ) {
            OutlinedTextField(
                value = searchText,
                onValueChange = { searchText = it },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
                placeholder = { Text("Rechercher une annonce...") },
                leadingIcon = { Icon(Icons.Default.Search, contentDescription = "Rechercher") },
                trailingIcon = {
                    if (searchText.isNotEmpty()) {
                        IconButton(onClick = { searchText = "" }) {
                            Icon(Icons.Default.Clear, contentDescription = "Effacer")
                        }
                    }
                },
                singleLine = true
            )

            errorMessage?.let {
                Text(
                    text = it,
                    modifier = Modifier.padding(horizontal = 16.dp),
                    style = MaterialTheme.typography.bodySmall,
                    color = Color.Red
                )
            }

            if (isLoading && annoncesFiltrees.isEmpty()) {
                Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    CircularProgressIndicator(color = blue)
                }
            } else if (annoncesFiltrees.isEmpty()) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(32.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                    verticalArrangement = Arrangement.spacedBy(12.dp)
                ) {
                    Icon(Icons.Default.Campaign, contentDescription = null, modifier = Modifier.size(48.dp), tint = textGray)
                    Text(
                        text = if (searchText.isEmpty()) "Aucune annonce" else "Aucun résultat",
                        style = MaterialTheme.typography.titleMedium,
                        color = textGray
                    )
                }
            } else {
                LazyColumn(
                    modifier = Modifier.fillMaxSize(),
                    contentPadding = PaddingValues(horizontal = 12.dp, vertical = 6.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    items(items = annoncesFiltrees, key = { it.id }) { annonce ->
                        AnnonceOptimizedItem(
                            annonce = annonce,
                            onClick = { navController.navigate("detail_annonce/${annonce.id}") }
                        )
                    }
                }
            }
        }
    }
}

@Composable
private fun AnnonceOptimizedItem(annonce: Annonce, onClick: () -> Unit) {
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { onClick() },
        colors = CardDefaults.cardColors(containerColor = backgroundWhite),
        elevation = CardDefaults.cardElevation(defaultElevation = 2.dp)
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(8.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            AnnonceImage(
                imageUrl = annonce.imageUrl,
                lienExterne = annonce.lienExterne,
                fichierJoint = annonce.fichierJoint,
                typeAnnonce = annonce.typeAnnonce,
                size = 64.dp
            )
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.spacedBy(4.dp)
            ) {
                Text(
                    text = annonce.titre,
                    style = MaterialTheme.typography.titleSmall.copy(color = textBlack, fontWeight = FontWeight.Bold),
                    maxLines = 2,
                    overflow = TextOverflow.Ellipsis
                )
                Text(
                    text = annonce.contenu,
                    style = MaterialTheme.typography.bodySmall.copy(color = textGray),
                    maxLines = 2,
                    overflow = TextOverflow.Ellipsis
                )
                Text(
                    text = listOfNotNull(annonce.dateEvenement?.takeIf { it.isNotBlank() }, annonce.lieuEvenement?.takeIf { it.isNotBlank() }, annonce.auteur)
                        .joinToString(" • "),
                    style = MaterialTheme.typography.labelSmall.copy(color = blue),
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )
            }
        }
    }
}
