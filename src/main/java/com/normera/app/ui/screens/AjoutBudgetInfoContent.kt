/*
 * Renders the budget-creation form as a composable extension on ColumnScope, with every field
 * value and every dropdown's open flag passed in as MutableState owned by the caller. Each edit
 * writes straight back into that state, so the caller recomposes this content and reads the
 * entered values from the same holders. The Niveau cible selection controls which further
 * dropdowns appear: a circuit picker for "Circuit" or "Église", plus a church picker for "Église"
 * only. Validation here is visual only, through each field's isError flag; nothing blocks
 * submission.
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
import androidx.compose.material.icons.filled.AccountBalance
import androidx.compose.material.icons.filled.DateRange
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.Person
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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import com.normera.app.data.CurrentUser
import com.normera.app.ui.theme.blue
import com.normera.app.ui.theme.textBlack
import java.text.NumberFormat

/**
 * The circuit and church lists arrive as MutableState<List<String>>, so the caller can replace
 * them later and the pickers recompose with the new entries.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun ColumnScope.AjoutBudgetInfoContent(
    numberFormat: NumberFormat,
    currentUser: CurrentUser,
    nom: MutableState<String>,
    description: MutableState<String>,
    montantPrevu: MutableState<String>,
    responsable: MutableState<String>,
    expandedType: MutableState<Boolean>,
    typeBudget: MutableState<String>,
    typesBudget: List<String>,
    expandedNiveau: MutableState<Boolean>,
    niveauCible: MutableState<String>,
    niveauxDisponibles: List<String>,
    circuitCible: MutableState<String>,
    egliseCible: MutableState<String>,
    expandedCircuit: MutableState<Boolean>,
    circuits: MutableState<List<String>>,
    expandedEglise: MutableState<Boolean>,
    eglises: MutableState<List<String>>,
    dateDebut: MutableState<String>,
    dateFin: MutableState<String>
) {
    // Inner padding and 16.dp vertical spacing apply to every section below, header included.
    Column(
        modifier = Modifier
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start
    ) {

        Row(
            modifier = Modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                imageVector = Icons.Default.AccountBalance,
                contentDescription = null,
                modifier = Modifier.size(24.dp),
                tint = blue
            )
            Spacer(modifier = Modifier.width(8.dp))
            Text(
                text = "Informations du Budget",
                style = MaterialTheme.typography.titleMedium.copy(
                    color = textBlack,
                    fontWeight = FontWeight.Bold
                )
            )
        }

        // User info card
        Card(
            colors = CardDefaults.cardColors(
                containerColor = blue.copy(alpha = 0.1f)
            ),
            border = BorderStroke(1.dp, blue.copy(alpha = 0.3f))
        ) {
            // The card only wraps the user summary in a light tint and border of the theme blue;
            // currentUser is passed through untouched.
            CurrentUserInfo(currentUser = currentUser)
        }

        // Flags only a name made purely of whitespace, such as "  ". An untouched empty field is
        // not marked as an error, unlike Responsable and the dates.
        OutlinedTextField(
            value = nom.value,
            onValueChange = { nom.value = it },
            modifier = Modifier.fillMaxWidth(),
            label = { Text("Nom du budget") },
            leadingIcon = { Icon(Icons.Default.Edit, contentDescription = null) },
            isError = nom.value.isBlank() && nom.value.isNotEmpty(),
            singleLine = true
        )

        OutlinedTextField(
            value = description.value,
            onValueChange = { description.value = it },
            modifier = Modifier.fillMaxWidth(),
            label = { Text("Description") },
            leadingIcon = { Icon(Icons.Default.Info, contentDescription = null) },
            singleLine = false,
            maxLines = 5,
            minLines = 3
        )

        // Strips every non-digit before checking length, so separators shown earlier never count
        // toward the limit. An input that would exceed 12 digits is dropped and the previous value
        // stays.
        OutlinedTextField(
            value = montantPrevu.value,
            onValueChange = { newValue ->
                // Accepte seulement les chiffres
                val digits = newValue.replace("[^0-9]".toRegex(), "")
                // Au plus 12 chiffres
                if (digits.length <= 12) {
                    // An empty digit string falls back to 0, so clearing the field shows "0"
                    // rather than "". The isError check below is therefore true only before the
                    // first edit. Twelve digits stay far below Long.MAX_VALUE, so toLongOrNull
                    // cannot overflow here.
                    val longValue = digits.toLongOrNull() ?: 0L
                    // Utilise le NumberFormat pour l'affichage
                    val formatted = numberFormat.format(longValue).replace(",", " ")
                    // Each keystroke re-parses the whole displayed string, including earlier
                    // grouping. With a comma-grouping numberFormat, "12 345" plus "6" becomes
                    // digits 123456, formatted "123,456", stored as "123 456". Separators that are
                    // not commas pass through unchanged.
                    montantPrevu.value = formatted
                }
            },
            modifier = Modifier
                .fillMaxWidth(),
            label = { Text("Montant prévu") },
            placeholder = { Text("0") },
            leadingIcon = { Icon(Icons.Default.AccountBalance, contentDescription = null) },
            isError = montantPrevu.value.isEmpty(),
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Number
            ),
            singleLine = true,
        )

        // Unlike the name field, this is flagged as soon as it is blank, including when still
        // empty.
        OutlinedTextField(
            value = responsable.value,
            onValueChange = { responsable.value = it },
            modifier = Modifier.fillMaxWidth(),
            label = { Text("Responsable") },
            leadingIcon = { Icon(Icons.Default.Person, contentDescription = null) },
            isError = responsable.value.isBlank(),
            singleLine = true
        )

        // Type de budget Dropdown
        ExposedDropdownMenuBox(
            expanded = expandedType.value,
            onExpandedChange = { expandedType.value = !expandedType.value }
        ) {
            // Clicking the anchor toggles the open flag instead of using the value the menu box
            // supplies; TypeMenuItems receives the same state to write the choice and close the
            // menu.
            TypeMenuItems(
                typeBudget = typeBudget,
                expandedType = expandedType,
                typesBudget = typesBudget
            )
        }

        // Niveau cible Dropdown
        ExposedDropdownMenuBox(
            expanded = expandedNiveau.value,
            onExpandedChange = { expandedNiveau.value = !expandedNiveau.value }
        ) {
            // Besides the level, this menu also receives the circuit and church selections, so
            // changing the level can act on choices made for the sub-pickers.
            NiveauMenuItems(
                niveauCible = niveauCible,
                expandedNiveau = expandedNiveau,
                niveauxDisponibles = niveauxDisponibles,
                circuitCible = circuitCible,
                egliseCible = egliseCible
            )
        }

        // Conditional dropdowns
        if (niveauCible.value == "Circuit" || niveauCible.value == "Église") {
            // Shown only while the level equals "Circuit" or "Église" exactly, case and accent
            // included. Any other level string hides this picker without clearing circuitCible.
            ExposedDropdownMenuBox(
                expanded = expandedCircuit.value,
                onExpandedChange = { expandedCircuit.value = !expandedCircuit.value }
            ) {
                // Receives niveauCible as well as its own selection and menu flag, together with
                // the circuit list state.
                CircuitMenuItems(
                    circuitCible = circuitCible,
                    niveauCible = niveauCible,
                    expandedCircuit = expandedCircuit,
                    circuits = circuits
                )
            }
        }

        // The church picker needs the "Église" level, which also keeps the circuit picker above it
        // on screen, so the circuit is offered first.
        if (niveauCible.value == "Église") {
            ExposedDropdownMenuBox(
                expanded = expandedEglise.value,
                onExpandedChange = { expandedEglise.value = !expandedEglise.value }
            ) {
                // The options come from eglises, whose list value the caller can swap.
                EgliseMenuItems(
                    egliseCible = egliseCible,
                    expandedEglise = expandedEglise,
                    eglises = eglises
                )
            }
        }

        // Date fields
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.Top
        ) {
            // The dates are free text. The placeholder only suggests JJ/MM/AAAA and nothing here
            // parses or checks the format, only blankness. weight(1f) on both fields splits the
            // row evenly.
            OutlinedTextField(
                value = dateDebut.value,
                onValueChange = { dateDebut.value = it },
                modifier = Modifier.weight(1f),
                label = { Text("Date de début") },
                placeholder = { Text("JJ/MM/AAAA") },
                leadingIcon = { Icon(Icons.Default.DateRange, contentDescription = null) },
                isError = dateDebut.value.isBlank()
            )

            // Same rules as the start date. No ordering between the two dates is enforced here.
            OutlinedTextField(
                value = dateFin.value,
                onValueChange = { dateFin.value = it },
                modifier = Modifier.weight(1f),
                label = { Text("Date de fin") },
                placeholder = { Text("JJ/MM/AAAA") },
                leadingIcon = { Icon(Icons.Default.DateRange, contentDescription = null) },
                isError = dateFin.value.isBlank()
            )
        }
    }
}
