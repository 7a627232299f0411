/*
 * Shows a form for editing one existing district, filled from the district list that
 * ListeDistrictsViewModel loads and saved through DistrictViewModel. The composable asks for the
 * list, finds the entry whose id matches districtId, and copies its fields into local MutableState
 * holders. The child form components read and edit those same holders. The save button passes the
 * holders to modifierDistrict, which checks them in validerFormulaire before it calls the view
 * model. The isLoading flag and the message state link the save call back to the UI: the flag
 * disables both buttons, and the message state drives the snackbar at the top.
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
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.normera.app.data.model.District
import com.normera.app.sync.ScreenSyncBridge
import com.normera.app.ui.components.BottomNavBar
import com.normera.app.ui.components.NormeRaTopAppBar
import com.normera.app.ui.components.MessageSnackbar
import com.normera.app.ui.components.MessageState
import com.normera.app.ui.components.MessageType
import com.normera.app.ui.components.rememberMessageState
import com.normera.app.ui.theme.backgroundLight
import com.normera.app.ui.theme.backgroundWhite
import com.normera.app.ui.theme.blue
import com.normera.app.ui.theme.green
import com.normera.app.viewmodel.DistrictViewModel
import com.normera.app.viewmodel.ListeDistrictsViewModel

/**
 * Écran de modification d'un district existant
 * Récupère les données du district via son ID et remplit les champs
 */
