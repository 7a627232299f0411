/*
 * Provides the screen where authorized users list, add and deactivate custom contribution types,
 * along with the card and the dialog it uses. GestionTypesContributionsScreen checks the session
 * first. With no user it sends the user to login; a role other than SUPER_ADMIN or SURINTENDANT
 * gets an access-denied page. Only after those checks are the view model's flows collected and a
 * load requested. Each loaded type is drawn by TypeContributionCard, whose delete button asks the
 * view model to deactivate it. The floating button opens AjoutTypeContributionDialog, which
 * returns the form values through onConfirm; the screen then adds the creator's district, circuit,
 * eglise and name before calling ajouterTypeContribution.
 */
package com.normera.app.ui.screens

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AccountBalance
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Category
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material.icons.filled.Schedule
import androidx.compose.material.icons.outlined.Info
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.IconButton
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.normera.app.data.UserSession
import com.normera.app.data.model.FrequenceContribution
import com.normera.app.data.model.NiveauApplication
import com.normera.app.data.model.TypeContributionPersonnalise
import com.normera.app.data.utils.BudgetFormatter
import com.normera.app.ui.components.BottomNavBar
import com.normera.app.ui.components.NormeRaTopAppBar
import com.normera.app.ui.theme.backgroundLight
import com.normera.app.ui.theme.backgroundWhite
import com.normera.app.ui.theme.blue
import com.normera.app.ui.theme.green
import com.normera.app.ui.theme.orange
import com.normera.app.ui.theme.purple
import com.normera.app.ui.theme.textBlack
import com.normera.app.ui.theme.textGray
import com.normera.app.viewmodel.BudgetViewModel
import java.text.NumberFormat
import java.util.Locale

/**
 * Écran de gestion des types de contributions
 * Réservé aux SuperAdmin et Surintendants
 */
