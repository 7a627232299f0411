package com.normera.app.ui.screens

import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AccessTime
import androidx.compose.material.icons.filled.AttachFile
import androidx.compose.material.icons.filled.Category
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.DateRange
import androidx.compose.material.icons.filled.Description
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.LocationOn
import androidx.compose.material.icons.filled.Person
import androidx.compose.material.icons.filled.RadioButtonUnchecked
import androidx.compose.material.icons.filled.Title
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerDialog
import androidx.compose.material3.DatePickerState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TimePicker
import androidx.compose.material3.TimePickerState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.normera.app.ui.theme.Green
import com.normera.app.ui.theme.TextBlack
import com.normera.app.ui.theme.TextGray
import com.normera.app.ui.theme.primaryBlue
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/** Titre, description, type et lieu de l'activité ; une erreur non nulle remplace l'aide du champ. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun ActiviteFormFields(
    titre: String,
    titreError: String?,
    onTitreChange: (String) -> Unit,
    description: String,
    descriptionError: String?,
    onDescriptionChange: (String) -> Unit,
    typeActivite: String,
    onTypeActiviteChange: (String) -> Unit,
    expandedType: Boolean,
    onExpandedTypeChange: (Boolean) -> Unit,
    typesActivite: List<String>,
    lieu: String,
    lieuError: String?,
    onLieuChange: (String) -> Unit
) {
    Text(
        "Informations de l'activité",
        style = MaterialTheme.typography.titleMedium.copy(color = TextBlack, fontWeight = FontWeight.Bold)
    )
    OutlinedTextField(
        value = titre,
        onValueChange = onTitreChange,
        modifier = Modifier.fillMaxWidth(),
        label = { Text("Titre de l'activité *") },
        leadingIcon = { Icon(Icons.Default.Title, null, tint = primaryBlue) },
        supportingText = {
            titreError?.let { Text(it, color = MaterialTheme.colorScheme.error) }
                ?: Text("${titre.length} caractères")
        },
        isError = titreError != null,
        singleLine = true
    )
    OutlinedTextField(
        value = description,
        onValueChange = onDescriptionChange,
        modifier = Modifier.fillMaxWidth(),
        label = { Text("Description *") },
        leadingIcon = { Icon(Icons.Default.Description, null, tint = primaryBlue) },
        supportingText = {
            descriptionError?.let { Text(it, color = MaterialTheme.colorScheme.error) }
                ?: Text("${description.length} caractères")
        },
        isError = descriptionError != null,
        maxLines = 6,
        minLines = 3
    )
    ExposedDropdownMenuBox(
        expanded = expandedType,
        onExpandedChange = { onExpandedTypeChange(!expandedType) }
    ) {
        ChoixMenuContent(
            label = "Type d'activité",
            value = typeActivite,
            expanded = expandedType,
            options = typesActivite,
            onSelect = onTypeActiviteChange,
            onDismiss = { onExpandedTypeChange(false) },
            leadingIcon = Icons.Default.Category
        )
    }
    OutlinedTextField(
        value = lieu,
        onValueChange = onLieuChange,
        modifier = Modifier.fillMaxWidth(),
        label = { Text("Lieu *") },
        leadingIcon = { Icon(Icons.Default.LocationOn, null, tint = primaryBlue) },
        supportingText = {
            lieuError?.let { Text(it, color = MaterialTheme.colorScheme.error) }
                ?: Text("(ex. Salle des fêtes, Nom du Café, etc.)")
        },
        isError = lieuError != null,
        singleLine = true
    )
}

/** Choix d'un fichier joint (tout type) ; le fichier choisi peut être retiré. */
@Composable
internal fun FichierJointField(
    fichierJointUri: Uri?,
    onFichierJointChange: (Uri?) -> Unit
) {
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        if (uri != null) onFichierJointChange(uri)
    }
    Text(
        "Fichier joint (optionnel)",
        style = MaterialTheme.typography.titleMedium.copy(color = TextBlack, fontWeight = FontWeight.Bold)
    )
    if (fichierJointUri != null) {
        Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            Icon(Icons.Default.AttachFile, null, tint = Green)
            Spacer(Modifier.width(8.dp))
            Text(
                fichierJointUri.lastPathSegment ?: fichierJointUri.toString(),
                modifier = Modifier.weight(1f),
                style = MaterialTheme.typography.bodyMedium,
                maxLines = 1
            )
            IconButton(onClick = { onFichierJointChange(null) }) {
                Icon(Icons.Default.Close, contentDescription = "Retirer le fichier")
            }
        }
    }
    OutlinedButton(onClick = { launcher.launch("*/*") }, modifier = Modifier.fillMaxWidth()) {
        Icon(Icons.Default.AttachFile, null, modifier = Modifier.size(18.dp))
        Spacer(Modifier.width(8.dp))
        Text(if (fichierJointUri == null) "Joindre un fichier" else "Changer de fichier")
    }
}

/** Champ de date ou d'heure en lecture seule, modifié par son sélecteur. */
@Composable
private fun PickerTextField(
    value: String,
    label: String,
    icon: androidx.compose.ui.graphics.vector.ImageVector,
    onClick: () -> Unit,
    modifier: Modifier
) {
    OutlinedTextField(
        value = value,
        onValueChange = { },
        modifier = modifier,
        readOnly = true,
        label = { Text(label) },
        leadingIcon = { Icon(icon, contentDescription = null) },
        trailingIcon = {
            IconButton(onClick = onClick) {
                Icon(Icons.Default.Edit, contentDescription = null)
            }
        },
        singleLine = true
    )
}

