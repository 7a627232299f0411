package com.normera.app.ui.screens

import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.normera.app.sync.ScreenSyncBridge
import com.normera.app.ui.components.BottomNavBar
import com.normera.app.ui.components.NormeRaTopAppBar
import com.normera.app.viewmodel.ActiviteViewModel
import com.normera.app.viewmodel.AnnonceViewModel

@Composable
fun ApprobationScreen(
    navController: NavController,
    annonceViewModel: AnnonceViewModel = hiltViewModel(),
    activiteViewModel: ActiviteViewModel = hiltViewModel()
) {
    ScreenSyncBridge("approbation")

    val annoncesEnAttente by annonceViewModel.annoncesEnAttenteValidation.collectAsState()
    val activites by activiteViewModel.activites.collectAsState()
    val activitesEnAttente = remember(activites) { activites.filter { !it.publiee } }
    val isLoadingAnnonces = annonceViewModel.isLoading.collectAsState()
    val isLoadingActivites = activiteViewModel.isLoading.collectAsState()
    val selectedTab = remember { mutableIntStateOf(0) }
    val tabs = listOf("Annonces", "Activités", "Tout")
    val showErrorMessage = remember { mutableStateOf("") }
    val snackbarHostState = remember { SnackbarHostState() }

    LaunchedEffect(Unit) {
        annonceViewModel.chargerAnnonces()
        activiteViewModel.chargerActivites()
    }

    LaunchedEffect(showErrorMessage.value) {
        if (showErrorMessage.value.isNotEmpty()) {
            snackbarHostState.showSnackbar(showErrorMessage.value)
            showErrorMessage.value = ""
        }
    }

    Scaffold(
        topBar = {
            NormeRaTopAppBar(
                title = "Approbation",
                showBackButton = true,
                onBackClick = { navController.navigateUp() }
            )
        },
        bottomBar = { BottomNavBar(navController = navController) },
        snackbarHost = { SnackbarHost(snackbarHostState) }
    ) { paddingValues ->
        ApprobationScreenBody(
            paddingValues = paddingValues,
            annoncesEnAttente = annoncesEnAttente,
            activitesEnAttente = activitesEnAttente,
            annonceViewModel = annonceViewModel,
            activiteViewModel = activiteViewModel,
            navController = navController,
            selectedTab = selectedTab,
            tabs = tabs,
            isLoadingAnnonces = isLoadingAnnonces,
            isLoadingActivites = isLoadingActivites,
            showErrorMessage = showErrorMessage
        )
    }
}