@Composable
fun ModifierDistrictScreen(
    navController: NavController,
    districtId: Long,
    districtsViewModel: ListeDistrictsViewModel = hiltViewModel(),
    districtViewModel: DistrictViewModel = hiltViewModel()
) {
    ScreenSyncBridge(routeKey = "modifier_district")

    // Each field is kept in its own MutableState held by remember, and the same holder objects are
    // passed to the child components and to modifierDistrict. All of them therefore read and write
    // one copy of each value.
    val nom         = remember { mutableStateOf("") }
    val code        = remember { mutableStateOf("") }
    val surintendant = remember { mutableStateOf("") }
    val region      = remember { mutableStateOf("") }
    val adresse     = remember { mutableStateOf("") }
    val telephone   = remember { mutableStateOf("") }
    val email       = remember { mutableStateOf("") }
    val description = remember { mutableStateOf("") }
    val isLoading   = remember { mutableStateOf(false) }
    // A null district means the matching entry has not been found yet, and the screen shows only a
    // spinner. This is separate from isLoading, which covers a save in progress.
    val district    = remember { mutableStateOf<District?>(null) }
    val messageState = rememberMessageState()

    // The list is collected as Compose state, so each new emission recomposes the screen and
    // restarts the LaunchedEffect below that is keyed on it.
    val districts by districtsViewModel.districts.collectAsState()

    // Keyed on districtId, so the list is requested again only when the screen is shown for a
    // different id, not on every recomposition.
    LaunchedEffect(districtId) {
        districtsViewModel.chargerDistricts()
    }
    // Charger les données du district depuis la liste du ViewModel
    LaunchedEffect(districts) {
        // Takes the first entry whose id equals districtId. If there is no match, every field
        // keeps its current value and district stays null, so the spinner remains.
        val found = districts.find { it.id == districtId }
        // This runs again on every change of the list, and each time it reassigns all the fields
        // from the entry it found.
        if (found != null) {
            district.value  = found
            nom.value        = found.nom
            code.value       = found.code
            surintendant.value = found.surintendant
            region.value     = found.region
            adresse.value    = found.adresse
            telephone.value  = found.telephone
            // The model's email and description can be null, and orEmpty turns null into "". A
            // later save therefore sends an empty string, not null.
            email.value      = found.email.orEmpty()
            description.value = found.description.orEmpty()
        }
    }

    // The Box stacks the snackbar over the Scaffold, so messages appear above the top bar and are
    // not placed inside the content padding.
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = androidx.compose.ui.Alignment.TopStart) {
        Scaffold(
            topBar = {
                NormeRaTopAppBar(
                    title = "Modifier District",
                    showBackButton = true,
                    onBackClick = { navController.navigateUp() }
                )
            },
            bottomBar = { BottomNavBar(navController = navController) }
        ) { paddingValues ->

            if (district.value == null) {
                // Chargement du district en cours
                Box(
                    modifier = Modifier.fillMaxSize().padding(paddingValues),
                    contentAlignment = Alignment.Center
                ) {
                    CircularProgressIndicator(color = green)
                }
            } else {
                // The background is applied before padding(paddingValues), so it also fills the
                // area under the bars. The 16 dp padding comes after verticalScroll, so that inner
                // margin scrolls along with the content.
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(backgroundLight)
                        .padding(paddingValues)
                        .verticalScroll(rememberScrollState())
                        .padding(16.dp),
                    verticalArrangement = Arrangement.spacedBy(16.dp)
                ) {

                    // En-tête
                    Card(
                        modifier = Modifier.fillMaxWidth(),
                        colors = CardDefaults.cardColors(containerColor = blue.copy(alpha = 0.1f)),
                        elevation = CardDefaults.cardElevation(defaultElevation = 4.dp)
                    ) {
                        ModifierDistrictInfoHeader()
                    }

                    // Formulaire
                    Card(
                        modifier = Modifier.fillMaxWidth(),
                        colors = CardDefaults.cardColors(containerColor = backgroundWhite),
                        elevation = CardDefaults.cardElevation(defaultElevation = 4.dp)
                    ) {
                        // The holders themselves are passed in, not their values, so this
                        // component works on the same state that modifierDistrict reads when the
                        // user saves.
                        ModifierDistrictIdentityFields(
                            nom = nom,
                            code = code,
                            surintendant = surintendant,
                            region = region,
                            adresse = adresse,
                            isLoading = isLoading
                        )
                    }

                    Card(
                        modifier = Modifier.fillMaxWidth(),
                        colors = CardDefaults.cardColors(containerColor = backgroundWhite),
                        elevation = CardDefaults.cardElevation(defaultElevation = 4.dp)
                    ) {
                        // This card receives the optional contact and description fields; the
                        // required identity fields are in the card above.
                        ModifierDistrictFormContent(
                            telephoneState = telephone,
                            emailState = email,
                            descriptionState = description,
                            isLoadingState = isLoading
                        )
                    }

                    // Boutons
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.spacedBy(16.dp),
                        verticalAlignment = Alignment.Top
                    ) {

                        // Goes back without saving. Like the save button, it is disabled while
                        // isLoading is true, so the user cannot leave while the view model call is
                        // still running.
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
                            BackButtonContent()
                        }

                        // A tap runs validation first. Only when every check passes does the
                        // button set isLoading and call the view model.
                        Button(
                            onClick = {
                                // Validation puis enregistrement
                                modifierDistrict(
                                    districtViewModel, districtId,
                                    messageState = messageState,
                                    nom = nom, code = code,
                                    surintendant = surintendant, region = region,
                                    adresse = adresse, telephone = telephone,
                                    email = email, description = description, isLoading = isLoading
                                )
                            },
                            modifier = Modifier.weight(1f),
                            enabled = !isLoading.value,
                            shape = RoundedCornerShape(8.dp),
                            colors = ButtonDefaults.buttonColors(
                                containerColor = blue,
                                contentColor = backgroundWhite
                            )
                        ) {
                            // Receives the isLoading holder so the button content can change while
                            // a save is running.
                            ModifierDistrictButtonContent(isLoadingState = isLoading)
                        }
                    }

                    // This adds to the column's 16 dp spacing and its 16 dp bottom padding. The
                    // last button row therefore ends 48 dp above the bottom of the scrolled
                    // content.
                    Spacer(modifier = Modifier.height(16.dp))
                }
            }
        }

        // Dismissing copies the current message with only isVisible set to false, so its text and
        // type stay the same.
        MessageSnackbar(
            messageState = messageState,
            onDismiss = { messageState.value = messageState.value.copy(isVisible = false) },
            modifier = Modifier.align(Alignment.TopCenter)
        )
    }
}