@Composable
fun GestionTypesContributionsScreen(
    navController: NavController,
    budgetViewModel: BudgetViewModel = hiltViewModel()
) {
    // Called before any permission check, so it runs on every composition of this screen,
    // including the redirect and access-denied branches; its key is the same string used as this
    // screen's route in popUpTo below.
    com.normera.app.sync.ScreenSyncBridge("gestion_types_contributions")

    // Vérification de l'authentification et des permissions
    val currentUser = UserSession.currentUser
    // Both the authentication flag and a non-null user are required. The null check also lets
    // currentUser be used as non-null for the rest of the function, including inside the add
    // dialog's confirm callback.
    val isAuthenticated = UserSession.isAuthenticated()

    if (!isAuthenticated || currentUser == null) {
        // Navigation is a side effect, so it runs in a LaunchedEffect keyed on Unit: it fires once
        // when this branch enters composition, not on every recomposition.
        LaunchedEffect(Unit) {
            navController.navigate("login") {
                // inclusive = true also removes this screen from the back stack, so pressing back
                // on the login screen does not return here.
                popUpTo("gestion_types_contributions") { inclusive = true }
            }
        }
        // Returning here skips every state collection and data load below; nothing else is drawn
        // while the navigation takes place.
        return
    }

    // The check compares the role's enum name as a string, so only these two exact names pass; any
    // other role name gets the access-denied page.
    val canManageTypes = currentUser.role.name in listOf(
        "SUPER_ADMIN",
        "SURINTENDANT"
    )

    if (!canManageTypes) {
        // The denied page keeps the top bar with its back arrow and the bottom bar, so the user
        // can leave, but it has none of the refresh or add actions of the real screen.
        Scaffold(
            topBar = {
                NormeRaTopAppBar(
                    title = "Accès Refusé",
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
                    .padding(16.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Center
            ) {
                Icon(
                    imageVector = Icons.Default.Lock,
                    contentDescription = null,
                    modifier = Modifier.size(64.dp),
                    tint = orange
                )

                Spacer(modifier = Modifier.height(16.dp))

                Text(
                    text = "Accès Refusé",
                    style = MaterialTheme.typography.headlineSmall.copy(
                        color = textBlack,
                        fontWeight = FontWeight.Bold
                    )
                )

                Spacer(modifier = Modifier.height(8.dp))

                Text(
                    text = "Seuls les SuperAdmin et Surintendants peuvent gérer les types de contributions.",
                    style = MaterialTheme.typography.bodyMedium.copy(
                        color = textGray,
                        textAlign = TextAlign.Center
                    )
                )

                Spacer(modifier = Modifier.height(24.dp))

                // Goes back with navigateUp, the same action as the top bar's back arrow.
                Button(
                    onClick = { navController.navigateUp() }
                ) {
                    Text("Retour")
                }
            }
        }
        // This return keeps unauthorized users from reaching the collectAsState calls and the
        // chargerDonnees call below, so no data is loaded for them.
        return
    }

    // These three flows drive the UI: the list, the spinner that replaces it, and the error card.
    // Each new emission recomposes the screen.
    val typesContributions by budgetViewModel.typesContributions.collectAsState()
    val isLoading by budgetViewModel.isLoading.collectAsState()
    val errorMessage by budgetViewModel.errorMessage.collectAsState()

    // Held in remember, so it survives recompositions and resets to false when the screen leaves
    // composition. Only the floating button sets it to true; dismissing the dialog or a successful
    // add sets it back to false.
    var showAddDialog by remember { mutableStateOf(false) }

    // Charger les données au lancement
    LaunchedEffect(Unit) {
        // Keyed on Unit, so the load runs once when the screen enters composition; later reloads
        // come only from the Refresh action in the top bar.
        budgetViewModel.chargerDonnees()
    }

    // The main Scaffold. Its refresh action reloads through chargerDonnees, and its floating
    // button only raises showAddDialog; the dialog itself is composed after the Scaffold.
    Scaffold(
        topBar = {
            NormeRaTopAppBar(
                title = "Types de Contributions",
                showBackButton = true,
                onBackClick = { navController.navigateUp() },
                actions = {
                    IconButton(onClick = { budgetViewModel.chargerDonnees() }) {
                        Icon(Icons.Default.Refresh, contentDescription = "Actualiser")
                    }
                }
            )
        },
        bottomBar = {
            BottomNavBar(navController = navController)
        },
        floatingActionButton = {
            FloatingActionButton(
                onClick = { showAddDialog = true },
                containerColor = green
            ) {
                Icon(Icons.Default.Add, contentDescription = "Ajouter type")
            }
        }
    ) { paddingValues ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(backgroundLight)
                .padding(paddingValues),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Message d'erreur
            errorMessage?.let { error ->
                Card(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(16.dp),
                    colors = CardDefaults.cardColors(containerColor = Color.Red.copy(alpha = 0.1f)),
                    border = BorderStroke(1.dp, Color.Red)
                ) {
                    // Shown only while the view model's errorMessage is non-null. It sits above
                    // the info card and stays visible during loading as well as over the list.
                    Text(
                        text = error,
                        modifier = Modifier.padding(16.dp),
                        color = Color.Red
                    )
                }
            }

            // Info Card
            Card(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
                colors = CardDefaults.cardColors(containerColor = purple.copy(alpha = 0.1f)),
                border = BorderStroke(1.dp, purple.copy(alpha = 0.3f))
            ) {
                Column(
                    modifier = Modifier.padding(16.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Row(
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Icon(
                            Icons.Outlined.Info,
                            contentDescription = null,
                            tint = purple,
                            modifier = Modifier.size(20.dp)
                        )
                        Spacer(modifier = Modifier.width(8.dp))
                        Text(
                            text = "Information",
                            style = MaterialTheme.typography.labelMedium.copy(fontWeight = FontWeight.Bold),
                            color = purple
                        )
                    }
                    Spacer(modifier = Modifier.height(8.dp))
                    Text(
                        text = "Les types de contributions définissent les catégories de contributions que les membres peuvent faire. Chaque type peut avoir un niveau d'application (Paroisse, Circuit, District) et un suggéré.",
                        style = MaterialTheme.typography.bodySmall.copy(color = textGray)
                    )
                }
            }

            when {
                // While isLoading is true, the spinner replaces the whole list, including the
                // empty placeholder, so the list is not reported as empty in the middle of a load.
                // The error and info cards above stay in place.
                isLoading -> {
                    Box(
                        modifier = Modifier
                            .fillMaxSize(),
                        contentAlignment = Alignment.Center
                    ) {
                        CircularProgressIndicator(color = green)
                    }
                }
                else -> {
                    LazyColumn(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(16.dp),
                        verticalArrangement = Arrangement.spacedBy(12.dp)
                    ) {
                        // An empty list yields a single placeholder item instead of no items,
                        // inviting the user to add a type with the floating button.
                        if (typesContributions.isEmpty()) {
                            item {
                                Card(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .padding(vertical = 16.dp),
                                    colors = CardDefaults.cardColors(
                                        containerColor = backgroundWhite
                                    )
                                ) {
                                    Column(
                                        modifier = Modifier
                                            .fillMaxWidth()
                                            .padding(32.dp),
                                        horizontalAlignment = Alignment.CenterHorizontally
                                    ) {
                                        Icon(
                                            imageVector = Icons.Default.Category,
                                            contentDescription = null,
                                            modifier = Modifier.size(48.dp),
                                            tint = blue
                                        )
                                        Spacer(modifier = Modifier.height(16.dp))
                                        Text(
                                            text = "Aucun type de contribution",
                                            style = MaterialTheme.typography.titleMedium,
                                            color = textBlack
                                        )
                                        Spacer(modifier = Modifier.height(8.dp))
                                        Text(
                                            text = "Ajoutez votre premier type de contribution.",
                                            style = MaterialTheme.typography.bodyMedium,
                                            color = textGray
                                        )
                                    }
                                }
                            }
                        } else {
                            // Each card's delete action calls desactiverTypeContribution with the
                            // item captured here. The lambda ignores the argument the card passes
                            // back, which is this same item.
                            items(typesContributions) { type ->
                                TypeContributionCard(
                                    typeContribution = type,
                                    onDesactiver = { budgetViewModel.desactiverTypeContribution(type, onSuccess = {}, onError = {}) }
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    // Dialog d'ajout de type de contribution
    if (showAddDialog) {
        // Composed only while showAddDialog is true, so its remembered form fields start fresh
        // each time it opens. The confirm callback adds creator context from currentUser: district
        // falls back to the literal "District" when null; creePar joins prenom and nom with a
        // space, so "A" and "B" give "A B"; roleCreateur is the role's enum name. The dialog
        // closes through onSuccess only if the view model invokes it; otherwise it stays open with
        // the entered values.
        AjoutTypeContributionDialog(
            onDismiss = { showAddDialog = false },
            onConfirm = { nom, description, estObligatoire, montantSuggere, frequence, niveauApplication ->
                budgetViewModel.ajouterTypeContribution(
                    nom = nom,
                    description = description,
                    estObligatoire = estObligatoire,
                    montantSuggere = montantSuggere,
                    frequence = frequence,
                    niveauApplication = niveauApplication,
                    district = currentUser.district ?: "District",
                    circuit = currentUser.circuit,
                    eglise = currentUser.eglise,
                    creePar = "${currentUser.prenom} ${currentUser.nom}",
                    roleCreateur = currentUser.role.name,
                    onSuccess = { showAddDialog = false },
                    onError = { }
                )
            }
        )
    }
}

/**
 * Draws one contribution type as a card. The name and optional description sit on the left with
 * badges on the right, followed by the level, an optional suggested amount and a delete button.
 * The card holds no state of its own; deactivation is handed entirely to onDesactiver, which
 * receives the displayed type.
 */
@Composable
fun TypeContributionCard(
    typeContribution: TypeContributionPersonnalise,
    onDesactiver: (TypeContributionPersonnalise) -> Unit
) {
    val numberFormat = remember {
        NumberFormat.getNumberInstance(Locale.FRANCE)
    }

    Card(
        modifier = Modifier.fillMaxWidth(),
        colors = CardDefaults.cardColors(
            containerColor = backgroundWhite
        )
    ) {
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {
                // weight(1f) gives the name and description the width left over after the badges,
                // so a long name wraps instead of pushing the badges off the card.
                Column(modifier = Modifier.weight(1f)) {
                    Text(
                        text = typeContribution.nom,
                        style = MaterialTheme.typography.titleMedium.copy(
                            fontWeight = FontWeight.Bold
                        )
                    )
                    // The description appears only when non-null and is cut to two lines; an empty
                    // string still renders as an empty Text.
                    typeContribution.description?.let { description ->
                        Text(
                            text = description,
                            style = MaterialTheme.typography.bodyMedium.copy(
                                color = textGray
                            ),
                            maxLines = 2
                        )
                    }
                }
                Row(
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.Top
                ) {
                    // The OBLIGATOIRE badge appears only for mandatory types. The frequency badge
                    // beside it always appears and shows the raw enum name.
                    if (typeContribution.estObligatoire) {
                        Card(
                            colors = CardDefaults.cardColors(
                                containerColor = orange.copy(alpha = 0.1f)
                            )
                        ) {
                            Text(
                                text = "OBLIGATOIRE",
                                modifier = Modifier.padding(horizontal = 8.dp, vertical = 4.dp),
                                style = MaterialTheme.typography.labelSmall.copy(
                                    fontWeight = FontWeight.Bold
                                ),
                                color = orange
                            )
                        }
                    }
                    Card(
                        colors = CardDefaults.cardColors(
                            containerColor = blue.copy(alpha = 0.1f)
                        )
                    ) {
                        Text(
                            text = typeContribution.frequence.name,
                            modifier = Modifier.padding(horizontal = 8.dp, vertical = 4.dp),
                            style = MaterialTheme.typography.labelSmall,
                            color = blue
                        )
                    }
                }
            }

            Spacer(modifier = Modifier.height(12.dp))

            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Column {
                    // The level is also shown as its raw enum name, for example DISTRICT, rather
                    // than as a translated label.
                    Text(
                        text = "Niveau: ${typeContribution.niveauApplication.name}",
                        style = MaterialTheme.typography.bodySmall.copy(
                            color = textGray
                        )
                    )
                    // The amount line is left out when montantSuggere is null, which is what the
                    // add dialog sends for an empty amount field. The text itself comes from
                    // BudgetFormatter.formatMontantCompact.
                    typeContribution.montantSuggere?.let { montant ->
                        Text(
                            text = "Montant suggéré: ${
                                BudgetFormatter.formatMontantCompact(
                                    montant
                                )
                            }",
                            style = MaterialTheme.typography.bodySmall.copy(
                                color = green
                            )
                        )
                    }
                }

                // Passes the whole type, not an id, to onDesactiver; what deactivation does is
                // decided by the caller.
                IconButton(
                    onClick = { onDesactiver(typeContribution) }
                ) {
                    Icon(
                        Icons.Default.Delete,
                        contentDescription = "Désactiver",
                        tint = Color.Red
                    )
                }
            }
        }
    }
}

/**
 * Collects a new contribution type in an AlertDialog and reports it through onConfirm as nom,
 * description or null, estObligatoire, amount or null, frequence and niveauApplication. All form
 * state lives in remember inside this composable, so it is lost when the caller stops composing
 * the dialog. Confirming does not close the dialog; closing is left to onDismiss and to the
 * caller.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AjoutTypeContributionDialog(
    onDismiss: () -> Unit,
    onConfirm: (String, String?, Boolean, Long?, FrequenceContribution, NiveauApplication) -> Unit
) {
    var nom by remember { mutableStateOf("") }
    var description by remember { mutableStateOf("") }
    var estObligatoire by remember { mutableStateOf(false) }
    // Holds the displayed, digit-grouped text rather than a number; it is parsed back to a Long
    // only on confirm.
    var montantSuggere by remember { mutableStateOf("") }
    // Defaults for a new form are PONCTUELLE frequency and DISTRICT level, which is what the two
    // dropdowns show before any choice is made.
    var frequence by remember { mutableStateOf(FrequenceContribution.PONCTUELLE) }
    var niveauApplication by remember { mutableStateOf(NiveauApplication.DISTRICT) }
    // Each dropdown has its own expanded flag, so opening one does not affect the other.
    var expandedFrequence by remember { mutableStateOf(false) }
    var expandedNiveau by remember { mutableStateOf(false) }

    val frequences = FrequenceContribution.values().toList()
    val niveaux = NiveauApplication.values().toList()

    // A single formatter is kept per dialog instance and reused on every keystroke in the amount
    // field.
    val numberFormat = remember {
        NumberFormat.getNumberInstance(Locale.FRANCE)
    }

    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text("Ajouter un type de contribution") },
        text = {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.spacedBy(16.dp),
                horizontalAlignment = Alignment.Start
            ) {
                // isError follows nom.isBlank(), so the field shows the error style from the
                // moment the dialog opens until a non-blank name is typed; the same test gates the
                // Ajouter button.
                OutlinedTextField(
                    value = nom,
                    onValueChange = { nom = it },
                    modifier = Modifier.fillMaxWidth(),
                    label = { Text("Nom du type") },
                    isError = nom.isBlank(),
                    singleLine = true
                )

                OutlinedTextField(
                    value = description,
                    onValueChange = { description = it },
                    modifier = Modifier.fillMaxWidth(),
                    label = { Text("Description (optionnel)") },
                    maxLines = 3,
                    minLines = 2
                )

                // Each change strips every non-digit from the whole field, including separators
                // added by the previous formatting, then reformats. For example, typing 0 after
                // the grouped "10 000" yields the digits 100000, which are shown grouped again.
                // Input over 12 digits is ignored and the field keeps its previous text; 12 digits
                // fit easily in a Long. Deleting everything leaves the field empty.
                OutlinedTextField(
                    value = montantSuggere,
                    onValueChange = { input ->
                        val cleaned = input.replace(Regex("[^0-9]"), "")
                        if (cleaned.isEmpty() || cleaned.length <= 12) {
                            montantSuggere = if (cleaned.isEmpty()) {
                                ""
                            } else {
                                val number = cleaned.toLongOrNull() ?: 0L
                                // The French number format groups by thousands, so 1234567 is
                                // shown as 1, 234 and 567 joined by the locale's grouping
                                // separator; any comma is then replaced by a space.
                                numberFormat.format(number).replace(",", " ")
                            }
                        }
                    },
                    modifier = Modifier.fillMaxWidth(),
                    label = { Text("Montant suggéré (FC)") },
                    placeholder = { Text("Ex: 10 000") },
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                    singleLine = true
                )

                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Checkbox(
                        checked = estObligatoire,
                        onCheckedChange = { estObligatoire = it }
                    )
                    Spacer(modifier = Modifier.width(8.dp))
                    Text(
                        text = "Contribution obligatoire",
                        style = MaterialTheme.typography.bodyMedium
                    )
                }

                // Tapping the read-only field toggles the menu. Choosing an item sets the value
                // and closes the menu; dismissing closes it with no change.
                ExposedDropdownMenuBox(
                    expanded = expandedFrequence,
                    onExpandedChange = { expandedFrequence = !expandedFrequence }
                ) {
                    OutlinedTextField(
                        value = frequence.name,
                        onValueChange = { },
                        modifier = Modifier.fillMaxWidth(),
                        label = { Text("Fréquence") },
                        leadingIcon = { Icon(Icons.Default.Schedule, contentDescription = null) },
                        readOnly = true,
                        trailingIcon = {
                            ExposedDropdownMenuDefaults.TrailingIcon(expanded = expandedFrequence)
                        }
                    )
                    DropdownMenu(
                        expanded = expandedFrequence,
                        onDismissRequest = { expandedFrequence = false }
                    ) {
                        // Offers every FrequenceContribution value in the order values() returns
                        // them.
                        frequences.forEach { freq ->
                            DropdownMenuItem(
                                text = { Text(freq.name) },
                                onClick = {
                                    frequence = freq
                                    expandedFrequence = false
                                }
                            )
                        }
                    }
                }

                // Works like the frequency selector, listing every NiveauApplication value in the
                // order values() returns them.
                ExposedDropdownMenuBox(
                    expanded = expandedNiveau,
                    onExpandedChange = { expandedNiveau = !expandedNiveau }
                ) {
                    OutlinedTextField(
                        value = niveauApplication.name,
                        onValueChange = { },
                        modifier = Modifier.fillMaxWidth(),
                        label = { Text("Niveau d'application") },
                        leadingIcon = {
                            Icon(
                                Icons.Default.AccountBalance,
                                contentDescription = null
                            )
                        },
                        readOnly = true,
                        trailingIcon = {
                            ExposedDropdownMenuDefaults.TrailingIcon(expanded = expandedNiveau)
                        }
                    )
                    DropdownMenu(
                        expanded = expandedNiveau,
                        onDismissRequest = { expandedNiveau = false }
                    ) {
                        niveaux.forEach { niveau ->
                            DropdownMenuItem(
                                text = { Text(niveau.name) },
                                onClick = {
                                    niveauApplication = niveau
                                    expandedNiveau = false
                                }
                            )
                        }
                    }
                }
            }
        },
        confirmButton = {
            Button(
                onClick = {
                    if (nom.isNotBlank()) {
                        // Le séparateur de milliers de Locale.FRANCE n'est pas une espace ordinaire
                        val montantLong = if (montantSuggere.isNotEmpty()) {
                            // Removing the grouping lets a grouped 10000 parse as 10000. The field
                            // only ever holds an empty string or formatted digits, so null comes
                            // from the empty branch.
                            montantSuggere.replace(Regex("[^0-9]"), "").toLongOrNull()
                        } else {
                            null
                        }
                        // A blank description is sent as null, so the card later omits it; nom is
                        // sent exactly as typed, with no trimming.
                        onConfirm(
                            nom,
                            if (description.isNotBlank()) description else null,
                            estObligatoire,
                            montantLong,
                            frequence,
                            niveauApplication
                        )
                    }
                },
                enabled = nom.isNotBlank()
            ) { Text("Ajouter") }
        },
        dismissButton = { TextButton(onClick = onDismiss) { Text("Annuler") } }
    )
}
