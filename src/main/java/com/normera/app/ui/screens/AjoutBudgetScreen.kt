/*
 * Renders a form for creating a budget target and hands the collected values to
 * BudgetViewModel.ajouterBudget. On entry it checks UserSession, and if no user is signed in it
 * only schedules a redirect to "login" and draws nothing else. Otherwise it keeps every field in
 * remembered Compose state and loads circuit and church names once from AppDatabase to fill the
 * target pickers. It also derives isFormValid on each recomposition to gate the submit button. On
 * submit, the amount digits and the chosen labels become the arguments of ajouterBudget, whose
 * callbacks write successMessage or errorMessage; a success message then triggers a delayed return
 * to the previous screen.
 */
package com.normera.app.ui.screens

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.DateRange
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.Person
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Divider
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.normera.app.data.database.AppDatabase
import com.normera.app.data.model.TypeBudget
import com.normera.app.data.UserSession
import com.normera.app.sync.ScreenSyncBridge
import com.normera.app.ui.components.BottomNavBar
import com.normera.app.ui.components.NormeRaTopAppBar
import com.normera.app.ui.theme.backgroundLight
import com.normera.app.ui.theme.backgroundWhite
import com.normera.app.ui.theme.green
import com.normera.app.viewmodel.BudgetViewModel
import java.text.NumberFormat
import java.util.Locale
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first

