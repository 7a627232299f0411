package com.normera.app.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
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
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Description
import androidx.compose.material.icons.filled.Folder
import androidx.compose.material.icons.filled.Payment
import androidx.compose.material.icons.filled.Person
import androidx.compose.material.icons.filled.ReceiptLong
import androidx.compose.material.icons.filled.Warning
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import com.normera.app.ui.theme.green
import com.normera.app.ui.theme.red
import com.normera.app.ui.theme.textBlack
import java.text.NumberFormat

/** Message d'erreur d'une carte, fermé par onDismiss. */
@Composable
internal fun RowScope.ErrorMessageText(message: String, onDismiss: () -> Unit) {
    Icon(Icons.Default.Warning, contentDescription = "Erreur", tint = Color.Red)
    Spacer(Modifier.width(8.dp))
    Text(message, color = Color.Red, style = MaterialTheme.typography.bodyMedium, modifier = Modifier.weight(1f))
    IconButton(onClick = onDismiss) {
        Icon(Icons.Default.Close, contentDescription = "Fermer", tint = Color.Red)
    }
}

/** Message de succès d'une carte. */
@Composable
internal fun RowScope.SuccessMessageText(message: String) {
    Icon(Icons.Default.CheckCircle, contentDescription = "Succès", tint = green)
    Spacer(Modifier.width(8.dp))
    Text(message, color = green, style = MaterialTheme.typography.bodyMedium, modifier = Modifier.weight(1f))
}

@Composable
internal fun ErrorCardContent(message: String, onDismiss: () -> Unit) {
    Row(modifier = Modifier.padding(12.dp), verticalAlignment = Alignment.CenterVertically) {
        ErrorMessageText(message, onDismiss)
    }
}

@Composable
internal fun SuccessCardContent(message: String) {
    Row(modifier = Modifier.padding(12.dp), verticalAlignment = Alignment.CenterVertically) {
        SuccessMessageText(message)
    }
}

@Composable
internal fun CancelButtonLabel() {
    Text("Annuler")
}

/**
 * Formulaire de dépense sans état : chaque champ affiche la valeur reçue et remonte ses changements.
 * Le montant ne garde que les chiffres, groupés par milliers.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun FormCardContent(
    numberFormat: NumberFormat,
    montant: String, onMontantChange: (String) -> Unit,
    beneficiaire: String, onBeneficiaireChange: (String) -> Unit,
    expandedType: Boolean, onExpandedTypeChange: (Boolean) -> Unit,
    typeDepense: String, onTypeDepenseChange: (String) -> Unit,
    typesDepense: List<String>,
    expandedMethode: Boolean, onExpandedMethodeChange: (Boolean) -> Unit,
    methodePayement: String, onMethodePayementChange: (String) -> Unit,
    methodesPayement: List<String>,
    dateDepense: String, onDateDepenseChange: (String) -> Unit,
    description: String, onDescriptionChange: (String) -> Unit,
    projetLie: String, onProjetLieChange: (String) -> Unit
) {
    Column(modifier = Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(16.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Icon(Icons.Default.ReceiptLong, null, modifier = Modifier.size(24.dp), tint = red)
            Spacer(Modifier.width(8.dp))
            Text("Informations de la Dépense", style = MaterialTheme.typography.titleMedium.copy(color = textBlack, fontWeight = FontWeight.Bold))
        }

        OutlinedTextField(
            value = montant,
            onValueChange = { input ->
                val digits = Regex("[^0-9]").replace(input, "")
                if (digits.length <= 12) onMontantChange(if (digits.isEmpty()) "" else numberFormat.format(digits.toLongOrNull() ?: 0L).replace(Regex("[^0-9]"), " "))
            },
            label = { Text("Montant *") }, placeholder = { Text("Ex: 150 000 FCFA") },
            leadingIcon = { Icon(Icons.Default.AttachMoney, null) },
            modifier = Modifier.fillMaxWidth(), isError = montant.isEmpty(),
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number), singleLine = true
        )

        OutlinedTextField(value = beneficiaire, onValueChange = onBeneficiaireChange,
            label = { Text("Bénéficiaire *") }, placeholder = { Text("Nom du bénéficiaire") },
            leadingIcon = { Icon(Icons.Default.Person, null) },
            modifier = Modifier.fillMaxWidth(), singleLine = true)

        ExposedDropdownMenuBox(expanded = expandedType, onExpandedChange = { onExpandedTypeChange(!expandedType) }) {
            ChoixMenuContent(
                label = "Type de dépense",
                value = typeDepense,
                expanded = expandedType,
                options = typesDepense,
                onSelect = onTypeDepenseChange,
                onDismiss = { onExpandedTypeChange(false) },
                leadingIcon = Icons.Default.Category
            )
        }

        ExposedDropdownMenuBox(expanded = expandedMethode, onExpandedChange = { onExpandedMethodeChange(!expandedMethode) }) {
            ChoixMenuContent(
                label = "Méthode de paiement",
                value = methodePayement,
                expanded = expandedMethode,
                options = methodesPayement,
                onSelect = onMethodePayementChange,
                onDismiss = { onExpandedMethodeChange(false) },
                leadingIcon = Icons.Default.Payment
            )
        }

        OutlinedTextField(value = dateDepense, onValueChange = onDateDepenseChange,
            label = { Text("Date *") }, placeholder = { Text("JJ/MM/AAAA") },
            leadingIcon = { Icon(Icons.Default.CalendarToday, null) },
            modifier = Modifier.fillMaxWidth(), isError = dateDepense.isBlank(), singleLine = true)

        OutlinedTextField(value = description, onValueChange = onDescriptionChange,
            label = { Text("Description *") }, placeholder = { Text("Objet de la dépense") },
            leadingIcon = { Icon(Icons.Default.Description, null) },
            modifier = Modifier.fillMaxWidth(), minLines = 2, maxLines = 4)

        OutlinedTextField(value = projetLie, onValueChange = onProjetLieChange,
            label = { Text("Projet lié (optionnel)") }, placeholder = { Text("Nom du projet") },
            leadingIcon = { Icon(Icons.Default.Folder, null) },
            modifier = Modifier.fillMaxWidth(), singleLine = true)
    }
}
