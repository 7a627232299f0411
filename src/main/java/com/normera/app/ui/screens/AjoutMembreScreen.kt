/*
 * Shows a form through which a user at ADMIN level or above adds or edits a member of the lay or
 * pastoral body. Any other user is sent back to "home" before any form state is created. Each
 * field lives in a remembered MutableState, and the holder itself is passed to
 * AjoutMembreScreenPaddedContent, so the content and this screen read and write the same value.
 * Effects run on entry: one fills the fields from the stored member when membreId is above zero,
 * and two others load the circuit, district and church choices. When showSuccessMessage or
 * showCredentialsDialog later become true, the screen navigates back, either after a short pause
 * or through a credentials dialog.
 */
package com.normera.app.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material.icons.filled.Person
import androidx.compose.material.icons.filled.Pin
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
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
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.normera.app.data.UserSession
import com.normera.app.data.database.AppDatabase
import com.normera.app.data.model.CircuitConstants
import com.normera.app.data.model.Genre
import com.normera.app.data.model.LaicPoste
import com.normera.app.data.model.PastoralPoste
import com.normera.app.data.model.UserRole
import com.normera.app.ui.components.BottomNavBar
import com.normera.app.ui.components.NormeRaTopAppBar
import com.normera.app.ui.components.MessageSnackbar
import com.normera.app.ui.components.dismiss
import com.normera.app.ui.components.rememberMessageState
import com.normera.app.ui.components.showError
import com.normera.app.ui.theme.Blue
import com.normera.app.ui.theme.Green
import com.normera.app.ui.theme.Orange
import com.normera.app.ui.theme.Purple
import com.normera.app.ui.theme.Red
import com.normera.app.ui.theme.TextBlack
import com.normera.app.ui.theme.TextGray
import com.normera.app.viewmodel.ListeCircuitsViewModel
import com.normera.app.viewmodel.ListeEglisesViewModel
import com.normera.app.viewmodel.MembreViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first

/**
 * Écran d'ajout de membre (corps laïc ou corps pastoral)
 * ACCÈS RÉSERVÉ AUX ADMINISTRATEURS (niveau >= ADMIN)
 * 
 * @param navController Controller de navigation
 * @param typeCorps Type de corps: "laic" ou "pastoral"
 * @param membreViewModel ViewModel des membres avec Hilt
 * @param circuitsViewModel ViewModel des circuits avec Hilt
 * @param eglisesViewModel ViewModel des églises avec Hilt
 * @param membreId Identifiant du membre à modifier
 */
