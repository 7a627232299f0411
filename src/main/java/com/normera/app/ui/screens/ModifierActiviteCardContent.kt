/*
 * Renders an edit form for an activity, where every field reads from and writes straight back to a
 * MutableState passed in by the caller. The caller therefore holds the edited values and decides
 * when to use or save them. The activity type uses an exposed dropdown: the box toggles the shared
 * open flag and hands it to a menu helper, which writes the chosen option. An image uploader
 * stores the uploaded URL in imageUri or reports failures through errorMessage.
 */
package com.normera.app.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Category
import androidx.compose.material.icons.filled.Image
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.ExposedDropdownMenuBoxScope
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.normera.app.ui.components.ImageUploadComponent
import com.normera.app.ui.theme.Blue
import com.normera.app.ui.theme.TextBlack
import com.normera.app.ui.theme.TextGray

/**
 * The ColumnScope receiver means this can only be called inside a Column. Every text field updates
 * its state on each keystroke, with no trimming or validation here.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ColumnScope.ModifierActiviteCardContent(
    titre: MutableState<String>,
    description: MutableState<String>,
    lieu: MutableState<String>,
    organisateur: MutableState<String>,
    imageUri: MutableState<String>,
    dateDebut: MutableState<String>,
    dateFin: MutableState<String>,
    heureDebut: MutableState<String>,
    heureFin: MutableState<String>,
    expandedType: MutableState<Boolean>,
    typeActivite: MutableState<String>,
    typesActivite: List<String>,
    errorMessage: MutableState<String>
) {
    Column(
        modifier = Modifier.padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Text("Modifier l'activité", style = MaterialTheme.typography.titleMedium.copy(color = TextBlack, fontWeight = FontWeight.Bold))

        OutlinedTextField(value = titre.value, onValueChange = { titre.value = it }, label = { Text("Titre") }, modifier = Modifier.fillMaxWidth(), singleLine = true)
        // The description shows at least 3 lines and grows to 6 before it scrolls inside the
        // field.
        OutlinedTextField(value = description.value, onValueChange = { description.value = it }, label = { Text("Description") }, modifier = Modifier.fillMaxWidth(), minLines = 3, maxLines = 6)
        // Each field in the row takes weight 1f, so the two split the width left after the 12 dp
        // gap equally. Top alignment keeps their tops level if one field becomes taller.
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(12.dp), verticalAlignment = Alignment.Top) {
            // The placeholder only hints at the expected format. Any text is accepted and stored
            // as typed, and nothing here parses it.
            OutlinedTextField(value = dateDebut.value, onValueChange = { dateDebut.value = it }, label = { Text("Date de début") }, placeholder = { Text("JJ/MM/AAAA") }, modifier = Modifier.weight(1f))
            OutlinedTextField(value = dateFin.value, onValueChange = { dateFin.value = it }, label = { Text("Date de fin") }, placeholder = { Text("JJ/MM/AAAA") }, modifier = Modifier.weight(1f))
        }
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(12.dp), verticalAlignment = Alignment.Top) {
            OutlinedTextField(value = heureDebut.value, onValueChange = { heureDebut.value = it }, label = { Text("Heure de début") }, placeholder = { Text("HH:MM") }, modifier = Modifier.weight(1f))
            OutlinedTextField(value = heureFin.value, onValueChange = { heureFin.value = it }, label = { Text("Heure de fin") }, placeholder = { Text("HH:MM") }, modifier = Modifier.weight(1f))
        }
        OutlinedTextField(value = lieu.value, onValueChange = { lieu.value = it }, label = { Text("Lieu") }, modifier = Modifier.fillMaxWidth())
        OutlinedTextField(value = organisateur.value, onValueChange = { organisateur.value = it }, label = { Text("Organisateur") }, modifier = Modifier.fillMaxWidth())
        // onExpandedChange ignores the value the box proposes and flips the current flag, so each
        // press on the anchor toggles the menu open or closed.
        ExposedDropdownMenuBox(
            expanded = expandedType.value,
            onExpandedChange = { expandedType.value = !expandedType.value }
        ) {
            // The helper declares ExposedDropdownMenuBoxScope as its receiver, so it can only be
            // called from inside a dropdown box like this one.
            ModifierActiviteTypeMenu(typeActivite, expandedType, typesActivite)
        }

        // Image section
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            Icon(
                imageVector = Icons.Default.Image,
                contentDescription = null,
                modifier = Modifier.size(24.dp),
                tint = Blue
            )
            Spacer(modifier = Modifier.width(8.dp))
            Text(
                text = "Image de l'activité",
                style = MaterialTheme.typography.titleMedium.copy(
                    color = TextBlack,
                    fontWeight = FontWeight.Bold
                )
            )
        }

        // Its 8 dp bottom padding adds to the Column's 16 dp spacing, leaving 24 dp between this
        // hint and the uploader.
        Text(
            text = "Ajoutez une image pour illustrer votre activité",
            style = MaterialTheme.typography.bodySmall.copy(color = TextGray),
            modifier = Modifier.padding(bottom = 8.dp)
        )

        // The current URL is passed in so the uploader can show an existing image. A successful
        // upload replaces imageUri. An error only sets errorMessage and leaves imageUri as it was.
        ImageUploadComponent(
            currentImageUrl = imageUri.value,
            onImageUploaded = { imageUrl -> imageUri.value = imageUrl },
            onUploadError = { error -> errorMessage.value = error },
            modifier = Modifier.fillMaxWidth()
        )
    }
}

/**
 * Champ et menu du type d'activité.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ExposedDropdownMenuBoxScope.ModifierActiviteTypeMenu(
    typeActivite: MutableState<String>,
    expandedType: MutableState<Boolean>,
    typesActivite: List<String>
) {
    // optionLabel is the identity, so each option string is shown exactly as given and the same
    // string is stored on selection. The expanded flag is passed as a MutableState, so MenuField
    // can read it and also change it.
    MenuField(
        value = typeActivite.value,
        label = "Type d'activité",
        icon = Icons.Default.Category,
        enabled = true,
        expanded = expandedType,
        options = typesActivite,
        optionLabel = { it },
        onSelect = { typeActivite.value = it }
    )
}
