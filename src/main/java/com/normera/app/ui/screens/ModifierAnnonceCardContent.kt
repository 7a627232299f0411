/*
 * Renders the edit form for an announcement: a header, text fields for title, content, event date
 * and event place, then an image upload area. Each field reads from and writes to a MutableState
 * passed into the constructor, so the caller owns the values and sees every edit as it is typed.
 * The two error strings are read-only inputs that switch the title and content fields into their
 * error look. The two helper composables at the end supply the text under those fields, showing
 * either the error or a live character count.
 */
package com.normera.app.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.DateRange
import androidx.compose.material.icons.filled.Description
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.Image
import androidx.compose.material.icons.filled.LocationOn
import androidx.compose.material.icons.filled.Title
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
import androidx.compose.foundation.layout.ColumnScope

import com.normera.app.ui.components.ImageUploadComponent
import com.normera.app.ui.theme.blue
import com.normera.app.ui.theme.textBlack
import com.normera.app.ui.theme.textGray

/**
 * Holds references to the caller's state holders plus two error messages. The errors are plain
 * String? values captured at construction, so to show a changed error the caller has to build the
 * card again with the new value; the MutableState fields, by contrast, are shared and updated in
 * place.
 */
class ModifierAnnonceCardContent(
    private val titreError: String?,
    private val titre: MutableState<String>,
    private val contenuError: String?,
    private val contenu: MutableState<String>,
    private val dateEvenement: MutableState<String>,
    private val lieuEvenement: MutableState<String>,
    private val selectedImage: MutableState<String?>
) {
    /**
     * Declared as operator invoke, so an instance can be called like a function with the
     * ColumnScope of the surrounding column.
     */
    @Composable
    operator fun invoke(columnScope: ColumnScope) {
        columnScope.apply {
            // The 16.dp spacedBy puts a fixed gap between each pair of children, so no field needs
            // its own vertical padding.
            Column(
                modifier = Modifier.padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp),
                horizontalAlignment = Alignment.Start
            ) {
                // Section Titre
                Row(
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The icon is decorative: a null contentDescription leaves it out of
                    // accessibility services, and the Text beside it carries the meaning.
                    Icon(
                        imageVector = Icons.Default.Edit,
                        contentDescription = null,
                        modifier = Modifier.size(24.dp),
                        tint = blue
                    )
                    Spacer(modifier = Modifier.width(8.dp))
                    Text(
                        text = "Modifier l'annonce",
                        style = MaterialTheme.typography.titleMedium.copy(
                            color = textBlack,
                            fontWeight = FontWeight.Bold
                        )
                    )
                }


                // Each keystroke is written straight into titre, which recomposes this field and
                // the character count below it. The error look depends only on whether titreError
                // is non-null, not on what is typed.
                OutlinedTextField(
                    value = titre.value,
                    onValueChange = { titre.value = it },
                    modifier = Modifier.fillMaxWidth(),
                    label = { Text("Titre") },
                    leadingIcon = { Icon(Icons.Default.Title, contentDescription = null) },
                    isError = titreError != null,
                    supportingText = {
                        TitreErrorText(titreError, titre)
                    },
                    singleLine = true
                )

                // Section Contenu
                OutlinedTextField(
                    value = contenu.value,
                    onValueChange = { contenu.value = it },
                    modifier = Modifier.fillMaxWidth(),
                    label = { Text("Contenu") },
                    leadingIcon = { Icon(Icons.Default.Description, contentDescription = null) },
                    isError = contenuError != null,
                    supportingText = {
                        ContenuErrorText(contenuError, contenu)
                    },
                    singleLine = false,
                    maxLines = 8,
                    minLines = 4
                )

                // Section Date et Lieu
                OutlinedTextField(
                    value = dateEvenement.value,
                    onValueChange = { dateEvenement.value = it },
                    modifier = Modifier.fillMaxWidth(),
                    label = { Text("Date de l'événement") },
                    placeholder = { Text("JJ/MM/AAAA") },
                    leadingIcon = { Icon(Icons.Default.DateRange, contentDescription = null) },
                    isError = false,
                    singleLine = true
                )

                // As with the date field above, isError is fixed to false and no format check is
                // made, so any text is stored as typed, including a date that does not follow the
                // JJ/MM/AAAA placeholder.
                OutlinedTextField(
                    value = lieuEvenement.value,
                    onValueChange = { lieuEvenement.value = it },
                    modifier = Modifier.fillMaxWidth(),
                    label = { Text("Lieu de l'événement") },
                    placeholder = { Text("Lieu") },
                    leadingIcon = { Icon(Icons.Default.LocationOn, contentDescription = null) },
                    isError = false,
                    singleLine = true
                )


                // Section Image
                Row(
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Icon(
                        imageVector = Icons.Default.Image,
                        contentDescription = null,
                        modifier = Modifier.size(24.dp),
                        tint = blue
                    )
                    Spacer(modifier = Modifier.width(8.dp))
                    Text(
                        text = "Image de l'annonce",
                        style = MaterialTheme.typography.titleMedium.copy(
                            color = textBlack,
                            fontWeight = FontWeight.Bold
                        )
                    )
                }

                // The bottom padding adds 8.dp on top of the column's 16.dp spacing, pulling the
                // upload area slightly further away from this hint.
                Text(
                    text = "Ajoutez une image pour illustrer votre annonce",
                    modifier = Modifier.padding(bottom = 8.dp),
                    style = MaterialTheme.typography.bodySmall.copy(color = textGray)
                )

                // currentImageUrl receives null while nothing is selected. A successful upload
                // replaces selectedImage with the value the component reports, which overwrites
                // any earlier image.
                ImageUploadComponent(
                    currentImageUrl = selectedImage.value,
                    onImageUploaded = { selectedImage.value = it },
                    // Upload errors are ignored here
                    onUploadError = { },
                    modifier = Modifier.fillMaxWidth()
                )

            }
        }
    }
}

/**
 * Texte d'aide du titre: the error when there is one, otherwise the length typed so far.
 */
@Composable
fun TitreErrorText(titreError: String?, titre: MutableState<String>) {
    // A present error always takes the place of the count. Otherwise the count reads titre.value,
    // so it updates on each change; for example, a title of "Fête" shows "4 caractères". The
    // length is that of the Kotlin String, which counts UTF-16 units rather than visible
    // characters.
    if (titreError != null) {
        Text(titreError, color = MaterialTheme.colorScheme.error)
    } else {
        Text("${titre.value.length} caractères", color = textGray)
    }
}

/**
 * Texte d'aide du contenu: the error when there is one, otherwise the length typed so far.
 */
@Composable
fun ContenuErrorText(contenuError: String?, contenu: MutableState<String>) {
    // Same rule as for the title: the error wins when there is one, otherwise the count is shown,
    // so empty content shows "0 caractères".
    if (contenuError != null) {
        Text(contenuError, color = MaterialTheme.colorScheme.error)
    } else {
        Text("${contenu.value.length} caractères", color = textGray)
    }
}
