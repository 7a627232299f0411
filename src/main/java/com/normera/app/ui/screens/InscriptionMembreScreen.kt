package com.normera.app.ui.screens

import android.content.Context
import android.widget.Toast
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.normera.app.data.model.CorporationType
import com.normera.app.data.model.GenreType
import com.normera.app.data.model.InscriptionMembre
import com.normera.app.data.model.NiveauEtudes
import com.normera.app.data.model.TypeInscription
import com.normera.app.data.model.TypeMinistere
import com.normera.app.data.model.getRolesByCorporation
import com.normera.app.ui.theme.backgroundLight
import com.normera.app.ui.theme.backgroundWhite
import com.normera.app.ui.theme.green
import com.normera.app.ui.theme.red
import com.normera.app.ui.theme.textBlack
import com.normera.app.ui.theme.textGray
import com.normera.app.viewmodel.InscriptionViewModel

private val titresEtapes = listOf(
    "Type d'inscription",
    "Vérification",
    "Corporation",
    "Niveau hiérarchique",
    "Informations personnelles",
    "Informations spécifiques",
    "Documents",
    "Compte",
    "Récapitulatif",
    "Soumission"
)

/**
 * Inscription d'un membre en plusieurs étapes (InscriptionViewModel).
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun InscriptionMembreScreen(
    navController: NavController,
    context: Context,
    viewModel: InscriptionViewModel = hiltViewModel()
) {
    val etape by viewModel.etapeActuelle.collectAsState()
    val state by viewModel.inscriptionState.collectAsState()
    val isLoading by viewModel.isLoading.collectAsState()
    val errorMessage by viewModel.errorMessage.collectAsState()
    val inscriptionReussie by viewModel.inscriptionReussie.collectAsState()
    val etapeIncomplete = remember { mutableStateOf(false) }
    val infos = remember {
        listOf(state.nom, state.prenom, state.dateNaissance, state.lieuNaissance, state.nationalite,
            state.telephone, state.email, state.adresse, state.ville).map { mutableStateOf(it) }
    }
    val genre = remember { mutableStateOf(state.genre) }

    LaunchedEffect(Unit) {
        val type = navController.currentBackStackEntry?.arguments?.getString("type")
        TypeInscription.entries.firstOrNull { it.name.equals(type, ignoreCase = true) }
            ?.let { viewModel.updateTypeInscription(it) }
        viewModel.chargerDistricts()
    }
    LaunchedEffect(inscriptionReussie) {
        if (inscriptionReussie) Toast.makeText(context, "Inscription enregistrée", Toast.LENGTH_LONG).show()
    }

    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text("Inscription - ${titresEtapes[etape - 1]}") },
                navigationIcon = {
                    IconButton(onClick = { navController.popBackStack() }) {
                        Icon(Icons.Default.ArrowBack, contentDescription = "Retour")
                    }
                },
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = green,
                    titleContentColor = backgroundWhite,
                    navigationIconContentColor = backgroundWhite
                )
            )
        }
    ) { paddingValues ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(backgroundLight)
                .padding(paddingValues)
                .verticalScroll(rememberScrollState())
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            LinearProgressIndicator(progress = { viewModel.getProgression() }, modifier = Modifier.fillMaxWidth(), color = green)
            Text("Étape $etape / 10", color = textGray)
            when (etape) {
                1 -> EtapeTypeInscription(state, viewModel)
                2 -> EtapeVerification(state)
                3 -> EtapeCorporation(state, viewModel)
                4 -> EtapeNiveauHierarchique(state, viewModel)
                5 -> EtapeInformationsPersonnelles(infos, genre)
                6 -> EtapeInfoSpecifiques(state, viewModel)
                7 -> EtapeDocuments(state, viewModel)
                8 -> EtapeCompte(state, viewModel)
                9 -> EtapeRecapitulatif(state)
                else -> EtapeSoumission(inscriptionReussie, isLoading, viewModel, navController)
            }
            if (etapeIncomplete.value) Text("Veuillez compléter cette étape", color = red)
            errorMessage?.let { Text(it, color = red) }
            Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                if (etape > 1 && !inscriptionReussie) {
                    OutlinedButton(onClick = {
                        etapeIncomplete.value = false
                        viewModel.etapePrecedente()
                    }) { Text("Précédent") }
                }
                if (etape < 10) {
                    Button(
                        onClick = {
                            if (etape == 5) {
                                val (nom, prenom, dateNaissance, lieuNaissance, nationalite) = infos.map { it.value }
                                viewModel.updateInformationsPersonnelles(
                                    nom = nom,
                                    prenom = prenom,
                                    dateNaissance = dateNaissance,
                                    lieuNaissance = lieuNaissance,
                                    genre = genre.value,
                                    nationalite = nationalite,
                                    telephone = infos[5].value,
                                    email = infos[6].value,
                                    adresse = infos[7].value,
                                    ville = infos[8].value
                                )
                            }
                            etapeIncomplete.value = !viewModel.valideretape()
                            if (!etapeIncomplete.value) viewModel.etapeSuivante()
                        },
                        colors = ButtonDefaults.buttonColors(containerColor = green)
                    ) { Text("Suivant") }
                }
            }
        }
    }
}

@Composable
private fun <T> ChoixUnique(options: List<T>, selected: T?, label: (T) -> String, onSelect: (T) -> Unit) {
    Column {
        options.forEach { option ->
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { onSelect(option) },
                verticalAlignment = Alignment.CenterVertically
            ) {
                RadioButton(selected = option == selected, onClick = { onSelect(option) })
                Text(label(option))
            }
        }
    }
}

@Composable
private fun TitreEtape(texte: String) {
    Text(texte, style = MaterialTheme.typography.titleMedium.copy(color = textBlack, fontWeight = FontWeight.Bold))
}

@Composable
private fun EtapeTypeInscription(state: InscriptionMembre, viewModel: InscriptionViewModel) {
    TitreEtape("Comment souhaitez-vous vous inscrire ?")
    ChoixUnique(TypeInscription.entries, state.typeInscription, { it.displayName }, viewModel::updateTypeInscription)
}

@Composable
private fun EtapeVerification(state: InscriptionMembre) {
    TitreEtape("Vérification de l'adresse e-mail")
    Text(
        if (state.estVerifie) "Adresse vérifiée : ${state.emailVerification}" else "Adresse e-mail non vérifiée",
        color = if (state.estVerifie) green else textGray
    )
}

@Composable
private fun EtapeCorporation(state: InscriptionMembre, viewModel: InscriptionViewModel) {
    TitreEtape("Corporation")
    ChoixUnique(CorporationType.entries, state.corporation, { it.displayName }, viewModel::updateCorporation)
}

@Composable
private fun EtapeNiveauHierarchique(state: InscriptionMembre, viewModel: InscriptionViewModel) {
    val districts by viewModel.districts.collectAsState()
    val circuits by viewModel.circuits.collectAsState()
    val eglises by viewModel.eglises.collectAsState()
    TitreEtape("Rôle")
    ChoixUnique(getRolesByCorporation(state.corporation), state.role, { it.displayName }, viewModel::updateRole)
    TitreEtape("District")
    ChoixUnique(districts, districts.firstOrNull { it.id == state.districtId }, { it.nom }) {
        viewModel.updateLocalisation(districtId = it.id)
        viewModel.chargerCircuits(it.id)
    }
    TitreEtape("Circuit")
    ChoixUnique(circuits, circuits.firstOrNull { it.id == state.circuitId }, { it.nom }) {
        viewModel.updateLocalisation(districtId = state.districtId, circuitId = it.id)
        viewModel.chargerEglises(it.id)
    }
    TitreEtape("Église")
    ChoixUnique(eglises, eglises.firstOrNull { it.id == state.egliseId }, { it.nom }) {
        viewModel.updateLocalisation(districtId = state.districtId, circuitId = state.circuitId, egliseId = it.id)
    }
}

@Composable
private fun EtapeInformationsPersonnelles(infos: List<MutableState<String>>, genre: MutableState<GenreType>) {
    val libelles = listOf(
        "Nom *", "Prénom *", "Date de naissance (JJ/MM/AAAA) *", "Lieu de naissance", "Nationalité",
        "Téléphone *", "E-mail *", "Adresse", "Ville"
    )
    libelles.forEachIndexed { index, libelle ->
        OutlinedTextField(
            value = infos[index].value,
            onValueChange = { infos[index].value = it },
            label = { Text(libelle) },
            singleLine = true,
            keyboardOptions = when (index) {
                5 -> KeyboardOptions(keyboardType = KeyboardType.Phone)
                6 -> KeyboardOptions(keyboardType = KeyboardType.Email)
                else -> KeyboardOptions.Default
            },
            modifier = Modifier.fillMaxWidth()
        )
    }
    TitreEtape("Genre")
    ChoixUnique(GenreType.entries, genre.value, { it.displayName }) { genre.value = it }
}

@Composable
private fun EtapeInfoSpecifiques(state: InscriptionMembre, viewModel: InscriptionViewModel) {
    val info = state.infoSpecifiques
    if (state.corporation == CorporationType.PASTORAL) {
        TitreEtape("Type de ministère")
        ChoixUnique(TypeMinistere.entries, info.typeMinistere, { it.displayName }) {
            viewModel.updateInfoSpecifiques(info.copy(typeMinistere = it))
        }
    } else {
        TitreEtape("Niveau d'études")
        ChoixUnique(NiveauEtudes.entries, info.niveauEtudes, { it.displayName }) {
            viewModel.updateInfoSpecifiques(info.copy(niveauEtudes = it))
        }
    }
}

@Composable
private fun EtapeDocuments(state: InscriptionMembre, viewModel: InscriptionViewModel) {
    val photoLauncher = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        uri?.let { viewModel.updateDocuments(it.toString(), state.documentsUris) }
    }
    val documentsLauncher = rememberLauncherForActivityResult(ActivityResultContracts.GetMultipleContents()) { uris ->
        viewModel.updateDocuments(state.photoUri, state.documentsUris + uris.map { it.toString() })
    }
    TitreEtape("Photo d'identité *")
    Text(if (state.photoUri.isNotBlank()) "Photo sélectionnée" else "Aucune photo", color = textGray)
    OutlinedButton(onClick = { photoLauncher.launch("image/*") }) { Text("Choisir une photo") }
    TitreEtape("Documents (facultatif)")
    Text("${state.documentsUris.size} document(s) sélectionné(s)", color = textGray)
    OutlinedButton(onClick = { documentsLauncher.launch("*/*") }) { Text("Ajouter des documents") }
}

