package com.normera.app.ui.screens

import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.Error
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.PhotoCamera
import androidx.compose.material3.Checkbox
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.normera.app.data.model.TitrePastoral
import com.normera.app.ui.theme.green
import com.normera.app.ui.theme.textGray

@Composable
private fun CardTitle(title: String) {
    Text(
        title,
        style = MaterialTheme.typography.titleMedium.copy(color = green, fontWeight = FontWeight.Bold)
    )
}

/**
 * Carte d'aide du formulaire: rappelle les champs obligatoires.
 */
@Composable
fun CardPlaceholderContent() {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(Icons.Default.Info, contentDescription = null, tint = green)
        Spacer(modifier = Modifier.width(12.dp))
        Text(
            "Les champs marqués * sont obligatoires : nom, prénom, téléphone, fonction, circuit et église.",
            style = MaterialTheme.typography.bodyMedium.copy(color = textGray)
        )
    }
}

/**
 * Choix du corps, "laic" ou "pastoral"; it decides which function card and save path apply.
 */
@Composable
fun TypeCorpsCardContent(typeCorps: MutableState<String>) {
    Column(
        modifier = Modifier.padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        CardTitle("Type de corps")
        listOf("laic" to "Corps laïc", "pastoral" to "Corps pastoral").forEach { (valeur, libelle) ->
            Row(verticalAlignment = Alignment.CenterVertically) {
                RadioButton(
                    selected = typeCorps.value == valeur,
                    onClick = { typeCorps.value = valeur }
                )
                Text(libelle)
            }
        }
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun FonctionMenu(
    label: String,
    valeur: String,
    options: List<String>,
    onSelect: (String) -> Unit
) {
    val expanded = remember { mutableStateOf(false) }
    ExposedDropdownMenuBox(
        expanded = expanded.value,
        onExpandedChange = { expanded.value = !expanded.value }
    ) {
        OutlinedTextField(
            value = valeur,
            onValueChange = {},
            readOnly = true,
            label = { Text(label) },
            trailingIcon = { ExposedDropdownMenuDefaults.TrailingIcon(expanded = expanded.value) },
            modifier = Modifier
                .menuAnchor()
                .fillMaxWidth()
        )
        ExposedDropdownMenu(expanded = expanded.value, onDismissRequest = { expanded.value = false }) {
            options.forEach { option ->
                DropdownMenuItem(
                    text = { Text(option) },
                    onClick = {
                        onSelect(option)
                        expanded.value = false
                    }
                )
            }
        }
    }
}

@Composable
private fun PositionField(position: MutableState<Int>) {
    val vide = remember { mutableStateOf(false) }
    OutlinedTextField(
        value = if (vide.value) "" else position.value.toString(),
        onValueChange = { texte ->
            if (texte.isEmpty()) {
                vide.value = true
            } else {
                texte.toIntOrNull()?.let {
                    vide.value = false
                    position.value = it
                }
            }
        },
        label = { Text("Position dans la liste") },
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
        singleLine = true,
        modifier = Modifier.fillMaxWidth()
    )
}

/**
 * Fonction, titre et position d'un membre du corps pastoral.
 */
@Composable
fun PastoralFunctionCardContent(
    fonctionPastorale: MutableState<String>,
    fonctionsPastorales: List<String>,
    positionPastorale: MutableState<Int>,
    titrePastoral: MutableState<TitrePastoral>
) {
    Column(
        modifier = Modifier.padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        CardTitle("Fonction pastorale")
        FonctionMenu("Fonction *", fonctionPastorale.value, fonctionsPastorales) { fonctionPastorale.value = it }
        FonctionMenu("Titre", titrePastoral.value.titreLabel(), TitrePastoral.entries.map { it.titreLabel() }) { libelle ->
            TitrePastoral.entries.firstOrNull { it.titreLabel() == libelle }?.let { titrePastoral.value = it }
        }
        PositionField(positionPastorale)
    }
}

/**
 * Fonction et position d'un membre du corps laïc.
 */
@Composable
fun LaicFunctionCardContent(
    fonctionLaique: MutableState<String>,
    fonctionsLaiques: List<String>,
    positionLaique: MutableState<Int>
) {
    Column(
        modifier = Modifier.padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        CardTitle("Fonction laïque")
        FonctionMenu("Fonction *", fonctionLaique.value, fonctionsLaiques) { fonctionLaique.value = it }
        PositionField(positionLaique)
    }
}

/**
 * Appartenance aux bureaux du district, du circuit et de l'église.
 */
@Composable
fun BureauCardContent(
    membreDistrictBureau: MutableState<Boolean>,
    membreCircuitBureau: MutableState<Boolean>,
    membreEgliseBureau: MutableState<Boolean>
) {
    Column(
        modifier = Modifier.padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(4.dp)
    ) {
        CardTitle("Bureau")
        listOf(
            "Membre du bureau du district" to membreDistrictBureau,
            "Membre du bureau du circuit" to membreCircuitBureau,
            "Membre du bureau de l'église" to membreEgliseBureau
        ).forEach { (libelle, etat) ->
            Row(verticalAlignment = Alignment.CenterVertically) {
                Checkbox(checked = etat.value, onCheckedChange = { etat.value = it })
                Text(libelle)
            }
        }
    }
}

/**
 * Photo facultative: the button opens the image picker, whose result the caller stores in
 * photoUri; the chosen image is shown above it.
 */
@Composable
fun PhotoCardContent(
    launcher: ManagedActivityResultLauncher<String, Uri?>,
    photoUri: MutableState<Uri?>
) {
    Column(
        modifier = Modifier.padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        CardTitle("Photo (facultatif)")
        photoUri.value?.let { uri ->
            AsyncImage(
                model = uri,
                contentDescription = "Photo choisie",
                contentScale = ContentScale.Crop,
                modifier = Modifier
                    .size(96.dp)
                    .clip(CircleShape)
            )
        }
        OutlinedButton(onClick = { launcher.launch("image/*") }) {
            Icon(Icons.Default.PhotoCamera, contentDescription = null)
            Spacer(modifier = Modifier.width(8.dp))
            Text(if (photoUri.value == null) "Choisir une photo" else "Changer la photo")
        }
    }
}

@Composable
fun ErrorMessageContent(message: String) {
    Row(modifier = Modifier.padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
        Icon(Icons.Default.Error, contentDescription = null, tint = MaterialTheme.colorScheme.error)
        Spacer(modifier = Modifier.width(8.dp))
        Text(message, color = MaterialTheme.colorScheme.onErrorContainer)
    }
}

@Composable
fun SuccessMessageContent(message: String) {
    Row(modifier = Modifier.padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
        Icon(Icons.Default.CheckCircle, contentDescription = null, tint = green)
        Spacer(modifier = Modifier.width(8.dp))
        Text(message, color = MaterialTheme.colorScheme.onPrimaryContainer)
    }
}

@Composable
fun RowScope.BackButtonContent() {
    Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null, modifier = Modifier.size(18.dp))
    Spacer(modifier = Modifier.width(8.dp))
    Text("Précédent")
}

/**
 * Same content as SubmitButtonContent, following the caller's loading state.
 */
@Composable
internal fun RowScope.SubmitButtonContent(isLoading: MutableState<Boolean>) {
    SubmitButtonContent(isLoading.value)
}
