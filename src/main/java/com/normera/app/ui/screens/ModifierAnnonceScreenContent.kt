/*
 * Renders the announcement edit form as one scrolling column. It shows optional error and success
 * banners, a card of text fields, a card of type, priority and target selectors, and a cancel/save
 * row. Every editable value is a MutableState owned by the caller, so this class reads and writes
 * shared state rather than holding its own. titreError, contenuError and isFormValid are plain
 * values fixed at construction, so they change only when the caller builds a new instance. Saving
 * maps the chosen French labels to enum values and hands them to annonceViewModel.modifierAnnonce,
 * whose callbacks clear the loading flag and set either the success message and back-navigation
 * flag or the error message.
 */
package com.normera.app.ui.screens

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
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
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.normera.app.data.CurrentUser
import com.normera.app.data.model.Annonce
import com.normera.app.data.model.CibleAnnonce
import com.normera.app.data.model.PrioriteAnnonce
import com.normera.app.data.model.TypeAnnonce
import com.normera.app.ui.theme.backgroundLight
import com.normera.app.ui.theme.backgroundWhite
import com.normera.app.ui.theme.green
import com.normera.app.viewmodel.AnnonceViewModel

// Contenu principal de l'écran
class ModifierAnnonceScreenContent(
    private val errorMessage: MutableState<String?>,
    private val successMessage: MutableState<String?>,
    private val titreError: String?,
    private val titre: MutableState<String>,
    private val contenuError: String?,
    private val contenu: MutableState<String>,
    private val dateEvenement: MutableState<String>,
    private val lieuEvenement: MutableState<String>,
    private val selectedImage: MutableState<String?>,
    private val expandedType: MutableState<Boolean>,
    private val typeAnnonce: MutableState<String>,
    private val typesAnnonce: List<String>,
    private val expandedPriorite: MutableState<Boolean>,
    private val priorite: MutableState<String>,
    private val priorites: List<String>,
    private val expandedCible: MutableState<Boolean>,
    private val cible: MutableState<String>,
    private val cibles: List<String>,
    private val navController: NavController,
    private val isFormValid: Boolean,
    private val currentUser: CurrentUser?,
    private val annonce: Annonce?,
    private val annonceViewModel: AnnonceViewModel,
    private val isFormLoading: MutableState<Boolean>,
    private val shouldNavigateBack: MutableState<Boolean>
    ) {
    
    /**
     * Invoked as a composable with the scaffold's inner padding, so a caller writes
     * content(paddingValues) inside its Scaffold body.
     */
    @Composable
    operator fun invoke(paddingValues: PaddingValues) {
        // Modifier order matters here: the background is painted before the scaffold padding, so
        // it also fills the area under the bars. That padding comes before verticalScroll, so the
        // scroll viewport excludes the bars. The final 16.dp applies inside the scrolled content,
        // so it scrolls with the form.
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
            // Section 1: Messages
            errorMessage.value?.let { error ->
                Card(
                    modifier = Modifier.fillMaxWidth(),
                    colors = CardDefaults.cardColors(containerColor = Color.Red.copy(alpha = 0.1f)),
                    border = BorderStroke(1.dp, Color.Red)
                ) {
                    // Unlike the success card, the error card receives the MutableState itself as
                    // well as the text, so its content can act on the shared error value.
                    errorCardContent(error, errorMessage)
                }
            }
            // Each banner depends only on its own state and appears whenever that state is
            // non-null. Pressing save clears errorMessage but not successMessage.
            successMessage.value?.let { success ->
                Card(
                    modifier = Modifier.fillMaxWidth(),
                    colors = CardDefaults.cardColors(containerColor = green.copy(alpha = 0.1f)),
                    border = BorderStroke(1.dp, green)
                ) {
                    successCardContent(success)
                }
            }
            // Section 2: Champs du formulaire
            Card(
                modifier = Modifier.fillMaxWidth(),
                colors = CardDefaults.cardColors(containerColor = backgroundWhite),
                elevation = CardDefaults.cardElevation(defaultElevation = 4.dp)
            ) {
                // The field card is built as an object and invoked with this, the Card's
                // ColumnScope, so its fields lay out inside the card's column.
                ModifierAnnonceCardContent(
                    titreError = titreError,
                    titre = titre,
                    contenuError = contenuError,
                    contenu = contenu,
                    dateEvenement = dateEvenement,
                    lieuEvenement = lieuEvenement,
                    selectedImage = selectedImage
                )(this)
            }
            // Section 3: Sélecteurs
            Card(
                modifier = Modifier.fillMaxWidth(),
                colors = CardDefaults.cardColors(containerColor = backgroundWhite),
                elevation = CardDefaults.cardElevation(defaultElevation = 4.dp)
            ) {
                // Each selector gets its expanded flag and chosen label as shared state, plus the
                // list of labels it may offer.
                typeAndPriorityFields(
                    expandedType = expandedType,
                    typeAnnonce = typeAnnonce,
                    typesAnnonce = typesAnnonce,
                    expandedPriorite = expandedPriorite,
                    priorite = priorite,
                    priorites = priorites,
                    expandedCible = expandedCible,
                    cible = cible,
                    cibles = cibles
                )
            }
            // Section 4: Boutons
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.Top
            ) {
                // Cancel is disabled while a save is in flight, so the user cannot leave before
                // the view model answers.
                OutlinedButton(
                    onClick = { navController.navigateUp() },
                    modifier = Modifier.weight(1f),
                    enabled = !isFormLoading.value
                ) { cancelButtonLabel() }
                // Clicks are ignored unless isFormValid is true, matching the enabled condition
                // that also requires no save in progress.
                Button(
                    onClick = {
                        if (isFormValid) {
                            // Setting the loading flag before the request disables both buttons at
                            // the next recomposition, which blocks a second submit of the same
                            // edit.
                            isFormLoading.value = true
                            // Clears any error left from an earlier attempt so a stale message is
                            // not shown beside the new result.
                            errorMessage.value = null
                            // Both the user and the announcement being edited must be present;
                            // otherwise nothing is sent and the else branch only resets the
                            // loading flag.
                            if (currentUser != null && annonce != null) {
                                val annonceId = annonce.id
                                val titreCorrige = titre.value
                                val contenuCorrige = contenu.value
                                // Maps the displayed type label to TypeAnnonce. "Finances" has no
                                // enum of its own and becomes ADMINISTRATIVE. Any label not
                                // listed, including an empty one, falls back to GENERALE.
                                val typeCorrige = when (typeAnnonce.value) {
                                    "Événement" -> TypeAnnonce.EVENEMENT
                                    "Administrative" -> TypeAnnonce.ADMINISTRATIVE
                                    "Urgente" -> TypeAnnonce.URGENTE
                                    "Finances" -> TypeAnnonce.ADMINISTRATIVE
                                    "Formation" -> TypeAnnonce.FORMATION
                                    "Générale" -> TypeAnnonce.GENERALE
                                    else -> TypeAnnonce.GENERALE
                                }
                                
                                // "Importante" becomes HAUTE and "Urgente" becomes URGENTE. Every
                                // other label, such as "Basse", is sent as NORMALE.
                                val prioriteCorrigee = when (priorite.value) {
                                    "Importante" -> PrioriteAnnonce.HAUTE
                                    "Normale" -> PrioriteAnnonce.NORMALE
                                    "Urgente" -> PrioriteAnnonce.URGENTE
                                    else -> PrioriteAnnonce.NORMALE
                                }
                                
                                // "Tous" and "Membres" both map to TOUS, and "Pasteurs" maps to
                                // CORPS_PASTORAL. Unknown labels also fall back to TOUS.
                                val cibleCorrigee = when (cible.value) {
                                    "Tous" -> CibleAnnonce.TOUS
                                    "Membres" -> CibleAnnonce.TOUS
                                    "Pasteurs" -> CibleAnnonce.CORPS_PASTORAL
                                    "Hommes" -> CibleAnnonce.HOMMES
                                    "Femmes" -> CibleAnnonce.FEMMES
                                    "Jeunesse" -> CibleAnnonce.JEUNESSE
                                    else -> CibleAnnonce.TOUS
                                }

                                // Blank date and place fields are sent as null rather than as
                                // empty text, so "   " becomes null while " Salle A " is passed
                                // unchanged. On success the loading flag is cleared, the success
                                // banner is set and shouldNavigateBack is raised; this method does
                                // not navigate itself. On failure the error is wrapped in a French
                                // message and the form stays editable.
                                annonceViewModel.modifierAnnonce(
                                    annonceId = annonceId,
                                    titre = titreCorrige,
                                    contenu = contenuCorrige,
                                    dateEvenement = dateEvenement.value.takeIf { it.isNotBlank() },
                                    lieuEvenement = lieuEvenement.value.takeIf { it.isNotBlank() },
                                    typeAnnonce = typeCorrige,
                                    priorite = prioriteCorrigee,
                                    cible = cibleCorrigee,
                                    onSuccess = {
                                        isFormLoading.value = false
                                        successMessage.value = "Annonce modifiée avec succès !"
                                        shouldNavigateBack.value = true
                                    },
                                    onError = { error ->
                                        isFormLoading.value = false
                                        errorMessage.value = "Erreur lors de la modification : $error"
                                    }
                                )
                            } else {
                                // Without a user or announcement, this reset re-enables the
                                // buttons; no message is set for this case.
                                isFormLoading.value = false
                            }
                        }
                    },
                    modifier = Modifier.weight(1f),
                    enabled = isFormValid && !isFormLoading.value
                ) { SaveButtonContent(isFormLoading = isFormLoading) }
            }
        }
    }
}