@Composable
private fun EtapeCompte(state: InscriptionMembre, viewModel: InscriptionViewModel) {
    TitreEtape("Identifiants de connexion")
    OutlinedTextField(
        value = state.motDePasse,
        onValueChange = { viewModel.updateCompte(it, state.confirmationMotDePasse, state.codePin) },
        label = { Text("Mot de passe (6 caractères minimum) *") },
        singleLine = true,
        visualTransformation = PasswordVisualTransformation(),
        modifier = Modifier.fillMaxWidth()
    )
    OutlinedTextField(
        value = state.confirmationMotDePasse,
        onValueChange = { viewModel.updateCompte(state.motDePasse, it, state.codePin) },
        label = { Text("Confirmation du mot de passe *") },
        singleLine = true,
        visualTransformation = PasswordVisualTransformation(),
        modifier = Modifier.fillMaxWidth()
    )
    OutlinedTextField(
        value = state.codePin,
        onValueChange = { pin -> if (pin.all { it.isDigit() }) viewModel.updateCompte(state.motDePasse, state.confirmationMotDePasse, pin) },
        label = { Text("Code PIN (facultatif)") },
        singleLine = true,
        visualTransformation = PasswordVisualTransformation(),
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.NumberPassword),
        modifier = Modifier.fillMaxWidth()
    )
}

