package com.normera.app.ui.screens

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AttachMoney
import androidx.compose.material.icons.filled.CalendarToday
import androidx.compose.material.icons.filled.Category
import androidx.compose.material.icons.filled.Description
import androidx.compose.material.icons.filled.Payment
import androidx.compose.material.icons.filled.Payments
import androidx.compose.material.icons.filled.Person
import androidx.compose.material.icons.filled.Receipt
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.ExposedDropdownMenuBoxScope
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import com.normera.app.data.model.TypeContributionPersonnalise
import com.normera.app.ui.theme.Green
import com.normera.app.ui.theme.Purple
import com.normera.app.ui.theme.TextBlack
import com.normera.app.ui.theme.TextGray
import java.text.NumberFormat

/** Montant saisi réduit à ses chiffres (12 au plus) et groupé par milliers avec des espaces ; null si refusé. */
private fun montantFormate(input: String, numberFormat: NumberFormat): String? {
    val digits = Regex("[^0-9]").replace(input, "")
    if (digits.length > 12) return null
    return if (digits.isEmpty()) "" else numberFormat.format(digits.toLongOrNull() ?: 0L).replace(Regex("[^0-9]"), " ")
}

/** Montant suggéré du type personnalisé choisi, formaté comme la saisie ; null s'il n'y en a pas. */
private fun montantSuggere(
    type: String,
    typesContributions: List<TypeContributionPersonnalise>,
    numberFormat: NumberFormat
): String? = typesContributions.firstOrNull { it.nom == type }?.montantSuggere
    ?.let { numberFormat.format(it).replace(Regex("[^0-9]"), " ") }

