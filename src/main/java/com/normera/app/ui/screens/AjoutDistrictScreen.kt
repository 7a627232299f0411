/*
 * Builds the form for creating a district. Each field value lives in a remembered state holder,
 * and the same holder objects are passed to the field composables, to validation and to the save
 * callbacks, so they all read and write one copy. Tapping save runs validerFormulaire first, and
 * only if it passes does enregistrerDistrict call the view model's ajouterDistrict with an empty
 * code. isLoading is set just before that call, is cleared by both the success and error
 * callbacks, and disables both buttons in between. All results appear through messageState in the
 * snackbar overlaid at the top.
 */
package com.normera.app.ui.screens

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
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.normera.app.sync.ScreenSyncBridge
import com.normera.app.ui.components.BottomNavBar
import com.normera.app.ui.components.NormeRaTopAppBar
import com.normera.app.ui.components.MessageSnackbar
import com.normera.app.ui.components.MessageState
import com.normera.app.ui.components.MessageType
import com.normera.app.ui.components.rememberMessageState
import com.normera.app.ui.theme.backgroundLight
import com.normera.app.ui.theme.backgroundWhite
import com.normera.app.ui.theme.green
import com.normera.app.viewmodel.ListeDistrictsViewModel

/**
 * Écran d'ajout d'un district
 *
 * Permet de créer un nouveau district avec validation des champs.
 * Le code district est envoyé vide.
 *
 * Fonctionnalités:
 * - Formulaire avec validation
 * - Création sans code
 * - Réinitialisation du formulaire après création réussie
 *
 * @param navController Contrôleur de navigation
 * @param districtsViewModel ViewModel pour gérer les districts
 */
@Composable
fun AjoutDistrictScreen(
    navController: NavController,
    districtsViewModel: ListeDistrictsViewModel = hiltViewModel()
) {
    ScreenSyncBridge(routeKey = "ajout_district")
    // États pour le formulaire
    val nom = remember { mutableStateOf("") }
    val surintendant = remember { mutableStateOf("") }
    // Starts as "Abidjan" rather than empty, so the region blank check fails only if the field is
    // cleared; the success reset restores the same value, so keep both in sync.
    val region = remember { mutableStateOf("Abidjan") }
    val adresse = remember { mutableStateOf("") }
    val telephone = remember { mutableStateOf("") }
    val email = remember { mutableStateOf("") }
    val description = remember { mutableStateOf("") }

    // Stays false while validation fails. It becomes true only once the request is sent, and only
    // the ajouterDistrict callbacks set it back to false.
    val isLoading = remember { mutableStateOf(false) }
    // Shared with validerFormulaire and the ajouterDistrict callbacks, which replace its value to
    // show errors or success; the snackbar below renders whatever is current.
    val messageState = rememberMessageState()

    // The Box lets the snackbar be aligned at TopCenter on top of the Scaffold instead of taking
    // space in the scrolling column.
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        // In the inner Column, the scaffold padding comes before verticalScroll, so the top and
        // bottom bars stay fixed and only the form scrolls; the 16dp padding after the scroll
        // applies inside the scrolled content.
        Scaffold(
        topBar = {
            NormeRaTopAppBar(
                title = "Nouveau District",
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
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // En-tête
            Card(
                modifier = Modifier.fillMaxWidth(),
                colors = CardDefaults.cardColors(
                    containerColor = green.copy(alpha = 0.1f)
                ),
                elevation = CardDefaults.cardElevation(defaultElevation = 4.dp)
            ) {
                Column(modifier = Modifier.padding(16.dp)) {
                    Text(
                        text = "Informations du district",
                        style = MaterialTheme.typography.headlineSmall,
                        color = green,
                        fontWeight = FontWeight.Bold
                    )
                }
            }

            // Identité du district
            Card(
                modifier = Modifier.fillMaxWidth(),
                colors = CardDefaults.cardColors(containerColor = backgroundWhite),
                elevation = CardDefaults.cardElevation(defaultElevation = 4.dp)
            ) {
                // Receives the holders themselves, not their values, so whatever that composable
                // writes into them is exactly what validation and saving read later.
                AjoutDistrictFields(nom, isLoading, surintendant, region, adresse)
            }

            Card(
                modifier = Modifier.fillMaxWidth(),
                colors = CardDefaults.cardColors(containerColor = backgroundWhite),
                elevation = CardDefaults.cardElevation(defaultElevation = 4.dp)
            ) {
                // Of these, description is never validated and is sent as null when blank; email
                // is optional but checked for format when filled.
                ChampsContact(telephone, isLoading, email, description)
            }

            // Boutons d'action
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(16.dp),
                verticalAlignment = Alignment.Top
            ) {
                // Bouton Annuler
                Button(
                    onClick = { navController.navigateUp() },
                    modifier = Modifier.weight(1f),
                    enabled = !isLoading.value,
                    shape = RoundedCornerShape(8.dp),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = MaterialTheme.colorScheme.secondary,
                        contentColor = backgroundWhite
                    )
                ) {
                    Text("Annuler")
                }

                // Bouton Enregistrer
                Button(
                    onClick = {
                        enregistrerDistrict(
                            messageState = messageState,
                            districtsViewModel = districtsViewModel,
                            nom = nom,
                            surintendant = surintendant,
                            region = region,
                            adresse = adresse,
                            telephone = telephone,
                            email = email,
                            isLoading = isLoading,
                            description = description
                        )
                    },
                    modifier = Modifier.weight(1f),
                    enabled = !isLoading.value,
                    shape = RoundedCornerShape(8.dp),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = green,
                        contentColor = backgroundWhite
                    )
                ) {
                    BoutonEnregistrer(isLoading)
                }
            }

            Spacer(modifier = Modifier.height(16.dp))
        }
        }

        // Snackbar pour les messages
        MessageSnackbar(
            messageState = messageState,
            onDismiss = { messageState.value = messageState.value.copy(isVisible = false) },
            modifier = Modifier.align(Alignment.TopCenter)
        )
    }
}

