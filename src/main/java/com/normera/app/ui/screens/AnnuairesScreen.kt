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
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.normera.app.data.model.Genre
import com.normera.app.data.model.getLocalisationFormatee
import com.normera.app.data.utils.TitreUtils
import com.normera.app.ui.components.BottomNavBar
import com.normera.app.ui.theme.backgroundLight
import com.normera.app.ui.theme.backgroundWhite
import com.normera.app.ui.theme.green
import com.normera.app.ui.theme.red
import com.normera.app.ui.theme.textBlack
import com.normera.app.ui.theme.textGray
import com.normera.app.utils.ExportUtil
import com.normera.app.viewmodel.AnnuairesViewModel

/**
 * Annuaires pastoral et laïc : recherche, filtres, export CSV/PDF et partage.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AnnuairesScreen(
    navController: NavController,
    viewModel: AnnuairesViewModel = hiltViewModel()
) {
    val context = LocalContext.current
    val membresPastoraux by viewModel.membresPastoraux.collectAsState()
    val membresLaics by viewModel.membresLaics.collectAsState()
    val filterGenrePastoral by viewModel.filterGenrePastoral.collectAsState()
    val filterGenreLaic by viewModel.filterGenreLaic.collectAsState()
    val filterStatutLaic by viewModel.filterStatutLaic.collectAsState()
    val isLoading by viewModel.isLoading.collectAsState()
    val errorMessage by viewModel.errorMessage.collectAsState()
    var selectedTab by remember { mutableStateOf(0) }
    var queryPastoral by remember { mutableStateOf("") }
    var queryLaic by remember { mutableStateOf("") }
    var showMenu by remember { mutableStateOf(false) }
    val isPastoral = selectedTab == 0

    fun exporter(pdf: Boolean) {
        showMenu = false
        val message = when {
            isPastoral && pdf -> ExportUtil.exporterMembresPastorauxPDF(context, membresPastoraux)
            isPastoral -> ExportUtil.exporterMembresPastorauxCSV(context, membresPastoraux)
            pdf -> ExportUtil.exporterMembresLaicsPDF(context, membresLaics)
            else -> ExportUtil.exporterMembresLaicsCSV(context, membresLaics)
        }
        ExportUtil.showToast(context, message)
        if (message.contains("réussie : ")) {
            val titre = if (isPastoral) "Annuaire pastoral" else "Annuaire laïc"
            ExportUtil.partagerFichier(context, message.substringAfter(": "), titre)
        }
    }

    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text("Annuaires") },
                navigationIcon = {
                    IconButton(onClick = { navController.popBackStack() }) {
                        Icon(Icons.Default.ArrowBack, contentDescription = "Retour")
                    }
                },
                actions = {
                    IconButton(onClick = {
                        queryPastoral = ""
                        queryLaic = ""
                        viewModel.refresh()
                    }) {
                        Icon(Icons.Default.Refresh, contentDescription = "Actualiser")
                    }
                    Box {
                        IconButton(onClick = { showMenu = true }) {
                            Icon(Icons.Default.MoreVert, contentDescription = "Exporter")
                        }
                        DropdownMenu(expanded = showMenu, onDismissRequest = { showMenu = false }) {
                            DropdownMenuItem(text = { Text("Exporter en CSV et partager") }, onClick = { exporter(pdf = false) })
                            DropdownMenuItem(text = { Text("Exporter en PDF et partager") }, onClick = { exporter(pdf = true) })
                        }
                    }
                },
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = green,
                    titleContentColor = backgroundWhite,
                    navigationIconContentColor = backgroundWhite,
                    actionIconContentColor = backgroundWhite
                )
            )
        },
        bottomBar = { BottomNavBar(navController) }
    ) { paddingValues ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(backgroundLight)
                .padding(paddingValues)
        ) {
            TabRow(selectedTabIndex = selectedTab) {
                Tab(selected = isPastoral, onClick = { selectedTab = 0 }, text = { Text("Pastoral (${membresPastoraux.size})") })
                Tab(selected = !isPastoral, onClick = { selectedTab = 1 }, text = { Text("Laïc (${membresLaics.size})") })
            }
            if (isLoading) LinearProgressIndicator(modifier = Modifier.fillMaxWidth(), color = green)
            errorMessage?.let {
                Text(it, color = red, modifier = Modifier.padding(horizontal = 16.dp, vertical = 4.dp))
            }
            OutlinedTextField(
                value = if (isPastoral) queryPastoral else queryLaic,
                onValueChange = {
                    if (isPastoral) {
                        queryPastoral = it
                        viewModel.rechercherMembrePastoral(it)
                    } else {
                        queryLaic = it
                        viewModel.rechercherMembreLaic(it)
                    }
                },
                label = { Text("Rechercher un membre") },
                leadingIcon = { Icon(Icons.Default.Search, contentDescription = null) },
                singleLine = true,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 8.dp)
            )
            Row(
                modifier = Modifier.padding(horizontal = 16.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                val genre = if (isPastoral) filterGenrePastoral else filterGenreLaic
                val setGenre: (Genre?) -> Unit =
                    if (isPastoral) viewModel::setFilterGenrePastoral else viewModel::setFilterGenreLaic
                FilterChip(selected = genre == Genre.HOMME, onClick = { setGenre(if (genre == Genre.HOMME) null else Genre.HOMME) }, label = { Text("Hommes") })
                FilterChip(selected = genre == Genre.FEMME, onClick = { setGenre(if (genre == Genre.FEMME) null else Genre.FEMME) }, label = { Text("Femmes") })
                if (!isPastoral) {
                    FilterChip(selected = filterStatutLaic == 1, onClick = { viewModel.setFilterStatutLaic(if (filterStatutLaic == 1) null else 1) }, label = { Text("Actifs") })
                    FilterChip(selected = filterStatutLaic == 0, onClick = { viewModel.setFilterStatutLaic(if (filterStatutLaic == 0) null else 0) }, label = { Text("Inactifs") })
                }
            }
            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                contentPadding = PaddingValues(16.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                if (isPastoral) {
                    items(membresPastoraux, key = { it.id }) { membre ->
                        MembreAnnuaireRow(
                            nom = "${TitreUtils.getTitreDisplayName(membre.titre)} ${membre.prenom} ${membre.nom}",
                            poste = TitreUtils.getPastoralPosteDisplayName(membre.poste),
                            localisation = membre.getLocalisationFormatee(),
                            onClick = { navController.navigate("detail_membre/${membre.id}/true") }
                        )
                    }
                } else {
                    items(membresLaics, key = { it.id }) { membre ->
                        MembreAnnuaireRow(
                            nom = "${membre.prenom} ${membre.nom}",
                            poste = TitreUtils.getLaicPosteDisplayName(membre.poste),
                            localisation = membre.getLocalisationFormatee(),
                            onClick = { navController.navigate("detail_membre/${membre.id}/false") }
                        )
                    }
                }
                if ((isPastoral && membresPastoraux.isEmpty()) || (!isPastoral && membresLaics.isEmpty())) {
                    item { Text("Aucun membre trouvé", color = textGray, modifier = Modifier.padding(16.dp)) }
                }
            }
        }
    }
}

@Composable
private fun MembreAnnuaireRow(nom: String, poste: String, localisation: String, onClick: () -> Unit) {
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick),
        colors = CardDefaults.cardColors(containerColor = backgroundWhite)
    ) {
        Column(modifier = Modifier.padding(12.dp)) {
            Text(nom, style = MaterialTheme.typography.titleMedium.copy(color = textBlack, fontWeight = FontWeight.Bold))
            Text(poste, style = MaterialTheme.typography.bodyMedium.copy(color = green))
            if (localisation.isNotBlank()) {
                Text(localisation, style = MaterialTheme.typography.bodySmall.copy(color = textGray))
            }
        }
    }
}
