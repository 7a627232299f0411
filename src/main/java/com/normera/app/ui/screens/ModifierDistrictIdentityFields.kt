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
import androidx.compose.material.icons.filled.Badge
import androidx.compose.material.icons.filled.Domain
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.Home
import androidx.compose.material.icons.filled.Map
import androidx.compose.material.icons.filled.Person
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.normera.app.ui.theme.blue
import com.normera.app.ui.theme.textBlack
import com.normera.app.ui.theme.textGray

/**
 * En-tête du formulaire de modification d'un district.
 */
@Composable
internal fun ModifierDistrictInfoHeader() {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(20.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(Icons.Default.Edit, contentDescription = null, modifier = Modifier.size(32.dp), tint = blue)
        Spacer(modifier = Modifier.width(12.dp))
        Column {
            Text(
                "Modifier le district",
                style = MaterialTheme.typography.titleMedium.copy(color = textBlack, fontWeight = FontWeight.Bold)
            )
            Text(
                "Les champs marqués * sont obligatoires",
                style = MaterialTheme.typography.bodySmall.copy(color = textGray)
            )
        }
    }
}

/**
 * Champs d'identité du district. Each field writes every keystroke straight into the caller's
 * state; a required field left empty is flagged while the update runs.
 */
@Composable
internal fun ModifierDistrictIdentityFields(
    nom: MutableState<String>,
    code: MutableState<String>,
    surintendant: MutableState<String>,
    region: MutableState<String>,
    adresse: MutableState<String>,
    isLoading: MutableState<Boolean>
) {
    Column(
        modifier = Modifier.padding(20.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = "Informations du District",
            style = MaterialTheme.typography.titleMedium.copy(color = textBlack, fontWeight = FontWeight.Bold)
        )
        listOf<Triple<String, ImageVector, MutableState<String>>>(
            Triple("Nom du district *", Icons.Default.Domain, nom),
            Triple("Code *", Icons.Default.Badge, code),
            Triple("Surintendant *", Icons.Default.Person, surintendant),
            Triple("Région *", Icons.Default.Map, region),
            Triple("Adresse *", Icons.Default.Home, adresse)
        ).forEach { (label, icon, etat) ->
            OutlinedTextField(
                value = etat.value,
                onValueChange = { etat.value = it },
                modifier = Modifier.fillMaxWidth(),
                label = { Text(label) },
                leadingIcon = { Icon(icon, contentDescription = null) },
                isError = etat.value.isBlank() && isLoading.value,
                singleLine = true
            )
        }
    }
}