@Composable
fun AjoutMembreScreen(
    navController: NavController,
    typeCorps: String, // "laic" ou "pastoral"
    membreViewModel: MembreViewModel = hiltViewModel(),
    circuitsViewModel: ListeCircuitsViewModel = hiltViewModel(),
    eglisesViewModel: ListeEglisesViewModel = hiltViewModel(),
    membreId: Int = 0 // 0 pour ajout, > 0 pour modification
) {
    // Vérification des permissions - seuls les rôles de niveau ADMIN ou supérieur peuvent accéder
    val currentUser = UserSession.currentUser
    // The role comes from the session, separately from currentUser, so the check below needs both
    // values: a missing user or a role level under ADMIN's both lead to the redirect.
    val userRole = UserSession.getCurrentUserRole()
    
    // The redirect runs inside a LaunchedEffect because navigating is a side effect and must not
    // happen during composition itself.
    if (currentUser == null || userRole.level < UserRole.ADMIN.level) {
        // Rediriger si l'utilisateur n'est pas admin
        LaunchedEffect(Unit) {
            // popUpTo("home") with inclusive = true removes the existing home entry and everything
            // above it, including this screen, so pressing back cannot return here.
            navController.navigate("home") {
                popUpTo("home") { inclusive = true }
            }
        }
        // The early return stops composition, so none of the state, loads or UI below is created
        // for a refused user.
        return
    }
    
    // Variables d'état
    val nomState = remember { mutableStateOf("") }
    // The holder and the delegated var point to the same state: the var is used for reads and
    // writes in this function, and the holder is what gets passed to the content composable.
    var nom by nomState
    val prenomState = remember { mutableStateOf("") }
    var prenom by prenomState
    val telephoneState = remember { mutableStateOf("") }
    var telephone by telephoneState
    val emailState = remember { mutableStateOf("") }
    var email by emailState
    // The default "Homme" matches the first entry of genresDisponibles, so a new member starts
    // with a valid choice.
    val genreState = remember { mutableStateOf("Homme") }
    var genre by genreState
    
    // Utiliser le système de messages unifié
    val messageState = rememberMessageState()
    
    // isLoading is shared with the content through its holder and is not read directly here.
    val isLoadingState = remember { mutableStateOf(false) }
    var isLoading by isLoadingState
    val showSuccessMessageState = remember { mutableStateOf(false) }
    var showSuccessMessage by showSuccessMessageState
    // Password and PIN stay null until set; the credentials dialog below is shown only once the
    // password is non-null.
    val generatedPasswordState = remember { mutableStateOf<String?>(null) }
    var generatedPassword by generatedPasswordState
    val generatedPinState = remember { mutableStateOf<String?>(null) }
    var generatedPin by generatedPinState
    val showCredentialsDialogState = remember { mutableStateOf(false) }
    var showCredentialsDialog by showCredentialsDialogState
    
    // Déterminer si c'est une modification ou un ajout
    val isModification = membreId > 0
    
    // The context is used only to get AppDatabase in the load effects.
    val context = LocalContext.current
    // Keeps the photoUrl of the member being edited, so the value loaded from the record stays in
    // the shared state; it stays null for a new member.
    val photoUrlConserveState = remember { mutableStateOf<String?>(null) }
    var photoUrlConserve by photoUrlConserveState
    val fonctionState = remember { mutableStateOf("") }
    var fonction by fonctionState
    val professionState = remember { mutableStateOf("") }
    var profession by professionState
    val circuitState = remember { mutableStateOf("") }
    var circuit by circuitState
    val egliseState = remember { mutableStateOf("") }
    var eglise by egliseState
    // "Abobo" is also the starting district list and is forced back into the loaded list, so the
    // default district is always among the choices.
    val districtState = remember { mutableStateOf("Abobo") }
    var district by districtState
    
    val viewModelLoading by membreViewModel.isLoading.collectAsState()
    
    // Charger les données si modification
    LaunchedEffect(membreId) {
        // Any exception from the database or the mapping is caught here and shown in the snackbar
        // together with its message, and the fields keep whatever values were already set.
        try {
            // Only an id above zero and a typeCorps of exactly "laic" or "pastoral" triggers a
            // load. Any other string loads nothing, and the fields stay at their defaults.
            if (isModification && typeCorps == "laic") {
                val database = AppDatabase.getDatabase(context)
                val laicMembers = database.laicMemberDao().getAllLaicMembersOnce()
                // The whole table is read once and searched in memory. If no row has this id, no
                // field changes; if ids repeat, the first match wins.
                val membre = laicMembers.firstOrNull { it.id == membreId }
                
                if (membre != null) {
                    nom = membre.nom
                    prenom = membre.prenom
                    telephone = membre.contact
                    // A null email in the lay record becomes an empty string, because the text
                    // field state does not accept null.
                    email = membre.email ?: ""
                    genre = when (membre.genre) {
                        Genre.HOMME -> "Homme"
                        Genre.FEMME -> "Femme"
                    }
                    // Translates the stored poste into the label written to fonction. For example,
                    // TRESORIER gives "Trésorier(e)", and any poste not listed falls through to
                    // "Président des Laïcs".
                    fonction = when (membre.poste) {
                        LaicPoste.PRESIDENT_CIRCUIT -> "Vice-Président des Laïcs"
                        LaicPoste.SECRETAIRE_DISTRICT -> "Secrétaire"
                        LaicPoste.TRESORIER_DISTRICT -> "Chef Intendant"
                        LaicPoste.SECRETAIRE_EGLISE -> "Assistante de Direction"
                        LaicPoste.PCO -> "Coursier"
                        LaicPoste.PRESIDENT_FINANCES_ADMIN -> "Président Finances & Admin"
                        LaicPoste.PRESIDENTE_FEMMES_JEUNES -> "Présidente des Femmes"
                        LaicPoste.PRESIDENT_PREDICATEURS -> "Président des Hommes"
                        LaicPoste.PRESIDENT_OMETA -> "Président des Jeunes"
                        LaicPoste.PRESIDENT_MOREV -> "Président du MOREV"
                        LaicPoste.PRESIDENT_CMD -> "Président du CMD"
                        LaicPoste.PRESIDENT_COCOM -> "Président du COCOM"
                        LaicPoste.PRESIDENT_COMEFA -> "Président du COMEFA"
                        LaicPoste.PRESIDENT_OMP -> "Président de l'Organisation"
                        LaicPoste.PRESIDENT_SMM -> "Président de la SMM"
                        LaicPoste.PRESIDENT_LAICS_LOCAUX -> "Président des Laïcs Locaux"
                        LaicPoste.PRESIDENT_COMITE_FINANCES_ADMIN -> "PCFA"
                        LaicPoste.TRESORIER -> "Trésorier(e)"
                        LaicPoste.PL_CIRCUIT -> "PL de Circuit"
                        LaicPoste.VICE_PL_CIRCUIT -> "Vice PL de Circuit"
                        LaicPoste.PL_EGLISE_LOCALE -> "PL Eglise Locale"
                        LaicPoste.VICE_PL_EGLISE_LOCALE -> "Vice PL Eglise Locale"
                        else -> "Président des Laïcs"
                    }
                    // Profession exists only for lay members; the pastoral branch never sets it,
                    // so it keeps its empty default there.
                    profession = membre.profession ?: ""
                    circuit = membre.circuit ?: ""
                    eglise = membre.eglise ?: ""
                    district = membre.district
                    photoUrlConserve = membre.photoUrl
                }
            }
            
            // This branch mirrors the lay one, but here the contact is nullable and the email is
            // not.
            if (isModification && typeCorps == "pastoral") {
                val database = AppDatabase.getDatabase(context)
                val pastoralMembers = database.pastoralMemberDao().getAllPastoralMembersOnce()
                val membre = pastoralMembers.firstOrNull { it.id == membreId }
                
                if (membre != null) {
                    nom = membre.nom
                    prenom = membre.prenom
                    telephone = membre.contact ?: ""
                    email = membre.email
                    genre = when (membre.genre) {
                        Genre.HOMME -> "Homme"
                        Genre.FEMME -> "Femme"
                    }
                    // Pastoral postes not listed here fall to "Pasteur"; for example,
                    // SECRETAIRE_SURINTENDANT gives "Secrétaire du District".
                    fonction = when (membre.poste) {
                        PastoralPoste.SURINTENDANT -> "Surintendant"
                        PastoralPoste.SECRETAIRE_SURINTENDANT -> "Secrétaire du District"
                        PastoralPoste.PASTEUR_CIRCUIT -> "Pasteur de circuit"
                        PastoralPoste.PASTEUR_EGLISE -> "Pasteur Église locale"
                        else -> "Pasteur"
                    }
                    circuit = membre.circuit ?: ""
                    eglise = membre.eglise ?: ""
                    district = membre.district
                    photoUrlConserve = membre.photoUrl
                }
            }
        } catch (e: Exception) {
            showError(messageState, "Erreur lors du chargement des données: ${e.message}")
        }
    }
    
    // Navigation après succès
    LaunchedEffect(showSuccessMessage) {
        if (showSuccessMessage) {
            delay(1500)
            navController.navigateUp()
        }
    }
    
    // Options pour les menus déroulants
    val genresDisponibles = listOf("Homme", "Femme")
    
    // The list is rebuilt on every recomposition. Only the exact value "pastoral" gets the three
    // pastoral functions; every other typeCorps gets the lay list.
    val fonctionsDisponibles = if (typeCorps == "pastoral") {
        listOf(
            "Surintendant",
            "Pasteur de circuit",
            "Pasteur Église locale"
        )
    } else {
        listOf(
            "Président des Laïcs",
            "Vice-Président des Laïcs",
            "Secrétaire",
            "Chef Intendant",
            "Assistante de Direction",
            "Catéchiste",
            "Coursier",
            "Président Finances & Admin",
            "Présidente des Femmes",
            "Président des Hommes",
            "Président des Jeunes",
            "Présidente des Jeunes Femmes",
            "Président des Conducteurs",
            "Président de l'organisation méthodiste de la louange",
            "Président des Moniteurs",
            "Président du CES",
            "Président de l'OMP",
            "Président de la SMM",
            "Président du COCOM",
            "Président du MOREV",
            "Président des Prédicateurs",
            "Président de l'OMETA",
            "Président du COMEFA",
            "Président du CMD",
            "Président des Laïcs Locaux",
            "PCO",
            "Trésorier(e)"
        )
    }
    
    // États pour les listes de circuits, églises et district
    val circuitsDisponiblesState = remember { mutableStateOf<List<String>>(emptyList()) }
    // Circuits and churches start empty and fill in asynchronously, so the content can receive
    // empty lists at first.
    var circuitsDisponibles by circuitsDisponiblesState
    val eglisesDisponiblesState = remember { mutableStateOf<List<String>>(emptyList()) }
    var eglisesDisponibles by eglisesDisponiblesState
    val districtsDisponiblesState = remember { mutableStateOf(listOf("Abobo")) }
    var districtsDisponibles by districtsDisponiblesState
    // Starts true and is cleared only by the church-loading effect, on success or failure; the
    // circuit and district effect never changes it.
    val isLoadingDataState = remember { mutableStateOf(true) }
    var isLoadingData by isLoadingDataState
    
    // Charger les circuits et districts depuis la base de données
    LaunchedEffect(Unit) {
        // Circuits and districts are loaded together, so an exception while reading districts
        // still leaves the circuits already assigned.
        try {
            val database = AppDatabase.getDatabase(context)
            // Charger TOUS les circuits depuis la base de données
            val circuitsDb = database.circuitDao().getAllCircuits().first()
            val circuitsIntegres = circuitsDb.map { it.nom }
            val circuitsConstants = CircuitConstants.DEFAULT_CIRCUITS
            // Combiner les circuits de la base et les circuits par défaut, sans doublons et triés
            val tousLesCircuits = (circuitsIntegres + circuitsConstants).distinct().sorted()
            circuitsDisponibles = tousLesCircuits
            
            // Charger les districts depuis la base de données
            val districtsDb = database.districtDao().getAllDistricts().first()
            // With an empty district table, the list stays at its initial ["Abobo"].
            if (districtsDb.isNotEmpty()) {
                districtsDisponibles = districtsDb.map { it.nom }.distinct().sorted()
                // Ajouter "Abobo" en tête de liste s'il est absent
                if (!districtsDisponibles.contains("Abobo")) {
                    districtsDisponibles = listOf("Abobo") + districtsDisponibles
                }
            }
            
            // Writes to standard output only; the user sees nothing from this line.
            println("DEBUG AjoutMembre: ${tousLesCircuits.size} circuits, ${districtsDisponibles.size} districts disponibles")
        } catch (e: Exception) {
            println("DEBUG AjoutMembre: Erreur chargement circuits/districts - ${e.message}")
            // The snackbar text here leaves out the exception message, which only goes to the
            // println above.
            showError(messageState, "Erreur lors du chargement des données")
        }
    }
    
    // Charger les églises depuis la base de données
    LaunchedEffect(Unit) {
        try {
            val database = AppDatabase.getDatabase(context)
            // Utilisons first() pour une lecture unique sans collecte continue
            val egliseList = database.egliseDao().getAllEglises().first()
            // Church names keep the order the DAO returns them in, with no sorting or removal of
            // duplicates, unlike the circuits.
            eglisesDisponibles = egliseList.map { it.nom }
            isLoadingData = false
            println("DEBUG AjoutMembre: ${egliseList.size} églises chargées depuis la BD")
        } catch (e: Exception) {
            println("DEBUG AjoutMembre: Erreur chargement églises - ${e.message}")
            showError(messageState, "Erreur lors du chargement des églises")
            // Cleared on the error path as well, so the content does not stay in its loading state
            // after a failure.
            isLoadingData = false
        }
    }
    
    // The title comes from two flags: modification versus addition, and pastoral versus anything
    // else, which counts as lay.
    val titre = if (isModification) {
        if (typeCorps == "pastoral") "Modifier Membre Corps Pastoral" else "Modifier Membre Corps Laïc"
    } else {
        if (typeCorps == "pastoral") "Ajouter Membre Corps Pastoral" else "Ajouter Membre Corps Laïc"
    }
    
    // The content call receives all the state holders, and its result is then invoked with the
    // Scaffold's paddingValues, so the form sits between the top bar and the bottom bar.
    Scaffold(
        topBar = {
            NormeRaTopAppBar(
                title = titre,
                showBackButton = true,
                onBackClick = { navController.navigateUp() }
            )
        },
        bottomBar = {
            BottomNavBar(navController = navController)
        }
    ) { paddingValues ->
        AjoutMembreScreenPaddedContent(
            isCorpsPastoral = typeCorps == "pastoral",
            prenomState = prenomState,
            isLoadingState = isLoadingState,
            nomState = nomState,
            telephoneState = telephoneState,
            emailState = emailState,
            genreState = genreState,
            genresDisponibles = genresDisponibles,
            fonctionState = fonctionState,
            fonctions = fonctionsDisponibles,
            professionState = professionState,
            isLoadingDataState = isLoadingDataState,
            circuitState = circuitState,
            circuitsDisponiblesState = circuitsDisponiblesState,
            egliseState = egliseState,
            eglisesDisponiblesState = eglisesDisponiblesState,
            districtState = districtState,
            districtsDisponiblesState = districtsDisponiblesState,
            navController = navController,
            messageState = messageState,
            isModification = isModification,
            membreViewModel = membreViewModel,
            membreId = membreId,
            photoUrlConserveState = photoUrlConserveState,
            showSuccessMessageState = showSuccessMessageState,
            generatedPasswordState = generatedPasswordState,
            generatedPinState = generatedPinState,
            showCredentialsDialogState = showCredentialsDialogState
        )(paddingValues)
    }
    
    // SnackBar pour afficher les messages
    MessageSnackbar(
        messageState = messageState,
        onDismiss = { dismiss(messageState) }
    )
    
    // Dialog pour afficher les identifiants générés
    if (showCredentialsDialog && generatedPassword != null) {
        // Both dismissing the dialog and pressing its button hide it and navigate back, so the
        // user cannot stay on the form once the credentials have been shown.
        AlertDialog(
            onDismissRequest = {
                showCredentialsDialog = false
                navController.navigateUp()
            },
            title = {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text("✓ Membre ajouté avec succès", fontWeight = FontWeight.Bold)
                }
            },
            text = {
                Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
                    Text(
                        "Le membre peut maintenant se connecter avec ces identifiants :",
                        style = MaterialTheme.typography.bodyMedium
                    )
                    
                    Divider()
                    
                    // Email
                    Row(
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.spacedBy(8.dp)
                    ) {
                        Icon(Icons.Default.Person, null, modifier = Modifier.size(20.dp), tint = Blue)
                        Column {
                            Text("Nom d'utilisateur / Email", style = MaterialTheme.typography.labelSmall.copy(color = TextGray))
                            // The username shown is the email currently held in the form state, so
                            // it is the value entered or loaded, not one returned by the save.
                            Text(email, style = MaterialTheme.typography.bodyLarge.copy(color = TextBlack, fontWeight = FontWeight.Bold))
                        }
                    }
                    
                    // Mot de passe
                    Row(
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.spacedBy(8.dp)
                    ) {
                        Icon(Icons.Default.Lock, null, modifier = Modifier.size(20.dp), tint = Orange)
                        Column {
                            Text("Mot de passe", style = MaterialTheme.typography.labelSmall.copy(color = TextGray))
                            // The password stays in the shared state after the dialog closes; it
                            // is only shown here, never copied elsewhere by this screen.
                            Text(generatedPassword ?: "", style = MaterialTheme.typography.bodyLarge.copy(color = Purple, fontWeight = FontWeight.Bold))
                        }
                    }
                    
                    // PIN
                    Row(
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.spacedBy(8.dp)
                    ) {
                        Icon(Icons.Default.Pin, null, modifier = Modifier.size(20.dp), tint = Red)
                        Column {
                            Text("Code PIN (connexion rapide)", style = MaterialTheme.typography.labelSmall.copy(color = TextGray))
                            // Unlike the password, a null PIN does not stop the dialog from
                            // opening; it just shows as empty text.
                            Text(generatedPin ?: "", style = MaterialTheme.typography.bodyLarge.copy(color = Red, fontWeight = FontWeight.Bold))
                        }
                    }
                    
                    Divider()
                    
                    // Tells the admin to pass the credentials to the member; this screen itself
                    // only shows them.
                    Text(
                        "⚠️ Veuillez communiquer ces identifiants au membre. Il pourra les modifier après sa première connexion.",
                        style = MaterialTheme.typography.bodySmall.copy(color = TextGray),
                        textAlign = TextAlign.Justify
                    )
                }
            },
            confirmButton = {
                Button(
                    onClick = {
                        showCredentialsDialog = false
                        navController.navigateUp()
                    },
                    colors = ButtonDefaults.buttonColors(containerColor = Green)
                ) {
                    // The button does the same as dismissing the dialog: it closes the dialog and
                    // returns to the previous screen.
                    Text("Compris, retour à la liste")
                }
            }
        )
    }
}
