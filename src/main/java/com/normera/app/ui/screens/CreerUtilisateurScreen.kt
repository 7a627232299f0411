/*
 * Composable screen that lets a user whose role permits it create another user account, and sends
 * anyone else straight to "home". Form fields live in remembered state; some are passed to child
 * sections as MutableState holders so those sections can edit them in place. Circuits and churches
 * are loaded once, default circuits are merged in, and the church list narrows to the chosen
 * circuit. On submit, the values go to UserViewModel.creerUtilisateur. On success a snapshot of
 * the credentials is shown in a dialog, and closing that dialog leaves the screen.
 */
package com.normera.app.ui.screens

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.rememberCoroutineScope
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.normera.app.data.UserSession
import com.normera.app.data.model.Circuit
import com.normera.app.data.model.CircuitConstants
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
import com.normera.app.ui.theme.Blue
import com.normera.app.utils.CredentialsGenerator
import com.normera.app.utils.UserRoleUtils
import com.normera.app.viewmodel.ListeCircuitsViewModel
import com.normera.app.viewmodel.ListeEglisesViewModel
import com.normera.app.viewmodel.UserViewModel
import kotlinx.coroutines.launch

/**
 * The three view models default to Hilt-provided instances, so callers usually pass only the
 * NavController.
 */
@Composable
fun CreerUtilisateurScreen(
    navController: NavController,
    userViewModel: UserViewModel = hiltViewModel(),
    circuitsViewModel: ListeCircuitsViewModel = hiltViewModel(),
    eglisesViewModel: ListeEglisesViewModel = hiltViewModel()
) {
    // This is called before the role check, so it still runs on the composition that redirects
    // away.
    ScreenSyncBridge("creer_utilisateur")
    val context = LocalContext.current
    // The role is read from the session at composition time and is null when no user is logged in;
    // canCreateUsers decides what that means.
    val currentUserRole = UserSession.currentUser?.role

    // Vérifier si l'utilisateur peut créer des utilisateurs
    if (!UserRoleUtils.canCreateUsers(currentUserRole)) {
        // Navigation is a side effect, so it is wrapped in LaunchedEffect(Unit) to run once, not
        // on every recomposition.
        LaunchedEffect(Unit) {
            navController.navigate("home") {
                // Popping up to and including "home" drops the existing home entry and everything
                // above it, so Back cannot return to this screen.
                popUpTo("home") { inclusive = true }
            }
        }
        // The early return means none of the form state below is created for users who cannot
        // create accounts.
        return
    }

    var nomUtilisateur by remember { mutableStateOf("") }
    // The generator sits inside remember, so it runs only on first composition and the proposed
    // password stays stable across recompositions.
    val motDePasseState = remember { mutableStateOf(CredentialsGenerator.genererMotDePasse()) }
    // The holder and the delegated var point to the same value: the var is read here, and the
    // holder is handed to a child composable.
    var motDePasse by motDePasseState
    val codePinState = remember { mutableStateOf(CredentialsGenerator.genererCodePin()) }
    var codePin by codePinState
    val selectedRoleState = remember { mutableStateOf(UserRole.MEMBRE) }
    var selectedRole by selectedRoleState
    // The district starts as "Abobo" and changes only if RoleAffectationSection writes to this
    // holder.
    val selectedDistrictState = remember { mutableStateOf("Abobo") }
    var selectedDistrict by selectedDistrictState
    val selectedCircuitState = remember { mutableStateOf("") }
    var selectedCircuit by selectedCircuitState
    val selectedEgliseState = remember { mutableStateOf("") }
    var selectedEglise by selectedEgliseState
    val isCreatingState = remember { mutableStateOf(false) }
    var isCreating by isCreatingState

    // État pour afficher le dialog de partage
    var showShareDialog by remember { mutableStateOf(false) }
    // The created* values are a snapshot taken at success, so the dialog shows what was actually
    // sent even if the fields change later.
    var createdNomUtilisateur by remember { mutableStateOf("") }
    var createdMotDePasse by remember { mutableStateOf("") }
    var createdCodePin by remember { mutableStateOf("") }
    var createdNomComplet by remember { mutableStateOf("") }
    var createdRole by remember { mutableStateOf("") }
    var telephone by remember { mutableStateOf("") }
    
    // État pour le visible/masqué du mot de passe
    val showPassword = remember { mutableStateOf(false) }
    
    // --- Message Floating ---
    val messageState = rememberMessageState()
    
    // États pour les menus déroulants
    val expandedRole = remember { mutableStateOf(false) }
    // Open/closed flags for the circuit and church menus, owned here so they survive recomposition
    // of the child section.
    val expandedCircuit = remember { mutableStateOf(false) }
    val expandedEglise = remember { mutableStateOf(false) }
    
    // This scope is tied to the composition and is cancelled when the screen leaves it.
    val scope = rememberCoroutineScope()

    // Collecter les circuits et églises depuis la base de données
    val circuitsFromDb by circuitsViewModel.circuits.collectAsState()
    // collectAsState recomposes the screen on each emission, starting from the flow's current
    // value before loading finishes.
    val eglises by eglisesViewModel.eglises.collectAsState()
    
    // Fusionner les circuits locaux par défaut avec ceux de la base de données
    val circuits = remember(circuitsFromDb) {
        // 1. On recrée la liste à partir de vos CircuitConstants
        val circuitsDefaultMapes = CircuitConstants.DEFAULT_CIRCUITS.map { nomDuCircuit ->
            Circuit(
                nom = nomDuCircuit,
                districtNom = "District Abobo",
                region = "Abidjan Nord",
                pasteurResponsable = "",
                nombreMembres = 0,
                nombreEglises = 0,
                budgetAnnuel = 0.0,
                email = null
            )
        }
        
        // 2. On identifie les noms qui existent déjà en base de données
        val nomsExistants = circuitsFromDb.map { it.nom }
        
        // 3. On retire du modèle ceux qui ont déjà été créés en base, puis on ajoute le reste
        val circuitsManquants = circuitsDefaultMapes.filter { it.nom !in nomsExistants }
        
        // Database circuits come first, then any default name not already present. Example:
        // database ["A","B"] and defaults ["B","C"] give ["A","B","C"]. The name match is exact
        // and case-sensitive. The merge is recomputed only when circuitsFromDb changes.
        circuitsFromDb + circuitsManquants
    }
    
    // Charger les circuits et églises au démarrage
    LaunchedEffect(Unit) {
        // Loading starts once per entry into the screen. The results arrive through the flows
        // collected above, not as return values.
        circuitsViewModel.chargerCircuits()
        eglisesViewModel.chargerEglises()
    }
    
    // Filtrer les églises selon le circuit sélectionné
    val eglisesDisponibles = remember(eglises, selectedCircuit) {
        // With no circuit chosen, every church is offered. Once a circuit is picked, the list is
        // recomputed from the eglises and selectedCircuit keys.
        if (selectedCircuit.isNotEmpty()) {
            // Churches match on an exact circuitNom equality with the selected circuit name.
            eglises.filter { it.circuitNom == selectedCircuit }
        } else {
            eglises
        }
    }

    // Role and district are not checked because they always start with a value. This is recomputed
    // on every recomposition from the current field values.
    val isFormValid = nomUtilisateur.isNotBlank() &&
            motDePasse.isNotBlank() &&
            codePin.isNotBlank() &&
            selectedCircuit.isNotBlank() &&
            selectedEglise.isNotBlank()

    // Dialog de partage des identifiants
    if (showShareDialog) {
        // The message is built from the snapshot values each time the dialog recomposes.
        val credentialsMessage = CredentialsGenerator.construireMessage(
            createdNomComplet, createdNomUtilisateur, createdMotDePasse, createdCodePin, createdRole
        )
        // Dismissing and confirming both close the dialog and navigate up, so the user leaves the
        // screen once the credentials have been shown.
        AlertDialog(
            onDismissRequest = { 
                showShareDialog = false
                navController.navigateUp()
            },
            confirmButton = {
                TextButton(
                    onClick = { 
                        showShareDialog = false
                        navController.navigateUp() 
                    }
                ) {
                    Text("")
                }
            },
            title = {
                Text("")
            },
            text = {
                Text(credentialsMessage)
            }
        )
    }

    // Scaffold supplies paddingValues for the bars. The column applies them before scrolling, so
    // content is not hidden behind the top or bottom bar.
    Scaffold(
        topBar = {
            NormeRaTopAppBar(
                title = "Créer un Utilisateur",
                showBackButton = true,
                onBackClick = { navController.navigateUp() }
            )
        },
        bottomBar = {
            BottomNavBar(navController = navController)
        }
    ) { paddingValues ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(BackgroundLight)
                .padding(paddingValues)
                .verticalScroll(rememberScrollState())
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.Start
        ) {

            // Information
            Card(
                modifier = Modifier.fillMaxWidth(),
                colors = CardDefaults.cardColors(
                    containerColor = Blue.copy(alpha = 0.1f)
                ),
                border = BorderStroke(1.dp, Blue.copy(alpha = 0.3f))
            ) {
            }

            // Card principale
            Card(
                modifier = Modifier.fillMaxWidth(),
                colors = CardDefaults.cardColors(
                    containerColor = BackgroundWhite
                ),
                elevation = CardDefaults.cardElevation(
                    defaultElevation = 4.dp
                )
            ) {
                // The username is passed as value plus callback, but the password and PIN are
                // passed as MutableState holders, so the child reads and writes the same state
                // used on submit.
                CreerUtilisateurIdentifiants(
                    nomUtilisateur = nomUtilisateur,
                    onNomUtilisateurChange = { nomUtilisateur = it },
                    motDePasse = motDePasseState,
                    showPassword = showPassword,
                    codePin = codePinState,
                    isCreating = isCreating
                )
            }

            // Rôle, circuit et église
            Card(
                modifier = Modifier.fillMaxWidth(),
                colors = CardDefaults.cardColors(
                    containerColor = BackgroundWhite
                ),
                elevation = CardDefaults.cardElevation(
                    defaultElevation = 4.dp
                )
            ) {
                // Every selection is passed as a holder. A circuit chosen there updates
                // selectedCircuit, which re-filters eglisesDisponibles on the next recomposition.
                RoleAffectationSection(
                    expandedRole = expandedRole,
                    isCreating = isCreatingState,
                    selectedRole = selectedRoleState,
                    selectedDistrict = selectedDistrictState,
                    expandedCircuit = expandedCircuit,
                    selectedCircuit = selectedCircuitState,
                    circuits = circuits,
                    selectedEglise = selectedEgliseState,
                    expandedEglise = expandedEglise,
                    eglisesDisponibles = eglisesDisponibles
                )
            }

            // Boutons
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                // Aligne les deux boutons en haut
                verticalAlignment = Alignment.Top
            ) {
                // Cancel is disabled while a creation is in progress.
                OutlinedButton(
                    onClick = { navController.navigateUp() },
                    modifier = Modifier.weight(1f),
                    enabled = !isCreating
                ) {
                }

                // The button is enabled only when the form is valid and no request is running,
                // which blocks a second submission until a callback resets isCreating.
                Button(
                    onClick = {
                        if (isFormValid) {
                            // isCreating is set before the call, so both buttons disable while the
                            // view model works.
                            isCreating = true

                            // --- Extraction du nom et prénom ---
                            // On sépare le texte de nomUtilisateur par le caractère "."
                            val morceaux = nomUtilisateur.split(".")
                            // The display name comes from splitting the username on ".".
                            // "jean.dupont" gives "Jean Dupont", "jean" gives "Jean Utilisateur",
                            // and "a.b.c" keeps only "A B".
                            val prenom = morceaux.getOrNull(0)?.replaceFirstChar { it.uppercase() } ?: "Nouveau"
                            val nom = morceaux.getOrNull(1)?.replaceFirstChar { it.uppercase() } ?: "Utilisateur"

                            // The values are captured at click time. Exactly one of onSuccess or
                            // onError is expected to clear isCreating.
                            userViewModel.creerUtilisateur(
                                nomUtilisateur = nomUtilisateur,
                                motDePasse = motDePasse,
                                codePin = codePin,
                                role = selectedRole,
                                district = selectedDistrict,
                                circuit = selectedCircuit,
                                eglise = selectedEglise,
                                onSuccess = {
                                    messageState.showSuccess("Utilisateur créé avec succès !")

                                    createdNomUtilisateur = nomUtilisateur
                                    createdMotDePasse = motDePasse
                                    createdCodePin = codePin
                                    createdNomComplet = "$prenom $nom"
                                    createdRole = selectedRole.displayName

                                    // Afficher le dialog de partage
                                    scope.launch {
                                        // The dialog flag and the end of the busy state are
                                        // flipped together in the same coroutine, after the
                                        // snapshot fields above are set.
                                        showShareDialog = true
                                        isCreating = false
                                    }
                                },
                                onError = { erreur ->
                                    messageState.showError("Erreur: $erreur")
                                    isCreating = false
                                }
                            )
                        } else {
                            // This shows an error message if the click arrives while required
                            // fields are empty.
                            messageState.showError("Veuillez remplir tous les champs obligatoires")
                        }
                    },
                    modifier = Modifier.weight(1f),
                    enabled = isFormValid && !isCreating
                ) {
                    // The button content reads isCreatingState so it can switch its display while
                    // a request runs.
                    CreateUserButtonContent(isCreating = isCreatingState)
                }
            }
        }
    }

    // The snackbar is composed after the Scaffold, so it draws on top of it and shows the messages
    // raised by the submit callbacks.
    MessageSnackbar(
        messageState = messageState,
        onDismiss = {}
    )
}
