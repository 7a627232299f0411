/*
 * Renders a form for recording a contribution and submits it through BudgetViewModel. The screen
 * first checks UserSession and sends anonymous users to login. Every field lives here as
 * remembered state and is handed down, with a setter lambda, to AjoutContributionForm. On the
 * first composition it fills in today's date and calls chargerDonnees. Enregistrer parses the
 * amount and calls ajouterContribution with the user's district, circuit and church. The success
 * callback sets a message, and an effect watching that message navigates back; the error callback
 * shows the message and re-enables the buttons.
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
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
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
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.normera.app.data.UserSession
import com.normera.app.ui.components.BottomNavBar
import com.normera.app.ui.components.NormeRaTopAppBar
import com.normera.app.ui.theme.backgroundLight
import com.normera.app.ui.theme.backgroundWhite
import com.normera.app.ui.theme.green
import com.normera.app.viewmodel.BudgetViewModel
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.delay

/**
 * Écran de saisie d'une nouvelle contribution
 * Formulaire pour enregistrer des contributions diverses (dîmes, offrandes, etc.)
 */
@Composable
fun AjoutContributionScreen(
    navController: NavController,
    budgetViewModel: BudgetViewModel = hiltViewModel()
) {
    // Synchronisation pour l'écran ajout_contribution
    com.normera.app.sync.ScreenSyncBridge("ajout_contribution")
    val currentUser = UserSession.currentUser
    val isAuthenticated = UserSession.isAuthenticated()
    
    // Si non authentifié, rediriger vers le login
    if (!isAuthenticated || currentUser == null) {
        // Keyed on Unit, the navigation runs once while this branch stays composed. popUpTo with
        // inclusive removes ajout_contribution from the back stack, so pressing back on the login
        // screen does not reopen this form.
        LaunchedEffect(Unit) {
            navController.navigate("login") {
                popUpTo("ajout_contribution") { inclusive = true }
            }
        }
        // Returning early composes nothing else. It also smart-casts currentUser to non-null for
        // the rest of the function, including the submit lambda that reads its district, circuit,
        // eglise, prenom and nom.
        return
    }
    
    // État du ViewModel
    val typesContributions by budgetViewModel.typesContributions.collectAsState()
    val isLoading by budgetViewModel.isLoading.collectAsState()
    
    // États du formulaire
    var typeContribution by remember { mutableStateOf("") }
    // The amount is kept as raw text and only converted to a Long when the form is submitted.
    var montant by remember { mutableStateOf("") }
    var contributeur by remember { mutableStateOf("") }
    // The default is the first entry of methodesPayement, so the method check in isFormValid
    // passes from the start.
    var methodePayement by remember { mutableStateOf("Espèces") }
    // The date starts empty and is filled by the LaunchedEffect below, so the form is invalid
    // during the very first frame.
    var dateContribution by remember { mutableStateOf("") }
    var description by remember { mutableStateOf("") }
    var numeroRecu by remember { mutableStateOf("") }
    // isSubmitting becomes true on click and is reset only by onError or a parse failure. After
    // success it stays true, so both buttons stay disabled until the delayed navigateUp.
    var isSubmitting by remember { mutableStateOf(false) }
    var errorMessage by remember { mutableStateOf<String?>(null) }
    var successMessage by remember { mutableStateOf<String?>(null) }
    
    // États pour les menus déroulants
    var expandedType by remember { mutableStateOf(false) }
    var expandedMethode by remember { mutableStateOf(false) }
    
    val methodesPayement = listOf("Espèces", "Chèque", "Virement", "Mobile Money", "Carte Bancaire")
    
    // Both formatters are remembered so they are built once per composition lifetime. numberFormat
    // is only passed to the form; the submit path below does not use it to parse.
    val numberFormat = remember { NumberFormat.getNumberInstance(Locale.FRANCE) }
    // The pattern gives a two-digit day, a two-digit month and a four-digit year separated by
    // slashes, in the device locale. This string is sent to the view model unchanged.
    val dateFormat = remember { SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()) }
    
    // Initialiser la date avec aujourd'hui et charger les données
    LaunchedEffect(Unit) {
        // The date is set before the load starts, so the field shows today's date even if loading
        // is slow.
        dateContribution = dateFormat.format(Date())
        budgetViewModel.chargerDonnees()
    }
    
    // Types de contributions disponibles : types chargés et valeurs par défaut, sans doublons, triés
    val typesDisponibles = remember(typesContributions) {
        // The value is recomputed only when the loaded list changes. For example, loaded names
        // Dîme and Cotisation plus the defaults, after distinct and sorted, give Collecte,
        // Cotisation, Don Spécial, Dîme, Offrande, Soutien Projet. The duplicate Dîme is kept
        // once, and the plain String comparison places î after o.
        val typesBase = typesContributions.map { it.nom }
        (typesBase + listOf("Dîme", "Offrande", "Don Spécial", "Collecte", "Soutien Projet")).distinct().sorted()
    }
    
    // The check is recomputed on every recomposition and drives the Enregistrer button's enabled
    // flag. montant is checked with isNotEmpty, so an input of only spaces passes here and then
    // fails toLong after spaces are stripped, giving "Montant invalide".
    val isFormValid = typeContribution.isNotBlank() && 
                      montant.isNotEmpty() && 
                      dateContribution.isNotBlank() &&
                      methodePayement.isNotBlank()
    
    // Redirection après succès
    LaunchedEffect(successMessage) {
        // Only the success text set in onSuccess contains this phrase; errors go to errorMessage.
        // The 1500 ms delay leaves the green card visible first. If the screen leaves composition
        // sooner, the effect is cancelled and navigateUp is not called.
        if (successMessage?.contains("ajoutée avec succès") == true) {
            delay(1500)
            navController.navigateUp()
        }
    }
    
    Scaffold(
        topBar = {
            NormeRaTopAppBar(
                title = "Nouvelle Contribution",
                showBackButton = true,
                onBackClick = { navController.navigateUp() }
            )
        },
        bottomBar = { BottomNavBar(navController) }
    ) { paddingValues ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(backgroundLight)
                .padding(paddingValues)
                .verticalScroll(rememberScrollState())
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // Message d'erreur
            errorMessage?.let { error ->
                Card(
                    modifier = Modifier.fillMaxWidth(),
                    colors = CardDefaults.cardColors(containerColor = Color.Red.copy(alpha = 0.1f)),
                    border = BorderStroke(1.dp, Color.Red)
                ) {
                    Row(
                        modifier = Modifier.padding(12.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text("⚠️ ", style = MaterialTheme.typography.bodyMedium)
                        Text(error, color = Color.Red, style = MaterialTheme.typography.bodyMedium)
                        Spacer(modifier = Modifier.weight(1f))
                        // Clearing errorMessage removes the whole red card on the next
                        // recomposition. The previous error is also cleared when a new submission
                        // starts.
                        IconButton(onClick = { errorMessage = null }) {
                            Icon(Icons.Default.Close, contentDescription = "Fermer", tint = Color.Red)
                        }
                    }
                }
            }
            
            // Message de succès
            successMessage?.let { success ->
                Card(
                    modifier = Modifier.fillMaxWidth(),
                    colors = CardDefaults.cardColors(containerColor = green.copy(alpha = 0.1f)),
                    border = BorderStroke(1.dp, green)
                ) {
                    Row(
                        modifier = Modifier.padding(12.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text("✅ ", style = MaterialTheme.typography.bodyMedium)
                        Text(success, color = green, style = MaterialTheme.typography.bodyMedium)
                    }
                }
            }
            
            // Formulaire
            Card(
                modifier = Modifier.fillMaxWidth(),
                colors = CardDefaults.cardColors(containerColor = backgroundWhite),
                elevation = CardDefaults.cardElevation(defaultElevation = 4.dp)
            ) {
                // The form holds no state of its own: every value comes from this screen and every
                // edit goes back through the matching lambda. The merged typesDisponibles list is
                // passed alongside the raw typesContributions.
                AjoutContributionForm(
                    numberFormat = numberFormat,
                    typesContributions = typesContributions,
                    expandedType = expandedType,
                    onTypeExpandedChange = { expandedType = it },
                    typeContribution = typeContribution,
                    onTypeContributionChange = { typeContribution = it },
                    typesDisponibles = typesDisponibles,
                    montant = montant,
                    onMontantChange = { montant = it },
                    contributeur = contributeur,
                    onContributeurChange = { contributeur = it },
                    expandedMethode = expandedMethode,
                    onMethodeExpandedChange = { expandedMethode = it },
                    methodePayement = methodePayement,
                    onMethodePayementChange = { methodePayement = it },
                    methodesPayement = methodesPayement,
                    dateContribution = dateContribution,
                    onDateContributionChange = { dateContribution = it },
                    numeroRecu = numeroRecu,
                    onNumeroRecuChange = { numeroRecu = it },
                    description = description,
                    onDescriptionChange = { description = it }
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
                    enabled = !isSubmitting
                ) {
                    Text("Annuler")
                }
                
                // Bouton Enregistrer
                Button(
                    onClick = {
                        isSubmitting = true
                        errorMessage = null
                        
                        if (isFormValid) {
                            try {
                                // Only ordinary spaces are removed, so "12 500" becomes 12500.
                                // Text such as "12,5", or a value outside the Long range, makes
                                // toLong throw NumberFormatException, which the catch below turns
                                // into an error message.
                                val montantLong = montant.replace(" ", "").toLong()
                                
                                // Blank optional fields are sent as null rather than as empty
                                // strings. A missing district falls back to "District", and the
                                // creator is named from the first and last name.
                                budgetViewModel.ajouterContribution(
                                    typeContribution = typeContribution,
                                    montant = montantLong,
                                    contributeur = contributeur.takeIf { it.isNotBlank() },
                                    methodePayement = methodePayement,
                                    dateContribution = dateContribution,
                                    district = currentUser.district ?: "District",
                                    circuit = currentUser.circuit,
                                    eglise = currentUser.eglise,
                                    description = description.takeIf { it.isNotBlank() },
                                    numeroRecu = numeroRecu.takeIf { it.isNotBlank() },
                                    creePar = "${currentUser.prenom} ${currentUser.nom}",
                                    onSuccess = {
                                        successMessage = "Contribution ajoutée avec succès !"
                                    },
                                    onError = { error ->
                                        errorMessage = "Erreur: $error"
                                        isSubmitting = false
                                    }
                                )
                            } catch (e: NumberFormatException) {
                                // This path also resets isSubmitting, because no view model
                                // callback will arrive for an amount that was never sent.
                                errorMessage = "Montant invalide"
                                isSubmitting = false
                            }
                        }
                    },
                    modifier = Modifier.weight(1f),
                    enabled = isFormValid && !isSubmitting
                ) {
                    // The spinner replaces the label while a request is pending. It also stays
                    // through the success delay, because isSubmitting is not reset on success.
                    if (isSubmitting) {
                        CircularProgressIndicator(
                            modifier = Modifier.size(16.dp),
                            color = Color.White
                        )
                    } else {
                        Text("Enregistrer")
                    }
                }
            }
        }
    }
}
