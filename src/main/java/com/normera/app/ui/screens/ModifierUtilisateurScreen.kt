/*
 * Shows the edit form for one existing user, identified by userId. On first composition it asks
 * the circuit and church view models to load their lists and fetches the user. The user's fields
 * are copied into local state holders, which the child composables read and write directly. A
 * spinner replaces the form until the fetch reports back through either callback. The churches on
 * offer are narrowed to the chosen circuit. Save sends every edited field to the user view model,
 * whose success and error callbacks drive the snackbar, the updating flag and leaving the screen.
 */
package com.normera.app.ui.screens

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.normera.app.data.model.User
import com.normera.app.data.model.UserRole
import com.normera.app.sync.ScreenSyncBridge
import com.normera.app.ui.components.BottomNavBar
import com.normera.app.ui.components.NormeRaTopAppBar
import com.normera.app.ui.components.MessageSnackbar
import com.normera.app.ui.components.rememberMessageState
import com.normera.app.ui.components.showError
import com.normera.app.ui.components.showSuccess
import com.normera.app.ui.theme.BackgroundLight
import com.normera.app.ui.theme.BackgroundWhite
import com.normera.app.ui.theme.Green
import com.normera.app.ui.theme.Orange
import com.normera.app.viewmodel.ListeCircuitsViewModel
import com.normera.app.viewmodel.ListeEglisesViewModel
import com.normera.app.viewmodel.UserViewModel
import kotlinx.coroutines.launch

/**
 * The three view models default to Hilt-provided instances, so callers normally pass only the
 * NavController and the id of the user to edit.
 */