/** Boîte de sélection d'une date : OK écrit le jour choisi (yyyy-MM-dd). */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun ActiviteDatePickerDialog(
    state: DatePickerState,
    onDateChange: (String) -> Unit,
    onDismiss: () -> Unit
) {
    DatePickerDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(onClick = {
                state.selectedDateMillis?.let {
                    val format = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                    format.timeZone = TimeZone.getTimeZone("UTC")
                    onDateChange(format.format(Date(it)))
                }
                onDismiss()
            }) { Text("OK") }
        },
        dismissButton = { TextButton(onClick = onDismiss) { Text("Annuler") } }
    ) {
        DatePicker(state = state, showModeToggle = false)
    }
}

/** Boîte de sélection d'une heure : OK écrit HH:mm. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun ActiviteTimePickerDialog(
    title: String,
    state: TimePickerState,
    onHeureChange: (String) -> Unit,
    onDismiss: () -> Unit
) {
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(onClick = {
                onHeureChange("%02d:%02d".format(state.hour, state.minute))
                onDismiss()
            }) { Text("OK") }
        },
        dismissButton = { TextButton(onClick = onDismiss) { Text("Annuler") } },
        title = { Text(title) },
        text = { TimePicker(state = state) }
    )
}

/** Dates, heures et organisateur de l'activité, avec leurs sélecteurs. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun DateTimeFields(
    dateDebut: String,
    onDateDebutChange: (String) -> Unit,
    onDateDebutClick: () -> Unit,
    showDatePickerDebut: Boolean,
    onDismissDatePickerDebut: () -> Unit,
    dateFin: String,
    onDateFinChange: (String) -> Unit,
    onDateFinClick: () -> Unit,
    showDatePickerFin: Boolean,
    onDismissDatePickerFin: () -> Unit,
    datePickerStateDebut: DatePickerState,
    datePickerStateFin: DatePickerState,
    heureDebut: String,
    onHeureDebutChange: (String) -> Unit,
    onHeureDebutClick: () -> Unit,
    showTimePickerDebut: Boolean,
    onDismissTimePickerDebut: () -> Unit,
    heureFin: String,
    onHeureFinChange: (String) -> Unit,
    onHeureFinClick: () -> Unit,
    showTimePickerFin: Boolean,
    onDismissTimePickerFin: () -> Unit,
    timePickerStateDebut: TimePickerState,
    timePickerStateFin: TimePickerState,
    organisateur: String,
    onOrganisateurChange: (String) -> Unit
) {
    Text(
        "Planification",
        style = MaterialTheme.typography.titleMedium.copy(color = TextBlack, fontWeight = FontWeight.Bold)
    )
    Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(12.dp)) {
        PickerTextField(dateDebut, "Date début *", Icons.Default.DateRange, onDateDebutClick, Modifier.weight(1f))
        PickerTextField(dateFin, "Date fin", Icons.Default.DateRange, onDateFinClick, Modifier.weight(1f))
    }
    Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(12.dp)) {
        PickerTextField(heureDebut, "Heure début *", Icons.Default.AccessTime, onHeureDebutClick, Modifier.weight(1f))
        PickerTextField(heureFin, "Heure fin", Icons.Default.AccessTime, onHeureFinClick, Modifier.weight(1f))
    }
    if (showDatePickerDebut) ActiviteDatePickerDialog(datePickerStateDebut, onDateDebutChange, onDismissDatePickerDebut)
    if (showDatePickerFin) ActiviteDatePickerDialog(datePickerStateFin, onDateFinChange, onDismissDatePickerFin)
    if (showTimePickerDebut) ActiviteTimePickerDialog("Heure de début", timePickerStateDebut, onHeureDebutChange, onDismissTimePickerDebut)
    if (showTimePickerFin) ActiviteTimePickerDialog("Heure de fin", timePickerStateFin, onHeureFinChange, onDismissTimePickerFin)
    OutlinedTextField(
        value = organisateur,
        onValueChange = onOrganisateurChange,
        modifier = Modifier.fillMaxWidth(),
        label = { Text("Votre nom (organisateur)") },
        leadingIcon = { Icon(Icons.Default.Person, contentDescription = null) },
        singleLine = true
    )
}

/** Liste des conditions du formulaire, cochées quand elles sont remplies. */
@Composable
internal fun ValidationChecklist(
    titre: String,
    description: String,
    lieu: String,
    dateDebut: String,
    heureDebut: String
) {
    Column(modifier = Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(6.dp)) {
        Text(
            "Vérification",
            style = MaterialTheme.typography.titleSmall.copy(color = Green, fontWeight = FontWeight.Bold)
        )
        listOf(
            "Titre (3 caractères minimum)" to (titre.length >= 3),
            "Description (10 caractères minimum)" to (description.length >= 10),
            "Lieu renseigné" to lieu.isNotBlank(),
            "Date de début" to dateDebut.isNotBlank(),
            "Heure de début" to heureDebut.isNotBlank()
        ).forEach { (label, ok) ->
            Row(verticalAlignment = Alignment.CenterVertically) {
                Icon(
                    if (ok) Icons.Default.CheckCircle else Icons.Default.RadioButtonUnchecked,
                    contentDescription = null,
                    modifier = Modifier.size(18.dp),
                    tint = if (ok) Green else TextGray
                )
                Spacer(Modifier.width(8.dp))
                Text(label, style = MaterialTheme.typography.bodySmall, color = if (ok) TextBlack else TextGray)
            }
        }
    }
}
