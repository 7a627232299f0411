package com.normera.app.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.ScrollableTabRow
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.normera.app.data.UserSession
import com.normera.app.data.model.RegistreBapteme
import com.normera.app.data.model.RegistreDeces
import com.normera.app.data.model.RegistreDominical
import com.normera.app.data.model.RegistreMariage
import com.normera.app.data.model.RegistreNaissance
import com.normera.app.data.model.RegistreTransfert
import com.normera.app.sync.ScreenSyncBridge
import com.normera.app.ui.components.BottomNavBar
import com.normera.app.ui.components.NormeRaTopAppBar
import com.normera.app.ui.theme.backgroundLight
import com.normera.app.ui.theme.backgroundWhite
import com.normera.app.ui.theme.green
import com.normera.app.ui.theme.textBlack
import com.normera.app.ui.theme.textGray
import com.normera.app.viewmodel.ListeEglisesViewModel
import com.normera.app.viewmodel.RegistreViewModel
import com.normera.app.viewmodel.enregistrerRegistreTransfert
import com.normera.app.viewmodel.sauverRegistreBapteme
import com.normera.app.viewmodel.sauverRegistreDeces
import com.normera.app.viewmodel.sauverRegistreDominical
import com.normera.app.viewmodel.sauverRegistreMariage
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.launch

private val registres = listOf("Dominical", "Mariages", "Baptêmes", "Transferts", "Naissances", "Décès")

private val motifsTransfertRegistre = listOf(
    "Déménagement",
    "Mutation professionnelle",
    "Mariage",
    "Études",
    "Choix personnel",
    "Autre"
)

private val formatDate = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault())

private fun dateTexte(date: Long): String = formatDate.format(Date(date))

private fun dateMillis(texte: String): Long =
    runCatching { formatDate.parse(texte)?.time }.getOrNull() ?: System.currentTimeMillis()

private fun String.nombre(): Int = toIntOrNull() ?: 0

