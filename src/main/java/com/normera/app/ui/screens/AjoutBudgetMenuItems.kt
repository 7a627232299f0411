package com.normera.app.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AccountTree
import androidx.compose.material.icons.filled.Category
import androidx.compose.material.icons.filled.Church
import androidx.compose.material.icons.filled.Layers
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBoxScope
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.normera.app.data.CurrentUser
import com.normera.app.ui.theme.blue
import com.normera.app.ui.theme.textBlack
import com.normera.app.ui.theme.textGray

/** Champ de saisie précédé de son libellé, comme les autres champs du formulaire budget. */
@Composable
internal fun FormFieldWithLabel(
    label: String,
    placeholder: String,
    value: String,
    onValueChange: (String) -> Unit,
    leadingIcon: ImageVector,
    maxLines: Int = 1,
    keyboardType: KeyboardType = KeyboardType.Text
) {
    Column(modifier = Modifier.fillMaxWidth()) {
        Text(
            text = label,
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium,
            modifier = Modifier.padding(bottom = 8.dp)
        )
        OutlinedTextField(
            value = value,
            onValueChange = onValueChange,
            modifier = Modifier.fillMaxWidth(),
            placeholder = { Text(placeholder, color = Color.Gray) },
            leadingIcon = { Icon(leadingIcon, contentDescription = null, tint = Color.Gray) },
            singleLine = maxLines == 1,
            maxLines = maxLines,
            keyboardOptions = KeyboardOptions(keyboardType = keyboardType),
            shape = RoundedCornerShape(8.dp)
        )
    }
}

/** Utilisateur connecté qui crée le budget, avec son rôle et sa portée. */
@Composable
internal fun CurrentUserInfo(currentUser: CurrentUser) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(12.dp),
        verticalArrangement = Arrangement.spacedBy(4.dp)
    ) {
        Text(
            text = "${currentUser.prenom} ${currentUser.nom}",
            style = MaterialTheme.typography.titleSmall.copy(color = textBlack, fontWeight = FontWeight.Bold)
        )
        Text(
            text = "${currentUser.role.displayName} • ${currentUser.scope}",
            style = MaterialTheme.typography.bodySmall.copy(color = blue)
        )
        currentUser.district?.let {
            Text(text = "District : $it", style = MaterialTheme.typography.bodySmall.copy(color = textGray))
        }
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun ExposedDropdownMenuBoxScope.TypeMenuItems(
    typeBudget: MutableState<String>,
    expandedType: MutableState<Boolean>,
    typesBudget: List<String>
) {
    ChoixMenuContent(
        label = "Type de budget",
        value = typeBudget.value,
        expanded = expandedType.value,
        options = typesBudget,
        onSelect = { typeBudget.value = it },
        onDismiss = { expandedType.value = false },
        leadingIcon = Icons.Default.Category
    )
}

/** Choix du niveau ; changer de niveau efface le circuit et l'église cibles. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun ExposedDropdownMenuBoxScope.NiveauMenuItems(
    niveauCible: MutableState<String>,
    expandedNiveau: MutableState<Boolean>,
    niveauxDisponibles: List<String>,
    circuitCible: MutableState<String>,
    egliseCible: MutableState<String>
) {
    ChoixMenuContent(
        label = "Niveau d'application",
        value = niveauCible.value,
        expanded = expandedNiveau.value,
        options = niveauxDisponibles,
        onSelect = {
            niveauCible.value = it
            circuitCible.value = ""
            egliseCible.value = ""
        },
        onDismiss = { expandedNiveau.value = false },
        leadingIcon = Icons.Default.Layers,
        placeholder = "Sélectionner un niveau"
    )
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun ExposedDropdownMenuBoxScope.CircuitMenuItems(
    circuitCible: MutableState<String>,
    niveauCible: MutableState<String>,
    expandedCircuit: MutableState<Boolean>,
    circuits: MutableState<List<String>>
) {
    ChoixMenuContent(
        label = if (niveauCible.value == "Circuit") "Circuit cible" else "Circuit de l'église",
        value = circuitCible.value,
        expanded = expandedCircuit.value,
        options = circuits.value,
        onSelect = { circuitCible.value = it },
        onDismiss = { expandedCircuit.value = false },
        leadingIcon = Icons.Default.AccountTree,
        placeholder = "Sélectionner un circuit",
        emptyText = "Aucun circuit"
    )
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun ExposedDropdownMenuBoxScope.EgliseMenuItems(
    egliseCible: MutableState<String>,
    expandedEglise: MutableState<Boolean>,
    eglises: MutableState<List<String>>
) {
    ChoixMenuContent(
        label = "Église cible",
        value = egliseCible.value,
        expanded = expandedEglise.value,
        options = eglises.value,
        onSelect = { egliseCible.value = it },
        onDismiss = { expandedEglise.value = false },
        leadingIcon = Icons.Default.Church,
        placeholder = "Sélectionner une église",
        emptyText = "Aucune église"
    )
}
