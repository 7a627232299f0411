package com.normera.app.ui.screens

import androidx.compose.material3.DatePickerDialog
import androidx.compose.material3.DatePickerState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.normera.app.sync.ScreenSyncBridge
import com.normera.app.ui.components.BottomNavBar
import com.normera.app.ui.components.NormeRaTopAppBar
import com.normera.app.viewmodel.AnnonceViewModel
import kotlinx.coroutines.delay

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AjoutAnnonceScreen(
    navController: NavController,
    annonceViewModel: AnnonceViewModel = hiltViewModel()
) {
    ScreenSyncBridge("ajout_annonce")

    val titre = remember { mutableStateOf("") }
    val contenu = remember { mutableStateOf("") }
    val dateEvenement = remember { mutableStateOf("") }
    val dateExpiration = remember { mutableStateOf("") }
    val lieuEvenement = remember { mutableStateOf("") }
    val publierImmediatement = remember { mutableStateOf(true) }
    val showDatePicker = remember { mutableStateOf(false) }
    val showExpirationPicker = remember { mutableStateOf(false) }
    val datePickerState = rememberDatePickerState()
    val expirationPickerState = rememberDatePickerState()
    val errorMessage = remember { mutableStateOf<String?>(null) }
    val successMessage = remember { mutableStateOf<String?>(null) }
    val isLoading = remember { mutableStateOf(false) }
    val shouldNavigateBack = remember { mutableStateOf(false) }

    val titreError = if (titre.value.isNotEmpty() && titre.value.length < 3)
        "Le titre doit contenir au moins 3 caractères" else ""
    val contenuError = if (contenu.value.isNotEmpty() && contenu.value.length < 10)
        "La description doit contenir au moins 10 caractères" else ""
    val isFormValid = titre.value.isNotBlank() && contenu.value.isNotBlank() &&
            titreError.isEmpty() && contenuError.isEmpty()

    LaunchedEffect(shouldNavigateBack.value) {
        if (shouldNavigateBack.value) {
            delay(2000)
            navController.navigateUp()
        }
    }

    Scaffold(
        topBar = {
            NormeRaTopAppBar(
                title = "Nouvelle Annonce",
                showBackButton = true,
                onBackClick = { navController.navigateUp() }
            )
        },
        bottomBar = { BottomNavBar(navController = navController) }
    ) { paddingValues ->
        AjoutAnnonceScreenContent(
            paddingValues = paddingValues,
            errorMessage = errorMessage,
            successMessage = successMessage,
            titreError = titreError,
            contenuError = contenuError,
            titre = titre,
            contenu = contenu,
            dateEvenement = dateEvenement,
            showDatePicker = showDatePicker,
            datePickerState = datePickerState,
            dateExpiration = dateExpiration,
            showExpirationPicker = showExpirationPicker,
            expirationPickerState = expirationPickerState,
            lieuEvenement = lieuEvenement,
            publierImmediatement = publierImmediatement,
            navController = navController,
            isFormValid = isFormValid,
            annonceViewModel = annonceViewModel,
            isLoading = isLoading,
            typeAnnonce = "GENERALE",
            priorite = "NORMALE",
            cible = "TOUS",
            shouldNavigateBack = shouldNavigateBack
        )
    }

    AjoutAnnonceDatePicker(showDatePicker, datePickerState, dateEvenement)
    AjoutAnnonceDatePicker(showExpirationPicker, expirationPickerState, dateExpiration)
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun AjoutAnnonceDatePicker(
    show: MutableState<Boolean>,
    state: DatePickerState,
    date: MutableState<String>
) {
    if (show.value) {
        DatePickerDialog(
            onDismissRequest = { show.value = false },
            confirmButton = { datePickerConfirm(state, date, show) },
            dismissButton = { datePickerDismiss(show) },
            content = { datePickerContent(state) }
        )
    }
}
