/*
 * Renders the edit form for one église and sends its changes to EgliseViewModel. The class is a
 * composable function that takes content padding. It reads and writes MutableState holders handed
 * in by its creator, so the field values, the loading flag and messageState are shared with that
 * caller. Each recomposition shows one view: a spinner while loading, a not-found notice, or the
 * form when an église is present; if none applies, nothing is drawn. The save button runs
 * modifierEglise, which checks the required fields, raises the loading flag and lowers it in the
 * view model's success or error callback, posting the outcome to messageState.
 */
package com.normera.app.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Error
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.normera.app.data.model.Eglise
import com.normera.app.ui.components.MessageState
import com.normera.app.ui.components.MessageType
import com.normera.app.ui.theme.backgroundLight
import com.normera.app.ui.theme.backgroundWhite
import com.normera.app.ui.theme.blue
import com.normera.app.ui.theme.orange
import com.normera.app.ui.theme.textBlack
import com.normera.app.ui.theme.textGray
import com.normera.app.viewmodel.EgliseViewModel

/**
 * Keeps no state of its own: every holder belongs to the creator, and because invoke reads their
 * values during composition, changing any of them elsewhere redraws this content.
 * circuitsDisponibles supplies the circuit names offered by the form, and circuitIds turns the
 * chosen name back into an id when saving.
 */