@Composable
fun RegistresScreen(
    navController: NavController,
    viewModel: RegistreViewModel = hiltViewModel(),
    eglisesViewModel: ListeEglisesViewModel = hiltViewModel()
) {
    ScreenSyncBridge("registres")

    val scope = rememberCoroutineScope()
    val snackbarHostState = remember { SnackbarHostState() }
    val dominicaux by remember { viewModel.registreDao.getAllRegistreDominical() }.collectAsState(emptyList())
    val mariages by remember { viewModel.registreDao.getAllRegistreMariage() }.collectAsState(emptyList())
    val baptemes by remember { viewModel.registreDao.getAllRegistreBapteme() }.collectAsState(emptyList())
    val transferts by remember { viewModel.getRegistreTransferts() }.collectAsState(emptyList())
    val naissances by remember { viewModel.registreDao.getAllRegistreNaissance() }.collectAsState(emptyList())
    val deces by remember { viewModel.registreDao.getAllRegistreDeces() }.collectAsState(emptyList())
    val eglises by eglisesViewModel.eglises.collectAsState()

    var selectedTab by remember { mutableIntStateOf(0) }
    // The record being edited, or Unit for a new one; null while no dialog is open.
    var enEdition by remember { mutableStateOf<Any?>(null) }
    var aSupprimer by remember { mutableStateOf<Any?>(null) }

    val date = remember { mutableStateOf("") }
    val champ1 = remember { mutableStateOf("") }
    val champ2 = remember { mutableStateOf("") }
    val champ3 = remember { mutableStateOf("") }
    val champ4 = remember { mutableStateOf("") }
    val observations = remember { mutableStateOf("") }
    val expandedEglise = remember { mutableStateOf(false) }
    val expandedMotif = remember { mutableStateOf(false) }

    val user = UserSession.currentUser
    val eglise = user?.eglise ?: ""
    val circuit = user?.circuit ?: ""
    val district = user?.district ?: "Abobo"
    val fermer = { enEdition = null }
    val onSuccess = { enEdition = null }
    val onError = { message: String -> scope.launch { snackbarHostState.showSnackbar(message) }; Unit }

    fun ouvrir(registre: Any?) {
        fun remplir(d: Long, vararg valeurs: Any?) {
            date.value = dateTexte(d)
            listOf(champ1, champ2, champ3, champ4, observations).forEachIndexed { i, champ ->
                champ.value = valeurs.getOrNull(i)?.toString() ?: ""
            }
        }
        when (registre) {
            is RegistreDominical -> remplir(registre.date, registre.hommes, registre.femmes, registre.enfants, registre.nouveauxFideles, registre.observations)
            is RegistreMariage -> remplir(registre.date, registre.nombre, null, null, null, registre.observations)
            is RegistreBapteme -> remplir(registre.date, registre.nombreEnfants, registre.nombreAdultes, null, null, registre.observations)
            is RegistreTransfert -> remplir(registre.date, registre.nombre, registre.egliseDestination, registre.motif, null, registre.observations)
            is RegistreNaissance -> remplir(registre.date, registre.nombreGarcons, registre.nombreFilles, null, null, registre.observations)
            is RegistreDeces -> remplir(registre.date, registre.nombreEnfants, registre.nombreHommes, registre.nombreFemmes)
            else -> remplir(System.currentTimeMillis())
        }
        enEdition = registre ?: Unit
    }

    Scaffold(
        topBar = {
            NormeRaTopAppBar(
                title = "Registres",
                showBackButton = true,
                onBackClick = { navController.navigateUp() }
            )
        },
        bottomBar = { BottomNavBar(navController = navController) },
        snackbarHost = { SnackbarHost(snackbarHostState) },
        floatingActionButton = {
            if (UserSession.canCreateRegistre()) {
                FloatingActionButton(onClick = { ouvrir(null) }, containerColor = green, contentColor = backgroundWhite) {
                    Icon(Icons.Default.Add, contentDescription = "Ajouter")
                }
            }
        }
    ) { paddingValues ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(backgroundLight)
                .padding(paddingValues)
        ) {
            ScrollableTabRow(selectedTabIndex = selectedTab) {
                registres.forEachIndexed { index, titre ->
                    Tab(selected = selectedTab == index, onClick = { selectedTab = index }, text = { Text(titre) })
                }
            }
            val lignes: List<Pair<Any, Pair<Long, String>>> = when (selectedTab) {
                0 -> dominicaux.map { it to (it.date to "Hommes ${it.hommes} • Femmes ${it.femmes} • Enfants ${it.enfants} • Nouveaux ${it.nouveauxFideles}") }
                1 -> mariages.map { it to (it.date to "${it.nombre} mariage(s)") }
                2 -> baptemes.map { it to (it.date to "${it.nombre} baptême(s) : ${it.nombreEnfants} enfants, ${it.nombreAdultes} adultes") }
                3 -> transferts.map { it to (it.date to "${it.nombre} : ${it.egliseOrigine} → ${it.egliseDestination}${it.motif?.let { m -> " ($m)" } ?: ""}") }
                4 -> naissances.map { it to (it.date to "${it.nombre} naissance(s) : ${it.nombreGarcons} garçons, ${it.nombreFilles} filles") }
                else -> deces.map { it to (it.date to "${it.nombre} décès : ${it.nombreEnfants} enfants, ${it.nombreHommes} hommes, ${it.nombreFemmes} femmes") }
            }
            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                contentPadding = PaddingValues(16.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                if (lignes.isEmpty()) {
                    item { Text("Aucun enregistrement", style = MaterialTheme.typography.bodyMedium, color = textGray) }
                }
                items(lignes) { (registre, ligne) ->
                    RegistreLigne(
                        date = dateTexte(ligne.first),
                        resume = ligne.second,
                        onEdit = if (UserSession.canEditRegistre()) ({ ouvrir(registre) }) else null,
                        onDelete = if (UserSession.canDeleteRegistre()) ({ aSupprimer = registre }) else null
                    )
                }
            }
        }
    }

    val edition = enEdition
    if (edition != null) {
        Dialog(onDismissRequest = fermer) {
            Card(colors = CardDefaults.cardColors(containerColor = backgroundWhite)) {
                when (selectedTab) {
                    0 -> RegistreDominicalDialogContent(date, champ1, champ2, champ3, champ4, observations, fermer) { d ->
                        if (edition is RegistreDominical) {
                            viewModel.updateRegistreDominical(
                                edition.copy(date = dateMillis(d.date), hommes = d.hommes.nombre(), femmes = d.femmes.nombre(), enfants = d.enfants.nombre(),
                                    nouveauxFideles = d.nouveaux.nombre(), observations = d.observations.ifBlank { null }, dateModification = System.currentTimeMillis()),
                                onSuccess, onError
                            )
                        } else scope.launch {
                            viewModel.sauverRegistreDominical(eglise, circuit, district, dateMillis(d.date), d.hommes.nombre(), d.femmes.nombre(),
                                d.enfants.nombre(), d.nouveaux.nombre(), d.observations, onSuccess, onError)
                        }
                    }
                    1 -> RegistreMariageDialogContent(date, champ1, observations, fermer) { d ->
                        if (edition is RegistreMariage) {
                            viewModel.updateRegistreMariage(
                                edition.copy(date = dateMillis(d.date), nombre = d.nombreMariages.nombre(), observations = d.observations.ifBlank { null },
                                    dateModification = System.currentTimeMillis()),
                                onSuccess, onError
                            )
                        } else scope.launch {
                            viewModel.sauverRegistreMariage(eglise, circuit, district, dateMillis(d.date), d.nombreMariages.nombre(), d.observations, onSuccess, onError)
                        }
                    }
                    2 -> with(RegistreBaptemeDialogContent(date, champ1, champ2, observations, fermer) { d ->
                        if (edition is RegistreBapteme) {
                            viewModel.updateRegistreBapteme(
                                edition.copy(date = dateMillis(d.date), nombre = d.nombreBaptemes.nombre(), nombreEnfants = d.nombreEnfants.nombre(),
                                    nombreAdultes = d.nombreAdultes.nombre(), observations = d.observations.ifBlank { null }, dateModification = System.currentTimeMillis()),
                                onSuccess, onError
                            )
                        } else scope.launch {
                            viewModel.sauverRegistreBapteme(eglise, circuit, district, dateMillis(d.date), d.nombreBaptemes.nombre(),
                                d.nombreEnfants.nombre(), d.nombreAdultes.nombre(), d.observations, onSuccess, onError)
                        }
                    }) { invoke() }
                    3 -> RegistreTransfertDialogContent(
                        date, champ1, champ2, expandedEglise, eglises.map { it.nom }, champ3, expandedMotif, motifsTransfertRegistre,
                        observations, fermer
                    ) { d ->
                        if (edition is RegistreTransfert) {
                            viewModel.updateRegistreTransfert(
                                edition.copy(date = dateMillis(d.date), nombre = d.nombreTransferts.nombre(), egliseDestination = d.egliseDestination,
                                    autreEglise = edition.egliseOrigine != d.egliseDestination, motif = d.motif,
                                    observations = d.observations.ifBlank { null }, dateModification = System.currentTimeMillis()),
                                onSuccess, onError
                            )
                        } else scope.launch {
                            viewModel.enregistrerRegistreTransfert(
                                eglise = eglise, egliseDestination = d.egliseDestination, observations = d.observations, motif = d.motif,
                                nombre = d.nombreTransferts.nombre(), date = dateMillis(d.date), onSuccess = onSuccess, onError = onError
                            )
                        }
                    }
                    4 -> RegistreNaissanceDialogContent(date, champ1, champ2, observations, fermer) { d ->
                        if (edition is RegistreNaissance) {
                            viewModel.updateRegistreNaissance(
                                edition.copy(date = dateMillis(d.date), nombre = d.nombreNaissances.nombre(), nombreGarcons = d.nombreGarcons.nombre(),
                                    nombreFilles = d.nombreFilles.nombre(), observations = d.observations.ifBlank { null }, dateModification = System.currentTimeMillis()),
                                onSuccess, onError
                            )
                        } else {
                            viewModel.enregistrerRegistreNaissance(
                                eglise = eglise, circuit = circuit, district = district, date = dateMillis(d.date), nombre = d.nombreNaissances.nombre(),
                                onSuccess = onSuccess, onError = onError, nombreGarcons = d.nombreGarcons.nombre(),
                                nombreFilles = d.nombreFilles.nombre(), observations = d.observations.ifBlank { null }
                            )
                        }
                    }
                    else -> RegistreDecesDialogContent(date, champ1, champ2, champ3, fermer) { d ->
                        if (edition is RegistreDeces) {
                            viewModel.updateRegistreDeces(
                                edition.copy(date = dateMillis(d.date), nombre = d.nombreDeces.nombre(), nombreEnfants = d.nombreEnfants.nombre(),
                                    nombreHommes = d.nombreHommes.nombre(), nombreFemmes = d.nombreFemmes.nombre(), dateModification = System.currentTimeMillis()),
                                onSuccess, onError
                            )
                        } else scope.launch {
                            viewModel.sauverRegistreDeces(eglise, circuit, district, dateMillis(d.date), d.nombreDeces.nombre(),
                                d.nombreEnfants.nombre(), d.nombreHommes.nombre(), d.nombreFemmes.nombre(), onSuccess, onError)
                        }
                    }
                }
            }
        }
    }

    aSupprimer?.let { registre ->
        val fin = { aSupprimer = null }
        AlertDialog(
            onDismissRequest = fin,
            title = { Text("Supprimer l'enregistrement") },
            text = { Text("Cette suppression est définitive.") },
            confirmButton = {
                TextButton(onClick = {
                    when (registre) {
                        is RegistreDominical -> viewModel.deleteRegistreDominical(registre.id, fin, onError)
                        is RegistreMariage -> viewModel.deleteRegistreMariage(registre.id, fin, onError)
                        is RegistreBapteme -> viewModel.deleteRegistreBapteme(registre.id, fin, onError)
                        is RegistreTransfert -> viewModel.deleteRegistreTransfert(registre.id, fin, onError)
                        is RegistreNaissance -> viewModel.deleteRegistreNaissance(registre.id, fin, onError)
                        is RegistreDeces -> viewModel.deleteRegistreDeces(registre.id, fin, onError)
                    }
                }) { Text("Supprimer", color = Color.Red) }
            },
            dismissButton = { TextButton(onClick = fin) { Text("Annuler") } }
        )
    }
}

@Composable
private fun RegistreLigne(
    date: String,
    resume: String,
    onEdit: (() -> Unit)?,
    onDelete: (() -> Unit)?
) {
    Card(
        modifier = Modifier.fillMaxWidth(),
        colors = CardDefaults.cardColors(containerColor = backgroundWhite),
        elevation = CardDefaults.cardElevation(defaultElevation = 2.dp)
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column(modifier = Modifier.weight(1f)) {
                Text(date, style = MaterialTheme.typography.titleSmall.copy(color = textBlack, fontWeight = FontWeight.Bold))
                Text(resume, style = MaterialTheme.typography.bodySmall.copy(color = textGray))
            }
            onEdit?.let {
                IconButton(onClick = it) { Icon(Icons.Default.Edit, contentDescription = "Modifier", tint = green) }
            }
            onDelete?.let {
                IconButton(onClick = it) { Icon(Icons.Default.Delete, contentDescription = "Supprimer", tint = Color.Red) }
            }
        }
    }
}
