/*
 * Composable screen for creating an activity, shown only to a signed-in user whose session allows
 * activity creation. A user with no session is sent to login, and one without that permission sees
 * a blocking message; both paths return before any form state exists. The screen owns every field
 * value, picker flag and picker state. It passes each value down with its setter to the child form
 * composables and computes validation from the current values on each recomposition. On submit it
 * maps the labels to model values, calls ActiviteViewModel.ajouterActivite with success and error
 * callbacks, and returns to the previous screen two seconds after a success.
 */
package com.normera.app.ui.screens

import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.material3.rememberTimePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.normera.app.data.UserSession
import com.normera.app.data.model.TypeActivite
import com.normera.app.sync.ScreenSyncBridge
import com.normera.app.ui.components.BottomNavBar
import com.normera.app.ui.components.NormeRaTopAppBar
import com.normera.app.ui.theme.BackgroundLight
import com.normera.app.ui.theme.BackgroundWhite
import com.normera.app.ui.theme.Green
import com.normera.app.ui.theme.Orange
import com.normera.app.ui.theme.TextBlack
import com.normera.app.ui.theme.TextGray
import com.normera.app.viewmodel.ActiviteViewModel
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Écran de création d'activité, avec validation du formulaire en temps réel.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AjoutActiviteScreen(
    navController: NavController,
    activiteViewModel: ActiviteViewModel = hiltViewModel()
) {
    // Called before both early returns, so it runs on the login redirect, the access-denied path
    // and the form path alike.
    ScreenSyncBridge(routeKey = "ajout_activite")

    // Read once per composition. After the null check below it supplies the default organiser
    // name, while the submit handler reads the session again at click time.
    val currentUser = UserSession.currentUser

    // Vérifier si l'utilisateur est connecté
    if (!UserSession.isAuthenticated() || currentUser == null) {
        // Keyed on Unit, so the redirect is launched once when this branch enters composition, not
        // on every recomposition. The inclusive popUpTo removes this screen from the back stack,
        // so pressing back on the login screen does not return here.
        LaunchedEffect(Unit) {
            navController.navigate("login") {
                popUpTo("ajout_activite") { inclusive = true }
            }
        }
        // Nothing is rendered on this path; the effect above is the only thing left running.
        return
    }

    // Vérification des permissions
    val canCreateActivites = UserSession.canCreateActivite()

    // Denied users get a full Scaffold with the usual top and bottom bars but no form. Both the
    // top bar back arrow and the button below leave with navigateUp.
    if (!canCreateActivites) {
        Scaffold(
            topBar = {
                NormeRaTopAppBar(
                    title = "Accès Refusé",
                    showBackButton = true,
                    onBackClick = { navController.navigateUp() }
                )
            },
            bottomBar = { BottomNavBar(navController = navController) }
        ) { paddingValues ->
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .background(BackgroundLight)
                    .padding(paddingValues)
                    .padding(16.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Center
            ) {
                // The lock is decorative (contentDescription is null) because the heading and text
                // below carry the meaning.
                Icon(
                    imageVector = Icons.Filled.Lock,
                    contentDescription = null,
                    modifier = Modifier.size(64.dp),
                    tint = Orange
                )
                Spacer(modifier = Modifier.height(16.dp))
                Text(
                    text = "Accès Refusé",
                    style = MaterialTheme.typography.headlineSmall.copy(
                        fontWeight = FontWeight.Bold,
                        color = TextBlack
                    )
                )
                Spacer(modifier = Modifier.height(8.dp))
                Text(
                    text = "Vous n'avez pas les permissions nécessaires pour créer des activités.",
                    style = MaterialTheme.typography.bodyMedium.copy(
                        color = TextGray,
                        textAlign = TextAlign.Center
                    )
                )
                Spacer(modifier = Modifier.height(24.dp))
                Button(
                    onClick = { navController.navigateUp() }
                ) {
                    Text("Retour")
                }
            }
        }
        // Returning here means the form states below are never remembered for a user without
        // permission.
        return
    }

    // États du formulaire avec validation
    var titre by remember { mutableStateOf("") }
    var description by remember { mutableStateOf("") }
    // The default "Culte" is the first entry of typesActivite and maps to TypeActivite.CULTE at
    // submit.
    var typeActivite by remember { mutableStateOf("Culte") }
    var lieu by remember { mutableStateOf("") }
    // Both dates start empty and are filled with today's date by the LaunchedEffect further down,
    // so the first frame shows them empty.
    var dateDebut by remember { mutableStateOf("") }
    var dateFin by remember { mutableStateOf("") }
    // The text defaults "09:00" and "11:00" must match the initial hour and minute given to the
    // time picker states below; nothing links the two automatically.
    var heureDebut by remember { mutableStateOf("09:00") }
    var heureFin by remember { mutableStateOf("11:00") }
    // Built as "prenom nom". If either part falls back to the empty string, a leading or trailing
    // space remains. The field stays editable and is sent as organisateur, separately from
    // creePar.
    var organisateur by remember { mutableStateOf("${currentUser?.prenom ?: ""} ${currentUser?.nom ?: ""}") }
    // Passed to ActiviteFormFields together with its setter; this screen only stores it.
    var expandedType by remember { mutableStateOf(false) }

    // États des sélecteurs de date et d'heure
    var showDatePickerDebut by remember { mutableStateOf(false) }
    var showDatePickerFin by remember { mutableStateOf(false) }
    var showTimePickerDebut by remember { mutableStateOf(false) }
    var showTimePickerFin by remember { mutableStateOf(false) }

    // Picker states are created here so the chosen values survive recomposition and the opening
    // and closing of the pickers.
    val datePickerStateDebut = rememberDatePickerState()
    val datePickerStateFin = rememberDatePickerState()
    val timePickerStateDebut = rememberTimePickerState(initialHour = 9, initialMinute = 0)
    val timePickerStateFin = rememberTimePickerState(initialHour = 11, initialMinute = 0)

    // États pour la gestion des opérations
    var isLoading by remember { mutableStateOf(false) }
    var errorMessage by remember { mutableStateOf<String?>(null) }
    var successMessage by remember { mutableStateOf<String?>(null) }
    // Flipping this to true restarts the keyed LaunchedEffect below, which performs the delayed
    // return.
    var shouldNavigateBack by remember { mutableStateOf(false) }

    // États pour fichier joint
    var fichierJointUri by remember { mutableStateOf<Uri?>(null) }

    // Auto-navigation après succès
    LaunchedEffect(shouldNavigateBack) {
        // The effect restarts on every change of the key, but only the true case acts. It waits
        // 2000 ms so the success card stays visible, then calls navigateUp. If the screen leaves
        // composition during the wait, the coroutine is cancelled and the navigateUp never runs.
        if (shouldNavigateBack) {
            kotlinx.coroutines.delay(2000)
            navController.navigateUp()
        }
    }

    // Validation
    val isFormValid = titre.isNotBlank() && description.isNotBlank() &&
            lieu.isNotBlank() && titre.length >= 3 && description.length >= 10 && lieu.length >= 2
    // Error texts appear only once a field has some content, so an empty form shows no message
    // even though isFormValid is false. Example: "ab" gives the title error, and "" gives null. A
    // whitespace-only value long enough, such as ten spaces of description, shows no error yet
    // still keeps submit disabled.
    val titreError = if (titre.isNotEmpty() && titre.length < 3)
        "Le titre doit contenir au moins 3 caractères" else null
    val descriptionError = if (description.isNotEmpty() && description.length < 10)
        "La description doit contenir au moins 10 caractères" else null
    val lieuError = if (lieu.isNotEmpty() && lieu.length < 2)
        "Le lieu doit contenir au moins 2 caractères" else null

    // These labels must match the when branches in the submit handler exactly; any label that
    // matches none is sent as TypeActivite.AUTRE.
    val typesActivite = listOf(
        "Culte", "Formation", "Réunion", "Jeunesse",
        "Femmes", "Hommes", "Évangélisation", "Prière", "Autre"
    )

    // Initialiser les dates avec la date actuelle
    LaunchedEffect(Unit) {
        // The date uses the pattern yyyy-MM-dd. The effect runs once on first composition, and the
        // emptiness checks leave alone any date already set.
        val dateActuelle = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
            .format(Date())
        if (dateDebut.isEmpty()) dateDebut = dateActuelle
        if (dateFin.isEmpty()) dateFin = dateActuelle
    }

    // Main form layout. The column scrolls vertically and spaces its cards 16 dp apart.
    Scaffold(
        topBar = {
            NormeRaTopAppBar(
                title = "Nouvelle Activité",
                showBackButton = true,
                onBackClick = { navController.navigateUp() }
            )
        },
        bottomBar = { BottomNavBar(navController = navController) }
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
            // Messages d'erreur/succès
            errorMessage?.let { message ->
                Card(
                    modifier = Modifier.fillMaxWidth(),
                    colors = CardDefaults.cardColors(containerColor = Color.Red.copy(alpha = 0.1f)),
                    border = BorderStroke(1.dp, Color.Red)
                ) {
                    Row(
                        modifier = Modifier.padding(12.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The lambda clears errorMessage, which removes this card on the next
                        // recomposition.
                        ErrorMessageText(message, { errorMessage = null })
                    }
                }
            }

            // Shown after onSuccess sets the message. It stays until the delayed navigateUp leaves
            // the screen.
            successMessage?.let { message ->
                Card(
                    modifier = Modifier.fillMaxWidth(),
                    colors = CardDefaults.cardColors(containerColor = Green.copy(alpha = 0.1f)),
                    border = BorderStroke(1.dp, Green)
                ) {
                    Row(
                        modifier = Modifier.padding(12.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        SuccessMessageText(message)
                    }
                }
            }

            // Section 1: Informations principales
            Card(
                modifier = Modifier.fillMaxWidth(),
                colors = CardDefaults.cardColors(containerColor = BackgroundWhite),
                elevation = CardDefaults.cardElevation(defaultElevation = 4.dp)
            ) {
                Column(
                    modifier = Modifier.padding(16.dp),
                    verticalArrangement = Arrangement.spacedBy(16.dp)
                ) {
                    // Each field is passed as a value, an error text and a setter. The child only
                    // reports changes, and validation is recomputed here from the updated state.
                    ActiviteFormFields(
                        titre = titre,
                        titreError = titreError,
                        onTitreChange = { titre = it },
                        description = description,
                        descriptionError = descriptionError,
                        onDescriptionChange = { description = it },
                        typeActivite = typeActivite,
                        onTypeActiviteChange = { typeActivite = it },
                        expandedType = expandedType,
                        onExpandedTypeChange = { expandedType = it },
                        typesActivite = typesActivite,
                        lieu = lieu,
                        lieuError = lieuError,
                        onLieuChange = { lieu = it }
                    )
                }
            }

            // Section 2: Fichier joint
            Card(
                modifier = Modifier.fillMaxWidth(),
                colors = CardDefaults.cardColors(containerColor = BackgroundWhite),
                elevation = CardDefaults.cardElevation(defaultElevation = 4.dp)
            ) {
                Column(
                    modifier = Modifier.padding(16.dp),
                    verticalArrangement = Arrangement.spacedBy(16.dp)
                ) {
                    // The attachment Uri lives here, so it is still available when the submit
                    // handler runs.
                    FichierJointField(
                        fichierJointUri = fichierJointUri,
                        onFichierJointChange = { fichierJointUri = it }
                    )
                }
            }

            // Section 3: Date et heure
            Card(
                modifier = Modifier.fillMaxWidth(),
                colors = CardDefaults.cardColors(containerColor = BackgroundWhite),
                elevation = CardDefaults.cardElevation(defaultElevation = 4.dp)
            ) {
                Column(
                    modifier = Modifier.padding(16.dp),
                    verticalArrangement = Arrangement.spacedBy(16.dp)
                ) {
                    // Each date and time gets its value, a setter, a click callback that opens its
                    // picker, the open flag, a dismiss callback and its picker state. How a picked
                    // value is written back is up to DateTimeFields, through the setters passed
                    // here.
                    DateTimeFields(
                        dateDebut = dateDebut,
                        onDateDebutChange = { dateDebut = it },
                        onDateDebutClick = { showDatePickerDebut = true },
                        showDatePickerDebut = showDatePickerDebut,
                        onDismissDatePickerDebut = { showDatePickerDebut = false },
                        dateFin = dateFin,
                        onDateFinChange = { dateFin = it },
                        onDateFinClick = { showDatePickerFin = true },
                        showDatePickerFin = showDatePickerFin,
                        onDismissDatePickerFin = { showDatePickerFin = false },
                        datePickerStateDebut = datePickerStateDebut,
                        datePickerStateFin = datePickerStateFin,
                        heureDebut = heureDebut,
                        onHeureDebutChange = { heureDebut = it },
                        onHeureDebutClick = { showTimePickerDebut = true },
                        showTimePickerDebut = showTimePickerDebut,
                        onDismissTimePickerDebut = { showTimePickerDebut = false },
                        heureFin = heureFin,
                        onHeureFinChange = { heureFin = it },
                        onHeureFinClick = { showTimePickerFin = true },
                        showTimePickerFin = showTimePickerFin,
                        onDismissTimePickerFin = { showTimePickerFin = false },
                        timePickerStateDebut = timePickerStateDebut,
                        timePickerStateFin = timePickerStateFin,
                        organisateur = organisateur,
                        onOrganisateurChange = { organisateur = it }
                    )
                }
            }

            // Checklist de validation
            if (titre.isNotEmpty() || description.isNotEmpty()) {
                // The checklist appears only once the title or description has text; typing only
                // the place does not show it.
                Card(
                    modifier = Modifier.fillMaxWidth(),
                    colors = CardDefaults.cardColors(containerColor = Green.copy(alpha = 0.05f)),
                    border = BorderStroke(1.dp, Green.copy(alpha = 0.3f))
                ) {
                    // Besides the three validated fields it also receives dateDebut and
                    // heureDebut, which do not affect isFormValid.
                    ValidationChecklist(
                        titre = titre,
                        description = description,
                        lieu = lieu,
                        dateDebut = dateDebut,
                        heureDebut = heureDebut
                    )
                }
            }

            // Boutons d'action
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.Top
            ) {
                // Disabled while a request is pending, so the user cannot leave in the middle of a
                // creation.
                OutlinedButton(
                    onClick = { navController.navigateUp() },
                    modifier = Modifier.weight(1f),
                    enabled = !isLoading
                ) {
                    Text("Annuler")
                }

                // Bouton Submit qui crée l'activité
                Button(
                    onClick = {
                        if (isFormValid) {
                            // isLoading is set before the call and cleared in both callbacks.
                            // errorMessage is cleared so an earlier failure's card disappears
                            // during the new attempt.
                            isLoading = true
                            errorMessage = null

                            // Uses the session user at click time. An empty dateDebut falls back
                            // to today, and an empty dateFin falls back to dateDebut. The
                            // displayed label is mapped to a TypeActivite constant, and a null
                            // district is sent as "District". creePar always comes from the
                            // session user's name, even if organisateur was edited. On error the
                            // message is prefixed with "Erreur lors de la création : ".
                            UserSession.currentUser?.let { user ->
                                activiteViewModel.ajouterActivite(
                                    titre = titre,
                                    description = description,
                                    dateDebut = dateDebut.ifEmpty { SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date()) },
                                    dateFin = if (dateFin.isEmpty()) dateDebut else dateFin,
                                    heureDebut = heureDebut,
                                    heureFin = heureFin,
                                    lieu = lieu,
                                    organisateur = organisateur,
                                    typeActivite = when (typeActivite) {
                                        "Culte" -> TypeActivite.CULTE
                                        "Formation" -> TypeActivite.FORMATION
                                        "Réunion" -> TypeActivite.REUNION
                                        "Jeunesse" -> TypeActivite.JEUNESSE
                                        "Femmes" -> TypeActivite.FEMMES
                                        "Hommes" -> TypeActivite.HOMMES
                                        "Évangélisation" -> TypeActivite.EVANGELISATION
                                        "Prière" -> TypeActivite.PRIERE
                                        else -> TypeActivite.AUTRE
                                    },
                                    district = user.district ?: "District",
                                    circuit = user.circuit,
                                    eglise = user.eglise,
                                    creePar = "${user.prenom} ${user.nom}",
                                    fichierJoint = fichierJointUri?.toString(),
                                    onSuccess = {
                                        isLoading = false
                                        successMessage = "Activité créée avec succès !"
                                        shouldNavigateBack = true
                                    },
                                    onError = { error ->
                                        isLoading = false
                                        errorMessage = "Erreur lors de la création : $error"
                                    }
                                )
                            }
                        }
                    },
                    modifier = Modifier.weight(1f),
                    enabled = isFormValid && !isLoading
                ) {
                    // The button content depends only on isLoading, so it changes for as long as
                    // the request is pending.
                    SubmitButtonContent(isLoading)
                }
            }
        }
    }
}
