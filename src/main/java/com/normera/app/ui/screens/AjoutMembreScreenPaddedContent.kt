/*
 * Renders the add/edit form for a pastoral or lay member as a scrollable column of text fields and
 * dropdowns. Every field reads and writes a MutableState holder passed in by the caller, so edits
 * land directly in the caller's state. The class is built once with all these holders and then
 * invoked like a composable with the outer Scaffold padding. Its submit button hands the same
 * holders to submitRegistration, which validates the fields, sets the loading flag, maps the
 * chosen function label to a post and calls one of four MembreViewModel methods. Those callbacks
 * then set the message, success and credentials-dialog state that the caller reads.
 */
package com.normera.app.ui.screens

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
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Email
import androidx.compose.material.icons.filled.Person
import androidx.compose.material.icons.filled.Phone
import androidx.compose.material.icons.filled.Place
import androidx.compose.material.icons.filled.Work
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController

import com.normera.app.data.model.Genre
import com.normera.app.data.model.LaicPoste
import com.normera.app.data.model.PastoralPoste
import com.normera.app.data.model.TitrePastoral
import com.normera.app.ui.components.MessageState
import com.normera.app.ui.components.dismiss
import com.normera.app.ui.components.showError
import com.normera.app.ui.components.showSuccess
import com.normera.app.ui.theme.BackgroundLight
import com.normera.app.ui.theme.BackgroundWhite
import com.normera.app.ui.theme.Green
import com.normera.app.utils.CredentialsGenerator
import com.normera.app.viewmodel.MembreViewModel

/**
 * Contenu principal du formulaire (recu padding depuis le Scaffold externe).
 */
