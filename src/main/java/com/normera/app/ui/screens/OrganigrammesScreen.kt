package com.normera.app.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.normera.app.data.model.LaicMember
import com.normera.app.data.model.LaicPoste
import com.normera.app.data.model.PastoralMember
import com.normera.app.data.model.PastoralPoste
import com.normera.app.ui.components.BottomNavBar
import com.normera.app.ui.theme.backgroundLight
import com.normera.app.ui.theme.backgroundWhite
import com.normera.app.ui.theme.green
import com.normera.app.ui.theme.textGray
import com.normera.app.viewmodel.AnnuairesViewModel

/**
 * Organigrammes pastoral et laïc, construits à partir des membres des annuaires.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun OrganigrammesScreen(
    navController: NavController,
    viewModel: AnnuairesViewModel = hiltViewModel()
) {
    val membresPastoraux by viewModel.membresPastoraux.collectAsState()
    val membresLaics by viewModel.membresLaics.collectAsState()
    var selectedTab by remember { mutableStateOf(0) }
    var selectedNode by remember { mutableStateOf<OrgNode?>(null) }
    val onNodeClick: (OrgNode) -> Unit = { selectedNode = it }

    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text("Organigrammes") },
                navigationIcon = {
                    IconButton(onClick = { navController.popBackStack() }) {
                        Icon(Icons.Default.ArrowBack, contentDescription = "Retour")
                    }
                },
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = green,
                    titleContentColor = backgroundWhite,
                    navigationIconContentColor = backgroundWhite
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
                Tab(selected = selectedTab == 0, onClick = { selectedTab = 0 }, text = { Text("Corps pastoral") })
                Tab(selected = selectedTab == 1, onClick = { selectedTab = 1 }, text = { Text("Corps laïc") })
            }
            if (selectedTab == 0) {
                OrganigrammePastoral(membresPastoraux, onNodeClick)
            } else {
                OrganigrammeLaic(membresLaics, onNodeClick)
            }
        }
    }

    selectedNode?.let { node ->
        AlertDialog(
            onDismissRequest = { selectedNode = null },
            title = { Text(node.role) },
            text = {
                Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                    if (node.members.isEmpty()) Text("Poste non pourvu", color = textGray)
                    node.members.forEach { membre ->
                        val (id, nom, isPastoral) = when (membre) {
                            is PastoralMember -> Triple(membre.id, "${membre.prenom} ${membre.nom}", true)
                            is LaicMember -> Triple(membre.id, "${membre.prenom} ${membre.nom}", false)
                            else -> return@forEach
                        }
                        Text(
                            text = nom,
                            modifier = Modifier
                                .fillMaxWidth()
                                .clickable {
                                    selectedNode = null
                                    navController.navigate("detail_membre/$id/$isPastoral")
                                }
                                .padding(vertical = 4.dp)
                        )
                    }
                }
            },
            confirmButton = { TextButton(onClick = { selectedNode = null }) { Text("Fermer") } }
        )
    }
}

@Composable
private fun OrganigrammePastoral(membres: List<PastoralMember>, onNodeClick: (OrgNode) -> Unit) {
    fun of(poste: PastoralPoste) = membres.filter { it.poste == poste }
    LazyColumn(modifier = Modifier.fillMaxSize(), contentPadding = PaddingValues(16.dp)) {
        item { OrganigrammeSurintendantItem(of(PastoralPoste.SURINTENDANT), onNodeClick)(this) }
        item { OrganigrammeSecretaireSurintendantItem(of(PastoralPoste.SECRETAIRE_SURINTENDANT), onNodeClick)(this) }
        item { OrganigrammePasteursCircuitItem(of(PastoralPoste.PASTEUR_CIRCUIT), onNodeClick)(this) }
        item { OrganigrammePasteursEgliseItem(of(PastoralPoste.PASTEUR_EGLISE), onNodeClick)(this) }
    }
}

@Composable
private fun OrganigrammeLaic(membres: List<LaicMember>, onNodeClick: (OrgNode) -> Unit) {
    val parPoste = membres.groupBy { it.poste.canonical }
    fun of(poste: LaicPoste) = parPoste[poste].orEmpty()
    val postesPlaces = setOf(
        LaicPoste.PRESIDENT_LAICS, LaicPoste.VICE_PRESIDENT_LAICS,
        LaicPoste.PRESIDENT_FINANCES_ADMIN, LaicPoste.SECRETAIRE,
        LaicPoste.CHEF_INTENDANT, LaicPoste.ASSISTANTE_DIRECTION, LaicPoste.PL_CIRCUIT, LaicPoste.VICE_PL_CIRCUIT,
        LaicPoste.PL_EGLISE_LOCALE, LaicPoste.VICE_PL_EGLISE_LOCALE, LaicPoste.PRESIDENTE_FEMMES,
        LaicPoste.PRESIDENT_HOMMES, LaicPoste.PRESIDENT_JEUNES, LaicPoste.PRESIDENT_DIRECTOIRE_MUSICAL,
        LaicPoste.PRESIDENTE_RESEAU_JEUNES_FEMMES, LaicPoste.RESPONSABLE_POULE_EXPERTISE,
        LaicPoste.RESPONSABLE_DIGITALISATION_STATISTIQUES
    )
    val moniteurs = membres.filter { it.poste.canonical !in postesPlaces && it.poste.canonical.hierarchyLevel == 8 }
    val autres = membres.filter { it.poste.canonical !in postesPlaces && it.poste.canonical.hierarchyLevel != 8 }

    LazyColumn(modifier = Modifier.fillMaxSize(), contentPadding = PaddingValues(16.dp)) {
        item {
            OrgRow(Arrangement.Center) {
                OrgCard("Président(e) des Laïcs", "", OrgBlue, of(LaicPoste.PRESIDENT_LAICS), onNodeClick)
            }
            OrgConnector()
        }
        item { with(OrganigrammeLaicViceItem(of(LaicPoste.VICE_PRESIDENT_LAICS), onNodeClick)) { invoke() } }
        item {
            with(OrganigrammeLaicFinancesItem(of(LaicPoste.PRESIDENT_FINANCES_ADMIN), onNodeClick, of(LaicPoste.SECRETAIRE))) { invoke() }
        }
        item {
            OrganigrammeLaicTopSection(
                chefIntendant = of(LaicPoste.CHEF_INTENDANT),
                assistante = of(LaicPoste.ASSISTANTE_DIRECTION),
                plCircuit = of(LaicPoste.PL_CIRCUIT),
                vicePlCircuit = of(LaicPoste.VICE_PL_CIRCUIT),
                onNodeClick = onNodeClick
            )
        }
        item {
            OrganigrammeLaicCircuitSection(
                plEglise = of(LaicPoste.PL_EGLISE_LOCALE),
                vicePlEglise = of(LaicPoste.VICE_PL_EGLISE_LOCALE),
                presOrganisation = of(LaicPoste.PRESIDENTE_FEMMES),
                onNodeClick = onNodeClick
            )
        }
        item {
            with(
                OrganigrammeLaicTopItem(
                    of(LaicPoste.PRESIDENT_HOMMES), onNodeClick, of(LaicPoste.PRESIDENT_JEUNES), of(LaicPoste.PRESIDENT_DIRECTOIRE_MUSICAL)
                )
            ) { Content() }
        }
        item { with(OrganigrammeLaicRjfItem(of(LaicPoste.PRESIDENTE_RESEAU_JEUNES_FEMMES), onNodeClick)) { Content() } }
        item {
            with(
                OrganigrammeLaicExpertiseItem(
                    of(LaicPoste.RESPONSABLE_POULE_EXPERTISE), onNodeClick, of(LaicPoste.RESPONSABLE_DIGITALISATION_STATISTIQUES)
                )
            ) { Content() }
        }
        item { OrganigrammeMoniteursItem(moniteurs, onNodeClick)(this) }
        item { with(OrganigrammeLaicAutresItem(autres, onNodeClick)) { invoke() } }
    }
}
