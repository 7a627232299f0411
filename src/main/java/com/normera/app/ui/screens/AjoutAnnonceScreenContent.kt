/*
 * Renders the form for creating an announcement: required title and description, an event date, an
 * optional expiration date, an optional place, a publish-now switch, a live summary and the cancel
 * and submit buttons. All editable state is passed in as MutableState and owned by the caller, so
 * each keystroke writes straight back to the caller's state and recomposes both. The caller also
 * supplies the validation results and the type, priority and target strings. On submit, the field
 * values, the session user and those strings go to AnnonceViewModel.ajouterAnnonce, whose
 * callbacks update the loading, message, field and navigation flags here.
 */
package com.normera.app.ui.screens

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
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
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.DateRange
import androidx.compose.material.icons.filled.LocationOn
import androidx.compose.material.icons.filled.Warning
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.DatePickerState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController

import com.normera.app.data.UserSession
import com.normera.app.data.model.CibleAnnonce
import com.normera.app.data.model.PrioriteAnnonce
import com.normera.app.data.model.TypeAnnonce
import com.normera.app.ui.theme.BackgroundLight
import com.normera.app.ui.theme.BackgroundWhite
import com.normera.app.ui.theme.Green
import com.normera.app.ui.theme.Purple
import com.normera.app.viewmodel.AnnonceViewModel