/**
 * Valide les champs du formulaire
 */
private fun validerFormulaire(
    messageState: MutableState<MessageState>,
    nom: MutableState<String>,
    surintendant: MutableState<String>,
    region: MutableState<String>,
    adresse: MutableState<String>,
    telephone: MutableState<String>,
    email: MutableState<String>,
): Boolean {
    // The branches are tried in order, and the first failure shows its own message and returns
    // false, so only one error appears at a time. For example, with both nom and adresse blank,
    // only the nom message is shown.
    return when {
        // isBlank also rejects whitespace-only input such as "   ", although non-blank values are
        // later sent untrimmed.
        nom.value.isBlank() -> {
            // copy is given positional arguments, so they fill the first three parameters of
            // MessageState in declaration order; every branch here passes the text, the type and
            // true in that same order.
            messageState.value = messageState.value.copy(
                "Le nom du district est obligatoire",
                MessageType.ERROR,
                true
            )
            false
        }
        surintendant.value.isBlank() -> {
            messageState.value = messageState.value.copy(
                "Le nom du surintendant est obligatoire",
                MessageType.ERROR,
                true
            )
            false
        }
        region.value.isBlank() -> {
            messageState.value = messageState.value.copy(
                "La région est obligatoire",
                MessageType.ERROR,
                true
            )
            false
        }
        adresse.value.isBlank() -> {
            messageState.value = messageState.value.copy(
                "L'adresse est obligatoire",
                MessageType.ERROR,
                true
            )
            false
        }
        telephone.value.isBlank() -> {
            messageState.value = messageState.value.copy(
                "Le téléphone est obligatoire",
                MessageType.ERROR,
                true
            )
            false
        }
        // Allows an optional leading +, then 8 to 15 characters from the allowed set, where spaces
        // count toward the length. "+225 07 12 34 56" passes with 15 characters after the +, while
        // "1234567" fails with only 7. The Regex is built again on each call.
        !Regex("^[+]?[0-9\\s-()]{8,15}$").matches(telephone.value) -> {
            messageState.value = messageState.value.copy(
                "Format de téléphone invalide",
                MessageType.ERROR,
                true
            )
            false
        }
        email.value.isNotBlank() && !Regex("^[A-Za-z0-9+_.-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$").matches(email.value) -> {
            messageState.value = messageState.value.copy(
                "Format d'email invalide",
                MessageType.ERROR,
                true
            )
            false
        }
        else -> true
    }
}

/**
 * Enregistre le district via le ViewModel
 */
private fun enregistrerDistrict(
    messageState: MutableState<MessageState>,
    districtsViewModel: ListeDistrictsViewModel,
    nom: MutableState<String>,
    surintendant: MutableState<String>,
    region: MutableState<String>,
    adresse: MutableState<String>,
    telephone: MutableState<String>,
    email: MutableState<String>,
    isLoading: MutableState<Boolean>,
    description: MutableState<String>
) {
    // On failure it returns before isLoading is touched, so the buttons stay enabled and the
    // message set by validation stays visible.
    if (!validerFormulaire(messageState, nom, surintendant, region, adresse, telephone, email)) {
        return
    }

    // Disables both buttons through their enabled flags, so a second tap cannot start another
    // request before a callback resets this.
    isLoading.value = true
    // Hides any earlier message, such as a previous validation error, while the request is
    // running.
    messageState.value = messageState.value.copy(isVisible = false)

    // The code is always sent as an empty string. A blank email or description becomes null, and
    // every other value is passed exactly as typed. On success the message is shown, loading ends
    // and all fields go back to their initial values, including "Abidjan", with no navigation, so
    // another district can be entered right away. On error the fields keep their contents for a
    // retry, and the error value is placed inside the message text.
    districtsViewModel.ajouterDistrict(
        nom = nom.value,
        code = "",
        surintendant = surintendant.value,
        region = region.value,
        adresse = adresse.value,
        telephone = telephone.value,
        email = if (email.value.isBlank()) null else email.value,
        description = if (description.value.isBlank()) null else description.value,
        onSuccess = {
            messageState.value = messageState.value.copy(
                "District créé avec succès",
                MessageType.SUCCESS,
                true
            )
            isLoading.value = false

            // Réinitialiser le formulaire
            nom.value = ""
            surintendant.value = ""
            region.value = "Abidjan"
            adresse.value = ""
            telephone.value = ""
            email.value = ""
            description.value = ""
        },
        onError = { error ->
            messageState.value = messageState.value.copy(
                "Erreur lors de la création: $error",
                MessageType.ERROR,
                true
            )
            isLoading.value = false
        }
    )
}