@Composable
private fun EtapeRecapitulatif(state: InscriptionMembre) {
    TitreEtape("Vérifiez vos informations")
    listOf(
        "Type" to state.typeInscription.displayName,
        "Corporation" to state.corporation.displayName,
        "Rôle" to state.role.displayName,
        "Nom" to "${state.prenom} ${state.nom}",
        "Date de naissance" to state.dateNaissance,
        "Genre" to state.genre.displayName,
        "Téléphone" to state.telephone,
        "E-mail" to state.email,
        "Adresse" to listOf(state.adresse, state.ville).filter { it.isNotBlank() }.joinToString(", ")
    ).forEach { (libelle, valeur) -> Text("$libelle : $valeur") }
}

@Composable
private fun EtapeSoumission(
    inscriptionReussie: Boolean,
    isLoading: Boolean,
    viewModel: InscriptionViewModel,
    navController: NavController
) {
    if (inscriptionReussie) {
        TitreEtape("Inscription enregistrée")
        Button(
            onClick = { navController.popBackStack() },
            colors = ButtonDefaults.buttonColors(containerColor = green)
        ) { Text("Terminer") }
    } else {
        TitreEtape("Soumettre l'inscription")
        Button(
            onClick = { viewModel.soumettreInscription() },
            enabled = !isLoading,
            colors = ButtonDefaults.buttonColors(containerColor = green)
        ) {
            if (isLoading) CircularProgressIndicator(color = backgroundWhite, modifier = Modifier.padding(2.dp)) else Text("Soumettre")
        }
    }
}
