/*
 * Composable screen that lets a signed-in user record a new expense and hands it to
 * BudgetViewModel. It first reads UserSession and sends anyone without a session to the login
 * route. Otherwise it holds every form field in remembered state and passes each value, with its
 * setter, to FormCardContent. The submit button parses the amount and calls ajouterDepense with
 * the user's district, circuit, church and name plus a generated invoice number. The onSuccess
 * callback sets a success message, which a LaunchedEffect watches to navigate back; onError shows
 * a dismissible error card.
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
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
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

@Composable
fun AjoutDepenseScreen(
    navController: NavController,
    budgetViewModel: BudgetViewModel = hiltViewModel()
) {
    // Runs before the authentication check, so it is called on every composition, even when the
    // user is about to be redirected.
    ScreenSyncBridge("ajout_depense")
    val currentUser = UserSession.currentUser
    val isAuthenticated = UserSession.isAuthenticated()

    // ✅ Vérification d'authentification
    if (!isAuthenticated || currentUser == null) {
        // LaunchedEffect(Unit) makes the navigation run once rather than on each recomposition;
        // popUpTo with inclusive removes this screen from the back stack, so going back from login
        // does not land here again.
        LaunchedEffect(Unit) {
            navController.navigate("login") {
                popUpTo("ajout_depense") { inclusive = true }
            }
        }
        // Returning early means none of the form state below is created for a user without a
        // session.
        return
    }
    // The amount is kept as raw text and only converted to a number when the form is submitted.
    var montant by remember { mutableStateOf("") }
    var beneficiaire by remember { mutableStateOf("") }
    // The default type and payment method are entries of the lists declared below.
    var typeDepense by remember { mutableStateOf("Administration") }
    var dateDepense by remember { mutableStateOf("") }
    var methodePayement by remember { mutableStateOf("Especes") }
    var description by remember { mutableStateOf("") }
    var projetLie by remember { mutableStateOf("")}
    
    // Set to true on submit and reset only on the error paths; after success it stays true, so
    // both buttons remain disabled until the delayed navigation.
    var isLoading by remember { mutableStateOf(false) }
    var errorMessage by remember { mutableStateOf<String?>(null) }
    var successMessage by remember { mutableStateOf<String?>(null) }

    val typesDepense = listOf("Salaire", "Equipement", "Maintenance", "Transport", "Communication", "Formation", "Evangelisation", "Social", "Administration", "Autre")
    val methodesPayement = listOf("Especes", "Cheque", "Virement", "Mobile Money", "Carte Bancaire")
    
    var expandedType by remember { mutableStateOf(false) }
    var expandedMethode by remember { mutableStateOf(false) }

    val isFormValid = montant.isNotEmpty() && beneficiaire.isNotBlank() && description.isNotBlank() && dateDepense.isNotBlank()

    // Remembered so the French-locale formatter is created once and reused by FormCardContent
    // across recompositions.
    val numberFormat = remember { NumberFormat.getNumberInstance(Locale.FRANCE) }

    // Restarts whenever successMessage changes; it navigates only when the text contains the
    // phrase set by onSuccess, after a 1.5 s pause that leaves the success card visible.
    LaunchedEffect(successMessage) {
        successMessage?.let {
            if (it.contains("ajoutée avec succès")) {
                kotlinx.coroutines.delay(1500)
                navController.navigateUp()
            }
        }
    }

    Scaffold(
        topBar = {
            NormeRaTopAppBar(
                title = "Nouvelle Dépense",
                showBackButton = true,
                onBackClick = { navController.navigateUp() }
            )
        },
        bottomBar = { BottomNavBar(navController = navController) }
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
            // Dismissing the card clears errorMessage, which removes the card on the next
            // recomposition.
            errorMessage?.let {
                Card(modifier = Modifier.fillMaxWidth(), colors = CardDefaults.cardColors(containerColor = Color.Red.copy(alpha = 0.1f)), border = BorderStroke(1.dp, Color.Red)) {
                    ErrorCardContent(it, onDismiss = { errorMessage = null })
                }
            }
            successMessage?.let {
                Card(modifier = Modifier.fillMaxWidth(), colors = CardDefaults.cardColors(containerColor = green.copy(alpha = 0.1f)), border = BorderStroke(1.dp, green)) {
                    SuccessCardContent(it)
                }
            }
            Card(modifier = Modifier.fillMaxWidth(), colors = CardDefaults.cardColors(containerColor = backgroundWhite), elevation = CardDefaults.cardElevation(defaultElevation = 4.dp)) {
                // State lives in this screen; each value is paired with the lambda that updates
                // it.
                FormCardContent(
                    numberFormat,
                    montant, { montant = it },
                    beneficiaire, { beneficiaire = it },
                    expandedType, { expandedType = it },
                    typeDepense, { typeDepense = it },
                    typesDepense,
                    expandedMethode, { expandedMethode = it },
                    methodePayement, { methodePayement = it },
                    methodesPayement,
                    dateDepense, { dateDepense = it },
                    description, { description = it },
                    projetLie, { projetLie = it }
                )
            }
            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                // Cancel is disabled while a submission is in progress.
                OutlinedButton(onClick = { navController.navigateUp() }, modifier = Modifier.weight(1f), enabled = !isLoading) {
                    CancelButtonLabel()
                }
                // isLoading is set before the validity check, but the button is enabled only when
                // the form is valid, so that check normally passes.
                Button(
                    onClick = {
                        isLoading = true
                        errorMessage = null
                        if (isFormValid) {
                            // Only NumberFormatException from parsing the amount is caught here;
                            // the view model reports its errors through onError.
                            try {
                                budgetViewModel.ajouterDepense(
                                    description = description,
                                    montant = montant.replace(" ", "").toDouble(),
                                    typeDepense = typeDepense,
                                    dateDepense = dateDepense,
                                    beneficiaire = beneficiaire,
                                    methodePayement = methodePayement,
                                    numeroFacture = "F-${System.currentTimeMillis().toString().takeLast(6)}",
                                    district = currentUser.district ?: "District",
                                    circuit = currentUser.circuit,
                                    eglise = currentUser.eglise,
                                    creePar = currentUser.nom,
                                    projetLie = projetLie,
                                    onSuccess = { successMessage = "Dépense ajoutée avec succès !" },
                                    onError = { err -> errorMessage = "Erreur: $err"; isLoading = false }
                                )
                            } catch (_: NumberFormatException) { errorMessage = "Montant invalide"; isLoading = false }
                        }
                    },
                    modifier = Modifier.weight(1f),
                    enabled = isFormValid && !isLoading
                ) {
                    SubmitButtonContent(isLoading)
                }
            }
        }
    }
}
