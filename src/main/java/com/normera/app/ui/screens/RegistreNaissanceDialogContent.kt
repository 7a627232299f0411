package com.normera.app.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.Female
import androidx.compose.material.icons.filled.Male
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import com.normera.app.ui.theme.Green
import com.normera.app.ui.theme.TextBlack

/**
 * Contenu du formulaire pour le Registre de Naissance
 */
@Composable
internal fun RegistreNaissanceDialogContent(
    date: MutableState<String>,
    nombreGarcons: MutableState<String>,
    nombreFilles: MutableState<String>,
    observations: MutableState<String>,
    onDismiss: () -> Unit,
    onConfirm: (RegistreNaissanceData) -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .verticalScroll(rememberScrollState())
            .padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = "Registre de Naissance",
            style = MaterialTheme.typography.titleLarge.copy(
                color = TextBlack,
                fontWeight = FontWeight.Bold
            )
        )

        DatePickerField(
            label = "Date *",
            value = date.value,
            onValueChange = { date.value = it }
        )

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.Top
        ) {
            OutlinedTextField(
                value = nombreGarcons.value,
                onValueChange = { nombreGarcons.value = it },
                modifier = Modifier.weight(1f),
                label = { Text("Garçons") },
                leadingIcon = { Icon(Icons.Default.Male, contentDescription = null) },
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number)
            )
            OutlinedTextField(
                value = nombreFilles.value,
                onValueChange = { nombreFilles.value = it },
                modifier = Modifier.weight(1f),
                label = { Text("Filles") },
                leadingIcon = { Icon(Icons.Default.Female, contentDescription = null) },
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number)
            )
        }

        OutlinedTextField(
            value = observations.value,
            onValueChange = { observations.value = it },
            label = { Text("Observations") },
            leadingIcon = { Icon(Icons.Default.Edit, contentDescription = null) },
            modifier = Modifier.fillMaxWidth(),
            minLines = 2
        )

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.Top
        ) {
            OutlinedButton(
                onClick = onDismiss,
                modifier = Modifier.weight(1f)
            ) {
                Text("Annuler")
            }

            Button(
                onClick = {
                    val garcons = if (nombreGarcons.value.isBlank()) 0 else nombreGarcons.value.toIntOrNull() ?: -1
                    val filles = if (nombreFilles.value.isBlank()) 0 else nombreFilles.value.toIntOrNull() ?: -1
                    val total = garcons + filles
                    if (date.value.isNotBlank() && garcons >= 0 && filles >= 0 && total > 0) {
                        onConfirm(
                            RegistreNaissanceData(
                                date = date.value,
                                nombreNaissances = total.toString(),
                                nombreGarcons = nombreGarcons.value,
                                nombreFilles = nombreFilles.value,
                                observations = observations.value
                            )
                        )
                    }
                },
                modifier = Modifier.weight(1f),
                enabled = date.value.isNotBlank() &&
                    (nombreGarcons.value.isNotBlank() || nombreFilles.value.isNotBlank()),
                colors = ButtonDefaults.buttonColors(containerColor = Green)
            ) {
                Text("Enregistrer")
            }
        }
    }
}