internal class AjoutMembreScreenPaddedContent(
    private val isCorpsPastoral: Boolean,
    private val prenomState: MutableState<String>,
    private val isLoadingState: MutableState<Boolean>,
    private val nomState: MutableState<String>,
    private val telephoneState: MutableState<String>,
    private val emailState: MutableState<String>,
    private val genreState: MutableState<String>,
    private val genresDisponibles: List<String>,
    private val fonctionState: MutableState<String>,
    private val fonctions: List<String>,
    private val professionState: MutableState<String>,
    private val isLoadingDataState: MutableState<Boolean>,
    private val circuitState: MutableState<String>,
    private val circuitsDisponiblesState: MutableState<List<String>>,
    private val egliseState: MutableState<String>,
    private val eglisesDisponiblesState: MutableState<List<String>>,
    private val districtState: MutableState<String>,
    private val districtsDisponiblesState: MutableState<List<String>>,
    private val navController: NavController,
    private val messageState: MutableState<MessageState>,
    private val isModification: Boolean,
    private val membreViewModel: com.normera.app.viewmodel.MembreViewModel,
    private val membreId: Int,
    private val photoUrlConserveState: MutableState<String?>,
    private val showSuccessMessageState: MutableState<Boolean>,
    private val generatedPasswordState: MutableState<String?>,
    private val generatedPinState: MutableState<String?>,
    private val showCredentialsDialogState: MutableState<Boolean>,
) {
    // The operator lets a constructed instance be called as instance(paddingValues) from a
    // Scaffold content lambda. All form data comes from the constructor holders; only the submit
    // attempt and the open/closed state of each dropdown are remembered locally.
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    operator fun invoke(paddingValues: PaddingValues) {
        // Required fields are only drawn in error after the first press of the submit button. The
        // flag is set before validation and nothing here resets it, so after any attempt a
        // required field turns red as soon as it becomes blank.
        var isSubmitAttempted by remember { mutableStateOf(false) }  // vrai apres un premier envoi
        // Modifier order matters here. The background is applied before the Scaffold padding so
        // the light colour also fills behind the insets. verticalScroll comes after the insets, so
        // scrolling happens inside them. The final 16dp padding comes after verticalScroll, so it
        // scrolls with the content instead of staying fixed.
        Column(
            modifier = Modifier
                .fillMaxSize()                                  // occupe toute la surface disponible
                .background(BackgroundLight)                    // fond clair
                .padding(paddingValues)                         // respecte les insets du Scaffold
                .verticalScroll(rememberScrollState())          // scrollable si contenu depasse
                .padding(16.dp),                                // marge interieure globale
            verticalArrangement = Arrangement.spacedBy(16.dp),  // espacement uniforme entre les champs
            horizontalAlignment = Alignment.Start,
        ) {
            // Titre de la page (texte different selon le mode pastoral/laic)
            Text(
                if (isCorpsPastoral) {
                    "Formulaire d'ajout d'un membre du corps pastoral"
                } else {
                    "Formulaire d'ajout d'un membre du corps laïc"
                },
                style = MaterialTheme.typography.titleLarge.copy(
                    fontWeight = FontWeight.Bold           // police en gras pour le titre
                )
            )

            // ---- CHAMP : Prenom (obligatoire) ----
            OutlinedTextField(
                value = prenomState.value,
                onValueChange = { prenomState.value = it },
                label = { Text("Prénom(s) *") },
                placeholder = { Text("Entrez le prénom") },
                modifier = Modifier.fillMaxWidth(),
                isError = prenomState.value.isBlank() && isSubmitAttempted,
                leadingIcon = { Icon(Icons.Default.Person, contentDescription = null) }
            )

            // ---- CHAMP : Nom (obligatoire) ----
            OutlinedTextField(
                value = nomState.value,
                onValueChange = { nomState.value = it },
                label = { Text("Nom/Post-nom *") },
                placeholder = { Text("Entrez le nom") },
                modifier = Modifier.fillMaxWidth(),
                isError = nomState.value.isBlank() && isSubmitAttempted,
                leadingIcon = { Icon(Icons.Default.Person, contentDescription = null) }
            )

            // ---- CHAMP : Telephone (obligatoire, clavier numerique) ----
            OutlinedTextField(
                value = telephoneState.value,
                onValueChange = { telephoneState.value = it },
                label = { Text("Numéro de téléphone *") },
                placeholder = { Text("Entrez le numéro de téléphone") },
                modifier = Modifier.fillMaxWidth(),
                isError = telephoneState.value.isBlank() && isSubmitAttempted,
                leadingIcon = { Icon(Icons.Default.Phone, contentDescription = null) },
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone)
            )

            // ---- CHAMP : Email (optionnel, clavier email) ----
            OutlinedTextField(
                value = emailState.value,
                onValueChange = { emailState.value = it },
                label = { Text("Email") },
                placeholder = { Text("exemple@email.com") },
                modifier = Modifier.fillMaxWidth(),
                leadingIcon = { Icon(Icons.Default.Email, contentDescription = null) },
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email)
            )

            // ---- CHAMP : Genre (menu deroulant non editable) ----
            var isGenreExpanded by remember { mutableStateOf(false) }  // etat du dropdown
            // onExpandedChange ignores the value proposed by the box and simply flips the local
            // flag, so each tap on the anchor alternately opens and closes the menu.
            ExposedDropdownMenuBox(
                expanded = isGenreExpanded,
                onExpandedChange = { isGenreExpanded = !isGenreExpanded }
            ) {
                // The field is read-only with an empty onValueChange, so genreState only changes
                // through a menu item. menuAnchor ties the menu's position and tap handling to
                // this field.
                OutlinedTextField(
                    value = genreState.value,
                    onValueChange = {},
                    label = { Text("Genre *") },
                    modifier = Modifier
                        .fillMaxWidth()
                        .menuAnchor(),
                    readOnly = true,
                    trailingIcon = { ExposedDropdownMenuDefaults.TrailingIcon(expanded = isGenreExpanded) },
                    isError = genreState.value.isBlank() && isSubmitAttempted,
                    leadingIcon = { Icon(Icons.Default.Person, contentDescription = null) }
                )

                // Tapping outside the menu closes it and leaves the current selection unchanged.
                ExposedDropdownMenu(
                    expanded = isGenreExpanded,
                    onDismissRequest = { isGenreExpanded = false }
                ) {
                    // Each label in genresDisponibles becomes one item, and the chosen label is
                    // stored verbatim. submitRegistration later compares this label to "Homme"
                    // exactly, so every other label ends up as Genre.FEMME.
                    genresDisponibles.forEach { genre ->
                        DropdownMenuItem(
                            text = { Text(genre) },
                            onClick = {
                                genreState.value = genre
                                isGenreExpanded = false
                            }
                        )
                    }
                }
            }

            // ---- CHAMP : Fonction/Poste (menu deroulant non editable) ----
            var isFonctionExpanded by remember { mutableStateOf(false) }
            // This uses the same toggle logic as the genre box. It is not blocked while data is
            // loading, because fonctions is a plain list and not loaded state.
            ExposedDropdownMenuBox(
                expanded = isFonctionExpanded,
                onExpandedChange = { isFonctionExpanded = !isFonctionExpanded }
            ) {
                // This field passes no isError. A blank function is therefore reported only
                // through the message shown by submitRegistration, even though that check treats
                // it as required.
                OutlinedTextField(
                    value = fonctionState.value,
                    onValueChange = {},
                    label = { Text("Fonction *") },
                    modifier = Modifier
                        .fillMaxWidth()
                        .menuAnchor(),
                    readOnly = true,
                    trailingIcon = { ExposedDropdownMenuDefaults.TrailingIcon(expanded = isFonctionExpanded) },
                    leadingIcon = { Icon(Icons.Default.Person, contentDescription = null) }
                )

                // Dismissing the menu only closes it; fonctionState keeps its previous value.
                ExposedDropdownMenu(
                    expanded = isFonctionExpanded,
                    onDismissRequest = { isFonctionExpanded = false }
                ) {
                    // The exact text of each label matters. submitRegistration maps it to a post
                    // through string matches, and any label not listed there falls into that
                    // mapping's else branch.
                    fonctions.forEach { fonction ->
                        DropdownMenuItem(
                            text = { Text(fonction) },
                            onClick = {
                                fonctionState.value = fonction
                                isFonctionExpanded = false
                            }
                        )
                    }
                }
            }

            // ---- CHAMP : Profession (optionnel, visible uniquement pour les laics) ----
            if (!isCorpsPastoral) {
                // Profession is shown only in lay mode. In pastoral mode professionState is still
                // passed to submitRegistration, but the pastoral view model calls do not receive
                // it.
                OutlinedTextField(
                    value = professionState.value,
                    onValueChange = { professionState.value = it },
                    label = { Text("Profession") },
                    placeholder = { Text("Entrez la profession") },
                    modifier = Modifier.fillMaxWidth(),
                    leadingIcon = { Icon(Icons.Default.Work, contentDescription = null) }
                )
            }

            // ---- CHAMP : Circuit de l'eglise (menu deroulant non editable) ----
            var isCircuitExpanded by remember { mutableStateOf(false) }
            // The new state is "not currently open and not loading". While isLoadingDataState is
            // true the menu cannot open, but a tap can still close it. For example, closed and
            // loading gives !false && !true = false, so it stays closed. Open and loading gives
            // false, so it closes.
            ExposedDropdownMenuBox(
                expanded = isCircuitExpanded,
                onExpandedChange = {
                    // ne s'ouvre pas pendant le chargement des donnees
                    isCircuitExpanded = !isCircuitExpanded && !isLoadingDataState.value
                }
            ) {
                // The placeholder follows isLoadingDataState on each recomposition. It swaps
                // between a loading text and a selection prompt, so the user can tell why the menu
                // will not open.
                OutlinedTextField(
                    value = circuitState.value,
                    onValueChange = {},
                    label = { Text("Circuit de l'église *") },
                    modifier = Modifier
                        .fillMaxWidth()
                        .menuAnchor(),
                    readOnly = true,
                    singleLine = true,
                    trailingIcon = { ExposedDropdownMenuDefaults.TrailingIcon(expanded = isCircuitExpanded) },
                    leadingIcon = { Icon(Icons.Default.Place, contentDescription = null) },
                    placeholder = {
                        val icon = if (isLoadingDataState.value) "⏳" else "📋"
                        val label = if (isLoadingDataState.value) "Chargement…"
                        else "Sélectionner le circuit"
                        Text("$icon $label")
                    }
                )

                // Dismissing the menu closes it without changing circuitState.
                ExposedDropdownMenu(
                    expanded = isCircuitExpanded,
                    onDismissRequest = { isCircuitExpanded = false }
                ) {
                    // The list is read from circuitsDisponiblesState during composition, so
                    // replacing the list in that state recomposes the menu with the new entries.
                    // An empty list gives a menu with no items.
                    circuitsDisponiblesState.value.forEach { circuit ->
                        DropdownMenuItem(
                            text = { Text(circuit) },
                            onClick = {
                                circuitState.value = circuit
                                isCircuitExpanded = false
                            }
                        )
                    }
                }
            }

            // ---- CHAMP : Eglise locale (menu deroulant non editable) ----
            var isEgliseExpanded by remember { mutableStateOf(false) }
            // This box follows the same rule as the circuit box: it cannot open while
            // isLoadingDataState is true, and a tap can only close it.
            ExposedDropdownMenuBox(
                expanded = isEgliseExpanded,
                onExpandedChange = {
                    // ne s'ouvre pas pendant le chargement des donnees
                    isEgliseExpanded = !isEgliseExpanded && !isLoadingDataState.value
                }
            ) {
                // This field is required by submitRegistration and drawn without isError. The
                // placeholder shows the loading text or the church prompt depending on
                // isLoadingDataState.
                OutlinedTextField(
                    value = egliseState.value,
                    onValueChange = {},
                    label = { Text("Église locale *") },
                    modifier = Modifier
                        .fillMaxWidth()
                        .menuAnchor(),
                    readOnly = true,
                    singleLine = true,
                    trailingIcon = { ExposedDropdownMenuDefaults.TrailingIcon(expanded = isEgliseExpanded) },
                    leadingIcon = { Icon(Icons.Default.Place, contentDescription = null) },
                    placeholder = {
                        val icon = if (isLoadingDataState.value) "⏳" else "🏛"
                        val label = if (isLoadingDataState.value) "Chargement…" else "Sélectionner l'église locale"
                        Text("$icon $label")
                    }
                )

                // Dismissing the menu closes it without changing egliseState.
                ExposedDropdownMenu(
                    expanded = isEgliseExpanded,
                    onDismissRequest = { isEgliseExpanded = false }
                ) {
                    // The entries come from eglisesDisponiblesState at composition time. Choosing
                    // a circuit here does not change this list or clear the chosen church.
                    eglisesDisponiblesState.value.forEach { eglise ->
                        DropdownMenuItem(
                            text = { Text(eglise) },
                            onClick = {
                                egliseState.value = eglise
                                isEgliseExpanded = false
                            }
                        )
                    }
                }
            }

            // ---- CHAMP : District (menu deroulant, editable si "Autre" est choisi) ----
            var isDistrictExpanded by remember { mutableStateOf(false) }
            // The initial value is computed from districtState once, when this composable first
            // enters composition. Later changes to districtState made outside this form do not
            // update it; only a menu click does.
            var isDistrictAutre by remember { mutableStateOf(districtState.value == "Autre") }
            // Unlike the circuit and church boxes, this box toggles regardless of
            // isLoadingDataState.
            ExposedDropdownMenuBox(
                expanded = isDistrictExpanded,
                onExpandedChange = { isDistrictExpanded = !isDistrictExpanded }
            ) {
                // The field is read-only unless "Autre" was picked, and then the user can type
                // over it. Typing does not reset isDistrictAutre, so the field stays editable
                // after "Autre" is replaced with free text. District is optional: it has no
                // asterisk or isError, and submitRegistration does not check it.
                OutlinedTextField(
                    value = districtState.value,
                    onValueChange = { districtState.value = it },
                    label = { Text("District") },
                    modifier = Modifier
                        .fillMaxWidth()
                        .menuAnchor(),
                    readOnly = !isDistrictAutre,  // editable seulement si "Autre"
                    trailingIcon = { ExposedDropdownMenuDefaults.TrailingIcon(expanded = isDistrictExpanded) },
                    leadingIcon = { Icon(Icons.Default.Place, contentDescription = null) }
                )

                // Dismissing the menu only closes it, keeping whatever text or choice is in
                // districtState.
                ExposedDropdownMenu(
                    expanded = isDistrictExpanded,
                    onDismissRequest = { isDistrictExpanded = false }
                ) {
                    // Picking "Autre" stores the literal "Autre", unlocks the field and leaves the
                    // menu open, since expanded becomes true. Picking any other district, for
                    // example "Nord", stores it, locks the field and closes the menu.
                    districtsDisponiblesState.value.forEach { district ->
                        DropdownMenuItem(
                            text = { Text(district) },
                            onClick = {
                                districtState.value = district
                                isDistrictAutre = district == "Autre"
                                isDistrictExpanded = district == "Autre"
                            }
                        )
                    }
                }
            }

            // The two buttons share the row width equally through weight(1f). Both are disabled
            // while isLoadingState is true, so neither navigation nor a second submission can
            // start until a view model callback clears the flag.
            Row(
                Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(16.dp),
                verticalAlignment = Alignment.Top
            ) {
                // Bouton Retour
                Button(
                    onClick = { navController.navigateUp() },
                    enabled = !isLoadingState.value,
                    modifier = Modifier.weight(1f),  // moitie de la largeur
                    colors = ButtonDefaults.buttonColors(
                        containerColor = MaterialTheme.colorScheme.secondary,
                        contentColor = BackgroundWhite
                    ),
                    shape = RoundedCornerShape(8.dp)
                ) { Text("Retour") }

                // Bouton Val/Enr (enregistrer ou mettre a jour)
                Button(
                    onClick = {
                        isSubmitAttempted = true
                        submitRegistration(
                            messageState = messageState,
                            isCorpsPastoral = isCorpsPastoral,
                            isModification = isModification,
                            membreViewModel = membreViewModel,
                            membreId = membreId,
                            nomState = nomState,
                            prenomState = prenomState,
                            telephoneState = telephoneState,
                            professionState = professionState,
                            fonctionState = fonctionState,
                            circuitState = circuitState,
                            egliseState = egliseState,
                            genreState = genreState,
                            isLoadingState = isLoadingState,
                            emailState = emailState,
                            photoUrlConserveState = photoUrlConserveState,
                            districtState = districtState,
                            showSuccessMessageState = showSuccessMessageState,
                            generatedPasswordState = generatedPasswordState,
                            generatedPinState = generatedPinState,
                            showCredentialsDialogState = showCredentialsDialogState
                        )
                    },
                    enabled = !isLoadingState.value,
                    modifier = Modifier.weight(1f),  // moitie de la largeur
                    colors = ButtonDefaults.buttonColors(
                        containerColor = Green,
                        contentColor = BackgroundWhite
                    ),
                    shape = RoundedCornerShape(8.dp)
                ) {
                    // Affiche le texte selon l'etat de chargement
                    Text(if (isLoadingState.value) "En cours..." else "Val/Enr")
                }
            }

            // Espace supplementaire en bas
            Spacer(modifier = Modifier.height(16.dp))
        }
    }
}

