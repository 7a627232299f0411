package com.normera.app.ui.screens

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
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.normera.app.data.model.TypeActivite
import com.normera.app.sync.ScreenSyncBridge
import com.normera.app.ui.components.BottomNavBar
import com.normera.app.ui.components.NormeRaTopAppBar
import com.normera.app.ui.theme.backgroundLight
import com.normera.app.ui.theme.backgroundWhite
import com.normera.app.viewmodel.ActiviteViewModel

private val libellesTypeActivite = mapOf(
    TypeActivite.CULTE to "Culte",
    TypeActivite.CONFERENCE to "Conférence",
    TypeActivite.FORMATION to "Formation",
    TypeActivite.REUNION to "Réunion",
    TypeActivite.EVANGELISATION to "Évangélisation",
    TypeActivite.JEUNESSE to "Jeunesse",
    TypeActivite.FEMMES to "Femmes",
    TypeActivite.HOMMES to "Hommes",
    TypeActivite.ENFANTS to "Enfants",
    TypeActivite.PRIERE to "Prière",
    TypeActivite.AUTRE to "Autre"
)

@Composable
fun ModifierActiviteScreen(
    navController: NavController,
    activiteId: String,
    activiteViewModel: ActiviteViewModel = hiltViewModel()
) {
    ScreenSyncBridge("modifier_activite")

    val activites by activiteViewModel.activites.collectAsState()
    val activite = remember(activites, activiteId) { activites.firstOrNull { it.id.toString() == activiteId } }

    val titre = remember { mutableStateOf("") }
    val description = remember { mutableStateOf("") }
    val lieu = remember { mutableStateOf("") }
    val organisateur = remember { mutableStateOf("") }
    val imageUri = remember { mutableStateOf("") }
    val dateDebut = remember { mutableStateOf("") }
    val dateFin = remember { mutableStateOf("") }
    val heureDebut = remember { mutableStateOf("") }
    val heureFin = remember { mutableStateOf("") }
    val expandedType = remember { mutableStateOf(false) }
    val typeActivite = remember { mutableStateOf(libellesTypeActivite.getValue(TypeActivite.AUTRE)) }
    val errorMessage = remember { mutableStateOf("") }
    val charge = remember { mutableStateOf(false) }
    val isLoading = remember { mutableStateOf(false) }

    LaunchedEffect(Unit) {
        if (activites.isEmpty()) activiteViewModel.chargerActivites()
    }

    LaunchedEffect(activite) {
        if (activite != null && !charge.value) {
            titre.value = activite.titre
            description.value = activite.description
            lieu.value = activite.lieu
            organisateur.value = activite.organisateur
            imageUri.value = activite.image ?: ""
            dateDebut.value = activite.dateDebut
            dateFin.value = activite.dateFin
            heureDebut.value = activite.heureDebut
            heureFin.value = activite.heureFin
            typeActivite.value = libellesTypeActivite.getValue(activite.typeActivite)
            charge.value = true
        }
    }

    Scaffold(
        topBar = {
            NormeRaTopAppBar(
                title = "Modifier l'activité",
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
            Card(
                modifier = Modifier.fillMaxWidth(),
                colors = CardDefaults.cardColors(containerColor = backgroundWhite),
                elevation = CardDefaults.cardElevation(defaultElevation = 4.dp)
            ) {
                ModifierActiviteCardContent(
                    titre = titre,
                    description = description,
                    lieu = lieu,
                    organisateur = organisateur,
                    imageUri = imageUri,
                    dateDebut = dateDebut,
                    dateFin = dateFin,
                    heureDebut = heureDebut,
                    heureFin = heureFin,
                    expandedType = expandedType,
                    typeActivite = typeActivite,
                    typesActivite = libellesTypeActivite.values.toList(),
                    errorMessage = errorMessage
                )
            }

            if (errorMessage.value.isNotEmpty()) {
                Text(
                    text = errorMessage.value,
                    style = MaterialTheme.typography.bodyMedium,
                    color = Color.Red
                )
            }

            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                OutlinedButton(
                    onClick = { navController.navigateUp() },
                    modifier = Modifier.weight(1f),
                    enabled = !isLoading.value
                ) {
                    Text("Annuler")
                }
                Button(
                    onClick = {
                        val courante = activite ?: return@Button
                        isLoading.value = true
                        errorMessage.value = ""
                        activiteViewModel.modifierActivite(
                            activiteId = courante.id,
                            titre = titre.value,
                            description = description.value,
                            dateDebut = dateDebut.value,
                            dateFin = dateFin.value,
                            heureDebut = heureDebut.value,
                            heureFin = heureFin.value,
                            lieu = lieu.value,
                            organisateur = organisateur.value,
                            typeActivite = libellesTypeActivite.entries
                                .firstOrNull { it.value == typeActivite.value }?.key ?: TypeActivite.AUTRE,
                            image = imageUri.value.ifBlank { null },
                            onSuccess = {
                                isLoading.value = false
                                navController.navigateUp()
                            },
                            onError = { error ->
                                isLoading.value = false
                                errorMessage.value = error
                            }
                        )
                    },
                    modifier = Modifier.weight(1f),
                    enabled = activite != null && titre.value.isNotBlank() && !isLoading.value
                ) {
                    Text("Enregistrer")
                }
            }
        }
    }
}