// Validation des champs
private fun validerFormulaire(
    messageState: androidx.compose.runtime.MutableState<MessageState>,
    nom: androidx.compose.runtime.MutableState<String>,
    code: androidx.compose.runtime.MutableState<String>,
    surintendant: androidx.compose.runtime.MutableState<String>,
    region: androidx.compose.runtime.MutableState<String>,
    adresse: androidx.compose.runtime.MutableState<String>,
    telephone: androidx.compose.runtime.MutableState<String>,
    email: androidx.compose.runtime.MutableState<String>
): Boolean {
    // The conditions are checked from top to bottom, and only the first one that fails sets a
    // message. With both nom and code blank, for example, only the name error is shown. There is
    // no else branch: when nothing fails, control falls through to return true.
    when {
        // isBlank also counts a value made only of spaces as missing.
        nom.value.isBlank() -> {
            messageState.value = MessageState("Le nom du district est obligatoire", MessageType.ERROR, true); return false
        }
        code.value.isBlank() -> {
            messageState.value = MessageState("Le code du district est obligatoire", MessageType.ERROR, true); return false
        }
        surintendant.value.isBlank() -> {
            messageState.value = MessageState("Le nom du surintendant est obligatoire", MessageType.ERROR, true); return false
        }
        region.value.isBlank() -> {
            messageState.value = MessageState("La région est obligatoire", MessageType.ERROR, true); return false
        }
        adresse.value.isBlank() -> {
            messageState.value = MessageState("L'adresse est obligatoire", MessageType.ERROR, true); return false
        }
        telephone.value.isBlank() -> {
            messageState.value = MessageState("Le téléphone est obligatoire", MessageType.ERROR, true); return false
        }
        // Requires an optional "+" followed by 8 to 15 characters from the bracketed set, and
        // separators count toward that length. For example, "+33 6 12 34 56" has 13 characters
        // after the plus and passes, while "0612" has 4 and fails.
        !telephone.value.matches(Regex("^[+]?[0-9\\s-()]{8,15}$")) -> {
            messageState.value = MessageState("Format de téléphone invalide", MessageType.ERROR, true); return false
        }
        email.value.isNotBlank() && !email.value.matches(Regex("^[A-Za-z0-9+_.-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$")) -> {
            messageState.value = MessageState("Format d'email invalide", MessageType.ERROR, true); return false
        }
    }
    return true
}

/**
 * Runs the full save sequence for the current form values: it validates them, marks the save as
 * running, hides any earlier message, and then calls the view model with a callback for success
 * and one for failure.
 */
private fun modifierDistrict(
    districtViewModel: DistrictViewModel,
    districtId: Long,
    messageState: androidx.compose.runtime.MutableState<MessageState>,
    nom: androidx.compose.runtime.MutableState<String>,
    code: androidx.compose.runtime.MutableState<String>,
    surintendant: androidx.compose.runtime.MutableState<String>,
    region: androidx.compose.runtime.MutableState<String>,
    adresse: androidx.compose.runtime.MutableState<String>,
    telephone: androidx.compose.runtime.MutableState<String>,
    email: androidx.compose.runtime.MutableState<String>,
    description: androidx.compose.runtime.MutableState<String>,
    isLoading: androidx.compose.runtime.MutableState<Boolean>
) {
    // An invalid form returns here, before isLoading is touched, so the buttons stay enabled and
    // the error message set by validerFormulaire remains visible.
    if (!validerFormulaire(messageState, nom, code, surintendant, region, adresse, telephone, email)) return
    isLoading.value = true
    messageState.value = messageState.value.copy(isVisible = false)
    // The flag stays set until the view model reports the outcome, so the buttons stay disabled meanwhile.
    districtViewModel.modifierDistrict(
        id = districtId, nom = nom.value, region = region.value, surintendant = surintendant.value,
        email = email.value, code = code.value, adresse = adresse.value, telephone = telephone.value,
        description = description.value,
        onSuccess = { messageState.value = MessageState("District '${nom.value}' modifié avec succès !", MessageType.SUCCESS, true); isLoading.value = false },
        onError = { messageState.value = MessageState(it, MessageType.ERROR, true); isLoading.value = false }
    )
}
