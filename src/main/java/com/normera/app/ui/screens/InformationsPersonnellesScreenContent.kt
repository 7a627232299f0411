/*
 * Renders the screen for registering a member as a scrollable column of cards and submits the form
 * through `MembreViewModel`. Every field is a `MutableState` handed in by the caller, so the child
 * composables edit the same holders that the submit handler reads, and each change recomposes this
 * screen. On submit, the handler checks the required fields and maps the chosen label to a
 * `PastoralPoste` or `LaicPoste`. It then calls either `enregistrerMembrePastoral` or
 * `enregistrerMembreLaic`, depending on `typeCorps`. `isLoading`, `errorMessage`, `successMessage`
 * and `showSuccessMessage` carry the outcome back through the `onSuccess` and `onError` callbacks.
 */
package com.normera.app.ui.screens

import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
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
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.normera.app.data.model.LaicPoste
import com.normera.app.data.model.PastoralPoste
import com.normera.app.data.model.TitrePastoral
import com.normera.app.ui.theme.backgroundLight
import com.normera.app.ui.theme.backgroundWhite
import com.normera.app.ui.theme.green
import com.normera.app.viewmodel.MembreViewModel

/**
 * Holds no state of its own: every `MutableState` parameter is owned by the caller and read or
 * written in place. Values set here, such as `showSuccessMessage` after a save, stay visible to
 * the caller after recomposition. The three `List<String>` parameters are only passed through to
 * the selection cards.
 */