/**
 * Valide les champs obligatoires puis enregistre ou met a jour le membre
 * (pastoral ou laic) via le ViewModel.
 */
private fun submitRegistration(
    messageState: MutableState<MessageState>,
    isCorpsPastoral: Boolean,
    isModification: Boolean,
    membreViewModel: MembreViewModel,
    membreId: Int,
    nomState: MutableState<String>,
    prenomState: MutableState<String>,
    telephoneState: MutableState<String>,
    professionState: MutableState<String>,
    fonctionState: MutableState<String>,
    circuitState: MutableState<String>,
    egliseState: MutableState<String>,
    genreState: MutableState<String>,
    isLoadingState: MutableState<Boolean>,
    emailState: MutableState<String>,
    photoUrlConserveState: MutableState<String?>,
    districtState: MutableState<String>,
    showSuccessMessageState: MutableState<Boolean>,
    generatedPasswordState: MutableState<String?>,
    generatedPinState: MutableState<String?>,
    showCredentialsDialogState: MutableState<Boolean>,
) {
    // Seven fields are required: nom, prenom, telephone, fonction, circuit, eglise and genre.
    // isBlank treats whitespace-only text as empty, so "   " fails the check. Email, profession
    // and district are not checked.
    if (nomState.value.isBlank() || prenomState.value.isBlank() || telephoneState.value.isBlank() ||
        fonctionState.value.isBlank() || circuitState.value.isBlank() || egliseState.value.isBlank() ||
        genreState.value.isBlank()
    ) {
        // The error is shown before the loading flag is touched, so the buttons stay enabled and
        // no view model call is made.
        messageState.showError("Veuillez remplir tous les champs obligatoires")
        // Returning here keeps the rest of the function from running on incomplete input.
        return
    }

    // The member's name, function and genre are written to standard output once validation has
    // passed.
    println(
        "DEBUG UI: Début enregistrement - ${nomState.value} ${prenomState.value}, fonction: " +
            "${fonctionState.value}, genre: ${genreState.value}"
    )
    // Any earlier error or success message is cleared before the new request, so it does not stay
    // visible during the in-progress state.
    messageState.dismiss()
    // The loading flag is raised before the asynchronous call. Each onSuccess and onError callback
    // below sets it back to false, so the buttons stay disabled until one of them runs.
    isLoadingState.value = true
    // A PIN is generated on every submission that passes validation, including updates. Only the
    // two create calls pass it on and copy it into generatedPinState.
    val codePin = CredentialsGenerator.genererCodePin()

    // Pastoral and lay members use different post enums and different view model methods, so the
    // rest of the function splits here first and then by create or update.
    if (isCorpsPastoral) {
        // The function label is mapped to a PastoralPoste by exact string match. Any label not
        // listed here, such as "Missionnaire", becomes PASTEUR_EGLISE.
        val postePastoral = when (fonctionState.value) {
            "Secrétaire du District" -> PastoralPoste.SECRETAIRE_SURINTENDANT
            "Pasteur Église locale" -> PastoralPoste.PASTEUR_EGLISE
            "Pasteur de circuit" -> PastoralPoste.PASTEUR_CIRCUIT
            "Surintendant" -> PastoralPoste.SURINTENDANT
            else -> PastoralPoste.PASTEUR_EGLISE
        }
        // The label is also mapped to a hierarchy number: Surintendant 1, Secrétaire du District
        // 2, Pasteur de circuit 3, Pasteur Église locale 4, Missionnaire 5, anything else 6. For
        // example, "Missionnaire" gives post PASTEUR_EGLISE with position 5.
        val positionHierarchique = when (fonctionState.value) {
            "Secrétaire du District" -> 2
            "Pasteur Église locale" -> 4
            "Missionnaire" -> 5
            "Pasteur de circuit" -> 3
            "Surintendant" -> 1
            else -> 6
        }
        // The match is exact and case-sensitive. "Homme" gives HOMME, while "Femme", "homme" or
        // any other non-blank label gives FEMME.
        val genreEnum = if (genreState.value == "Homme") Genre.HOMME else Genre.FEMME

        // isModification selects an update of the existing member membreId or the creation of a
        // new one.
        if (isModification) {
            // The update sends trimmed values, including an email that may be empty, the kept
            // photo URL and a fixed TitrePastoral.REV. It sends district untrimmed. No PIN is
            // sent. On success, showSuccessMessageState is set so the caller can react; on error
            // the message from the view model is shown.
            membreViewModel.mettreAJourMembrePastoral(
                membreId,
                nomState.value.trim(),
                prenomState.value.trim(),
                telephoneState.value.trim(),
                emailState.value.trim(),
                genreEnum,
                photoUrlConserveState.value,
                postePastoral,
                TitrePastoral.REV,
                positionHierarchique,
                egliseState.value.trim(),
                circuitState.value.trim(),
                districtState.value,
                onSuccess = {
                    messageState.showSuccess("Membre pastoral mis à jour avec succès!")
                    isLoadingState.value = false
                    showSuccessMessageState.value = true
                },
                onError = { error ->
                    messageState.showError(error)
                    isLoadingState.value = false
                }
            )
        } else {
            // Creation asks the view model to also make the member a user with the generated PIN.
            // The onSuccess callback receives a password, which is stored together with the PIN
            // before the credentials dialog is opened. Unlike the update path, it does not set
            // showSuccessMessageState.
            membreViewModel.enregistrerMembrePastoral(
                nomState.value.trim(),
                prenomState.value.trim(),
                telephoneState.value.trim(),
                emailState.value.trim(),
                genreEnum,
                photoUrlConserveState.value,
                postePastoral,
                TitrePastoral.REV,
                positionHierarchique,
                egliseState.value.trim().takeIf { it.isNotBlank() },
                circuitState.value.trim().takeIf { it.isNotBlank() },
                districtState.value,
                convertirEnUtilisateur = true,
                codePin = codePin,
                onSuccess = { password ->
                    generatedPasswordState.value = password
                    generatedPinState.value = codePin
                    showCredentialsDialogState.value = true
                    messageState.showSuccess("Membre pastoral enregistré avec succès!")
                    isLoadingState.value = false
                },
                onError = { error ->
                    messageState.showError(error)
                    isLoadingState.value = false
                }
            )
        }
    } else {
        // Lay labels are mapped to LaicPoste by exact match, and several labels share one post.
        // For example, "Coursier" and "PCO" both give PCO, and "Président du CES" and "Président
        // du COMEFA" both give PRESIDENT_COMEFA. Any unlisted label gives PRESIDENT_DISTRICT, the
        // same post as "Président des Laïcs".
        val posteLaic = when (fonctionState.value) {
            "Président du COMEFA" -> LaicPoste.PRESIDENT_COMEFA
            "Présidente des Femmes" -> LaicPoste.PRESIDENTE_FEMMES_JEUNES
            "Président des Prédicateurs" -> LaicPoste.PRESIDENT_PREDICATEURS
            "Présidente des Jeunes Femmes" -> LaicPoste.PRESIDENTE_FEMMES_JEUNES
            "Vice-Président des Laïcs" -> LaicPoste.PRESIDENT_CIRCUIT
            "Président de l'OMP" -> LaicPoste.PRESIDENT_OMP
            "Président de l'organisation méthodiste de la louange" -> LaicPoste.PRESIDENT_CMD
            "Président des Conducteurs" -> LaicPoste.PRESIDENT_MOREV
            "Président des Laïcs Locaux" -> LaicPoste.PRESIDENT_LAICS_LOCAUX
            "Coursier" -> LaicPoste.PCO
            "Président de l'OMETA" -> LaicPoste.PRESIDENT_OMETA
            "Président des Laïcs" -> LaicPoste.PRESIDENT_DISTRICT
            "PCO" -> LaicPoste.PCO
            "Président du CES" -> LaicPoste.PRESIDENT_COMEFA
            "Président du CMD" -> LaicPoste.PRESIDENT_CMD
            "Secrétaire" -> LaicPoste.SECRETAIRE_DISTRICT
            "Catéchiste" -> LaicPoste.CATECHISTE
            "Président Finances & Admin" -> LaicPoste.PRESIDENT_FINANCES_ADMIN
            "Président du COCOM" -> LaicPoste.PRESIDENT_COCOM
            "Assistante de Direction" -> LaicPoste.SECRETAIRE_EGLISE
            "Président du MOREV" -> LaicPoste.PRESIDENT_MOREV
            "Trésorier(e)" -> LaicPoste.TRESORIER
            "Président des Hommes" -> LaicPoste.PRESIDENT_PREDICATEURS
            "Président des Jeunes" -> LaicPoste.PRESIDENT_OMETA
            "Président des Moniteurs" -> LaicPoste.PRESIDENT_COCOM
            "Président de la SMM" -> LaicPoste.PRESIDENT_SMM
            "Chef Intendant" -> LaicPoste.TRESORIER_DISTRICT
            else -> LaicPoste.PRESIDENT_DISTRICT
        }
        // This is the same exact-match rule as in pastoral mode: only "Homme" maps to HOMME.
        val genreEnum = if (genreState.value == "Homme") Genre.HOMME else Genre.FEMME

        // This is the same create-or-update split as the pastoral branch, with the lay-specific
        // profession argument.
        if (isModification) {
            // The lay update passes profession trimmed but possibly empty, and church, circuit and
            // district as named arguments. District is not trimmed. Success sets
            // showSuccessMessageState, as in the pastoral update.
            membreViewModel.mettreAJourMembreLaic(
                membreId,
                nomState.value.trim(),
                prenomState.value.trim(),
                telephoneState.value.trim(),
                emailState.value.trim(),
                genreEnum,
                photoUrlConserveState.value,
                posteLaic,
                professionState.value.trim(),
                eglise = egliseState.value.trim(),
                circuit = circuitState.value.trim(),
                district = districtState.value,
                onSuccess = {
                    messageState.showSuccess("Membre laïc mis à jour avec succès!")
                    isLoadingState.value = false
                    showSuccessMessageState.value = true
                },
                onError = { error ->
                    messageState.showError(error)
                    isLoadingState.value = false
                }
            )
        } else {
            // The lay creation sends profession as null when it is blank after trimming. Like the
            // pastoral creation, it passes the generated PIN with convertirEnUtilisateur set to
            // true, and it opens the credentials dialog with the returned password.
            membreViewModel.enregistrerMembreLaic(
                nomState.value.trim(),
                prenomState.value.trim(),
                telephoneState.value.trim(),
                emailState.value.trim(),
                genreEnum,
                photoUrlConserveState.value,
                posteLaic,
                profession = professionState.value.trim().takeIf { it.isNotBlank() },
                eglise = egliseState.value.trim(),
                circuit = circuitState.value.trim(),
                district = districtState.value,
                convertirEnUtilisateur = true,
                codePin = codePin,
                onSuccess = { password ->
                    generatedPasswordState.value = password
                    generatedPinState.value = codePin
                    showCredentialsDialogState.value = true
                    messageState.showSuccess("Membre laïc enregistré avec succès!")
                    isLoadingState.value = false
                },
                onError = { error ->
                    messageState.showError(error)
                    isLoadingState.value = false
                }
            )
        }
    }
}
