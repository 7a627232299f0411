/*
 * Lays out the contact form for editing a district: a titled column with phone, email and
 * description fields. Each field reads from and writes straight back to a MutableState owned by
 * the caller, so edits reach the caller with no local copy and are there when it saves. The
 * loading flag is only read here, to mark a blank phone number as an error while an update runs.
 */
package com.normera.app.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Description
import androidx.compose.material.icons.filled.Email
import androidx.compose.material.icons.filled.Phone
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
import com.normera.app.ui.theme.textBlack

@Composable
internal fun ColumnScope.ModifierDistrictFormContent(
    telephoneState: MutableState<String>,
    isLoadingState: MutableState<Boolean>,
    emailState: MutableState<String>,
    descriptionState: MutableState<String>
) {
    // This nested column brings its own 20dp padding and 16dp spacing, separate from the
    // arrangement of the enclosing ColumnScope.
    Column(
        modifier = Modifier.padding(20.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = "Informations de Contact",
            style = MaterialTheme.typography.titleMedium.copy(
                color = textBlack,
                fontWeight = FontWeight.Bold
            )
        )

        // The phone field uses the phone keyboard on a single line. Its error state needs both
        // conditions, so a blank value shows no error until loading becomes true.
        OutlinedTextField(
            value = telephoneState.value,
            onValueChange = { telephoneState.value = it },
            modifier = Modifier.fillMaxWidth(),
            label = { Text("Téléphone") },
            placeholder = { Text("Numéro de téléphone") },
            leadingIcon = { Icon(Icons.Default.Phone, contentDescription = null) },
            // Flags an empty phone number while the update is running
            isError = telephoneState.value.isBlank() && isLoadingState.value,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone),
            singleLine = true
        )

        // The email field gets an email keyboard but no error check, so any text, including an
        // empty one, is accepted here.
        OutlinedTextField(
            value = emailState.value,
            onValueChange = { emailState.value = it },
            modifier = Modifier.fillMaxWidth(),
            label = { Text("Email") },
            placeholder = { Text("Adresse email") },
            leadingIcon = { Icon(Icons.Default.Email, contentDescription = null) },
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email),
            singleLine = true
        )

        // The description may wrap: it starts three lines tall, grows to five and then scrolls,
        // and it never shows an error.
        OutlinedTextField(
            value = descriptionState.value,
            onValueChange = { descriptionState.value = it },
            modifier = Modifier.fillMaxWidth(),
            readOnly = false,
            label = { Text("Description") },
            placeholder = { Text("Description du district") },
            leadingIcon = { Icon(Icons.Default.Description, contentDescription = null) },
            isError = false,
            singleLine = false,
            maxLines = 5,
            minLines = 3
        )
    }
}
