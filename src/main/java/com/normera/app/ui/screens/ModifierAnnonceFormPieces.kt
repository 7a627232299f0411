package com.normera.app.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Category
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Error
import androidx.compose.material.icons.filled.Groups
import androidx.compose.material.icons.filled.PriorityHigh
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.normera.app.ui.theme.green
import com.normera.app.ui.theme.textBlack

/**
 * Contenu de la carte d'erreur; the close button clears errorMessage, which hides the card.
 */
@Composable
fun errorCardContent(error: String, errorMessage: MutableState<String?>) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(Icons.Default.Error, contentDescription = null, tint = Color.Red)
        Spacer(modifier = Modifier.width(8.dp))
        Text(error, color = Color.Red, modifier = Modifier.weight(1f))
        IconButton(onClick = { errorMessage.value = null }) {
            Icon(Icons.Default.Close, contentDescription = "Fermer", tint = Color.Red)
        }
    }
}

/**
 * Contenu de la carte de succès.
 */
@Composable
fun successCardContent(success: String) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(Icons.Default.CheckCircle, contentDescription = null, tint = green)
        Spacer(modifier = Modifier.width(8.dp))
        Text(success, color = green)
    }
}

/**
 * Sélecteurs du type, de la priorité et de la cible de l'annonce, each writing the chosen label
 * into the caller's state.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun typeAndPriorityFields(
    expandedType: MutableState<Boolean>,
    typeAnnonce: MutableState<String>,
    typesAnnonce: List<String>,
    expandedPriorite: MutableState<Boolean>,
    priorite: MutableState<String>,
    priorites: List<String>,
    expandedCible: MutableState<Boolean>,
    cible: MutableState<String>,
    cibles: List<String>
) {
    Column(
        modifier = Modifier.padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        Text(
            "Classement",
            style = MaterialTheme.typography.titleMedium.copy(color = textBlack, fontWeight = FontWeight.Bold)
        )
        listOf(
            Triple("Type d'annonce", Icons.Default.Category, Triple(expandedType, typeAnnonce, typesAnnonce)),
            Triple("Priorité", Icons.Default.PriorityHigh, Triple(expandedPriorite, priorite, priorites)),
            Triple("Cible", Icons.Default.Groups, Triple(expandedCible, cible, cibles))
        ).forEach { (label, icon, champ) ->
            val (expanded, valeur, options) = champ
            ExposedDropdownMenuBox(
                expanded = expanded.value,
                onExpandedChange = { expanded.value = !expanded.value }
            ) {
                MenuField(
                    value = valeur.value,
                    label = label,
                    icon = icon,
                    enabled = true,
                    expanded = expanded,
                    options = options,
                    optionLabel = { it },
                    onSelect = { valeur.value = it }
                )
            }
        }
    }
}

@Composable
fun cancelButtonLabel() {
    Text("Annuler")
}
