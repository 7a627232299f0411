package com.normera.app.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.LocationCity
import androidx.compose.material.icons.filled.Place
import androidx.compose.material.icons.filled.Public
import androidx.compose.material.icons.filled.Star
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

import com.normera.app.ui.theme.primaryBlue
import com.normera.app.ui.theme.textBlack

/**
 * Each field writes straight into the caller's MutableState, so the caller owns the values and
 * reads them back on submit. The icons pass a null content description, so screen readers skip
 * them.
 */
@Composable
private fun ColumnScope.AjoutDistrictFields(
    nom: MutableState<String>,
    isLoading: MutableState<Boolean>,
    surintendant: MutableState<String>,
    region: MutableState<String>,
    adresse: MutableState<String>
) {
    // Spacing of 16 dp sits between the title and each field, inside 20 dp of padding.
    Column(
        modifier = Modifier.padding(20.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Text("Informations G\u00e9n\u00e9rales", style = MaterialTheme.typography.titleMedium.copy(color = textBlack, fontWeight = FontWeight.Bold))
        // Blank or whitespace-only values are flagged only while isLoading is true, so empty
        // fields show no error before that flag is set; the three fields below follow the same
        // rule.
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
        // The address is the only multi-line field: it shows at least two lines and grows to three
        // before scrolling.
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