/**
 * The plain String and Boolean parameters (titreError, contenuError, isFormValid, typeAnnonce,
 * priorite, cible) are read-only values the caller recomputes on each recomposition. The
 * MutableState parameters are the only channel this composable uses to report changes back.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun AjoutAnnonceScreenContent(
    paddingValues: PaddingValues,
    errorMessage: MutableState<String?>,
    successMessage: MutableState<String?>,
    titreError: String,
    contenuError: String,
    titre: MutableState<String>,
    contenu: MutableState<String>,
    dateEvenement: MutableState<String>,
    showDatePicker: MutableState<Boolean>,
    datePickerState: DatePickerState,
    dateExpiration: MutableState<String>,
    showExpirationPicker: MutableState<Boolean>,
    expirationPickerState: DatePickerState,
    lieuEvenement: MutableState<String>,
    publierImmediatement: MutableState<Boolean>,
    navController: NavController,
    isFormValid: Boolean,
    annonceViewModel: AnnonceViewModel,
    isLoading: MutableState<Boolean>,
    typeAnnonce: String,
    priorite: String,
    cible: String,
    shouldNavigateBack: MutableState<Boolean>
) {
        // Modifier order matters here: the background is drawn before the scaffold padding, so it
        // also fills the inset area. verticalScroll sits between the two paddings, so the outer
        // inset stays fixed and the inner 16dp scrolls with the content.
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
            // Message d'erreur
            errorMessage.value?.let { message ->
                Card(
                    modifier = Modifier.fillMaxWidth(),
                    colors = CardDefaults.cardColors(containerColor = Color.Red.copy(alpha = 0.1f)),
                    border = BorderStroke(1.dp, Color.Red)
                ) {
                    // This card appears only while errorMessage is non-null, because it sits
                    // inside the let block above.
                    Row(
                        modifier = Modifier.padding(16.dp),
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.spacedBy(8.dp)
                    ) {
                        Icon(
                            Icons.Default.Warning,
                            contentDescription = "Erreur",
                            tint = Color.Red
                        )
                        Div(contenu = message, texteSecondaire = false)
                        // The weighted spacer takes the remaining width, which pushes the close
                        // button to the far end of the row.
                        Spacer(modifier = Modifier.weight(1f))
                        // Setting the state to null removes the whole error card on the next
                        // recomposition.
                        TextButton(onClick = { errorMessage.value = null }) {
                            Icon(Icons.Default.Close, contentDescription = "Fermer")
                        }
                    }
                }
            }

            // Message de succès
            successMessage.value?.let { message ->
                Card(
                    modifier = Modifier.fillMaxWidth(),
                    colors = CardDefaults.cardColors(containerColor = Green.copy(alpha = 0.1f)),
                    border = BorderStroke(1.dp, Green)
                ) {
                    // Unlike the error card, this one has no close button, and nothing in this
                    // composable clears successMessage once it is set.
                    Row(
                        modifier = Modifier.padding(16.dp),
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.spacedBy(8.dp)
                    ) {
                        Icon(
                            Icons.Default.CheckCircle,
                            contentDescription = "Succès",
                            tint = Green
                        )
                        Div(contenu = message, texteSecondaire = false)
                    }
                }
            }

            // Section Informations de base
            Card(
                modifier = Modifier.fillMaxWidth(),
                colors = CardDefaults.cardColors(containerColor = BackgroundWhite),
                elevation = CardDefaults.cardElevation(defaultElevation = 4.dp)
            ) {
                Column(
                    modifier = Modifier.padding(16.dp),
                    verticalArrangement = Arrangement.spacedBy(16.dp)
                ) {
                    TitreSection(titre = "Informations de l'opportunité", couleur = Purple)

                    // Titre
                    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                        Div(contenu = "Titre *", texteSecondaire = false)
                        // The border turns to the error style whenever the caller passes a
                        // non-empty titreError; an empty string means the field is valid.
                        OutlinedTextField(
                            value = titre.value,
                            onValueChange = { titre.value = it },
                            modifier = Modifier.fillMaxWidth(),
                            placeholder = { Div(contenu = "Ex: Recrutement de stagiaires", texteSecondaire = true) },
                            colors = OutlinedTextFieldDefaults.colors(
                                focusedBorderColor = Purple,
                                focusedLabelColor = Purple
                            ),
                            isError = titreError.isNotEmpty()
                        )
                        // The message is shown under the field with the same non-empty test as
                        // isError, so the two always agree.
                        if (titreError.isNotEmpty()) {
                            Div(contenu = titreError, texteSecondaire = true)
                        }
                    }

                    // Contenu
                    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                        Div(contenu = "Description détaillée *", texteSecondaire = false)
                        // The field starts at four lines tall, grows with the text up to eight,
                        // then scrolls inside itself.
                        OutlinedTextField(
                            value = contenu.value,
                            onValueChange = { contenu.value = it },
                            modifier = Modifier.fillMaxWidth(),
                            placeholder = { Div(contenu = "Décrivez l'opportunité en détail...", texteSecondaire = true) },
                            minLines = 4,
                            maxLines = 8,
                            colors = OutlinedTextFieldDefaults.colors(
                                focusedBorderColor = Purple,
                                focusedLabelColor = Purple
                            ),
                            isError = contenuError.isNotEmpty()
                        )
                        // The same rule as for the title: an empty contenuError hides both the
                        // error style and the message.
                        if (contenuError.isNotEmpty()) {
                            Div(contenu = contenuError, texteSecondaire = true)
                        }
                    }

                    // Date de l'événement
                    ChampDateAnnonce("Date de l'événement", dateEvenement, "Date", showDatePicker)

                    // Date d'expiration
                    ChampDateAnnonce("Date d'expiration (optionnel)", dateExpiration, "Date d'expiration", showExpirationPicker)

                    // Lieu de l'événement
                    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                        Div(contenu = "Lieu de l'événement (optionnel)", texteSecondaire = false)
                        // The place field has no error state, since it is optional and takes part
                        // in no validation passed to this composable.
                        OutlinedTextField(
                            value = lieuEvenement.value,
                            onValueChange = { lieuEvenement.value = it },
                            modifier = Modifier.fillMaxWidth(),
                            placeholder = { Div(contenu = "Ex: Centre culturel de Kinshasa", texteSecondaire = true) },
                            leadingIcon = {
                                Icon(Icons.Default.LocationOn, contentDescription = "Lieu")
                            },
                            colors = OutlinedTextFieldDefaults.colors(
                                focusedBorderColor = Purple
                            )
                        )
                    }
                }
            }

            // Section Paramètres de publication
            Card(
                modifier = Modifier.fillMaxWidth(),
                colors = CardDefaults.cardColors(containerColor = BackgroundWhite),
                elevation = CardDefaults.cardElevation(defaultElevation = 4.dp)
            ) {
                Column(
                    modifier = Modifier.padding(16.dp),
                    verticalArrangement = Arrangement.spacedBy(16.dp)
                ) {
                    TitreSection(titre = "Paramètres de publication", couleur = Purple)

                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.spacedBy(12.dp)
                    ) {
                        // The switch only writes publierImmediatement; its value is read once,
                        // when the submit button is pressed.
                        Switch(
                            checked = publierImmediatement.value,
                            onCheckedChange = { publierImmediatement.value = it },
                            colors = SwitchDefaults.colors(
                                checkedThumbColor = Purple,
                                checkedTrackColor = Purple.copy(alpha = 0.5f)
                            )
                        )
                        // The weight lets the text column take all the width left after the
                        // switch, so long labels wrap instead of pushing the switch aside.
                        Column(modifier = Modifier.weight(1f)) {
                            Div(contenu = "Publier immédiatement", texteSecondaire = false)
                            Div(contenu = "L'opportunité sera visible dès sa création", texteSecondaire = true)
                        }
                    }
                }
            }

            // Section Résumé
            if (titre.value.isNotEmpty() || contenu.value.isNotEmpty() || dateEvenement.value.isNotEmpty() || lieuEvenement.value.isNotEmpty()) {
                // The summary appears once any of title, description, event date or place is
                // non-empty. The expiration date plays no part in this test, and it is not listed
                // below.
                Card(
                    modifier = Modifier.fillMaxWidth(),
                    colors = CardDefaults.cardColors(containerColor = Purple.copy(alpha = 0.05f)),
                    border = BorderStroke(1.dp, Purple.copy(alpha = 0.3f))
                ) {
                    Column(
                        modifier = Modifier.padding(16.dp),
                        verticalArrangement = Arrangement.spacedBy(12.dp)
                    ) {
                        TitreSection(titre = "Résumé de l'opportunité", couleur = Purple)

                        if (titre.value.isNotEmpty()) {
                            Row(
                                modifier = Modifier.fillMaxWidth(),
                                horizontalArrangement = Arrangement.spacedBy(8.dp)
                            ) {
                                // Weights of 1 and 2 split the row one third for the label and two
                                // thirds for the value; the same split is used on every summary
                                // row.
                                Div(contenu = "Titre:", texteSecondaire = false,  modifier = Modifier.weight(1f))
                                Div(
                                    contenu = titre.value,
                                    texteSecondaire = true,
                                    modifier = Modifier.weight(2f)

                                )
                            }
                        }

                        if (contenu.value.isNotEmpty()) {
                            Row(
                                modifier = Modifier.fillMaxWidth(),
                                horizontalArrangement = Arrangement.spacedBy(8.dp)
                            ) {
                                Div(contenu = "Description:", texteSecondaire = false,  modifier = Modifier.weight(1f))
                                // Long descriptions are cut for the preview: a 150-character text
                                // shows its first 100 characters plus "...", which makes 103. A
                                // text of exactly 100 characters is shown whole, with no ellipsis.
                                Div(
                                    contenu = contenu.value.take(100) + if (contenu.value.length > 100) "..." else "",
                                    texteSecondaire = true,
                                    modifier = Modifier.weight(2f)
                                )
                            }
                        }

                        if (dateEvenement.value.isNotEmpty()) {
                            Row(
                                modifier = Modifier.fillMaxWidth(),
                                horizontalArrangement = Arrangement.spacedBy(8.dp)
                            ) {
                                Div(contenu = "Date:", texteSecondaire = false,  modifier = Modifier.weight(1f))
                                // The stored raw date goes through formatDateIntelligent for
                                // display here, just as in the date field, so the summary and the
                                // field show the same text.
                                Div(
                                    contenu = formatDateIntelligent(dateEvenement.value),
                                    texteSecondaire = true,
                                    modifier = Modifier.weight(2f)
                                )
                            }
                        }

                        if (lieuEvenement.value.isNotEmpty()) {
                            Row(
                                modifier = Modifier.fillMaxWidth(),
                                horizontalArrangement = Arrangement.spacedBy(8.dp)
                            ) {
                                Div(contenu = "Lieu:", texteSecondaire = false,  modifier = Modifier.weight(1f))
                                Div(
                                    contenu = lieuEvenement.value,
                                    texteSecondaire = true,
                                    modifier = Modifier.weight(2f)
                                )
                            }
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
                // Cancel is disabled while a request is in flight, so the user cannot leave the
                // screen before a callback resets isLoading.
                OutlinedButton(
                    onClick = { navController.navigateUp() },
                    modifier = Modifier.weight(1f),
                    enabled = !isLoading.value
                ) {
                    Div(contenu = "Annuler")
                }

                // The handler checks isFormValid again, even though the button is already disabled
                // when the form is invalid; the whole submit path runs only inside that check.
                Button(
                    onClick = {
                        if (isFormValid) {
                            // Loading is set before any work, and each way out below resets it:
                            // the success callback, the error callback, the catch block and the
                            // missing-user branch.
                            isLoading.value = true
                            // A previous error is cleared at the start of each attempt, so a stale
                            // message does not stay next to a new result.
                            errorMessage.value = null

                            // Récupérer l'utilisateur connecté
                            val currentUser = UserSession.currentUser
                            // The switch value is captured at click time, so a toggle made after
                            // pressing the button does not change what is sent.
                            val publierMaintenant = publierImmediatement.value

                            // Without a session user nothing is sent to the view model; the user
                            // only sees an authentication error.
                            if (currentUser != null) {
                                // This outer try catches any exception thrown synchronously while
                                // the arguments are built or while ajouterAnnonce is called.
                                // Whatever its source, it is reported with the conversion message
                                // below.
                                try {
                                    // Convertir les strings en énumérations
                                    val typeAnnonceEnum = try {
                                        // The string is upper-cased before valueOf, so lower- or
                                        // mixed-case input still matches a constant whose name is
                                        // in capitals. Kotlin's uppercase() does not depend on the
                                        // device locale.
                                        TypeAnnonce.valueOf(typeAnnonce.uppercase())
                                    } catch (e: Exception) {
                                        // valueOf throws when no constant has that name, and this
                                        // catch turns any unknown type into GENERALE instead of
                                        // failing the submit.
                                        TypeAnnonce.GENERALE
                                    }

                                    val prioriteEnum = try {
                                        // The same conversion as for the type; an unrecognised
                                        // priority string falls back to NORMALE.
                                        PrioriteAnnonce.valueOf(priorite.uppercase())
                                    } catch (e: Exception) {
                                        PrioriteAnnonce.NORMALE
                                    }

                                    val cibleEnum = try {
                                        // The same conversion again; an unrecognised target string
                                        // falls back to TOUS.
                                        CibleAnnonce.valueOf(cible.uppercase())
                                    } catch (e: Exception) {
                                        CibleAnnonce.TOUS
                                    }

                                    // The title and description are sent as typed, without
                                    // trimming; whether they are acceptable was already decided by
                                    // the caller through isFormValid.
                                    val titreText = titre.value
                                    val contenuText = contenu.value
                                    // takeIf turns an empty string into null, so an optional field
                                    // left blank is sent as null rather than as "".
                                    val dateEvenementText = dateEvenement.value.takeIf { it.isNotEmpty() }
                                    val lieuEvenementText = lieuEvenement.value.takeIf { it.isNotEmpty() }
                                    // Once the request finishes, onSuccess clears loading, sets
                                    // the success message and raises shouldNavigateBack. It then
                                    // empties every field and resets the switch to true, its
                                    // starting value. onError only clears loading and shows the
                                    // string it receives.
                                    val dateExpirationText = dateExpiration.value.takeIf { it.isNotEmpty() }

                                    // The author name is built as "prenom nom", and the role is
                                    // sent as the enum constant name.
                                    annonceViewModel.ajouterAnnonce(
                                        titre = titreText,
                                        contenu = contenuText,
                                        dateEvenement = dateEvenementText,
                                        lieuEvenement = lieuEvenementText,
                                        typeAnnonce = typeAnnonceEnum,
                                        priorite = prioriteEnum,
                                        cible = cibleEnum,
                                        dateExpiration = dateExpirationText,
                                        auteur = "${currentUser.prenom} ${currentUser.nom}",
                                        auteurRole = currentUser.role.name,
                                        district = currentUser.district,
                                        circuit = currentUser.circuit,
                                        eglise = currentUser.eglise,
                                        publierImmediatement = publierMaintenant,
                                        onSuccess = {
                                            isLoading.value = false
                                            successMessage.value = "Opportunité créée avec succès!"
                                            shouldNavigateBack.value = true
                                            titre.value = ""
                                            contenu.value = ""
                                            dateEvenement.value = ""
                                            dateExpiration.value = ""
                                            lieuEvenement.value = ""
                                            publierImmediatement.value = true
                                        },
                                        onError = { error ->
                                            isLoading.value = false
                                            errorMessage.value = error
                                        }
                                    )
                                } catch (e: Exception) {
                                    // Resetting loading here is needed because neither view-model
                                    // callback runs when the exception is thrown before or during
                                    // the call.
                                    isLoading.value = false
                                    errorMessage.value = "Erreur de conversion: ${e.message}"
                                }
                            } else {
                                // Loading was set to true above before this check, so it has to be
                                // reset here too, or the button would keep its spinner and stay
                                // disabled.
                                isLoading.value = false
                                errorMessage.value = "Erreur d'authentification"
                            }
                        }
                    },
                    modifier = Modifier.weight(1f),
                    enabled = isFormValid && !isLoading.value
                ) {
                    // While loading, the label is replaced by a small white spinner; the button is
                    // disabled at the same time through its enabled flag.
                    if (isLoading.value) {
                        CircularProgressIndicator(
                            modifier = Modifier.size(24.dp),
                            color = Color.White,
                            strokeWidth = 2.dp
                        )
                    } else {
                        Div(contenu = "Créer l'opportunité", texteSecondaire = false)
                    }
                }
            }
        }
}

/** Champ de date en lecture seule ; un appui ouvre le sélecteur montré par [showPicker]. */
@Composable
private fun ChampDateAnnonce(
    titre: String,
    date: MutableState<String>,
    description: String,
    showPicker: MutableState<Boolean>
) {
    // Each date field is a label over a Box that stacks the read-only text field and a transparent
    // tap target.
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Div(contenu = titre, texteSecondaire = false)
        // Children of a Box are drawn in order, so the clickable Box declared after the text field
        // lies on top of it and receives the taps.
        Box {
            // The field shows the formatted date, but the state keeps the raw value that is
            // submitted. An empty value skips formatDateIntelligent and shows the placeholder
            // instead. onValueChange is a no-op because the date only changes through the picker.
            OutlinedTextField(
                value = if (date.value.isEmpty()) "" else formatDateIntelligent(
                    date.value
                ),
                onValueChange = { },
                placeholder = { Div(contenu = "Aujourd'hui, Demain ou date", texteSecondaire = true) },
                modifier = Modifier.fillMaxWidth(),
                readOnly = true,
                trailingIcon = {
                    Icon(Icons.Default.DateRange, contentDescription = description)
                },
                colors = OutlinedTextFieldDefaults.colors(
                    focusedBorderColor = Purple
                )
            )
            // The overlay is 56dp tall, the standard minimum height of an OutlinedTextField, so it
            // covers the field. A tap only sets showPicker to true; nothing here sets it back to
            // false, and the picker itself is shown wherever that flag is observed.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(56.dp)
                    .clickable { showPicker.value = true }
            )
        }
    }
}
