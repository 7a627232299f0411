/*
 * Builds the form for registering a new Christian and passes the collected values to
 * NouveauChretienViewModel when the user saves. Every field lives in remembered Compose state
 * local to the composable. Two LaunchedEffect blocks work around the form: the first fills the
 * defaults and lists once on entry, and the second returns to the previous screen after a
 * successful save. Church and circuit come from the session user, and the circuit and district
 * menus come from one snapshot of the local database merged with fixed defaults. The view model
 * reports back through onSuccess and onError callbacks, which drive the spinner, the error toast
 * and the delayed navigation.
 */
package com.normera.app.ui.screens

import android.app.DatePickerDialog
import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.DateRange
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.FilterChip
import androidx.compose.material3.FilterChipDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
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
import com.normera.app.data.model.CircuitConstants
import com.normera.app.data.model.Genre
import com.normera.app.sync.ScreenSyncBridge
import com.normera.app.ui.components.BottomNavBar
import com.normera.app.ui.theme.BackgroundLight
import com.normera.app.ui.theme.BackgroundWhite
import com.normera.app.ui.theme.Green
import com.normera.app.ui.theme.Orange
import com.normera.app.viewmodel.NouveauChretienViewModel
import kotlinx.coroutines.flow.first
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Écran d'ajout d'un nouveau chrétien
 * Formulaire avec Genre, Identité, Coordonnées, Localisation, Informations complémentaires
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AjoutNouveauChretienScreen(
    navController: NavController,
    viewModel: NouveauChretienViewModel = hiltViewModel()
) {
    // États pour le formulaire
    var genreSelectionne by remember { mutableStateOf(Genre.HOMME) }
    // All text fields start empty and hold exactly what the user typed. Nothing is trimmed here,
    // so leading or trailing spaces reach the view model as entered.
    var nom by remember { mutableStateOf("") }
    var prenoms by remember { mutableStateOf("") }
    var telephone by remember { mutableStateOf("") }
    var eglise by remember { mutableStateOf("") }
    var circuit by remember { mutableStateOf("") }
    // "District Abobo" is preselected and is also the first entry of districtsDisponibles. The
    // loading effect keeps it in that list, so the current choice appears in the district menu
    // whether or not the database has districts.
    var district by remember { mutableStateOf("District Abobo") }
    // This list stays empty until the loading effect finishes, so a circuit menu opened before
    // then shows no items.
    var circuitsDisponibles by remember { mutableStateOf<List<String>>(emptyList()) }
    var districtsDisponibles by remember { mutableStateOf<List<String>>(listOf("District Abobo")) }
    var adresse by remember { mutableStateOf("") }
    var profession by remember { mutableStateOf("") }
    var situationMatrimoniale by remember { mutableStateOf("") }
    var observations by remember { mutableStateOf("") }
    // The birth date is stored as epoch milliseconds and stays null until a date is confirmed in
    // the dialog. Null is shown as an empty field, and no control in this form sets it back to
    // null once picked.
    var dateNaissance by remember { mutableStateOf<Long?>(null) }
    val context = LocalContext.current
    // The session user is read on every recomposition. With no logged-in user, both defaults fall
    // back to empty strings, which the loading effect then ignores.
    val currentUser = com.normera.app.data.UserSession.currentUser
    val userEglise = currentUser?.eglise ?: ""
    val userCircuit = currentUser?.circuit ?: ""

    ScreenSyncBridge(routeKey = "ajout_nouveau_chretien")

    // Charger les circuits
    LaunchedEffect(Unit) {
        // Appliquer l'église/circuit par défaut au premier affichage
        if (userEglise.isNotEmpty()) eglise = userEglise
        // As with the church line above, only a non-empty session value replaces the field. The
        // circuit can still be changed from its menu afterwards, but the church field is
        // read-only. So with no session church it stays empty and the save button stays disabled.
        if (userCircuit.isNotEmpty()) circuit = userCircuit
        // Any exception from opening the database or reading either table goes to the catch block
        // below.
        try {
            val db = com.normera.app.data.database.AppDatabase.getDatabase(context)
            // first() takes only the first emission of each flow, so both lists are a one-time
            // snapshot. Circuits or districts added while the screen is open do not appear until
            // it is composed again.
            val dbCircuits = db.circuitDao().getAllCircuits().first()
            val dbDistricts = db.districtDao().getAllDistricts().first()
            // Database names and the constant defaults are joined, duplicates removed, and the
            // result sorted in natural String order, which is case-sensitive. For example,
            // database ["Nord", "Est"] with defaults ["Est", "Sud"] gives ["Est", "Nord", "Sud"].
            circuitsDisponibles = (dbCircuits.map { it.nom } + CircuitConstants.DEFAULT_CIRCUITS)
                .distinct().sorted()
            // With an empty district table, the initial one-item list is kept unchanged.
            if (dbDistricts.isNotEmpty()) {
                districtsDisponibles = dbDistricts.map { it.nom }.distinct().sorted()
                // When the default district is missing from the table, it is prepended rather than
                // re-sorted, so it comes first. For example, ["B", "C"] becomes ["District Abobo",
                // "B", "C"].
                if (!districtsDisponibles.contains("District Abobo")) {
                    districtsDisponibles = listOf("District Abobo") + districtsDisponibles
                }
            }
        } catch (_: Exception) {
            // Only the circuits fall back here. Both table reads happen before either list is
            // assigned, so after a failure the district list still holds its initial single entry.
            circuitsDisponibles = CircuitConstants.DEFAULT_CIRCUITS
        }
    }
    
    // This flag is set just before the view model call and cleared in either callback. While it is
    // true, both buttons are disabled and the save button shows a spinner instead of its label.
    var isLoading by remember { mutableStateOf(false) }
    // Only onSuccess sets this flag, and nothing here resets it. It keys the navigation effect
    // below and keeps the save button disabled, so a second tap cannot submit again during the
    // delay.
    var showSuccessMessage by remember { mutableStateOf(false) }
    
    // Navigation après sauvegarde réussie
    LaunchedEffect(showSuccessMessage) {
        // The effect restarts whenever its key changes. It runs once on entry with false and does
        // nothing, then runs again when a save succeeds.
        if (showSuccessMessage) {
            // The 1500 ms wait runs in the effect's coroutine. If the user leaves the screen
            // first, leaving composition cancels the coroutine, so navigateUp is not called a
            // second time.
            kotlinx.coroutines.delay(1500)
            navController.navigateUp()
        }
    }
    
    // The Scaffold passes paddingValues for the top bar and BottomNavBar. The content column
    // applies them before verticalScroll so the scrolling area stays between the bars, and the 16
    // dp padding after verticalScroll pads the scrolled content itself.
    Scaffold(
        topBar = {
            TopAppBar(
                title = {
                    Text(
                        text = "Ajout d'un Nouveau Chrétien",
                        fontSize = 20.sp,
                        fontWeight = FontWeight.Bold
                    )
                },
                navigationIcon = {
                    IconButton(onClick = { navController.navigateUp() }) {
                        // Leaving through this arrow discards all entered values, since the form
                        // state lives only in this composable.
                        Icon(
                            imageVector = Icons.Default.ArrowBack,
                            contentDescription = "Retour",
                            tint = BackgroundWhite
                        )
                    }
                },
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = Green,
                    titleContentColor = BackgroundWhite,
                    navigationIconContentColor = BackgroundWhite
                )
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
            // Section Genre, identité et coordonnées
            Card(
                modifier = Modifier.fillMaxWidth(),
                colors = CardDefaults.cardColors(containerColor = BackgroundWhite),
                elevation = CardDefaults.cardElevation(defaultElevation = 2.dp)
            ) {
                // Inside each card, a 16 dp inner padding and fixed vertical spacing separate the
                // section headings from their fields.
                Column(
                    modifier = Modifier.padding(16.dp),
                    verticalArrangement = Arrangement.spacedBy(12.dp)
                ) {
                    Text(
                        text = "Genre",
                        fontSize = 16.sp,
                        fontWeight = FontWeight.SemiBold
                    )
                    // Both chips read the single genreSelectionne state, so selecting one
                    // deselects the other. weight(1f) on each chip splits the row width equally.
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.spacedBy(12.dp)
                    ) {
                        // Genre.HOMME is the initial value, so a gender is always set and the save
                        // check does not need to test it.
                        FilterChip(
                            selected = genreSelectionne == Genre.HOMME,
                            onClick = { genreSelectionne = Genre.HOMME },
                            label = { Text("Homme") },
                            modifier = Modifier.weight(1f),
                            colors = FilterChipDefaults.filterChipColors(
                                selectedContainerColor = Green,
                                selectedLabelColor = BackgroundWhite
                            )
                        )
                        FilterChip(
                            selected = genreSelectionne == Genre.FEMME,
                            onClick = { genreSelectionne = Genre.FEMME },
                            label = { Text("Femme") },
                            modifier = Modifier.weight(1f),
                            colors = FilterChipDefaults.filterChipColors(
                                selectedContainerColor = Green,
                                selectedLabelColor = BackgroundWhite
                            )
                        )
                    }

                    // The asterisks on Nom and Prénoms match the isNotBlank checks on the save
                    // button, so a value made only of spaces counts as missing.
                    Text(
                        text = "Identité",
                        fontSize = 16.sp,
                        fontWeight = FontWeight.SemiBold
                    )
                    
                    // Nom
                    OutlinedTextField(
                        value = nom,
                        onValueChange = { nom = it },
                        label = { Text("Nom *") },
                        modifier = Modifier.fillMaxWidth(),
                        placeholder = { Text("Noms") },
                        singleLine = true,
                        colors = OutlinedTextFieldDefaults.colors(
                            focusedBorderColor = Green,
                            focusedLabelColor = Green
                        )
                    )
                    
                    // Prénoms
                    OutlinedTextField(
                        value = prenoms,
                        onValueChange = { prenoms = it },
                        label = { Text("Prénoms *") },
                        modifier = Modifier.fillMaxWidth(),
                        placeholder = { Text("Prénoms") },
                        singleLine = true,
                        colors = OutlinedTextFieldDefaults.colors(
                            focusedBorderColor = Green,
                            focusedLabelColor = Green
                        )
                    )

                    Text(
                        text = "Coordonnées",
                        fontSize = 16.sp,
                        fontWeight = FontWeight.SemiBold
                    )
                    
                    // The Phone keyboard type only changes the soft keyboard. The field accepts
                    // any text, and the value is passed unchecked and possibly empty.
                    OutlinedTextField(
                        value = telephone,
                        onValueChange = { telephone = it },
                        label = { Text("Téléphone (optionnel)") },
                        modifier = Modifier.fillMaxWidth(),
                        placeholder = { Text("Téléphone") },
                        singleLine = true,
                        colors = OutlinedTextFieldDefaults.colors(
                            focusedBorderColor = Green,
                            focusedLabelColor = Green
                        ),
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone)
                    )
                }
            }
            
            // Section Localisation
            Card(
                modifier = Modifier.fillMaxWidth(),
                colors = CardDefaults.cardColors(containerColor = BackgroundWhite),
                elevation = CardDefaults.cardElevation(defaultElevation = 2.dp)
            ) {
                // Each dropdown has its own open flag, remembered inside this card's content.
                // Opening one menu does not affect the other.
                var districtExpanded by remember { mutableStateOf(false) }
                var circuitExpanded by remember { mutableStateOf(false) }
                Column(
                    modifier = Modifier.padding(16.dp),
                    verticalArrangement = Arrangement.spacedBy(16.dp)
                ) {
                    Text(
                        text = "Localisation",
                        fontSize = 16.sp,
                        fontWeight = FontWeight.SemiBold
                    )
                    
                    // Église
                    OutlinedTextField(
                        value = eglise,
                        onValueChange = { eglise = it },
                        label = { Text("Église *") },
                        modifier = Modifier.fillMaxWidth(),
                        placeholder = { Text("Église") },
                        singleLine = true,
                        readOnly = true,
                        colors = OutlinedTextFieldDefaults.colors(
                            disabledBorderColor = Color.Gray.copy(alpha = 0.3f),
                            disabledTextColor = Color.Black
                        )
                    )
                    
                    // Circuit
                    ExposedDropdownMenuBox(
                        expanded = circuitExpanded,
                        onExpandedChange = { circuitExpanded = it }
                    ) {
                        // readOnly blocks typing, so the keyboard never triggers onValueChange.
                        // The circuit changes only through a menu item or the session default.
                        // menuAnchor ties the menu's position and its open toggle to this field.
                        OutlinedTextField(
                            value = circuit,
                            onValueChange = { circuit = it },
                            label = { Text("Circuit *") },
                            modifier = Modifier
                                .menuAnchor()
                                .fillMaxWidth(),
                            placeholder = { Text("Circuit") },
                            readOnly = true,
                            trailingIcon = { ExposedDropdownMenuDefaults.TrailingIcon(expanded = circuitExpanded) },
                            colors = OutlinedTextFieldDefaults.colors(
                                disabledBorderColor = Color.Gray.copy(alpha = 0.3f),
                                disabledTextColor = Color.Black
                            )
                        )
                        // A session circuit that is missing from circuitsDisponibles stays
                        // selected and valid for saving. The menu itself lists only the loaded
                        // options.
                        ExposedDropdownMenu(
                            expanded = circuitExpanded,
                            onDismissRequest = { circuitExpanded = false }
                        ) {
                            // There is one item per available circuit, in the sorted order built
                            // by the loading effect. Choosing an item sets the circuit and closes
                            // the menu.
                            circuitsDisponibles.forEach { option ->
                                DropdownMenuItem(
                                    text = { Text(option) },
                                    onClick = {
                                        circuit = option
                                        circuitExpanded = false
                                    }
                                )
                            }
                        }
                    }
                    
                    // District
                    ExposedDropdownMenuBox(
                        expanded = districtExpanded,
                        onExpandedChange = { districtExpanded = it }
                    ) {
                        // The district has no asterisk and is not checked on save. It always holds
                        // either the default or a value picked from the list.
                        OutlinedTextField(
                            value = district,
                            onValueChange = { district = it },
                            label = { Text("District") },
                            modifier = Modifier
                                .menuAnchor()
                                .fillMaxWidth(),
                            placeholder = { Text("District") },
                            readOnly = true,
                            trailingIcon = { ExposedDropdownMenuDefaults.TrailingIcon(expanded = districtExpanded) },
                            colors = OutlinedTextFieldDefaults.colors(
                                disabledBorderColor = Color.Gray.copy(alpha = 0.3f),
                                disabledTextColor = Color.Black
                            )
                        )
                        ExposedDropdownMenu(
                            expanded = districtExpanded,
                            onDismissRequest = { districtExpanded = false }
                        ) {
                            // Items follow districtsDisponibles as built at load time. The rest of
                            // the list is sorted, and "District Abobo" comes first only when it
                            // was missing from the table.
                            districtsDisponibles.forEach { option ->
                                DropdownMenuItem(
                                    text = { Text(option) },
                                    onClick = {
                                        district = option
                                        districtExpanded = false
                                    }
                                )
                            }
                        }
                    }
                }
            }
            
            // Section Informations complémentaires
            Card(
                modifier = Modifier.fillMaxWidth(),
                colors = CardDefaults.cardColors(containerColor = BackgroundWhite),
                elevation = CardDefaults.cardElevation(defaultElevation = 2.dp)
            ) {
                Column(
                    modifier = Modifier.padding(16.dp),
                    verticalArrangement = Arrangement.spacedBy(16.dp)
                ) {
                    Text(
                        text = "Informations complémentaires",
                        fontSize = 16.sp,
                        fontWeight = FontWeight.SemiBold
                    )
                    
                    // Date de naissance (optionnelle)
                    OutlinedTextField(
                        value = dateNaissance?.let { 
                            // The date is formatted with the device's default locale and time zone
                            // on every recomposition. A picked 5 March 1990 shows as "05/03/1990".
                            SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(Date(it))
                        } ?: "",
                        onValueChange = { },
                        label = { Text("Date de naissance (optionnelle)") },
                        modifier = Modifier.fillMaxWidth(),
                        placeholder = { Text("Sélectionner une date") },
                        readOnly = true,
                        trailingIcon = {
                            IconButton(onClick = {
                                val calendar = Calendar.getInstance()
                                dateNaissance?.let { calendar.timeInMillis = it }
                                DatePickerDialog(
                                    context,
                                    { _, year, month, dayOfMonth ->
                                        calendar.set(year, month, dayOfMonth)
                                        // Calendar.set changes only year, month and day, so the
                                        // stored millis keep the time of day from the tap or the
                                        // previous pick. The month is zero-based in both the
                                        // dialog and Calendar, so 5 March 1990 arrives as (1990,
                                        // 2, 5). The dialog opens on today or the last chosen
                                        // date. Only the confirm callback writes here, so
                                        // cancelling leaves dateNaissance as it was.
                                        dateNaissance = calendar.timeInMillis
                                    },
                                    calendar.get(Calendar.YEAR),
                                    calendar.get(Calendar.MONTH),
                                    calendar.get(Calendar.DAY_OF_MONTH)
                                ).show()
                            }) {
                                Icon(
                                    imageVector = Icons.Default.DateRange,
                                    contentDescription = "Sélectionner une date"
                                )
                            }
                        }
                    )
                    
                    // Address, profession, marital status and observations are optional. No check
                    // applies to them, and empty strings are passed to the view model as they are.
                    OutlinedTextField(
                        value = adresse,
                        onValueChange = { adresse = it },
                        label = { Text("Adresse (optionnelle)") },
                        modifier = Modifier.fillMaxWidth(),
                        placeholder = { Text("Ville, Quartier...") },
                        singleLine = true,
                        colors = OutlinedTextFieldDefaults.colors(
                            focusedBorderColor = Green,
                            focusedLabelColor = Green
                        )
                    )
                    
                    OutlinedTextField(
                        value = profession,
                        onValueChange = { profession = it },
                        label = { Text("Profession") },
                        modifier = Modifier.fillMaxWidth(),
                        placeholder = { Text("Ex: Enseignant, Mécanicien, Couturier...") },
                        singleLine = true,
                        colors = OutlinedTextFieldDefaults.colors(
                            focusedBorderColor = Green,
                            focusedLabelColor = Green
                        )
                    )
                    
                    // This free text reaches the view model through the parameter named
                    // situeMatrimoniale. No list of allowed values is enforced.
                    OutlinedTextField(
                        value = situationMatrimoniale,
                        onValueChange = { situationMatrimoniale = it },
                        label = { Text("Situation matrimoniale") },
                        modifier = Modifier.fillMaxWidth(),
                        placeholder = { Text("Ex: Marié(e), Célibataire, Divorcé(e)...") },
                        singleLine = true,
                        colors = OutlinedTextFieldDefaults.colors(
                            focusedBorderColor = Green,
                            focusedLabelColor = Green
                        )
                    )
                    
                    // minLines 3 and maxLines 5 fix the field's visible height range. Longer notes
                    // scroll inside the field instead of growing the card.
                    OutlinedTextField(
                        value = observations,
                        onValueChange = { observations = it },
                        label = { Text("Observations / Centres d'intérêt") },
                        modifier = Modifier.fillMaxWidth(),
                        placeholder = { Text("Notes, centres d'intérêt, besoins spécifiques...") },
                        minLines = 3,
                        maxLines = 5,
                        colors = OutlinedTextFieldDefaults.colors(
                            focusedBorderColor = Green,
                            focusedLabelColor = Green
                        )
                    )
                }
            }
            
            // Boutons Annuler et Enregistrer
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(16.dp),
                verticalAlignment = Alignment.Top
            ) {
                // Cancel is disabled only while a save request runs. During the 1500 ms success
                // delay it stays enabled and returns at once.
                OutlinedButton(
                    onClick = { navController.navigateUp() },
                    modifier = Modifier.weight(1f),
                    enabled = !isLoading,
                    shape = RoundedCornerShape(8.dp),
                    colors = ButtonDefaults.outlinedButtonColors(
                        contentColor = Orange
                    )
                ) {
                    Text(
                        text = "Annuler",
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Medium
                    )
                }
                
                // The onClick repeats the field checks from the enabled condition, so the view
                // model is never called with a blank name, first names, circuit or church.
                Button(
                    onClick = {
                        if (nom.isNotBlank() && prenoms.isNotBlank() && 
                            circuit.isNotBlank() && eglise.isNotBlank()) {
                            
                            // Setting the flag before the call disables the button and shows the
                            // spinner at once, which blocks a double tap while the request runs.
                            isLoading = true
                            // Named arguments let telephone come last. Every value is passed as
                            // typed, and dateNaissance may be null. On error, only isLoading is
                            // cleared and a toast is shown, so the form keeps its values and the
                            // user can save again.
                            viewModel.ajouterNouveauChretien(
                                genre = genreSelectionne,
                                nom = nom,
                                prenoms = prenoms,
                                eglise = eglise,
                                circuit = circuit,
                                district = district,
                                dateNaissance = dateNaissance,
                                adresse = adresse,
                                profession = profession,
                                situeMatrimoniale = situationMatrimoniale,
                                observations = observations,
                                onSuccess = { 
                                    showSuccessMessage = true
                                    isLoading = false
                                },
                                onError = {
                                    isLoading = false
                                    Toast.makeText(context, "Échec de l'enregistrement", Toast.LENGTH_LONG).show()
                                },
                                telephone = telephone
                            )
                        }
                    },
                    modifier = Modifier.weight(1f),
                    enabled = !isLoading && !showSuccessMessage && nom.isNotBlank() && prenoms.isNotBlank() && 
                             circuit.isNotBlank() && eglise.isNotBlank(),
                    shape = RoundedCornerShape(8.dp),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = Green
                    )
                ) {
                    // The spinner and label swap on isLoading alone. After success the label
                    // returns, but showSuccessMessage keeps the button disabled until navigation.
                    if (isLoading) {
                        CircularProgressIndicator(
                            modifier = Modifier.size(20.dp),
                            color = BackgroundWhite,
                            strokeWidth = 2.dp
                        )
                    } else {
                        Text(
                            text = "Enregistrer",
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Medium
                        )
                    }
                }
            }
            
            // This spacer adds room below the buttons at the end of the scrolled content, above
            // the bottom bar.
            Spacer(modifier = Modifier.height(16.dp))
        }
    }
}

/**
 * Formate une date en format DD/MM/YYYY
 */
fun formatDateAjout(timestamp: Long): String {
    // A new SimpleDateFormat is created on every call. The class is not thread-safe, so no
    // instance is shared between callers. The pattern matches the one used by the date field.
    val dateFormat = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault())
    // The timestamp is in epoch milliseconds and is rendered in the device's default time zone. So
    // 0L gives "01/01/1970" under UTC but "31/12/1969" in any zone behind UTC.
    return dateFormat.format(Date(timestamp))
}
