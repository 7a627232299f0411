/*
 * Builds the personal information screen. It keeps every form field, the loading flag and the
 * messages as remembered Compose state, loads circuits and churches from two view models, and
 * passes it all to a content function inside a Scaffold with a top bar and bottom navigation.
 * Field states are passed as MutableState objects, so the content reads and writes them directly,
 * along with the member view model and the navigation controller. A gallery picker writes the
 * chosen image into photoUri. When showSuccessMessage turns true, the screen navigates back after
 * a short pause.
 */
package com.normera.app.ui.screens

import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.normera.app.data.model.TitrePastoral
import com.normera.app.sync.ScreenSyncBridge
import com.normera.app.ui.components.BottomNavBar
import com.normera.app.ui.components.NormeRaTopAppBar
import com.normera.app.viewmodel.ListeCircuitsViewModel
import com.normera.app.viewmodel.ListeEglisesViewModel
import com.normera.app.viewmodel.MembreViewModel
import kotlinx.coroutines.delay

@Composable
fun InformationsPersonnellesScreen(
    navController: NavController,
    membreViewModel: MembreViewModel = hiltViewModel()
) {
    ScreenSyncBridge("informations_personnelles")
    // État pour suivre les champs modifiés
    val nom = remember { mutableStateOf("") }
    val prenom = remember { mutableStateOf("") }
    val telephone = remember { mutableStateOf("")}
    val email = remember { mutableStateOf("") }
    val photoUri = remember { mutableStateOf<Uri?>(null) }

    val profession = remember { mutableStateOf("")}
    // Starting values: the body type "laic", the title REV, and both positions at 1.
    val typeCorps = remember { mutableStateOf("laic")}
    val fonctionPastorale = remember { mutableStateOf("")}
    val titrePastoral = remember { mutableStateOf(TitrePastoral.REV)}
    val positionPastorale = remember { mutableStateOf(1)}
    val fonctionLaique = remember { mutableStateOf("")}
    val positionLaique = remember { mutableStateOf(1)}
    val membreDistrictBureau = remember { mutableStateOf(false)}
    val membreCircuitBureau = remember { mutableStateOf(false)}
    val membreEgliseBureau = remember { mutableStateOf(false)}

    val circuit = remember { mutableStateOf("")}
    val eglise = remember { mutableStateOf("")}

    // États pour la gestion des opérations asynchrones
    val isLoading = remember { mutableStateOf(false) }
    val errorMessage = remember { mutableStateOf<String?>(null) }
    val successMessage = remember { mutableStateOf<String?>(null) }

    val showSuccessMessage = remember { mutableStateOf(false) }

    // These lists are not remembered, so they are rebuilt on each recomposition; they only supply
    // the choices passed to the content.
    val fonctionsPastorales = listOf(
        "Surintendant",
        "Secrétaire du District",
        "Pasteur de circuit",
        "Pasteur d'église locale",
        "Catéchiste"
    )

    val fonctionsLaiques = listOf(
        "Président des laïcs",
        "Vice-président des laïcs",
        "Secrétaire",
        "Président du comité finances et administration",
        "Présidente des femmes",
        "Président des hommes",
        "Président des jeunes",
        "Présidente du réseau jeunes femmes",
        "Président des conducteurs",
        "Président de l'organisation méthodiste de la louange",
        "Président des moniteurs",
        "Président du CES",
        "Président de l'OMP",
        "Président de la SMM",
        "Président du COCOM",
        "Président du MOREV",
        "Président des prédicateurs",
        "Président de l'OMETA",
        "Président du COMEFA",
        "Président du CMD",
        "Président des laïcs locaux",
        "PCO",
        "Trésorier(e)"
    )

    val circuitsViewModel: ListeCircuitsViewModel = hiltViewModel()
    val eglisesViewModel: ListeEglisesViewModel = hiltViewModel()

    val circuits by circuitsViewModel.circuits.collectAsState()
    val eglises by eglisesViewModel.eglises.collectAsState()

    // The Unit key runs this once, when the screen enters composition. Recomposition does not run
    // it again, so the loads repeat only if the screen leaves and re-enters composition.
    LaunchedEffect(Unit) {
        circuitsViewModel.chargerCircuits()
        eglisesViewModel.chargerEglises()
    }

    // These are derived again from the collected state on each recomposition. They stay empty
    // until the view models emit their loaded lists.
    val circuitsDisponibles: List<String> = circuits.map { it.nom }
    val eglisesDisponibles: List<String> = eglises.map { it.nom }

    // Launcher pour sélectionner une image de la galerie
    val launcher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.GetContent()
    ) { uri ->
        photoUri.value = uri
    }

    Scaffold(
        topBar = {
            NormeRaTopAppBar(
                title = "Informations Personnelles",
                showBackButton = true,
                onBackClick = { navController.navigateUp() }
            )
        },
        bottomBar = {
            BottomNavBar(navController = navController)
        }
    ) { paddingValues ->
        InformationsPersonnellesScreenContent(
            prenom, isLoading, nom, typeCorps, titrePastoral, fonctionPastorale, telephone,
            email, profession, fonctionsPastorales, positionPastorale, fonctionLaique,
            fonctionsLaiques, positionLaique,
            membreDistrictBureau, membreCircuitBureau, membreEgliseBureau, circuit,
            circuitsDisponibles, eglise, eglisesDisponibles, launcher, photoUri,
            errorMessage, successMessage, navController, membreViewModel, showSuccessMessage
        )(paddingValues)
    }

    // Retour à l'écran précédent 1,5 s après l'affichage du message de succès
    LaunchedEffect(showSuccessMessage.value) {
        // The effect is keyed on the flag's value. If the flag goes back to false during the 1500
        // ms wait, the running effect is cancelled and no navigation happens.
        if (showSuccessMessage.value) {
            delay(1500)
            navController.navigateUp()
        }
    }
}
