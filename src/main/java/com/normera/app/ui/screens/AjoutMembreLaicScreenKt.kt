/*
 * Renders a form that creates a laic member record and a matching user account with generated
 * credentials, after sending users whose role cannot create members back to home. On first
 * composition it generates a password and PIN and loads circuit and église names from the
 * database, and it regenerates the username whenever nom and prénom are both non-blank. All form
 * values are local Compose state. Saving inserts the member, then a user built from that member
 * carrying the previewed username, password and PIN. Two dialogs then follow in order: the
 * credentials share dialog, and after it is dismissed, a choice between the directories screen,
 * the org charts screen or going back.
 */
package com.normera.app.ui.screens

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material.icons.filled.Person
import androidx.compose.material.icons.filled.PinDrop
import androidx.compose.material.icons.filled.Visibility
import androidx.compose.material.icons.filled.VisibilityOff
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.MenuAnchorType
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.normera.app.data.UserSession
import com.normera.app.data.database.AppDatabase
import com.normera.app.data.model.CircuitConstants
import com.normera.app.data.model.Genre
import com.normera.app.data.model.LaicMember
import com.normera.app.data.model.LaicPoste
import com.normera.app.data.utils.MembreUserConverter
import com.normera.app.utils.CredentialsGenerator
import com.normera.app.utils.UserRoleUtils
import com.normera.app.viewmodel.AnnuairesViewModel
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.first