@Composable
fun ModifierUtilisateurScreen(
    navController: NavController,
    userId: Long,
    userViewModel: UserViewModel = hiltViewModel(),
    circuitsViewModel: ListeCircuitsViewModel = hiltViewModel(),
    eglisesViewModel: ListeEglisesViewModel = hiltViewModel()
) {
    ScreenSyncBridge("modifier_utilisateur")
    // Stays null until the load succeeds; UserHeader receives this State holder itself rather than
    // its value.
    val user = remember { mutableStateOf<User?>(null) }
    val nomUtilisateur = remember { mutableStateOf("") }
    // Never prefilled from the loaded user, so it stays empty unless the operator types a new
    // password.
    val nouveauMotDePasse = remember { mutableStateOf("") }
    val nouveauCodePin = remember { mutableStateOf("") }
    val selectedRole = remember { mutableStateOf(UserRole.MEMBRE) }
    // "Abobo" is the default both here and when the loaded user has no district, so a district
    // value is always present.
    val selectedDistrict = remember { mutableStateOf("Abobo") }
    val selectedCircuit = remember { mutableStateOf("") }
    val selectedEglise = remember { mutableStateOf("") }
    // True from the moment Save is pressed; it disables both buttons and is cleared only by the
    // error callback.
    val isUpdating = remember { mutableStateOf(false) }
    // Starts true so the form is never shown with its default values before the user arrives; both
    // load callbacks clear it.
    val isLoading = remember { mutableStateOf(true) }
    // The three expanded flags only track whether each dropdown in the professional card is open.
    val expandedRole = remember { mutableStateOf(false) }
    val expandedCircuit = remember { mutableStateOf(false) }
    val expandedEglise = remember { mutableStateOf(false) }
    val messageState = rememberMessageState()

    val scope = rememberCoroutineScope()
    // Kept as a State object because it is handed whole to the card content, whereas eglises is
    // read by delegation so the filter below recomputes when it changes.
    val circuits = circuitsViewModel.circuits.collectAsState()
    val eglises by eglisesViewModel.eglises.collectAsState()

    // Charger l'utilisateur et les données
    LaunchedEffect(Unit) {
        // With the Unit key this block runs once when the screen enters composition, not again if
        // userId changes. A null PIN on the loaded user becomes "", which leaves Save disabled
        // until a PIN is typed.
        circuitsViewModel.chargerCircuits()
        eglisesViewModel.chargerEglises()

        // Charger l'utilisateur
        userViewModel.obtenirUtilisateur(
            userId = userId,
            onSuccess = { loadedUser ->
                user.value = loadedUser
                nomUtilisateur.value = loadedUser.nomUtilisateur
                nouveauCodePin.value = loadedUser.codePin ?: ""
                selectedRole.value = loadedUser.role
                selectedDistrict.value = loadedUser.district ?: "Abobo"
                selectedCircuit.value = loadedUser.circuit ?: ""
                selectedEglise.value = loadedUser.eglise ?: ""
                isLoading.value = false
            },
            onError = { error ->
                showError(messageState, "Erreur lors du chargement: $error")
                isLoading.value = false
            }
        )
    }

    // Filtrer les églises selon le circuit sélectionné
    val eglisesDisponibles = remember(eglises, selectedCircuit.value) {
        // Recomputed whenever the church list or the chosen circuit changes. For example, circuit
        // "C1" keeps only churches whose circuitNom equals "C1" exactly, while an empty circuit
        // offers every church.
        if (selectedCircuit.value.isNotEmpty()) {
            eglises.filter { it.circuitNom == selectedCircuit.value }
        } else {
            eglises
        }
    }

    // Re-evaluated on every recomposition. The password is not required, but the name, PIN,
    // circuit and church must each contain a non-blank character.
    val isFormValid = nomUtilisateur.value.isNotBlank() &&
            nouveauCodePin.value.isNotBlank() &&
            selectedCircuit.value.isNotBlank() &&
            selectedEglise.value.isNotBlank()

    Scaffold(
        topBar = {
            NormeRaTopAppBar(
                title = "Modifier Utilisateur",
                showBackButton = true,
                onBackClick = { navController.navigateUp() }
            )
        },
        bottomBar = { BottomNavBar(navController = navController) }
    ) { paddingValues ->
        if (isLoading.value) {
            // Shown while the user is loading, and it also fills the area the form will later
            // occupy.
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.Center
            ) {
                CircularProgressIndicator(color = Green)
            }
        } else {
            // Scaffold padding is applied before scrolling and the 16dp padding after it, so the
            // content scrolls between the bars with a constant inner margin.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .background(BackgroundLight)
                    .padding(paddingValues)
                    .verticalScroll(rememberScrollState())
                    .padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp)
            ) {
                // Info utilisateur
                Card(
                    modifier = Modifier.fillMaxWidth(),
                    colors = CardDefaults.cardColors(
                        containerColor = Orange.copy(alpha = 0.1f)
                    ),
                    border = BorderStroke(1.dp, Orange.copy(alpha = 0.3f))
                ) {
                    UserHeader(user = user)
                }

                // Informations de connexion
                Card(
                    modifier = Modifier.fillMaxWidth(),
                    colors = CardDefaults.cardColors(containerColor = BackgroundWhite),
                    elevation = CardDefaults.cardElevation(defaultElevation = 4.dp)
                ) {
                    // Writes straight into the name, PIN and password holders; isUpdating is
                    // passed so the fields can react while a save runs.
                    CredentialFields(
                        nomUtilisateur = nomUtilisateur,
                        isUpdating = isUpdating,
                        nouveauCodePin = nouveauCodePin,
                        nouveauMotDePasse = nouveauMotDePasse
                    )
                }

                // Informations professionnelles
                Card(
                    modifier = Modifier.fillMaxWidth(),
                    colors = CardDefaults.cardColors(containerColor = BackgroundWhite),
                    elevation = CardDefaults.cardElevation(defaultElevation = 4.dp)
                ) {
                    // Changes made in the role, circuit and church selectors land in the same
                    // holders that isFormValid and the filter above read.
                    ModifierUtilisateurCardContent(
                        expandedRole = expandedRole,
                        isUpdating = isUpdating,
                        selectedRole = selectedRole,
                        selectedDistrict = selectedDistrict,
                        expandedCircuit = expandedCircuit,
                        selectedCircuit = selectedCircuit,
                        circuits = circuits,
                        selectedEglise = selectedEglise,
                        expandedEglise = expandedEglise,
                        eglisesDisponibles = eglisesDisponibles
                    )
                }

                // Boutons d'action
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(12.dp),
                    verticalAlignment = Alignment.Top
                ) {
                    // Bouton Annuler
                    OutlinedButton(
                        onClick = { navController.navigateUp() },
                        modifier = Modifier.weight(1f),
                        enabled = !isUpdating.value
                    ) {
                        Text("Annuler")
                    }

                    // Bouton Enregistrer
                    Button(
                        onClick = {
                            if (isFormValid) {
                                // Set before the call so a second tap cannot start a second update
                                // while the first is pending.
                                isUpdating.value = true
                                // A blank password is sent as null, while the PIN, role, district,
                                // circuit and church are always sent as they currently stand.
                                userViewModel.modifierUtilisateur(
                                    userId = userId,
                                    nomUtilisateur = nomUtilisateur.value,
                                    nouveauMotDePasse = nouveauMotDePasse.value.ifBlank { null },
                                    nouveauCodePin = nouveauCodePin.value,
                                    role = selectedRole.value,
                                    district = selectedDistrict.value,
                                    circuit = selectedCircuit.value,
                                    eglise = selectedEglise.value,
                                    onSuccess = {
                                        showSuccess(messageState, "Utilisateur modifié avec succès !")
                                        scope.launch {
                                            // Launched in the composable's scope. isUpdating is
                                            // deliberately left true, so the form stays locked
                                            // until the screen is left.
                                            navigateUpAfterDelay(navController)
                                        }
                                    },
                                    onError = { error ->
                                        showError(messageState, "Erreur: $error")
                                        isUpdating.value = false
                                    }
                                )
                            } else {
                                showError(
                                    messageState,
                                    "Veuillez remplir tous les champs obligatoires"
                                )
                            }
                        },
                        modifier = Modifier.weight(1f),
                        enabled = isFormValid && !isUpdating.value
                    ) {
                        // Reads isUpdating, so the label can change while the update is in
                        // progress.
                        ModifierUtilisateurSaveButtonContent(isUpdating = isUpdating)
                    }
                }
            }
        }
    }
    // Placed after the Scaffold so messages from loading and saving appear above it; dismissing
    // needs no extra handling here.
    MessageSnackbar(messageState = messageState, onDismiss = { })
}