internal class ModifierEgliseScreenContent(
    private val isLoadingState: MutableState<Boolean>,
    private val egliseNotFoundState: MutableState<Boolean>,
    private val navController: NavController,
    private val egliseState: MutableState<Eglise?>,
    private val nomState: MutableState<String>,
    private val circuitNomState: MutableState<String>,
    private val circuitsDisponibles: List<String>,
    private val circuitIds: Map<String, Long>,
    private val pasteurState: MutableState<String>,
    private val adresseState: MutableState<String>,
    private val nombreMembresState: MutableState<String>,
    private val statutState: MutableState<String>,
    private val statutOptions: List<String>,
    private val telephoneState: MutableState<String>,
    private val emailState: MutableState<String>,
    private val messageState: MutableState<MessageState?>,
    private val egliseViewModel: EgliseViewModel
) : @Composable (PaddingValues) -> Unit {
    @Composable
    override fun invoke(paddingValues: PaddingValues) {
        // The checks run in a fixed order. While a save is in progress, modifierEglise sets
        // isLoadingState to true, so the whole form is replaced by this spinner until a callback
        // clears the flag. If egliseNotFoundState is true, the not-found notice wins even when
        // egliseState still holds an église.
        if (isLoadingState.value) {
            // Indicateur de chargement
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(paddingValues),
                contentAlignment = Alignment.Center
            ) {
                Column(
                    horizontalAlignment = Alignment.CenterHorizontally,
                    verticalArrangement = Arrangement.spacedBy(16.dp)
                ) {
                    CircularProgressIndicator(color = blue)
                    Text(
                        text = "Chargement des données...",
                        style = MaterialTheme.typography.bodyMedium.copy(color = textGray)
                    )
                }
            }
        } else if (egliseNotFoundState.value) {
            // Message si l'église n'existe pas
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(paddingValues),
                contentAlignment = Alignment.Center
            ) {
                Column(
                    modifier = Modifier.padding(32.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                    verticalArrangement = Arrangement.spacedBy(16.dp)
                ) {
                    // The content description is null because the title text below already states
                    // the error, so the icon is decorative.
                    Icon(
                        imageVector = Icons.Default.Error,
                        contentDescription = null,
                        modifier = Modifier.size(64.dp),
                        tint = orange
                    )
                    Text(
                        text = "Église introuvable",
                        style = MaterialTheme.typography.titleLarge.copy(
                            color = textBlack,
                            fontWeight = FontWeight.Bold
                        )
                    )
                    Text(
                        text = "L'église demandée n'existe pas ou a été supprimée.",
                        style = MaterialTheme.typography.bodyMedium.copy(color = textGray)
                    )
                    Spacer(modifier = Modifier.height(16.dp))
                    // navigateUp pops back to the previous destination, so the user leaves a
                    // screen that has nothing to edit.
                    Button(
                        onClick = { navController.navigateUp() },
                        colors = ButtonDefaults.buttonColors(
                            containerColor = blue
                        )
                    ) {
                    }
                }
            }
        } else if (egliseState.value != null) {
            // Modifier order matters here. The background is applied before the content padding,
            // so the colour also fills behind the bars. verticalScroll sits between the outer and
            // inner padding, so the 16 dp margin scrolls with the cards instead of staying fixed.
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
                Card(
                    modifier = Modifier.fillMaxWidth(),
                    colors = CardDefaults.cardColors(containerColor = blue.copy(alpha = 0.1f)),
                    elevation = CardDefaults.cardElevation(defaultElevation = 4.dp)
                ) {
                }

                // Informations de l'église
                Card(
                    modifier = Modifier.fillMaxWidth(),
                    colors = CardDefaults.cardColors(containerColor = backgroundWhite),
                    elevation = CardDefaults.cardElevation(defaultElevation = 4.dp)
                ) {
                    // The field content is built from the shared holders and then invoked with the
                    // card's column scope as its receiver argument. Edits made in those fields
                    // therefore land directly in the same states that modifierEglise reads.
                    EgliseFormFieldsContent(
                        nom = nomState,
                        isLoading = isLoadingState,
                        circuitNom = circuitNomState,
                        circuitsDisponibles = circuitsDisponibles,
                        pasteur = pasteurState,
                        adresse = adresseState,
                        nombreMembres = nombreMembresState,
                        statut = statutState,
                        statutOptions = statutOptions
                    )(this)
                }

                // Informations de contact
                Card(
                    modifier = Modifier.fillMaxWidth(),
                    colors = CardDefaults.cardColors(containerColor = backgroundWhite),
                    elevation = CardDefaults.cardElevation(defaultElevation = 4.dp)
                ) {
                    EgliseContactFieldsContent(
                        telephoneState = telephoneState,
                        emailState = emailState
                    )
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
                        enabled = !isLoadingState.value,
                        shape = RoundedCornerShape(8.dp),
                        colors = ButtonDefaults.buttonColors(
                            containerColor = MaterialTheme.colorScheme.secondary,
                            contentColor = backgroundWhite
                        )
                    ) {
                    }

                    // Bouton Enregistrer
                    Button(
                        onClick = {
                            modifierEglise(
                    messageState = messageState,
                    nomState = nomState,
                    circuitNomState = circuitNomState,
                    adresseState = adresseState,
                    nombreMembresState = nombreMembresState,
                    telephoneState = telephoneState,
                    emailState = emailState,
                    isLoadingState = isLoadingState
                )
                        },
                        modifier = Modifier.weight(1f),
                        enabled = !isLoadingState.value,
                        shape = RoundedCornerShape(8.dp),
                        colors = ButtonDefaults.buttonColors(
                            containerColor = blue,
                            contentColor = backgroundWhite
                        )
                    ) {
                        // The holder itself is passed rather than its value, so the button content
                        // can read the flag and follow its changes.
                        SaveButtonContent(isFormLoading = isLoadingState)
                    }
                }

                // Adds trailing space after the action row, so the last buttons do not touch the
                // bottom edge once the column is scrolled to the end.
                Spacer(modifier = Modifier.height(16.dp))
            }
        }
    }

    /**
     * Saves the edited église through the view model: nom, circuit and adresse are required, and
     * the fields the form does not show keep the stored values. Telephone and email have no place
     * in an église row, so they are not saved. The outcome goes to messageState.
     */
    private fun modifierEglise(
        messageState: MutableState<MessageState?>,
        nomState: MutableState<String>,
        circuitNomState: MutableState<String>,
        adresseState: MutableState<String>,
        nombreMembresState: MutableState<String>,
        telephoneState: MutableState<String>,
        emailState: MutableState<String>,
        isLoadingState: MutableState<Boolean>
    ) {
        // If no église is loaded, the function returns without a message. The form only appears
        // when egliseState is non-null, but the holder belongs to the caller and can be cleared in
        // the meantime.
        val eglise = egliseState.value ?: return
        // isBlank treats a field of only spaces as empty, so "   " fails the check just like "".
        // Pasteur and nombre de membres are not checked, so they may be left blank.
        if (nomState.value.isBlank() || circuitNomState.value.isBlank() || adresseState.value.isBlank()) {
            messageState.value = MessageState("Veuillez remplir les champs obligatoires", MessageType.ERROR, true)
            return
        }
        // The flag is raised before the call, which swaps the form for the spinner and disables
        // both buttons. It is lowered only inside onSuccess and onError.
        isLoadingState.value = true
        // Values the form does not edit are copied from the loaded église. The circuit id comes
        // from circuitIds by the raw, untrimmed circuit name; for example, if "Nord" maps to 7,
        // "7" is sent, and a name missing from the map falls back to the stored circuitId.
        // nombreMembres parses the text, so "120" gives 120, while "" or "abc" keeps the stored
        // count. The field text goes to pasteurResponsable, while pasteur keeps the église's
        // stored value.
        egliseViewModel.modifierEglise(
            id = eglise.id,
            nom = nomState.value.trim(),
            circuitId = (circuitIds[circuitNomState.value] ?: eglise.circuitId.toLong()).toString(),
            circuitNom = circuitNomState.value,
            districtNom = eglise.districtNom,
            adresse = adresseState.value.trim(),
            pasteurResponsable = pasteurState.value.trim(),
            pasteur = eglise.pasteur,
            nombreMembres = nombreMembresState.value.toIntOrNull() ?: eglise.nombreMembres,
            nombreActivites = eglise.nombreActivites,
            budgetAnnuel = eglise.budgetAnnuel,
            onSuccess = { message ->
                isLoadingState.value = false
                messageState.value = MessageState(message, MessageType.SUCCESS, true)
            },
            onError = { erreur ->
                isLoadingState.value = false
                messageState.value = MessageState(erreur, MessageType.ERROR, true)
            }
        )
    }
}
