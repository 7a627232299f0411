/*
 * Builds the input section of a form for recording a contribution: a header, an optional card
 * built from the custom contribution types, a type dropdown, amount and contributor fields, a
 * payment-method dropdown, date and receipt fields side by side, and a description. Every value is
 * hoisted MutableState owned by the caller, so each field only writes its own state on change and
 * the caller reads the results. The type menu items also receive the amount state and the number
 * format, so choosing a type can change the amount. Each dropdown's open flag is owned by the
 * caller and passed to its menu content.
 */
package com.normera.app.ui.screens

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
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
import androidx.compose.material.icons.filled.Description
import androidx.compose.material.icons.filled.Payments
import androidx.compose.material.icons.filled.Person
import androidx.compose.material.icons.filled.Receipt
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp

import com.normera.app.data.model.TypeContributionPersonnalise
import com.normera.app.ui.theme.Green
import com.normera.app.ui.theme.Purple
import com.normera.app.ui.theme.TextBlack

import java.text.NumberFormat

/**
 * Opt-in is required because ExposedDropdownMenuBox is an experimental Material 3 API; the
 * ColumnScope receiver ties callers to a column, while the fields are laid out in the inner Column
 * with 16dp padding and spacing.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun ColumnScope.AjoutContributionColumnContent(
    numberFormat: NumberFormat,
    typesContributions: State<List<TypeContributionPersonnalise>>,
    expandedType: MutableState<Boolean>,
    typeContribution: MutableState<String>,
    typesDisponibles: List<String>,
    montant: MutableState<String>,
    contributeur: MutableState<String>,
    expandedMethode: MutableState<Boolean>,
    methodePayement: MutableState<String>,
    methodesPayement: List<String>,
    dateContribution: MutableState<String>,
    numeroRecu: MutableState<String>,
    description: MutableState<String>
) {
    Column(modifier = Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(16.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Icon(Icons.Default.Payments, null, modifier = Modifier.size(24.dp), tint = Green)
            Spacer(Modifier.width(8.dp))
            Text("Informations de la Contribution", style = MaterialTheme.typography.titleMedium.copy(color = TextBlack, fontWeight = FontWeight.Bold))
        }

        // The summary card appears only when at least one custom type exists; an empty list shows
        // nothing in its place.
        if (typesContributions.value.isNotEmpty()) {
            Card(colors = CardDefaults.cardColors(containerColor = Purple.copy(alpha = 0.1f)),
                border = BorderStroke(1.dp, Purple.copy(alpha = 0.3f))) {
                AjoutContributionCardContent(typesContributions)
            }
        }

        // The callback flips the stored flag instead of taking the value the box reports, so each
        // tap toggles the menu open or closed.
        ExposedDropdownMenuBox(expanded = expandedType.value, onExpandedChange = { expandedType.value = !expandedType.value }) {
            AjoutContributionTypeMenuItems(typeContribution, expandedType, typesContributions, numberFormat, typesDisponibles, montant)
        }

        // The whole text is stripped to digits and reformatted on each keystroke, so the
        // separators already shown never pile up. For example, typing "1 2345" gives "12345",
        // which formats to "12,345" when the format groups with commas and is shown as "12 345".
        // Leading zeros vanish, so "007" becomes "7". A 13th digit is dropped by skipping the
        // update, which leaves the previous value in place. Only comma separators are replaced
        // with spaces, so the look depends on the locale of numberFormat. Twelve digits always fit
        // in a Long.
        OutlinedTextField(value = montant.value,
            onValueChange = { input ->
                // Keep ASCII digits only (at most 12) and group thousands with spaces
                val digits = Regex("[^0-9]").replace(input, "")
                if (digits.length <= 12) montant.value = if (digits.isEmpty()) "" else numberFormat.format(digits.toLongOrNull() ?: 0L).replace(",", " ")
            },
            label = { Text("Montant *") }, placeholder = { Text("Ex: 500 000 FCFA") },
            leadingIcon = { Icon(Icons.Default.AttachMoney, null) },
            modifier = Modifier.fillMaxWidth(), isError = montant.value.isEmpty(),
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number), singleLine = true)

        OutlinedTextField(value = contributeur.value, onValueChange = { contributeur.value = it },
            label = { Text("👤 Contributeur *") }, placeholder = { Text("Nom du contributeur") },
            leadingIcon = { Icon(Icons.Default.Person, null) },
            modifier = Modifier.fillMaxWidth(), singleLine = true)

        // Works like the type dropdown: a tap toggles the caller's flag, and the menu content
        // receives that flag along with the selected method and the list of choices.
        ExposedDropdownMenuBox(expanded = expandedMethode.value, onExpandedChange = { expandedMethode.value = !expandedMethode.value }) {
            PaymentMethodDropdownContent(methodePayement, expandedMethode, methodesPayement)
        }

        // Equal weights split the row in half; top alignment keeps both fields level if one grows
        // taller.
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(12.dp), verticalAlignment = Alignment.Top) {
            // The error state reflects only a blank value; this field does not parse or check the
            // date text.
            OutlinedTextField(value = dateContribution.value, onValueChange = { dateContribution.value = it },
                label = { Text("📅 Date *") }, placeholder = { Text("JJ/MM/AAAA") },
                leadingIcon = { Icon(Icons.Default.CalendarToday, null) },
                modifier = Modifier.weight(1f), isError = dateContribution.value.isBlank())
            OutlinedTextField(value = numeroRecu.value, onValueChange = { numeroRecu.value = it },
                label = { Text("🧾 N° Reçu (optionnel)") }, placeholder = { Text("Numéro du reçu") },
                leadingIcon = { Icon(Icons.Default.Receipt, null) },
                modifier = Modifier.weight(1f))
        }

        // The description may span two to four visible lines and is the only multi-line field.
        OutlinedTextField(value = description.value, onValueChange = { description.value = it },
            label = { Text("📝 Description") }, placeholder = { Text("Détails de la contribution") },
            leadingIcon = { Icon(Icons.Default.Description, null) },
            modifier = Modifier.fillMaxWidth(),
            minLines = 2, maxLines = 4)
    }
}
