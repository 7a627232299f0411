/*
 * Builds the field groups and the save-button content for a form that adds a district. Each
 * composable reads and writes `MutableState` objects owned by the caller, so typing goes straight
 * into that state and the caller reads it back when saving. The same `isLoading` state drives two
 * things: the red error outline on required fields and the spinner in the save button. Because of
 * that, a blank required field is flagged only while `isLoading` is true, for example once a save
 * has started.
 */
package com.normera.app.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Description
import androidx.compose.material.icons.filled.Email
import androidx.compose.material.icons.filled.LocationCity
import androidx.compose.material.icons.filled.Phone
import androidx.compose.material.icons.filled.Save
import androidx.compose.material.icons.filled.Place
import androidx.compose.material.icons.filled.Public
import androidx.compose.material.icons.filled.Star
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp

import com.normera.app.ui.theme.backgroundWhite
import com.normera.app.ui.theme.primaryBlue
import com.normera.app.ui.theme.textBlack

/**
 * Required fields of the general section. All four use the same error rule: blank text while
 * loading.
 */
@Composable
internal fun ColumnScope.AjoutDistrictFields(
    nom: MutableState<String>,
    isLoading: MutableState<Boolean>,
    surintendant: MutableState<String>,
    region: MutableState<String>,
    adresse: MutableState<String>
) {
    // The 16 dp `spacedBy` puts even gaps between the heading and each field, so the fields
    // themselves need no padding.
    Column(
        modifier = Modifier.padding(20.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Text("Informations G\u00e9n\u00e9rales", style = MaterialTheme.typography.titleMedium.copy(color = textBlack, fontWeight = FontWeight.Bold))
        // `isBlank()` treats whitespace as empty. With `nom = "  "` and `isLoading = true`, the
        // field shows an error. With `nom = ""` and `isLoading = false`, it does not.
        OutlinedTextField(
            value = nom.value,
            onValueChange = { nom.value = it },
            modifier = Modifier.fillMaxWidth(),
            label = { Text("Nom du District") },
            placeholder = { Text("Ex: District Nord") },
            leadingIcon = { Icon(Icons.Default.Place, null, tint = primaryBlue) },
            isError = nom.value.isBlank() && isLoading.value,
            singleLine = true
        )
        // Same blank-while-loading check as the name field, applied to the superintendent's text.
        OutlinedTextField(
            value = surintendant.value,
            onValueChange = { surintendant.value = it },
            modifier = Modifier.fillMaxWidth(),
            label = { Text("Surintendant") },
            placeholder = { Text("Ex: Jean Dupont") },
            leadingIcon = { Icon(Icons.Default.Star, null, tint = primaryBlue) },
            isError = surintendant.value.isBlank() && isLoading.value,
            singleLine = true
        )
        // The region field is required and flagged in the same way.
        OutlinedTextField(
            value = region.value,
            onValueChange = { region.value = it },
            modifier = Modifier.fillMaxWidth(),
            label = { Text("R\u00e9gion") },
            placeholder = { Text("Ex: Centre") },
            leadingIcon = { Icon(Icons.Default.Public, null, tint = primaryBlue) },
            isError = region.value.isBlank() && isLoading.value,
            singleLine = true
        )
        // The address field can wrap. `singleLine = false` lets `minLines = 2` and `maxLines = 3`
        // apply, so the field starts two lines tall and grows to three before it scrolls.
        OutlinedTextField(
            value = adresse.value,
            onValueChange = { adresse.value = it },
            modifier = Modifier.fillMaxWidth(),
            label = { Text("Adresse compl\u00e8te") },
            placeholder = { Text("Ex: Avenue Principale, BP 123, Yaound\u00e9") },
            leadingIcon = { Icon(Icons.Default.LocationCity, null, tint = primaryBlue) },
            isError = adresse.value.isBlank() && isLoading.value,
            maxLines = 3,
            minLines = 2,
            singleLine = false
        )
    }
}

/**
 * Coordonnées du district, écrites dans les états de l'appelant. Le téléphone est requis ;
 * l'e-mail et la description sont facultatifs.
 */
@Composable
internal fun ColumnScope.ChampsContact(
    telephone: MutableState<String>,
    isLoading: MutableState<Boolean>,
    email: MutableState<String>,
    description: MutableState<String>
) {
    // Same padding and spacing as the general section, so the two sections line up when stacked.
    Column(
        modifier = Modifier.padding(20.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Text("Contact", style = MaterialTheme.typography.titleMedium.copy(color = textBlack, fontWeight = FontWeight.Bold))
        // Only the phone field in this group carries an error state. It uses the same
        // blank-while-loading rule as the general fields.
        OutlinedTextField(
            value = telephone.value,
            onValueChange = { telephone.value = it },
            modifier = Modifier.fillMaxWidth(),
            label = { Text("T\u00e9l\u00e9phone") },
            placeholder = { Text("Ex: +225 07 12 34 56") },
            leadingIcon = { Icon(Icons.Default.Phone, null, tint = primaryBlue) },
            isError = telephone.value.isBlank() && isLoading.value,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone),
            singleLine = true
        )
        // This field has no `isError`, so an empty e-mail is never flagged. `KeyboardType.Email`
        // only changes the on-screen keyboard and does not check the address format.
        OutlinedTextField(
            value = email.value,
            onValueChange = { email.value = it },
            modifier = Modifier.fillMaxWidth(),
            label = { Text("E-mail (optionnel)") },
            placeholder = { Text("Ex: district@exemple.org") },
            leadingIcon = { Icon(Icons.Default.Email, null, tint = primaryBlue) },
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email),
            singleLine = true
        )
        // With no `singleLine` argument, the field can wrap. It grows from two to four lines and
        // has no error state.
        OutlinedTextField(
            value = description.value,
            onValueChange = { description.value = it },
            modifier = Modifier.fillMaxWidth(),
            label = { Text("Description (optionnelle)") },
            leadingIcon = { Icon(Icons.Default.Description, null, tint = primaryBlue) },
            maxLines = 4,
            minLines = 2
        )
    }
}

/** Libellé du bouton d'enregistrement : indicateur pendant l'enregistrement. */
@Composable
internal fun RowScope.BoutonEnregistrer(isLoading: MutableState<Boolean>) {
    // Meant to go inside a button's `RowScope` content. The caller recomposes it when `isLoading`
    // changes, which switches between the spinner and the save icon.
    if (isLoading.value) {
        // The spinner is 18 dp, the same size as the icon, so the button keeps its width when it
        // switches. It is drawn in `backgroundWhite` to stand out against the button's fill.
        CircularProgressIndicator(modifier = Modifier.size(18.dp), color = backgroundWhite, strokeWidth = 2.dp)
    } else {
        Icon(Icons.Default.Save, contentDescription = null, modifier = Modifier.size(18.dp))
    }
    // The 8 dp spacer sits after either branch, so the gap before the label is the same in both
    // states.
    Spacer(modifier = Modifier.width(8.dp))
    // The label stays "Enregistrer" while loading. Only the leading graphic changes.
    Text("Enregistrer")
}