class InformationsPersonnellesScreenContent(
    private val prenom: MutableState<String>,
    private val isLoading: MutableState<Boolean>,
    private val nom: MutableState<String>,
    private val typeCorps: MutableState<String>,
    private val titrePastoral: MutableState<TitrePastoral>,
    private val fonctionPastorale: MutableState<String>,
    private val telephone: MutableState<String>,
    private val email: MutableState<String>,
    private val profession: MutableState<String>,
    private val fonctionsPastorales: List<String>,
    private val positionPastorale: MutableState<Int>,
    private val fonctionLaique: MutableState<String>,
    private val fonctionsLaiques: List<String>,
    private val positionLaique: MutableState<Int>,
    private val membreDistrictBureau: MutableState<Boolean>,
    private val membreCircuitBureau: MutableState<Boolean>,
    private val membreEgliseBureau: MutableState<Boolean>,
    private val circuit: MutableState<String>,
    private val circuitsDisponibles: List<String>,
    private val eglise: MutableState<String>,
    private val eglisesDisponibles: List<String>,
    private val launcher: ManagedActivityResultLauncher<String, Uri?>,
    private val photoUri: MutableState<Uri?>,
    private val errorMessage: MutableState<String?>,
    private val successMessage: MutableState<String?>,
    private val navController: NavController,
    private val membreViewModel: MembreViewModel,
    private val showSuccessMessage: MutableState<Boolean>
) {

    // Declared as `operator invoke`, so an instance is called like a composable function with the
    // scaffold's `PaddingValues`. It reads every state holder it is given on each recomposition,
    // and the submit lambda reads them again at click time.
    @Composable
    operator fun invoke(paddingValues: PaddingValues) {
        // Modifier order matters here. `padding(paddingValues)` sits outside `verticalScroll`, so
        // the scaffold insets stay fixed while the content scrolls. The 16dp padding after the
        // scroll moves with the content. `spacedBy(16.dp)` puts the gaps between cards.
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
            // Static heading, always the first child, with the theme's `titleLarge` style made
            // bold.
            Text(
                "Formulaire d'informations personnelles",
                style = MaterialTheme.typography.titleLarge.copy(
                    fontWeight = FontWeight.Bold
                )
            )

            // Première section: Informations personnelles (nom, prénom, téléphone)
            Card(
                modifier = Modifier.fillMaxWidth(),
                colors = CardDefaults.cardColors(containerColor = backgroundWhite),
                elevation = CardDefaults.cardElevation(4.dp)
            ) {
                // This overload receives `typeCorps`, `titrePastoral` and `fonctionPastorale`
                // alongside the identity fields, so it can read or change the same holders that
                // the cards below use.
                InformationsPersonnellesColumnContent(
                    prenom = prenom,
                    isLoading = isLoading,
                    nom = nom,
                    typeCorps = typeCorps,
                    titrePastoral = titrePastoral,
                    fonctionPastorale = fonctionPastorale,
                    telephone = telephone,
                    email = email,
                    profession = profession
                )
            }

            // The card is always shown, between the identity card and the body-type card.
            Card(
                modifier = Modifier.fillMaxWidth(),
                colors = CardDefaults.cardColors(containerColor = backgroundWhite),
                elevation = CardDefaults.cardElevation(4.dp)
            ) {
                // Takes no arguments, so nothing in this card depends on the form state.
                CardPlaceholderContent()
            }

            // Deuxième section: Type de corps (pastoral ou laïc)
            Card(
                modifier = Modifier.fillMaxWidth(),
                colors = CardDefaults.cardColors(containerColor = backgroundWhite),
                elevation = CardDefaults.cardElevation(4.dp)
            ) {
                // Any change the child makes to `typeCorps` recomposes this screen and switches
                // which function card is shown below.
                TypeCorpsCardContent(
                    typeCorps = typeCorps
                )
            }

            // Troisième section: Fonction pastorale ou laïque selon le type de corps
            if (typeCorps.value == "pastoral") {
                // Only the exact string `"pastoral"` selects this branch. Any other value,
                // including an empty one, shows the lay card instead. The submit handler uses the
                // same test, so the card shown and the payload sent always agree.
                Card(
                    modifier = Modifier.fillMaxWidth(),
                    colors = CardDefaults.cardColors(containerColor = backgroundWhite),
                    elevation = CardDefaults.cardElevation(4.dp)
                ) {
                    // Receives `titrePastoral` and `positionPastorale`; both are sent as they
                    // stand in the pastoral save call.
                    PastoralFunctionCardContent(
                        fonctionPastorale = fonctionPastorale,
                        fonctionsPastorales = fonctionsPastorales,
                        positionPastorale = positionPastorale,
                        titrePastoral = titrePastoral
                    )
                }
            } else {
                // Lay branch: reached for every `typeCorps` value other than `"pastoral"`.
                Card(
                    modifier = Modifier.fillMaxWidth(),
                    colors = CardDefaults.cardColors(containerColor = backgroundWhite),
                    elevation = CardDefaults.cardElevation(4.dp)
                ) {
                    // The selected label written to `fonctionLaique` must match one of the strings
                    // in the lay `when` mapping below, or it is saved as the default post.
                    LaicFunctionCardContent(
                        fonctionLaique = fonctionLaique,
                        fonctionsLaiques = fonctionsLaiques,
                        positionLaique = positionLaique
                    )
                }
            }

            // Quatrième section: Bureau (toujours affiché)
            Card(
                modifier = Modifier.fillMaxWidth(),
                colors = CardDefaults.cardColors(containerColor = backgroundWhite),
                elevation = CardDefaults.cardElevation(4.dp)
            ) {
                // The three bureau flags are always shown. They reach the view model only through
                // the pastoral save call.
                BureauCardContent(
                    membreDistrictBureau = membreDistrictBureau,
                    membreCircuitBureau = membreCircuitBureau,
                    membreEgliseBureau = membreEgliseBureau
                )
            }

            // Cinquième section: Circuit et Église (toujours affiché)
            Card(
                modifier = Modifier.fillMaxWidth(),
                colors = CardDefaults.cardColors(containerColor = backgroundWhite),
                elevation = CardDefaults.cardElevation(4.dp)
            ) {
                // Second overload of the same composable, taking the circuit and church lists.
                // `circuit` and `eglise` are required fields in the submit check.
                InformationsPersonnellesColumnContent(
                    circuit = circuit,
                    circuitsDisponibles = circuitsDisponibles,
                    eglise = eglise,
                    eglisesDisponibles = eglisesDisponibles
                )
            }

            // Sixième section: Photo (facultatif)
            Card(
                modifier = Modifier.fillMaxWidth(),
                colors = CardDefaults.cardColors(containerColor = backgroundWhite),
                elevation = CardDefaults.cardElevation(4.dp)
            ) {
                // `photoUri` is optional. The submit handler sends its string form, or null when
                // no photo was picked.
                PhotoCardContent(
                    launcher = launcher,
                    photoUri = photoUri
                )
            }

            // Messages d'erreur et de succès
            if (errorMessage.value != null) {
                // Shown whenever `errorMessage` is non-null. It is set by the blank-field check or
                // by `onError`, and cleared when a valid submit starts.
                Card(
                    modifier = Modifier.fillMaxWidth(),
                    colors = CardDefaults.cardColors(
                        containerColor = MaterialTheme.colorScheme.errorContainer
                    )
                ) {
                    // The `?: ""` is needed because `MutableState.value` cannot be smart-cast
                    // after the null check. In practice the empty fallback is never reached here.
                    ErrorMessageContent(errorMessage.value ?: "")
                }
            }

            // Independent of the error card, so a success message left from an earlier save stays
            // visible if a later submit fails validation. Only a valid submit clears both.
            if (successMessage.value != null) {
                // `primaryContainer` gives success a distinct colour from the `errorContainer`
                // card above.
                Card(
                    modifier = Modifier.fillMaxWidth(),
                    colors = CardDefaults.cardColors(
                        containerColor = MaterialTheme.colorScheme.primaryContainer
                    )
                ) {
                    // Same smart-cast workaround as the error card; the `if` guard already ensures
                    // a non-null message.
                    SuccessMessageContent(successMessage.value ?: "")
                }
            }

            // Boutons d'action
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(16.dp),
                verticalAlignment = Alignment.Top
            ) {
                // Bouton Précédent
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
                    // The back button pops the back stack with `navigateUp`. It is disabled while
                    // `isLoading` is true, so the user cannot leave mid-save through this button.
                    BackButtonContent()
                }

                // Bouton Soumettre
                Button(
                    onClick = {
                        // Validation des champs obligatoires
                        val fonction = if (typeCorps.value == "pastoral") fonctionPastorale.value else fonctionLaique.value

                        if (nom.value.isBlank() || prenom.value.isBlank() || telephone.value.isBlank() ||
                            fonction.isBlank() || circuit.value.isBlank() || eglise.value.isBlank()) {
                            // Validation uses `isBlank`, so a field of only spaces counts as
                            // empty. Email, profession and photo are not checked. `isLoading` is
                            // left unchanged, so the buttons stay enabled for another try.
                            errorMessage.value = "Veuillez remplir tous les champs obligatoires"
                        } else {
                            // Log de début d'enregistrement
                            println("DEBUG UI: Début enregistrement - ${nom.value} ${prenom.value}, fonction: $fonction")
                            // Clears any earlier error so the error card disappears once a valid
                            // submit begins.
                            errorMessage.value = null
                            // Clears the previous success text, so a new message appears only
                            // after this save's callback runs.
                            successMessage.value = null
                            // Set before the view model call, so both buttons are disabled from
                            // the next recomposition until `onSuccess` or `onError` resets it.
                            isLoading.value = true

                            // Enregistrement selon type de corps
                            if (typeCorps.value == "pastoral") {
                                // Mapping contrôlé pour fonction pastorale
                                val libellePastoral = fonctionPastorale.value
                                // Maps the displayed label to the enum by exact string match. For
                                // example, `"Surintendant"` gives `SURINTENDANT`, and any label
                                // not listed, such as `"Autre"`, gives `PASTEUR_EGLISE`. A label
                                // changed in the pastoral list must be changed here too.
                                val fonctionPastoral = when (libellePastoral) {
                                    "Pasteur d'église locale" -> PastoralPoste.PASTEUR_EGLISE
                                    "Secrétaire du District" -> PastoralPoste.SECRETAIRE_SURINTENDANT
                                    "Pasteur de circuit" -> PastoralPoste.PASTEUR_CIRCUIT
                                    "Surintendant" -> PastoralPoste.SURINTENDANT
                                    else -> PastoralPoste.PASTEUR_EGLISE // valeur par défaut
                                }

                                // Trim des espaces
                                val nomTrimmed = nom.value.trim()
                                // Values are trimmed only for sending; the state holders keep what
                                // the user typed. For example, `" abc "` is sent as `"abc"`.
                                val prenomTrimmed = prenom.value.trim()
                                // The phone value is sent under the parameter name `contact`.
                                val telephoneTrimmed = telephone.value.trim()
                                // Email is trimmed but not validated; an empty string is sent as
                                // is rather than as null.
                                val emailTrimmed = email.value.trim()

                                // Both callbacks reset `isLoading` to false. Only `onSuccess` sets
                                // `showSuccessMessage`, which the caller owns. The error string
                                // from `onError` is shown verbatim in the error card.
                                membreViewModel.enregistrerMembrePastoral(
                                    nom = nomTrimmed,
                                    prenom = prenomTrimmed,
                                    contact = telephoneTrimmed,
                                    email = emailTrimmed,
                                    photoUrl = photoUri.value?.toString(),
                                    poste = fonctionPastoral,
                                    titre = titrePastoral.value,
                                    position = positionPastorale.value,
                                    eglise = eglise.value.trim(),
                                    circuit = circuit.value.trim(),
                                    membreDistrictBureau = membreDistrictBureau.value,
                                    membreCircuitBureau = membreCircuitBureau.value,
                                    membreEgliseBureau = membreEgliseBureau.value,
                                    onSuccess = {
                                        successMessage.value = "Membre pastoral enregistré avec succès"
                                        isLoading.value = false
                                        showSuccessMessage.value = true
                                    },
                                    onError = { error ->
                                        errorMessage.value = error
                                        isLoading.value = false
                                    }
                                )
                            } else {
                                // Mapping contrôlé pour fonction laïque
                                val libelleLaic = fonctionLaique.value
                                // Lay label-to-enum mapping, again by exact match. For example,
                                // `"Trésorier(e)"` gives `TRESORIER`, and an unmatched label gives
                                // `PRESIDENT_LAICS`. The label `"Président de l'organisation
                                // méthodiste de la louange"` maps to
                                // `PRESIDENT_DIRECTOIRE_MUSICAL`.
                                val fonctionLaic = when (libelleLaic) {
                                    "Président du COMEFA" -> LaicPoste.PRESIDENT_COMEFA
                                    "Présidente du réseau jeunes femmes" -> LaicPoste.PRESIDENTE_RESEAU_JEUNES_FEMMES
                                    "Président des prédicateurs" -> LaicPoste.PRESIDENT_PREDICATEURS
                                    "Président des moniteurs" -> LaicPoste.PRESIDENT_MONITEURS
                                    "Président de l'OMP" -> LaicPoste.PRESIDENT_OMP
                                    "Président de l'organisation méthodiste de la louange" -> LaicPoste.PRESIDENT_DIRECTOIRE_MUSICAL
                                    "Présidente des femmes" -> LaicPoste.PRESIDENTE_FEMMES
                                    "Président de l'OMETA" -> LaicPoste.PRESIDENT_OMETA
                                    "Président des laïcs" -> LaicPoste.PRESIDENT_LAICS
                                    "PCO" -> LaicPoste.PCO
                                    "Président du CES" -> LaicPoste.PRESIDENT_CES
                                    "Président du CMD" -> LaicPoste.PRESIDENT_CMD
                                    "Secrétaire" -> LaicPoste.SECRETAIRE
                                    "Président du COCOM" -> LaicPoste.PRESIDENT_COCOM
                                    "Président du MOREV" -> LaicPoste.PRESIDENT_MOREV
                                    "Président des laïcs locaux" -> LaicPoste.PRESIDENT_LAICS_LOCAUX
                                    "Trésorier(e)" -> LaicPoste.TRESORIER
                                    "Président de la SMM" -> LaicPoste.PRESIDENT_SMM
                                    "Président des hommes" -> LaicPoste.PRESIDENT_HOMMES
                                    "Président des jeunes" -> LaicPoste.PRESIDENT_JEUNES
                                    "Président du comité finances et administration" -> LaicPoste.PRESIDENT_FINANCES_ADMIN
                                    "Vice-président des laïcs" -> LaicPoste.VICE_PRESIDENT_LAICS
                                    "Président des conducteurs" -> LaicPoste.PRESIDENT_CONDUCTEURS
                                    else -> LaicPoste.PRESIDENT_LAICS // valeur par défaut
                                }

                                // Trim des espaces
                                val nomTrimmed = nom.value.trim()
                                // Same trimming as the pastoral branch: spaces around the identity
                                // fields are removed before sending.
                                val prenomTrimmed = prenom.value.trim()
                                // Passed as `contact`, as in the pastoral call.
                                val telephoneTrimmed = telephone.value.trim()
                                // Like the pastoral branch, a blank email is sent as an empty
                                // string, not null.
                                val emailTrimmed = email.value.trim()

                                // This call takes `profession` but not `titre` or the bureau
                                // flags. A blank profession becomes null; otherwise it is trimmed,
                                // so `"  "` becomes null and `" x "` becomes `"x"`. The callbacks
                                // behave as in the pastoral call, with a lay-specific success
                                // text.
                                membreViewModel.enregistrerMembreLaic(
                                    nom = nomTrimmed,
                                    prenom = prenomTrimmed,
                                    contact = telephoneTrimmed,
                                    email = emailTrimmed,
                                    photoUrl = photoUri.value?.toString(),
                                    poste = fonctionLaic,
                                    profession = if (profession.value.isNotBlank()) profession.value.trim() else null,
                                    position = positionLaique.value,
                                    eglise = eglise.value.trim(),
                                    circuit = circuit.value.trim(),
                                    onSuccess = {
                                        successMessage.value = "Membre laïc enregistré avec succès"
                                        isLoading.value = false
                                        showSuccessMessage.value = true
                                    },
                                    onError = { error ->
                                        errorMessage.value = error
                                        isLoading.value = false
                                    }
                                )
                            }
                        }
                    },
                    modifier = Modifier.weight(1f),
                    enabled = !isLoading.value,
                    shape = RoundedCornerShape(8.dp),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = green,
                        contentColor = backgroundWhite
                    )
                ) {
                    // Receives the `isLoading` holder itself rather than its value, so the button
                    // content reads the current loading state on each recomposition.
                    SubmitButtonContent(isLoading)
                }
            }

            // Adds 16dp below the buttons, on top of the column's spacing and inner padding, so
            // the last row does not sit flush with the bottom of the scroll area.
            Spacer(modifier = Modifier.height(16.dp))
        }
    }
}
