/*
 * Compose screen that adds a member of the pastoral body and creates the matching user account in
 * one save. Users whose role fails UserRoleUtils.canCreateMembres are sent to home before any form
 * state exists. Otherwise, a one-shot effect reads circuit and church names from AppDatabase to
 * fill the dropdown suggestions. Remembered state holds the form fields, a password and PIN
 * generated once per screen instance, and the flags for two dialogs. Saving inserts a
 * PastoralMember and then a user built from it that carries the generated credentials. Only after
 * both inserts does CredentialsShareDialog appear, and closing it opens NavigationChoiceDialog,
 * which leaves the screen.
 */
package com.normera.app.ui.screens

import android.widget.Toast
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Save
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.normera.app.data.UserSession
import com.normera.app.data.database.AppDatabase
import com.normera.app.data.model.CircuitConstants
import com.normera.app.data.model.Genre
import com.normera.app.data.model.PastoralMember
import com.normera.app.data.model.PastoralPoste
import com.normera.app.data.model.TitrePastoral
import com.normera.app.data.utils.MembreUserConverter
import com.normera.app.ui.components.CredentialsShareDialog
import com.normera.app.ui.components.NavigationChoiceDialog
import com.normera.app.utils.CredentialsGenerator
import com.normera.app.utils.UserRoleUtils
import com.normera.app.viewmodel.AnnuairesViewModel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AjoutMembreCorpsPastoralScreen(
    navController: NavController,
    viewModel: AnnuairesViewModel = hiltViewModel()
) {
    // The loading effect and the save coroutine both use this context to open the database, and
    // the save coroutine also uses it for the failure Toast.
    val context = LocalContext.current
    // This scope is tied to the composition, so a save coroutine still running when the screen
    // leaves composition is cancelled.
    val coroutineScope = rememberCoroutineScope()
    
    // Vérification du rôle
    val currentUser = UserSession.currentUser
    // A missing session user gives a null role, which is passed unchanged to canCreateMembres and
    // left to that function to judge.
    val currentUserRole = currentUser?.role
    if (!UserRoleUtils.canCreateMembres(currentUserRole)) {
        // Rediriger si l'utilisateur n'a pas les droits
        LaunchedEffect(Unit) {
            // Navigating inside LaunchedEffect(Unit) runs once after composition rather than
            // during it. The inclusive popUpTo removes any existing home entry and everything
            // above it, so the new home entry replaces it.
            navController.navigate("home") {
                popUpTo("home") { inclusive = true }
            }
        }
        // This return comes before any remember call, so a denied user gets no form state, no
        // loading effect and no dialogs.
        return
    }
    
    // Identifiants générés pour le nouveau membre
    var generatedNomUtilisateur by remember { mutableStateOf("") }
    // The remember initializer runs once per screen instance, not on each recomposition. The value
    // saved by insertUser is therefore the same one the dialog later shows.
    var generatedMotDePasse by remember { mutableStateOf(CredentialsGenerator.genererMotDePasse()) }
    // The PIN follows the same rule as the password. The username, by contrast, stays empty until
    // a save succeeds.
    var generatedCodePin by remember { mutableStateOf(CredentialsGenerator.genererCodePin()) }
    // The share dialog and the navigation choice are shown one after the other: dismissing the
    // first sets the second.
    var showShareDialog by remember { mutableStateOf(false) }
    var showNavigationChoice by remember { mutableStateOf(false) }  // Dialog de choix de navigation
    // savedNomComplet and savedRole capture the values at save time for the dialog, instead of
    // reading the live form fields.
    var savedNomComplet by remember { mutableStateOf("") }
    var savedRole by remember { mutableStateOf("") }
    
    // Champs du formulaire
    var nom by remember { mutableStateOf("") }
    var prenom by remember { mutableStateOf("") }
    var contact by remember { mutableStateOf("") }
    var email by remember { mutableStateOf("") }
    var genre by remember { mutableStateOf(Genre.HOMME) }
    // The default poste and titre both appear in posteOptions and titreOptions. The lookups below
    // that use first depend on this.
    var poste by remember { mutableStateOf(PastoralPoste.PASTEUR_EGLISE) }
    var titre by remember { mutableStateOf(TitrePastoral.REV) }
    // Position starts at 1 and changes only through the numeric field, which accepts parsable
    // integers only.
    var position by remember { mutableIntStateOf(1) }
    var eglise by remember { mutableStateOf("") }
    var circuit by remember { mutableStateOf("") }
    var district by remember { mutableStateOf("") }
    
    // Each dropdown has its own expanded flag. Picking an item or dismissing the menu sets that
    // flag back to false.
    var titreExpanded by remember { mutableStateOf(false) }
    var posteExpanded by remember { mutableStateOf(false) }
    var circuitExpanded by remember { mutableStateOf(false) }
    var egliseExpanded by remember { mutableStateOf(false) }
    
    // États pour les listes déroulantes dynamiques (circuits + églises)
    var circuitsDisponibles by remember { mutableStateOf<List<String>>(emptyList()) }
    // Both lists are filled by the effect below and stay empty if loading throws.
    var eglisesDisponibles by remember { mutableStateOf<List<String>>(emptyList()) }
    // This flag stays true until the effect ends, whether it succeeded or failed. While it is
    // true, the circuit and church menus cannot open and their labels read as loading.
    var isLoadingData by remember { mutableStateOf(true) }
    
    // Charger les circuits et églises depuis la base de données
    LaunchedEffect(Unit) {
        try {
            // Each first() call takes a single snapshot of its Flow. Database changes made while
            // the screen is open therefore do not refresh the lists.
            val database = AppDatabase.getDatabase(context)
            
            // Charger les circuits (DB + constantes natives)
            val circuitsDb = database.circuitDao().getAllCircuits().first()
            val circuitsDbNoms = circuitsDb.map { it.nom }
            // Example: database names [B, A] plus constants [A, C] give [B, A, A, C]. distinct
            // keeps [B, A, C], and sorted yields [A, B, C]. The sort uses the default String
            // ordering, which is case-sensitive.
            val circuitsNatifs = CircuitConstants.DEFAULT_CIRCUITS
            // Union sans doublons : DB + natifs, triée
            circuitsDisponibles = (circuitsDbNoms + circuitsNatifs).distinct().sorted()
            
            // Charger les églises
            val eglises = database.egliseDao().getAllEglises().first()
            // Church names keep the order the DAO returns them in, with no deduplication or
            // sorting, unlike the circuits.
            eglisesDisponibles = eglises.map { it.nom }
        } catch (e: Exception) {
            // En cas d'erreur, les listes restent vides
        }
        // This line sits outside the try, so it runs after success and after a caught exception
        // alike, unblocking the menus either way.
        isLoadingData = false
    }
    
    // Each pair maps a TitrePastoral to the label the user sees. The list order is the menu order.
    val titreOptions = listOf(
        TitrePastoral.TRES_REV_PASTEUR to "Très Rev Pasteur",
        TitrePastoral.REV to "Rev",
        TitrePastoral.DR_REV to "Rev Dr",
        TitrePastoral.REV_PASTEUR to "Rev Pasteur",
        TitrePastoral.TRES_REV_DR to "Très Rev Dr",
        TitrePastoral.TRES_REV_PASTEUR_DR to "Très Rev Pasteur Docteur"
    )
    
    // Only these four postes can be chosen. savedRole is also looked up in this list at save time.
    val posteOptions = listOf(
        PastoralPoste.SURINTENDANT to "Surintendant",
        PastoralPoste.SECRETAIRE_SURINTENDANT to "Secrétaire du District",
        PastoralPoste.PASTEUR_CIRCUIT to "Pasteur de Circuit",
        PastoralPoste.PASTEUR_EGLISE to "Pasteur d'Église"
    )
    
    // first throws NoSuchElementException when no pair matches. titre only ever takes values from
    // this list or the REV default, which is listed, so a match is always found.
    fun titreLabel(t: TitrePastoral): String =
        titreOptions.first { it.first == t }.second
    
    // The Scaffold padding is applied before the screen's own 16dp padding, so the content starts
    // below the top bar.
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text("Ajouter un Membre du Corps Pastoral") },
                navigationIcon = {
                    IconButton(onClick = { navController.navigateUp() }) {
                        Icon(Icons.Default.ArrowBack, contentDescription = "Retour")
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
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // Informations personnelles
            Card(modifier = Modifier.fillMaxWidth()) {
                Column(
                    modifier = Modifier.padding(16.dp),
                    verticalArrangement = Arrangement.spacedBy(12.dp)
                ) {
                    Text("Informations personnelles", style = MaterialTheme.typography.titleMedium)
                    OutlinedTextField(
                        value = nom,
                        onValueChange = { nom = it },
                        label = { Text("Nom *") },
                        modifier = Modifier.fillMaxWidth()
                    )
                    OutlinedTextField(
                        value = prenom,
                        onValueChange = { prenom = it },
                        label = { Text("Prénom *") },
                        modifier = Modifier.fillMaxWidth()
                    )
                    OutlinedTextField(
                        value = contact,
                        onValueChange = { contact = it },
                        label = { Text("Contact *") },
                        modifier = Modifier.fillMaxWidth()
                    )
                    OutlinedTextField(
                        value = email,
                        onValueChange = { email = it },
                        label = { Text("Email") },
                        modifier = Modifier.fillMaxWidth()
                    )
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        // One radio button is shown per Genre constant, in declaration order,
                        // labelled with the raw enum name. Selection compares by equality, so
                        // exactly one button is checked.
                        Genre.values().forEach { g ->
                            RadioButton(selected = genre == g, onClick = { genre = g })
                            Text(g.name)
                        }
                    }
                }
            }
            
            // Informations pastorales
            Card(modifier = Modifier.fillMaxWidth()) {
                Column(
                    modifier = Modifier.padding(16.dp),
                    verticalArrangement = Arrangement.spacedBy(12.dp)
                ) {
                    Text("Informations pastorales", style = MaterialTheme.typography.titleMedium)
                    ExposedDropdownMenuBox(
                        expanded = titreExpanded,
                        onExpandedChange = { titreExpanded = it }
                    ) {
                        // readOnly with a no-op onValueChange means the menu is the only way to
                        // change titre. menuAnchor ties the menu's position and tap-to-open
                        // behaviour to this field.
                        OutlinedTextField(
                            value = titreLabel(titre),
                            onValueChange = {},
                            readOnly = true,
                            label = { Text("Titre") },
                            trailingIcon = { ExposedDropdownMenuDefaults.TrailingIcon(expanded = titreExpanded) },
                            modifier = Modifier.menuAnchor().fillMaxWidth()
                        )
                        ExposedDropdownMenu(
                            expanded = titreExpanded,
                            onDismissRequest = { titreExpanded = false }
                        ) {
                            titreOptions.forEach { (valeur, libelle) ->
                                DropdownMenuItem(
                                    text = { Text(libelle) },
                                    onClick = {
                                        titre = valeur
                                        titreExpanded = false
                                    }
                                )
                            }
                        }
                    }
                    ExposedDropdownMenuBox(
                        expanded = posteExpanded,
                        onExpandedChange = { posteExpanded = it }
                    ) {
                        // firstOrNull with an empty-string fallback shows a blank field instead of
                        // throwing if poste has no label.
                        OutlinedTextField(
                            value = posteOptions.firstOrNull { it.first == poste }?.second ?: "",
                            onValueChange = {},
                            readOnly = true,
                            label = { Text("Poste") },
                            trailingIcon = { ExposedDropdownMenuDefaults.TrailingIcon(expanded = posteExpanded) },
                            modifier = Modifier.menuAnchor().fillMaxWidth()
                        )
                        ExposedDropdownMenu(
                            expanded = posteExpanded,
                            onDismissRequest = { posteExpanded = false }
                        ) {
                            posteOptions.forEach { (valeur, libelle) ->
                                DropdownMenuItem(
                                    text = { Text(libelle) },
                                    onClick = {
                                        poste = valeur
                                        posteExpanded = false
                                    }
                                )
                            }
                        }
                    }
                    // Input that does not parse as an Int is dropped, so the field keeps the last
                    // valid number. Starting from 12, deleting one digit gives 1, but deleting
                    // again gives an empty string, which is rejected, so 1 stays. Input such as
                    // 12a or a number beyond the Int range is rejected, while -3 is accepted.
                    OutlinedTextField(
                        value = position.toString(),
                        onValueChange = { saisie -> saisie.toIntOrNull()?.let { position = it } },
                        label = { Text("Position") },
                        modifier = Modifier.fillMaxWidth()
                    )
                }
            }
            
            // Informations ecclésiales
            Card(modifier = Modifier.fillMaxWidth()) {
                Column(
                    modifier = Modifier.padding(16.dp),
                    verticalArrangement = Arrangement.spacedBy(12.dp)
                ) {
                    Text("Informations ecclésiales", style = MaterialTheme.typography.titleMedium)
                    ExposedDropdownMenuBox(
                        expanded = circuitExpanded,
                        onExpandedChange = { if (!isLoadingData) circuitExpanded = it }
                    ) {
                        // Unlike titre and poste, this field is editable, so a circuit that is not
                        // in the list can be typed. Choosing a menu item overwrites the typed
                        // text. The menu always shows the full list, not filtered by what was
                        // typed.
                        OutlinedTextField(
                            value = circuit,
                            onValueChange = { circuit = it },
                            label = { Text(if (isLoadingData) "Chargement..." else "Circuit") },
                            trailingIcon = { ExposedDropdownMenuDefaults.TrailingIcon(expanded = circuitExpanded) },
                            modifier = Modifier.menuAnchor().fillMaxWidth()
                        )
                        ExposedDropdownMenu(
                            expanded = circuitExpanded,
                            onDismissRequest = { circuitExpanded = false }
                        ) {
                            circuitsDisponibles.forEach { nomCircuit ->
                                DropdownMenuItem(
                                    text = { Text(nomCircuit) },
                                    onClick = {
                                        circuit = nomCircuit
                                        circuitExpanded = false
                                    }
                                )
                            }
                        }
                    }
                    ExposedDropdownMenuBox(
                        expanded = egliseExpanded,
                        onExpandedChange = { if (!isLoadingData) egliseExpanded = it }
                    ) {
                        // The church field behaves like the circuit field: free text, an
                        // unfiltered menu, and a menu that stays closed while loading.
                        OutlinedTextField(
                            value = eglise,
                            onValueChange = { eglise = it },
                            label = { Text(if (isLoadingData) "Chargement..." else "Église") },
                            trailingIcon = { ExposedDropdownMenuDefaults.TrailingIcon(expanded = egliseExpanded) },
                            modifier = Modifier.menuAnchor().fillMaxWidth()
                        )
                        ExposedDropdownMenu(
                            expanded = egliseExpanded,
                            onDismissRequest = { egliseExpanded = false }
                        ) {
                            eglisesDisponibles.forEach { nomEglise ->
                                DropdownMenuItem(
                                    text = { Text(nomEglise) },
                                    onClick = {
                                        eglise = nomEglise
                                        egliseExpanded = false
                                    }
                                )
                            }
                        }
                    }
                    // District has no suggestion list and is stored exactly as typed.
                    OutlinedTextField(
                        value = district,
                        onValueChange = { district = it },
                        label = { Text("District") },
                        modifier = Modifier.fillMaxWidth()
                    )
                }
            }
            
            // Bouton Sauvegarder
            Button(
                onClick = {
                    if (nom.isNotBlank() && prenom.isNotBlank() && contact.isNotBlank()) {
                        // The blank check above repeats the button's enabled condition. The
                        // inserts run in a coroutine because the DAO calls are made from a suspend
                        // context.
                        coroutineScope.launch {
                            try {
                                val database = AppDatabase.getDatabase(context)
                                // The username is built from prenom and nom as typed, without
                                // trimming, while the member record stores the trimmed versions.
                                val nomUtilisateur = CredentialsGenerator.genererNomUtilisateur(prenom, nom)
                                // Only nom, prenom, contact and email are trimmed. eglise, circuit
                                // and district are stored as entered.
                                val membre = PastoralMember(
                                        nom = nom.trim(),
                                        prenom = prenom.trim(),
                                        contact = contact.trim(),
                                        email = email.trim(),
                                        genre = genre,
                                        poste = poste,
                                        titre = titre,
                                        position = position,
                                        eglise = eglise,
                                        circuit = circuit,
                                        district = district
                                    )
                                // The member is inserted first, and the user account is then
                                // derived from this same object.
                                database.pastoralMemberDao().insertPastoralMember(membre)
                                // The converter is told not to generate a password or PIN. copy
                                // then overwrites the username, password and PIN with the screen's
                                // values, so the stored credentials match what the dialog
                                // displays.
                                database.userDao().insertUser(
                                    MembreUserConverter.convertPastoralMemberToUser(membre, generatePassword = false, generatePin = false)
                                        .copy(nomUtilisateur = nomUtilisateur, password = generatedMotDePasse, codePin = generatedCodePin)
                                )
                                // These are set only after insertPastoralMember returns. A failed insert
                                // leaves the dialog hidden and the form unchanged.
                                generatedNomUtilisateur = nomUtilisateur
                                // The full name is built from the untrimmed fields, so surrounding
                                // spaces typed by the user appear in the dialog.
                                savedNomComplet = "$prenom $nom"
                                // first always finds a match here, because poste only takes values
                                // from posteOptions or the listed PASTEUR_EGLISE default.
                                savedRole = posteOptions.first { it.first == poste }.second
                                showShareDialog = true
                            } catch (e: Exception) {
                                // L'enregistrement a échoué : le formulaire reste affiché
                                Toast.makeText(context, "Échec de l'enregistrement : ${e.message}", Toast.LENGTH_LONG).show()
                            }
                        }
                    }
                },
                modifier = Modifier.fillMaxWidth(),
                enabled = nom.isNotBlank() && prenom.isNotBlank() && contact.isNotBlank()
            ) {
                // No content description is needed because the text beside the icon already labels
                // the button.
                Icon(Icons.Default.Save, contentDescription = null)
                Spacer(modifier = Modifier.width(8.dp))
                Text("Sauvegarder")
            }
            
            // Dialog de partage des credentials
            if (showShareDialog) {
                // The dialog receives the remembered password and PIN, the username set at save
                // time, and the current contact field as the initial phone number.
                CredentialsShareDialog(
                    nomComplet = savedNomComplet,
                    nomUtilisateur = generatedNomUtilisateur,
                    motDePasse = generatedMotDePasse,
                    codePin = generatedCodePin,
                    role = savedRole,
                    telephoneInitial = contact,
                    onDismiss = {
                        showShareDialog = false
                        showNavigationChoice = true  // Afficher le dialog de choix après fermeture
                    }
                )
            }
            
            // Dialog de choix de navigation (Annuaire ou Organigramme)
            if (showNavigationChoice) {
                // Each of the three outcomes clears the flag first. Dismissing the dialog without
                // choosing simply goes back one step with navigateUp.
                NavigationChoiceDialog(
                    onGoToAnnuaires = {
                        showNavigationChoice = false
                        navController.navigate("annuaires") {
                            // If an annuaires entry is already on the back stack, it and
                            // everything above it, including this form, are removed before a
                            // single new entry is pushed. Back therefore does not return to the
                            // completed form.
                            popUpTo("annuaires") { inclusive = true }
                            launchSingleTop = true
                        }
                    },
                    onGoToOrganigrammes = {
                        showNavigationChoice = false
                        navController.navigate("organigrammes") {
                            // This uses the same back-stack handling as the directory option,
                            // applied to the organigrammes route.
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