/**
 * Formulaire de contribution sans état : chaque champ affiche la valeur reçue et remonte ses
 * changements par son callback. Choisir un type personnalisé reprend son montant suggéré.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun AjoutContributionForm(
    numberFormat: NumberFormat,
    typesContributions: List<TypeContributionPersonnalise>,
    expandedType: Boolean,
    onTypeExpandedChange: (Boolean) -> Unit,
    typeContribution: String,
    onTypeContributionChange: (String) -> Unit,
    typesDisponibles: List<String>,
    montant: String,
    onMontantChange: (String) -> Unit,
    contributeur: String,
    onContributeurChange: (String) -> Unit,
    expandedMethode: Boolean,
    onMethodeExpandedChange: (Boolean) -> Unit,
    methodePayement: String,
    onMethodePayementChange: (String) -> Unit,
    methodesPayement: List<String>,
    dateContribution: String,
    onDateContributionChange: (String) -> Unit,
    numeroRecu: String,
    onNumeroRecuChange: (String) -> Unit,
    description: String,
    onDescriptionChange: (String) -> Unit
) {
    Column(modifier = Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(16.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Icon(Icons.Default.Payments, null, modifier = Modifier.size(24.dp), tint = Green)
            Spacer(Modifier.width(8.dp))
            Text("Informations de la Contribution", style = MaterialTheme.typography.titleMedium.copy(color = TextBlack, fontWeight = FontWeight.Bold))
        }

        if (typesContributions.isNotEmpty()) {
            Card(colors = CardDefaults.cardColors(containerColor = Purple.copy(alpha = 0.1f)),
                border = BorderStroke(1.dp, Purple.copy(alpha = 0.3f))) {
                AjoutContributionCardContent(rememberUpdatedState(typesContributions))
            }
        }

        ExposedDropdownMenuBox(expanded = expandedType, onExpandedChange = { onTypeExpandedChange(!expandedType) }) {
            ChoixMenuContent(
                label = "Type de contribution *",
                value = typeContribution,
                expanded = expandedType,
                options = typesDisponibles,
                onSelect = { type ->
                    onTypeContributionChange(type)
                    montantSuggere(type, typesContributions, numberFormat)?.let(onMontantChange)
                },
                onDismiss = { onTypeExpandedChange(false) },
                leadingIcon = Icons.Default.Category,
                placeholder = "Sélectionner un type"
            )
        }

        OutlinedTextField(value = montant,
            onValueChange = { input -> montantFormate(input, numberFormat)?.let(onMontantChange) },
            label = { Text("Montant *") }, placeholder = { Text("Ex: 500 000 FCFA") },
            leadingIcon = { Icon(Icons.Default.AttachMoney, null) },
            modifier = Modifier.fillMaxWidth(), isError = montant.isEmpty(),
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number), singleLine = true)

        OutlinedTextField(value = contributeur, onValueChange = onContributeurChange,
            label = { Text("👤 Contributeur *") }, placeholder = { Text("Nom du contributeur") },
            leadingIcon = { Icon(Icons.Default.Person, null) },
            modifier = Modifier.fillMaxWidth(), singleLine = true)

        ExposedDropdownMenuBox(expanded = expandedMethode, onExpandedChange = { onMethodeExpandedChange(!expandedMethode) }) {
            ChoixMenuContent(
                label = "Méthode de Paiement",
                value = methodePayement,
                expanded = expandedMethode,
                options = methodesPayement,
                onSelect = onMethodePayementChange,
                onDismiss = { onMethodeExpandedChange(false) },
                leadingIcon = Icons.Default.Payment
            )
        }

        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(12.dp), verticalAlignment = Alignment.Top) {
            OutlinedTextField(value = dateContribution, onValueChange = onDateContributionChange,
                label = { Text("📅 Date *") }, placeholder = { Text("JJ/MM/AAAA") },
                leadingIcon = { Icon(Icons.Default.CalendarToday, null) },
                modifier = Modifier.weight(1f), isError = dateContribution.isBlank())
            OutlinedTextField(value = numeroRecu, onValueChange = onNumeroRecuChange,
                label = { Text("🧾 N° Reçu (optionnel)") }, placeholder = { Text("Numéro du reçu") },
                leadingIcon = { Icon(Icons.Default.Receipt, null) },
                modifier = Modifier.weight(1f))
        }

        OutlinedTextField(value = description, onValueChange = onDescriptionChange,
            label = { Text("📝 Description") }, placeholder = { Text("Détails de la contribution") },
            leadingIcon = { Icon(Icons.Default.Description, null) },
            modifier = Modifier.fillMaxWidth(),
            minLines = 2, maxLines = 4)
    }
}

/** Types de contribution personnalisés, avec leur montant suggéré. */
@Composable
internal fun AjoutContributionCardContent(typesContributions: State<List<TypeContributionPersonnalise>>) {
    Column(modifier = Modifier.padding(12.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
        Text(
            "Types personnalisés (${typesContributions.value.size})",
            style = MaterialTheme.typography.titleSmall.copy(color = Purple, fontWeight = FontWeight.Bold)
        )
        typesContributions.value.forEach { type ->
            Text(
                text = type.nom + (type.montantSuggere?.let { " • $it FCFA" } ?: ""),
                style = MaterialTheme.typography.bodySmall.copy(color = TextGray)
            )
        }
    }
}

/** Choix du type de contribution ; un type personnalisé reprend son montant suggéré. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun ExposedDropdownMenuBoxScope.AjoutContributionTypeMenuItems(
    typeContribution: MutableState<String>,
    expandedType: MutableState<Boolean>,
    typesContributions: State<List<TypeContributionPersonnalise>>,
    numberFormat: NumberFormat,
    typesDisponibles: List<String>,
    montant: MutableState<String>
) {
    ChoixMenuContent(
        label = "Type de contribution *",
        value = typeContribution.value,
        expanded = expandedType.value,
        options = typesDisponibles,
        onSelect = { type ->
            typeContribution.value = type
            montantSuggere(type, typesContributions.value, numberFormat)?.let { montant.value = it }
        },
        onDismiss = { expandedType.value = false },
        leadingIcon = Icons.Default.Category,
        placeholder = "Sélectionner un type"
    )
}