/**
 * Écran d'ajout de membre laïc
 * Contrôle d'accès: réservé aux rôles autorisés à créer des membres
 * Génère automatiquement les identifiants de connexion
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AjoutMembreLaicScreen(
    navController: NavController,
    viewModel: AnnuairesViewModel = hiltViewModel()
) {
    // The context is used only to get the database instance, both for the initial list load and
    // for the save.
    val context = LocalContext.current
    // This scope is tied to the composition, so a save still running when the screen leaves
    // composition is cancelled with it.
    val scope = rememberCoroutineScope()
    
    // VÉRIFICATION D'ACCÈS - L'utilisateur doit pouvoir créer des membres
    val currentUser = UserSession.currentUser
    // When there is no session user, a null role is passed, and canCreateMembres alone decides
    // whether that is refused.
    if (!UserRoleUtils.canCreateMembres(currentUser?.role)) {
        // Rediriger immédiatement si l'utilisateur n'a pas les permissions
        LaunchedEffect(Unit) {
            // Navigation runs inside an effect rather than directly in composition, so it fires
            // once instead of on every recomposition of this branch. Keying on Unit makes it run
            // once while the branch stays composed.
            navController.navigate("home") {
                // When home is on the back stack, popUpTo with inclusive removes that home entry
                // and everything above it, including this screen, before a new home is pushed.
                // Back then cannot return to the refused form.
                popUpTo("home") { inclusive = true }
            }
        }
        // Returning here skips every remember below, so a refused user never triggers credential
        // generation or the database load.
        return
    }
    
    // États du formulaire
    var nom by remember { mutableStateOf("") }
    // Nom and prénom drive both the username effect and whether the credentials preview card is
    // shown.
    var prenom by remember { mutableStateOf("") }
    
    // Identifiants générés automatiquement
    var generatedNomUtilisateur by remember { mutableStateOf("") }
    // remember runs the generator only on first composition. The password therefore stays the same
    // across recompositions and name edits, and the shown value is the one that gets saved and
    // shared.
    var generatedMotDePasse by remember { mutableStateOf(CredentialsGenerator.genererMotDePasse()) }
    // Like the password, the PIN is generated once per screen instance and is not regenerated when
    // the form changes.
    var generatedCodePin by remember { mutableStateOf(CredentialsGenerator.genererCodePin()) }
    
    // États pour le dialog de partage des identifiants
    var showShareDialog by remember { mutableStateOf(false) }
    // This flag is set only when the share dialog is dismissed, so the navigation choice always
    // comes after the credentials have been shown.
    var showNavigationChoice by remember { mutableStateOf(false) }
    // Holds a snapshot of "$prenom $nom" taken at save time. With prénom "A" and nom "B" it holds
    // "A B", and the share dialog shows that value.
    var savedNomComplet by remember { mutableStateOf("") }
    // Contact is required for saving and also prefills the phone number in the share dialog.
    var contact by remember { mutableStateOf("") }
    // Email, birth date, birth place, address and profession are optional free text, copied
    // unchanged into the member record.
    var email by remember { mutableStateOf("") }
    var dateNaissance by remember { mutableStateOf("") }
    var lieuNaissance by remember { mutableStateOf("") }
    var adresse by remember { mutableStateOf("") }
    var profession by remember { mutableStateOf("") }
    // Controls only whether the previewed password is masked; the stored value is not affected.
    var showPassword by remember { mutableStateOf(false) }
    // Set at the start of a save. While it is true, both the button's enabled flag and the click
    // guard block another save.
    var isSaving by remember { mutableStateOf(false) }
    
    // Genre and poste start with preset values, the poste being the first entry of posteOptions.
    // These two fields therefore always hold a value and are not checked before saving.
    var genre by remember { mutableStateOf(Genre.HOMME) }
    var poste by remember { mutableStateOf(LaicPoste.PRESIDENT_LAICS) }
    // Église, circuit and district start empty and stay empty unless chosen or typed. The save
    // path requires église and circuit; district may stay empty.
    var eglise by remember { mutableStateOf("") }
    var circuit by remember { mutableStateOf("") }
    var district by remember { mutableStateOf("") }
    
    // Each dropdown has its own expanded flag, so opening one menu does not change the others.
    var circuitExpanded by remember { mutableStateOf(false) }
    var egliseExpanded by remember { mutableStateOf(false) }
    var posteExpanded by remember { mutableStateOf(false) }
    
    // Both lists are filled once by the load effect below. They stay empty until then, and stay
    // empty for good if the load fails before assigning them.
    var circuitsDisponibles by remember { mutableStateOf<List<String>>(emptyList()) }
    var eglisesDisponibles by remember { mutableStateOf<List<String>>(emptyList()) }
    // Starts true so that both menus show a loading entry until the load effect finishes or fails.
    var isLoadingData by remember { mutableStateOf(true) }
    
    // Générer automatiquement le nom d'utilisateur quand nom ou prénom changent
    LaunchedEffect(nom, prenom) {
        if (nom.isNotBlank() && prenom.isNotBlank()) {
            // A username is generated only when both names are non-blank. If one name is cleared
            // afterwards, the last generated username is kept while the preview card is hidden.
            // Typing three letters into nom restarts the effect three times, and the last run
            // wins, so the value matches the latest nom and prénom pair.
            generatedNomUtilisateur = CredentialsGenerator.genererNomUtilisateur(prenom, nom)
        }
    }
    
    // Keyed on Unit, so the lists are loaded once per screen instance and not reloaded on
    // recomposition.
    LaunchedEffect(Unit) {
        try {
            val database = AppDatabase.getDatabase(context)
            // first() suspends until the DAO flow emits once, then keeps that snapshot. Database
            // changes made later are not reflected in this screen's lists.
            val circuitsFromDb = database.circuitDao().getAllCircuits().first().map { it.nom }
            val circuitsNatifs = CircuitConstants.DEFAULT_CIRCUITS
            // Database names and built-in default circuits are merged, duplicates are dropped,
            // then the result is sorted. Example: the database gives [B, A] and the defaults are
            // [A, C]. Concatenation gives [B, A, A, C], distinct gives [B, A, C], and sorting
            // gives [A, B, C].
            val allCircuits = (circuitsFromDb + circuitsNatifs).distinct().sorted()
            circuitsDisponibles = allCircuits
            // The église list holds every église in the database, not only those of the chosen
            // circuit. It keeps the database order, while circuits are sorted.
            eglisesDisponibles = database.egliseDao().getAllEglises().first().map { it.nom }
            // Cleared only after both lists have been assigned, so the menus leave the loading
            // state with their data in place.
            isLoadingData = false
        } catch (e: Exception) {
            // On any failure loading still ends. Each menu then shows whatever was assigned before
            // the failure: if circuits loaded but églises failed, only the circuit menu has
            // entries. This avoids a loading entry that never goes away.
            isLoadingData = false
        }
    }
    
    // Pairs each poste with the label used in this screen's menu, and the order here is the menu
    // order. The list is rebuilt on every recomposition. A poste missing from this list would show
    // as an empty field.
    val posteOptions = listOf(
        LaicPoste.PRESIDENT_LAICS to "Président(e) des Laïcs",
        LaicPoste.VICE_PRESIDENT_LAICS to "Vice-Président(e) des Laïcs",
        LaicPoste.PRESIDENT_FINANCES_ADMIN to "PCFA",
        LaicPoste.SECRETAIRE to "Secrétaire",
        LaicPoste.CHEF_INTENDANT to "Chef Intendant",
        LaicPoste.ASSISTANTE_DIRECTION to "Assistante de Direction",
        LaicPoste.PL_CIRCUIT to "PL de Circuit",
        LaicPoste.VICE_PL_CIRCUIT to "Vice PL de Circuit",
        LaicPoste.PL_EGLISE_LOCALE to "PL Église Locale",
        LaicPoste.VICE_PL_EGLISE_LOCALE to "Vice PL Église Locale",
        LaicPoste.PRESIDENT_ORGANISATION to "Président(e) des Femmes",
        LaicPoste.PRESIDENT_HOMMES to "Président Hommes",
        LaicPoste.PRESIDENT_JEUNES to "Président Jeunes",
        LaicPoste.PRESIDENT_CONDUCTEURS to "Président des Conducteurs",
        LaicPoste.PRESIDENT_DIRECTOIRE_MUSICAL to "Président Directoire Musical",
        LaicPoste.PRESIDENTE_RESEAU_JEUNES_FEMMES to "Présidente Réseau Jeunes Femmes",
        LaicPoste.RESPONSABLE_POULE_EXPERTISE to "Responsable Pool Expertise",
        LaicPoste.RESPONSABLE_DIGITALISATION_STATISTIQUES to "Responsable Digitalisation et Statistiques",
        LaicPoste.PRESIDENT_MONITEURS to "Président Moniteurs",
        LaicPoste.PRESIDENT_CES to "Président CES",
        LaicPoste.PRESIDENT_OMP to "Président OMP",
        LaicPoste.PRESIDENT_SMM to "Président SMM",
        LaicPoste.PRESIDENT_COCOM to "Président COCOM",
        LaicPoste.PRESIDENT_MOREV to "Président MOREV",
        LaicPoste.PRESIDENT_PREDICATEURS to "Président Prédicateurs",
        LaicPoste.PRESIDENT_OMETA to "Président OMETA",
        LaicPoste.PRESIDENT_COMEFA to "Président COMEFA",
        LaicPoste.PRESIDENT_CMD to "Président CMD",
        LaicPoste.TRESORIER to "Trésorier",
        LaicPoste.PCO to "PCO",
        LaicPoste.MISSIONNAIRE to "Missionnaire",
        LaicPoste.CATECHISTE to "Catéchiste",
        LaicPoste.COURSIER to "Coursier"
    )

    // Scaffold padding is applied first so the content starts below the top bar, then 16dp of
    // inner spacing is added. The scroll modifier comes after both, so scrolling happens inside
    // those insets.
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text("Ajouter un Laïc") },
                navigationIcon = {
                    IconButton(onClick = { navController.navigateUp() }) {
                        // navigateUp leaves the screen without saving; nothing typed into the form
                        // is persisted.
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, "Retour")
                    }
                }
            )
        }
    ) { paddingValues ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues)
                .padding(16.dp)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            // Of the fields in this card, only nom, prénom and contact are required to enable
            // saving.
            Card(modifier = Modifier.fillMaxWidth()) {
                Column(modifier = Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(16.dp)) {
                    Text("Identité du Laïc", style = MaterialTheme.typography.titleMedium)
                    
                    // Each edit of nom restarts the username effect and can show or hide the
                    // preview card.
                    OutlinedTextField(
                        value = nom,
                        onValueChange = { nom = it },
                        label = { Text("Nom") },
                        modifier = Modifier.fillMaxWidth(),
                        singleLine = true
                    )
                    
                    OutlinedTextField(
                        value = prenom,
                        onValueChange = { prenom = it },
                        label = { Text("Prénom") },
                        modifier = Modifier.fillMaxWidth(),
                        singleLine = true
                    )
                    
                    OutlinedTextField(
                        value = contact,
                        onValueChange = { contact = it },
                        label = { Text("Contact") },
                        modifier = Modifier.fillMaxWidth(),
                        singleLine = true
                    )
                    
                    OutlinedTextField(
                        value = email,
                        onValueChange = { email = it },
                        label = { Text("Email") },
                        modifier = Modifier.fillMaxWidth(),
                        singleLine = true
                    )
                    
                    // The birth date is free text with no format check and is stored exactly as
                    // typed.
                    OutlinedTextField(
                        value = dateNaissance,
                        onValueChange = { dateNaissance = it },
                        label = { Text("Date de naissance") },
                        modifier = Modifier.fillMaxWidth(),
                        singleLine = true
                    )
                    
                    OutlinedTextField(
                        value = lieuNaissance,
                        onValueChange = { lieuNaissance = it },
                        label = { Text("Lieu de naissance") },
                        modifier = Modifier.fillMaxWidth(),
                        singleLine = true
                    )
                    
                    OutlinedTextField(
                        value = adresse,
                        onValueChange = { adresse = it },
                        label = { Text("Adresse") },
                        modifier = Modifier.fillMaxWidth(),
                        singleLine = true
                    )
                    
                    OutlinedTextField(
                        value = profession,
                        onValueChange = { profession = it },
                        label = { Text("Profession") },
                        modifier = Modifier.fillMaxWidth(),
                        singleLine = true
                    )
                    
                    Text("Genre", style = MaterialTheme.typography.bodyMedium)
                    
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.spacedBy(16.dp)
                    ) {
                        // Both the whole row and the radio button set the genre, so tapping the
                        // label text selects it too.
                        Row(
                            modifier = Modifier.clickable { genre = Genre.HOMME },
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            RadioButton(
                                selected = genre == Genre.HOMME,
                                onClick = { genre = Genre.HOMME }
                            )
                            Text("Homme")
                        }
                        
                        Row(
                            modifier = Modifier.clickable { genre = Genre.FEMME },
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            RadioButton(
                                selected = genre == Genre.FEMME,
                                onClick = { genre = Genre.FEMME }
                            )
                            Text("Femme")
                        }
                    }
                }
            }
            
            Card(modifier = Modifier.fillMaxWidth()) {
                Column(modifier = Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(16.dp)) {
                    Text("Poste et Affectation", style = MaterialTheme.typography.titleMedium)
                    
                    // The handler flips its own flag instead of using the value passed in, so each
                    // tap on the anchor toggles the menu.
                    ExposedDropdownMenuBox(
                        expanded = posteExpanded,
                        onExpandedChange = { posteExpanded = !posteExpanded }
                    ) {
                        // The read-only field shows the label found by matching the current poste
                        // in posteOptions, or an empty string if there is no match.
                        OutlinedTextField(
                            value = posteOptions.find { it.first == poste }?.second ?: "",
                            onValueChange = {},
                            readOnly = true,
                            label = { Text("Poste *") },
                            trailingIcon = {
                                ExposedDropdownMenuDefaults.TrailingIcon(expanded = posteExpanded)
                            },
                            modifier = Modifier
                                .fillMaxWidth()
                                .menuAnchor(MenuAnchorType.PrimaryNotEditable)
                        )
                        
                        ExposedDropdownMenu(
                            expanded = posteExpanded,
                            onDismissRequest = { posteExpanded = false }
                        ) {
                            // Each pair is destructured into a poste and its label. Selecting an
                            // item sets the poste and closes the menu.
                            posteOptions.forEach { (posteOption, label) ->
                                DropdownMenuItem(
                                    text = { Text(label) },
                                    onClick = {
                                        poste = posteOption
                                        posteExpanded = false
                                    }
                                )
                            }
                        }
                    }
                }
            }
            
            Card(modifier = Modifier.fillMaxWidth()) {
                Column(modifier = Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(16.dp)) {
                    Text("Affectation (Église/Circuit)", style = MaterialTheme.typography.titleMedium)
                    
                    // District is typed freely and is not checked at save time, so an empty
                    // district is stored as empty.
                    OutlinedTextField(
                        value = district,
                        onValueChange = { district = it },
                        label = { Text("District (optionnel)") },
                        modifier = Modifier.fillMaxWidth(),
                        singleLine = true
                    )
                    
                    ExposedDropdownMenuBox(
                        expanded = circuitExpanded,
                        onExpandedChange = { circuitExpanded = !circuitExpanded }
                    ) {
                        // Because the field is read-only, the menu is the only way to set the
                        // circuit. The saved circuit is therefore always one of
                        // circuitsDisponibles.
                        OutlinedTextField(
                            value = circuit,
                            onValueChange = {},
                            readOnly = true,
                            label = { Text("Circuit *") },
                            trailingIcon = {
                                ExposedDropdownMenuDefaults.TrailingIcon(expanded = circuitExpanded)
                            },
                            modifier = Modifier
                                .fillMaxWidth()
                                .menuAnchor(MenuAnchorType.PrimaryNotEditable)
                        )
                        
                        ExposedDropdownMenu(
                            expanded = circuitExpanded,
                            onDismissRequest = { circuitExpanded = false }
                        ) {
                            // While loading, the menu holds a single entry whose click does
                            // nothing.
                            if (isLoadingData) {
                                DropdownMenuItem(
                                    text = { Text("Chargement...") },
                                    onClick = {}
                                )
                            } else {
                                // Choosing a circuit clears the église, so after any circuit
                                // change an église must be chosen again before the save button is
                                // enabled. Example: pick a circuit and an église, then pick a
                                // different circuit; the église becomes empty and the button is
                                // disabled.
                                circuitsDisponibles.forEach { circuitOption ->
                                    DropdownMenuItem(
                                        text = { Text(circuitOption) },
                                        onClick = {
                                            circuit = circuitOption
                                            circuitExpanded = false
                                            eglise = ""
                                        }
                                    )
                                }
                            }
                        }
                    }
                    
                    ExposedDropdownMenuBox(
                        expanded = egliseExpanded,
                        onExpandedChange = { egliseExpanded = !egliseExpanded }
                    ) {
                        // Also read-only, so the église can only come from eglisesDisponibles. If
                        // that list is empty, no église can be chosen and saving stays impossible.
                        OutlinedTextField(
                            value = eglise,
                            onValueChange = {},
                            readOnly = true,
                            label = { Text("Église *") },
                            trailingIcon = {
                                ExposedDropdownMenuDefaults.TrailingIcon(expanded = egliseExpanded)
                            },
                            modifier = Modifier
                                .fillMaxWidth()
                                .menuAnchor(MenuAnchorType.PrimaryNotEditable)
                        )
                        
                        ExposedDropdownMenu(
                            expanded = egliseExpanded,
                            onDismissRequest = { egliseExpanded = false }
                        ) {
                            if (isLoadingData) {
                                // This is the same inert loading entry as in the circuit menu,
                                // driven by the same isLoadingData flag.
                                DropdownMenuItem(
                                    text = { Text("Chargement...") },
                                    onClick = {}
                                )
                            } else {
                                eglisesDisponibles.forEach { egliseOption ->
                                    DropdownMenuItem(
                                        text = { Text(egliseOption) },
                                        onClick = {
                                            eglise = egliseOption
                                            egliseExpanded = false
                                        }
                                    )
                                }
                            }
                        }
                    }
                }
            }
            
            // Section Aperçu des identifiants générés
            if (nom.isNotBlank() && prenom.isNotBlank()) {
                // The preview uses the same condition that triggers username generation, so the
                // card appears only for name pairs the generator has been run on.
                Card(
                    modifier = Modifier.fillMaxWidth(),
                    colors = CardDefaults.cardColors(
                        containerColor = MaterialTheme.colorScheme.primaryContainer.copy(alpha = 0.3f)
                    )
                ) {
                    Column(modifier = Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(16.dp)) {
                        Text(
                            text = "Identifiants Générés",
                            style = MaterialTheme.typography.titleMedium,
                            fontWeight = FontWeight.Bold
                        )
                        
                        Text(
                            text = "Ces identifiants seront automatiquement créés pour le compte du laïc",
                            style = MaterialTheme.typography.bodySmall,
                            color = MaterialTheme.colorScheme.onSurfaceVariant
                        )
                        
                        // Nom d'utilisateur
                        OutlinedTextField(
                            value = generatedNomUtilisateur,
                            onValueChange = {},
                            label = { Text("Nom d'utilisateur") },
                            modifier = Modifier.fillMaxWidth(),
                            enabled = false,
                            leadingIcon = {
                                Icon(Icons.Default.Person, "Nom d'utilisateur")
                            },
                            colors = OutlinedTextFieldDefaults.colors(
                                disabledTextColor = MaterialTheme.colorScheme.onSurface,
                                disabledBorderColor = MaterialTheme.colorScheme.outline,
                                disabledLabelColor = MaterialTheme.colorScheme.onSurfaceVariant,
                                disabledLeadingIconColor = MaterialTheme.colorScheme.primary
                            )
                        )
                        
                        // Mot de passe
                        OutlinedTextField(
                            value = generatedMotDePasse,
                            onValueChange = {},
                            label = { Text("Mot de passe") },
                            modifier = Modifier.fillMaxWidth(),
                            enabled = false,
                            visualTransformation = if (showPassword) VisualTransformation.None else PasswordVisualTransformation(),
                            leadingIcon = {
                                Icon(Icons.Default.Lock, "Mot de passe")
                            },
                            trailingIcon = {
                                IconButton(onClick = { showPassword = !showPassword }) {
                                    // The icon and its description change with the masking state:
                                    // "Masquer" while the password is visible, "Afficher" while it
                                    // is masked.
                                    Icon(
                                        if (showPassword) Icons.Default.VisibilityOff else Icons.Default.Visibility,
                                        if (showPassword) "Masquer" else "Afficher"
                                    )
                                }
                            },
                            colors = OutlinedTextFieldDefaults.colors(
                                disabledTextColor = MaterialTheme.colorScheme.onSurface,
                                disabledBorderColor = MaterialTheme.colorScheme.outline,
                                disabledLabelColor = MaterialTheme.colorScheme.onSurfaceVariant,
                                disabledLeadingIconColor = MaterialTheme.colorScheme.primary,
                                disabledTrailingIconColor = MaterialTheme.colorScheme.onSurfaceVariant
                            )
                        )
                        
                        // Code PIN
                        OutlinedTextField(
                            value = generatedCodePin,
                            onValueChange = {},
                            label = { Text("Code PIN") },
                            modifier = Modifier.fillMaxWidth(),
                            enabled = false,
                            leadingIcon = {
                                Icon(Icons.Default.PinDrop, "Code PIN")
                            },
                            colors = OutlinedTextFieldDefaults.colors(
                                disabledTextColor = MaterialTheme.colorScheme.onSurface,
                                disabledBorderColor = MaterialTheme.colorScheme.outline,
                                disabledLabelColor = MaterialTheme.colorScheme.onSurfaceVariant,
                                disabledLeadingIconColor = MaterialTheme.colorScheme.primary
                            )
                        )
                    }
                }
            }
            
            // Boutons d'action
            Button(
                onClick = {
                    if (isSaving || nom.isBlank() || prenom.isBlank() || contact.isBlank() || circuit.isBlank() || eglise.isBlank()) {
                        // This is the enabled check again, evaluated against the current state
                        // when the click happens. The required fields are nom, prénom, contact,
                        // circuit and église.
                        return@Button
                    }
                    
                    isSaving = true
                    scope.launch {
                        // Ajouter le laïc
                        val database = AppDatabase.getDatabase(context)
                        // The generated username, password and PIN are stored with the new
                        // user account, then passed to the share dialog below.
                        val membre = LaicMember(
                                nom = nom,
                                prenom = prenom,
                                genre = genre,
                                poste = poste,
                                eglise = eglise,
                                circuit = circuit,
                                district = district,
                                contact = contact,
                                email = email,
                                dateNaissance = dateNaissance,
                                lieuNaissance = lieuNaissance,
                                adresse = adresse,
                                profession = profession
                            )
                        // The member is inserted first, then the user built from it. There is no
                        // try/catch, so an exception from either insert ends the coroutine before
                        // the dialog flags below are set.
                        database.laicMemberDao().insertLaicMember(membre)
                        // The converter is called with generatePassword and generatePin set to
                        // false. copy then replaces the username, password and PIN with the
                        // previewed values, so the stored account matches what the share dialog
                        // shows.
                        database.userDao().insertUser(
                            MembreUserConverter.convertLaicMemberToUser(membre, generatePassword = false, generatePin = false)
                                .copy(nomUtilisateur = generatedNomUtilisateur, password = generatedMotDePasse, codePin = generatedCodePin)
                        )
                        
                        // Stocker les identifiants pour le partage
                        savedNomComplet = "$prenom $nom"
                        // Afficher le dialog de partage
                        showShareDialog = true
                    }
                },
                modifier = Modifier.fillMaxWidth(),
                enabled = !isSaving && nom.isNotBlank() && prenom.isNotBlank() && contact.isNotBlank() &&
                    circuit.isNotBlank() && eglise.isNotBlank()
            ) {
                // The button is disabled once a save starts, so only one record is inserted.
                Text("Enregistrer")
            }
            
            // Dialog de partage des identifiants
            if (showShareDialog) {
                // The dialog receives the same generated values that were saved. The role text
                // comes from TitreUtils for the chosen poste, not from the posteOptions labels,
                // and contact prefills the phone field. Dismissing the dialog opens the navigation
                // choice.
                com.normera.app.ui.components.CredentialsShareDialog(
                    nomComplet = savedNomComplet,
                    nomUtilisateur = generatedNomUtilisateur,
                    motDePasse = generatedMotDePasse,
                    codePin = generatedCodePin,
                    role = com.normera.app.data.utils.TitreUtils.getLaicPosteDisplayName(poste),
                    telephoneInitial = contact,
                    onDismiss = { 
                        showShareDialog = false
                        showNavigationChoice = true
                    }
                )
            }
            
            // Dialog de choix de navigation
            if (showNavigationChoice) {
                // Each option closes this dialog before navigating. Dismissing it without choosing
                // calls navigateUp, which returns to the screen before this form.
                com.normera.app.ui.components.NavigationChoiceDialog(
                    onGoToAnnuaires = {
                        showNavigationChoice = false
                        navController.navigate("annuaires") {
                            // If the directories screen is already on the back stack, it and every
                            // entry above it, including this form, are removed before a fresh copy
                            // is pushed. launchSingleTop prevents a duplicate copy on top.
                            popUpTo("annuaires") { inclusive = true }
                            launchSingleTop = true
                        }
                    },
                    onGoToOrganigrammes = {
                        showNavigationChoice = false
                        navController.navigate("organigrammes") {
                            // Same back stack handling as for the directories: an existing org
                            // charts entry and this form above it are popped, and a single fresh
                            // copy is pushed.
                            popUpTo("organigrammes") { inclusive = true }
                            launchSingleTop = true
                        }
                    },
                    onDismiss = {
                        showNavigationChoice = false
                        navController.navigateUp()
                    }
                )
            }
        }
    }
}