/**
 * Écran d'ajout d'objectif budget
 * Formulaire pour créer un nouvel objectif budget en base de données
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AjoutBudgetScreen(
    navController: NavController,
    budgetViewModel: BudgetViewModel = hiltViewModel()
) {
    // 🔄 Synchronisation temps réel
    ScreenSyncBridge(routeKey = "ajout_budget")
    
    // The context is read before the authentication check but is only used later, by the loading
    // effect, to open AppDatabase.
    val context = LocalContext.current
    
    // 🔐 Vérification d'authentification
    val currentUser = UserSession.currentUser
    // Both the user object and the flag are read on every recomposition, and both must pass: a
    // non-null user with a false flag is still sent to login.
    val isAuthenticated = UserSession.isAuthenticated()
    
    // Because currentUser is a local val checked for null here, Kotlin smart-casts it to non-null
    // for the rest of the function. That is why later code reads role, district, circuit and nom
    // without null checks.
    if (!isAuthenticated || currentUser == null) {
        // Si pas authentifié, rediriger vers login
        LaunchedEffect(Unit) {
            // Navigating inside LaunchedEffect(Unit) runs the redirect once as a side effect,
            // instead of calling navigate again on every recomposition of this branch.
            navController.navigate("login") {
                // Popping "ajout_budget" inclusively removes this screen from the back stack, so
                // going back from the login screen does not land on the form again.
                popUpTo("ajout_budget") { inclusive = true }
            }
        }
        // The early return leaves this composition empty. None of the form state below is
        // remembered until an authenticated pass reaches it.
        return
    }
    
    // États du formulaire
    var nom by remember { mutableStateOf("") }
    // Description is the only free-text field that never enters isFormValid; an empty description
    // is passed to ajouterBudget as "".
    var description by remember { mutableStateOf("") }
    // Holds the amount exactly as displayed, with French group separators, rather than as a
    // number. It is turned back into a Long only on submit.
    var montantPrevu by remember { mutableStateOf("") }
    var responsable by remember { mutableStateOf("") }
    // Both dates are plain text. The only rule applied to them is that they are not blank, and
    // they are passed to ajouterBudget as typed.
    var dateDebut by remember { mutableStateOf("") }
    var dateFin by remember { mutableStateOf("") }
    // The type starts on "Fonctionnement" and is only changed through the menu. It therefore always
    // holds one of typesBudget and is not part of the validity check.
    var typeBudget by remember { mutableStateOf("Fonctionnement") }
    // Empty until a level is picked from the menu; afterwards it always holds one of
    // niveauxDisponibles, and its value decides which target picker is shown.
    var niveauCible by remember { mutableStateOf("") }
    // Only read when niveauCible is "Circuit". It is reset to empty each time a level is chosen.
    var circuitCible by remember { mutableStateOf("") }
    // Only read when niveauCible is "Église", and likewise reset whenever a level is chosen.
    var egliseCible by remember { mutableStateOf("") }
    // Set to true at the start of submit and cleared only by the error paths. The success path
    // leaves it true, so both buttons stay disabled until the screen navigates away.
    var isLoading by remember { mutableStateOf(false) }
    // Cleared at the start of every submit, so an old error card disappears as soon as the user
    // retries; null hides the card.
    var errorMessage by remember { mutableStateOf<String?>(null) }
    // Also the key of the navigation effect below, so assigning the success text is what starts
    // the delayed return.
    var successMessage by remember { mutableStateOf<String?>(null) }
    
    // Options pour les dropdowns
    val typesBudget = listOf("Fonctionnement", "Projet", "Evangelisation", "Formation", "Infrastructure", "Social", "Urgence")
    // Each dropdown has its own expanded flag, so opening one menu leaves the others as they are.
    var expandedType by remember { mutableStateOf(false) }
    var expandedNiveau by remember { mutableStateOf(false) }
    var expandedCircuit by remember { mutableStateOf(false) }
    var expandedEglise by remember { mutableStateOf(false) }
    
    // Niveaux disponibles selon le rôle
    val niveauxDisponibles = when (currentUser.role.name) {
        "SUPER_ADMIN" -> listOf("District", "Circuit", "Église")
        "SURINTENDANT" -> listOf("Circuit", "Église")
        else -> listOf("Église")
    }
    
    // États pour charger la liste des circuits et églises
    var circuits by remember { mutableStateOf<List<String>>(emptyList()) }
    // Only names are kept, so the string chosen in a picker, not an identifier, is what reaches
    // the circuit or eglise argument of ajouterBudget.
    var eglises by remember { mutableStateOf<List<String>>(emptyList()) }
    // Set to false on both the success and the failure path of the loading effect.
    var isLoadingData by remember { mutableStateOf(true) }
    
    // Charger les données
    LaunchedEffect(Unit) {
        // Any exception while opening the database or reading either flow is caught below. The
        // lists then keep what was assigned before the failure, and an empty list makes its picker
        // show a single "Aucun" item.
        try {
            // AppDatabase.getDatabase takes a Context, which is why LocalContext is captured at
            // the top.
            val database = AppDatabase.getDatabase(context)
            
            // Charger les circuits
            val circuitsData = database.circuitDao().getAllCircuits().first()
            // first() suspends until the DAO flow emits once and then stops collecting. Changes to
            // the circuit table made while this screen is open are therefore not shown.
            circuits = circuitsData.map { it.nom }
            
            // Charger les églises
            val eglisesData = database.egliseDao().getAllEglises().first()
            // Churches are read after circuits in the same coroutine. If the circuit read throws,
            // this line is never reached and eglises stays empty.
            eglises = eglisesData.map { it.nom }
            
            // Reached only when both reads succeed.
            isLoadingData = false
        } catch (e: Exception) {
            // On failure, circuits may already be filled while eglises is still empty, because the
            // two assignments happen one after the other.
            isLoadingData = false
        }
    }
    
    // Validation stricte : tous les champs obligatoires remplis
    val isFormValid = nom.isNotBlank() &&
            montantPrevu.isNotEmpty() &&
            responsable.isNotBlank() &&
            dateDebut.isNotBlank() &&
            dateFin.isNotBlank() &&
            niveauCible.isNotBlank() &&
            (niveauCible != "Circuit" || circuitCible.isNotBlank()) &&
            (niveauCible != "Église" || egliseCible.isNotBlank())
    
    // Formatage du montant avec séparateur de milliers
    val numberFormat = remember { NumberFormat.getNumberInstance(Locale.FRANCE) }
    
    // Navigation automatique après succès
    LaunchedEffect(successMessage) {
        // The effect restarts whenever successMessage changes. Only the text built in onSuccess
        // contains this phrase, so no other value of the message starts navigation.
        if (successMessage != null && successMessage!!.contains("ajouté avec succès")) {
            // The 1.5 second pause keeps the success card visible before leaving. If the
            // composable leaves composition during the wait, the effect is cancelled and
            // navigateUp is not called.
            delay(1500)
            navController.navigateUp()
        }
    }
    
    // paddingValues is applied before verticalScroll so the content clears the top and bottom
    // bars, and the inner 16 dp padding comes after it so the padding scrolls along with the
    // content.
    Scaffold(
        topBar = {
            NormeRaTopAppBar(
                title = "Nouveau Budget",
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
                .background(backgroundLight)
                .padding(paddingValues)
                .verticalScroll(rememberScrollState())
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            // Messages d'erreur/succès
            errorMessage?.let { msg ->
                Card(
                    modifier = Modifier.fillMaxWidth(),
                    colors = CardDefaults.cardColors(containerColor = Color.Red.copy(alpha = 0.1f)),
                    border = BorderStroke(1.dp, Color.Red)
                ) {
                    // The error card is drawn only while errorMessage is non-null. It is the first
                    // child of the scrolling column, so it appears above the form.
                    Row(
                        modifier = Modifier.padding(16.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text("❌", fontSize = 20.sp)
                        Spacer(modifier = Modifier.width(8.dp))
                        Text(
                            text = msg,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Medium,
                            color = Color.Red
                        )
                    }
                }
            }
            
            // Shown after a successful submit. Nothing in this screen clears successMessage, so
            // the card remains until the delayed navigation removes the screen.
            successMessage?.let { msg ->
                Card(
                    modifier = Modifier.fillMaxWidth(),
                    colors = CardDefaults.cardColors(containerColor = green.copy(alpha = 0.1f)),
                    border = BorderStroke(1.dp, green)
                ) {
                    Row(
                        modifier = Modifier.padding(16.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text("✅", fontSize = 20.sp)
                        Spacer(modifier = Modifier.width(8.dp))
                        Text(
                            text = msg,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Medium,
                            color = green
                        )
                    }
                }
            }
            
            // Formulaire
            Card(
                modifier = Modifier.fillMaxWidth(),
                colors = CardDefaults.cardColors(containerColor = backgroundWhite),
                elevation = CardDefaults.cardElevation(defaultElevation = 4.dp)
            ) {
                // Fields are laid out in a fixed order, and the circuit and church pickers are
                // inserted between the level picker and the dates only when the level matches.
                Column(
                    modifier = Modifier.padding(20.dp),
                    verticalArrangement = Arrangement.spacedBy(16.dp)
                ) {
                    // Titre des informations
                    Text(
                        text = "📝 Informations de l'objectif",
                        fontSize = 18.sp,
                        fontWeight = FontWeight.Bold,
                        color = green
                    )
                    
                    Divider()
                    
                    // Champ Nom
                    FormFieldWithLabel(
                        label = "Nom du budget *",
                        placeholder = "Ex: Budget pastoral 2024",
                        value = nom,
                        onValueChange = { nom = it },
                        leadingIcon = Icons.Default.Edit,
                        keyboardType = KeyboardType.Text
                    )
                    
                    // Champ Description
                    FormFieldWithLabel(
                        label = "Description",
                        placeholder = "Décrivez les objectifs du budget",
                        value = description,
                        onValueChange = { description = it },
                        leadingIcon = Icons.Default.Edit,
                        maxLines = 3,
                        keyboardType = KeyboardType.Text
                    )
                    
                    // Champ Montant prévu
                    Column(modifier = Modifier.fillMaxWidth()) {
                        Text(
                            text = "Montant prévu *",
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Medium,
                            modifier = Modifier.padding(bottom = 8.dp)
                        )
                        // This field is written out in full rather than through FormFieldWithLabel
                        // because it needs its own input filter and a trailing unit label.
                        OutlinedTextField(
                            value = montantPrevu,
                            onValueChange = { new ->
                                val clean = new.filterNot { ch -> ch.isWhitespace() }
                                if (clean.all { ch -> ch.isDigit() }) {
                                    // Only input that is all digits once spaces (the French group
                                    // separator, a narrow no-break space, included) are removed
                                    // is accepted. Anything else leaves the previous value in
                                    // place. Accepted digits are regrouped by thousands in the
                                    // French locale, so typing 1500000 shows the amount with group
                                    // separators.
                                    montantPrevu = if (clean.isNotEmpty()) {
                                        // An empty result sets the field to "", which hides the
                                        // unit label and makes isFormValid false through
                                        // montantPrevu.isNotEmpty.
                                        try {
                                            // numberFormat is remembered, so one French formatter
                                            // is reused across recompositions. toLong throws when
                                            // the digits exceed the Long range, for example twenty
                                            // nines; the catch then keeps the raw digits
                                            // unformatted, and the later parse on submit fails the
                                            // same way.
                                            numberFormat.format(clean.toLong())
                                        } catch (e: Exception) { clean }
                                    } else ""
                                }
                            },
                            modifier = Modifier.fillMaxWidth(),
                            placeholder = { Text("Montant en francs CFA", color = Color.Gray) },
                            leadingIcon = { Icon(Icons.Default.Edit, contentDescription = null, tint = Color.Gray) },
                            trailingIcon = {
                                if (montantPrevu.isNotEmpty()) {
                                    // The unit label appears only once an amount is present, so
                                    // the empty field shows just the placeholder.
                                    Text("F CFA", fontSize = 12.sp, color = Color.Gray, fontWeight = FontWeight.Bold)
                                }
                            },
                            singleLine = true,
                            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                            shape = RoundedCornerShape(8.dp)
                        )
                    }
                    
                    // Champ Responsable
                    FormFieldWithLabel(
                        label = "Responsable *",
                        placeholder = "Nom du responsable du budget",
                        value = responsable,
                        onValueChange = { responsable = it },
                        leadingIcon = Icons.Default.Person,
                        keyboardType = KeyboardType.Text
                    )
                    
                    // Dropdown Type de budget
                    Column(modifier = Modifier.fillMaxWidth()) {
                        Text(
                            text = "Type de budget *",
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Medium,
                            modifier = Modifier.padding(bottom = 8.dp)
                        )
                        // onExpandedChange flips the flag when the anchor field is tapped.
                        // onDismissRequest below only ever closes the menu.
                        ExposedDropdownMenuBox(
                            expanded = expandedType,
                            onExpandedChange = { expandedType = !expandedType },
                            modifier = Modifier.fillMaxWidth()
                        ) {
                            // readOnly with a no-op onValueChange means the text changes only
                            // through a menu item. menuAnchor ties the menu's position to this
                            // field.
                            OutlinedTextField(
                                value = typeBudget,
                                onValueChange = {},
                                readOnly = true,
                                modifier = Modifier.fillMaxWidth().menuAnchor(),
                                trailingIcon = { ExposedDropdownMenuDefaults.TrailingIcon(expanded = expandedType) },
                                shape = RoundedCornerShape(8.dp)
                            )
                            ExposedDropdownMenu(
                                expanded = expandedType,
                                onDismissRequest = { expandedType = false }
                            ) {
                                // Each item stores its label exactly as listed, and that label is
                                // the string converted to a TypeBudget constant on submit.
                                typesBudget.forEach { type ->
                                    DropdownMenuItem(
                                        text = { Text(type) },
                                        onClick = { typeBudget = type; expandedType = false }
                                    )
                                }
                            }
                        }
                    }
                    
                    // Niveau d'application
                    Column(modifier = Modifier.fillMaxWidth()) {
                        Text(
                            text = "Niveau d'application *",
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Medium,
                            modifier = Modifier.padding(bottom = 8.dp)
                        )
                        ExposedDropdownMenuBox(
                            expanded = expandedNiveau,
                            onExpandedChange = { expandedNiveau = !expandedNiveau },
                            modifier = Modifier.fillMaxWidth()
                        ) {
                            // The placeholder shows while niveauCible is still empty, which is
                            // also the state in which isFormValid is false.
                            OutlinedTextField(
                                value = niveauCible,
                                onValueChange = { },
                                readOnly = true,
                                placeholder = { Text("Sélectionner un niveau") },
                                modifier = Modifier.fillMaxWidth().menuAnchor(),
                                trailingIcon = { ExposedDropdownMenuDefaults.TrailingIcon(expanded = expandedNiveau) },
                                shape = RoundedCornerShape(8.dp)
                            )
                            ExposedDropdownMenu(
                                expanded = expandedNiveau,
                                onDismissRequest = { expandedNiveau = false }
                            ) {
                                // The offered levels depend on the role name: SUPER_ADMIN gets
                                // three, SURINTENDANT two, and any other role only "Église".
                                // Choosing a level clears both target names, so switching from
                                // "Circuit" to "Église" cannot carry an old circuit choice into
                                // the submit.
                                niveauxDisponibles.forEach { niveau ->
                                    DropdownMenuItem(
                                        text = { Text(niveau) },
                                        onClick = {
                                            niveauCible = niveau
                                            circuitCible = ""
                                            egliseCible = ""
                                            expandedNiveau = false
                                        }
                                    )
                                }
                            }
                        }
                    }
                    
                    // Sélection de circuit si niveau = Circuit
                    if (niveauCible == "Circuit") {
                        // Shown only for the "Circuit" level. In that case isFormValid also
                        // requires circuitCible to be non-blank.
                        Column(modifier = Modifier.fillMaxWidth()) {
                            Text(
                                text = "Circuit cible *",
                                fontSize = 14.sp,
                                fontWeight = FontWeight.Medium,
                                modifier = Modifier.padding(bottom = 8.dp)
                            )
                            ExposedDropdownMenuBox(
                                expanded = expandedCircuit,
                                onExpandedChange = { expandedCircuit = !expandedCircuit },
                                modifier = Modifier.fillMaxWidth()
                            ) {
                                OutlinedTextField(
                                    value = circuitCible,
                                    onValueChange = { },
                                    readOnly = true,
                                    placeholder = { Text("Sélectionner un circuit") },
                                    modifier = Modifier.fillMaxWidth().menuAnchor(),
                                    trailingIcon = { ExposedDropdownMenuDefaults.TrailingIcon(expanded = expandedCircuit) },
                                    shape = RoundedCornerShape(8.dp)
                                )
                                ExposedDropdownMenu(
                                    expanded = expandedCircuit,
                                    onDismissRequest = { expandedCircuit = false }
                                ) {
                                    // With no names loaded, a single item with an empty click
                                    // handler is shown. circuitCible then stays empty, and the
                                    // submit button stays disabled for this level.
                                    if (circuits.isEmpty()) {
                                        DropdownMenuItem(text = { Text("Aucun circuit") }, onClick = {})
                                    } else {
                                        // Circuits are listed in the order the DAO returned them.
                                        // Picking one closes the menu.
                                        circuits.forEach { circuit ->
                                            DropdownMenuItem(
                                                text = { Text(circuit) },
                                                onClick = { circuitCible = circuit; expandedCircuit = false }
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                    
                    // Sélection d'église si niveau = Église
                    if (niveauCible == "Église") {
                        // Shown only for the "Église" level, which in turn requires egliseCible
                        // for isFormValid.
                        Column(modifier = Modifier.fillMaxWidth()) {
                            Text(
                                text = "Église cible *",
                                fontSize = 14.sp,
                                fontWeight = FontWeight.Medium,
                                modifier = Modifier.padding(bottom = 8.dp)
                            )
                            ExposedDropdownMenuBox(
                                expanded = expandedEglise,
                                onExpandedChange = { expandedEglise = !expandedEglise },
                                modifier = Modifier.fillMaxWidth()
                            ) {
                                OutlinedTextField(
                                    value = egliseCible,
                                    onValueChange = { },
                                    readOnly = true,
                                    placeholder = { Text("Sélectionner une église") },
                                    modifier = Modifier.fillMaxWidth().menuAnchor(),
                                    trailingIcon = { ExposedDropdownMenuDefaults.TrailingIcon(expanded = expandedEglise) },
                                    shape = RoundedCornerShape(8.dp)
                                )
                                ExposedDropdownMenu(
                                    expanded = expandedEglise,
                                    onDismissRequest = { expandedEglise = false }
                                ) {
                                    // As with circuits, the placeholder item cannot fill
                                    // egliseCible. The list holds every loaded church and is not
                                    // narrowed by the user's circuit, which is the circuit sent
                                    // along with the chosen church.
                                    if (eglises.isEmpty()) {
                                        DropdownMenuItem(text = { Text("Aucune église") }, onClick = {})
                                    } else {
                                        eglises.forEach { eglise ->
                                            DropdownMenuItem(
                                                text = { Text(eglise) },
                                                onClick = { egliseCible = eglise; expandedEglise = false }
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                    
                    // Date de début
                    Column(modifier = Modifier.fillMaxWidth()) {
                        Text(
                            text = "Date de début *",
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Medium,
                            modifier = Modifier.padding(bottom = 8.dp)
                        )
                        // The field has no input mask or keyboard type, so whatever the user types
                        // is kept and later sent as dateDebut.
                        OutlinedTextField(
                            value = dateDebut,
                            onValueChange = { dateDebut = it },
                            placeholder = { Text("JJ/MM/AAAA") },
                            modifier = Modifier.fillMaxWidth(),
                            trailingIcon = { Icon(Icons.Default.DateRange, contentDescription = null, tint = green) },
                            shape = RoundedCornerShape(8.dp)
                        )
                    }
                    
                    // Date de fin
                    Column(modifier = Modifier.fillMaxWidth()) {
                        Text(
                            text = "Date de fin *",
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Medium,
                            modifier = Modifier.padding(bottom = 8.dp)
                        )
                        // Like the start date, this string goes to ajouterBudget unchanged as
                        // dateFin.
                        OutlinedTextField(
                            value = dateFin,
                            onValueChange = { dateFin = it },
                            placeholder = { Text("JJ/MM/AAAA") },
                            modifier = Modifier.fillMaxWidth(),
                            trailingIcon = { Icon(Icons.Default.DateRange, contentDescription = null, tint = green) },
                            shape = RoundedCornerShape(8.dp)
                        )
                    }
                    
                    Divider()
                    
                    // Note informative
                    Card(
                        modifier = Modifier.fillMaxWidth(),
                        colors = CardDefaults.cardColors(containerColor = Color.Blue.copy(alpha = 0.1f)),
                        border = BorderStroke(1.dp, Color.Blue)
                    ) {
                        // The note restates the rule enforced by isFormValid; the fields whose
                        // labels end in * are the ones it checks, apart from the type, which
                        // always has a value.
                        Row(modifier = Modifier.padding(12.dp), verticalAlignment = Alignment.CenterVertically) {
                            Text("ℹ️", fontSize = 16.sp)
                            Spacer(modifier = Modifier.width(8.dp))
                            Text(
                                text = "Les champs marqués * sont obligatoires",
                                fontSize = 12.sp,
                                color = Color.Blue
                            )
                        }
                    }
                }
            }
            
            // Boutons d'action
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.Top
            ) {
                // Cancel is disabled while isLoading. The back arrow in the top bar is not tied to
                // isLoading and stays active.
                OutlinedButton(
                    onClick = { navController.navigateUp() },
                    modifier = Modifier.weight(1f),
                    enabled = !isLoading
                ) { Text("Annuler") }
                
                // The button is enabled only when isFormValid is true and no submit is running.
                // isFormValid is recomputed on each recomposition, so with level "Circuit" and no
                // circuit picked it is false even when every other field is filled. The click
                // handler still checks isFormValid after setting isLoading.
                Button(
                    onClick = {
                        isLoading = true
                        errorMessage = null
                        
                        if (isFormValid) {
                            // Only NumberFormatException is caught here. The type label is
                            // uppercased and spaces become underscores, so each entry in
                            // typesBudget must match a TypeBudget constant by name, e.g.
                            // "Evangelisation" gives EVANGELISATION.
                            try {
                                // Removing whitespace strips the group separators added by the
                                // formatter, so a displayed "1 500 000" parses to 1500000.
                                val montant = montantPrevu.filterNot { it.isWhitespace() }.toLong()
                                
                                // Convertir le type budget car il est une String
                                val budget = TypeBudget.valueOf(typeBudget.uppercase().replace(" ", "_"))
                                
                                // Construire la cible selon le niveau
                                val district = currentUser.district ?: "District"
                                // The district always comes from the user and falls back to
                                // "District" when it is null. At "District" level both circuit and
                                // eglise are null; at "Circuit" level the chosen circuit is sent;
                                // at "Église" level the user's own circuit is sent together with
                                // the chosen church.
                                val circuit = when (niveauCible) {
                                    "Circuit" -> circuitCible
                                    "Église" -> currentUser.circuit
                                    else -> null
                                }
                                // eglise is non-null only for the "Église" level, so a
                                // circuit-level budget carries the chosen circuit and no church.
                                val eglise = if (niveauCible == "Église") egliseCible else null
                                
                                // The creator is recorded as currentUser.nom. onSuccess only sets
                                // the message and leaves isLoading true, while onError shows the
                                // error and re-enables the buttons. For level "Église" the success
                                // text reads "Objectif budget église ajouté avec succès !", which
                                // contains the phrase the navigation effect looks for.
                                budgetViewModel.ajouterBudget(
                                    nom = nom,
                                    description = description,
                                    montantPrevu = montant,
                                    typeBudget = budget,
                                    dateDebut = dateDebut,
                                    dateFin = dateFin,
                                    district = district,
                                    circuit = circuit,
                                    eglise = eglise,
                                    responsable = responsable,
                                    creePar = currentUser.nom,
                                    onSuccess = {
                                        successMessage = "Objectif budget ${niveauCible.lowercase()} ajouté avec succès !"
                                    },
                                    onError = { error ->
                                        errorMessage = "Erreur: $error"
                                        isLoading = false
                                    },
                                    typeBudget
                                )
                            } catch (e: NumberFormatException) {
                                // The field accepts only digits and whitespace, so in practice
                                // this is reached when the digits exceed the Long range.
                                errorMessage = "Montant invalide"
                                // Resetting isLoading re-enables both buttons so the user can
                                // correct the amount.
                                isLoading = false
                            }
                        }
                    },
                    modifier = Modifier.weight(1f),
                    enabled = isFormValid && !isLoading
                ) {
                    // The spinner replaces the label while isLoading is true. After a success it
                    // stays until the delayed navigation removes the screen.
                    if (isLoading) {
                        Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Center) {
                            CircularProgressIndicator(modifier = Modifier.size(20.dp), strokeWidth = 2.dp, color = Color.White)
                            Spacer(modifier = Modifier.width(8.dp))
                            Text("Ajout...", fontWeight = FontWeight.Bold)
                        }
                    } else {
                        Text("✅ Ajouter le budget", fontWeight = FontWeight.Bold)
                    }
                }
            }
        }
    }
}
