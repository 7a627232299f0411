/*
 * Shows a dialog for passing a newly created user's credentials to someone by SMS, by WhatsApp or
 * through a general share. The share text is built from the parameters by
 * CredentialsGenerator.construireMessage. Each share button hands that same text and the Android
 * context to a CredentialsGenerator sharing helper. The phone number is local remembered state
 * seeded from telephoneInitial; the SMS and WhatsApp buttons need it to be non-blank, and the
 * general share ignores it. Both the outside-tap dismissal and the confirm button call onDismiss.
 */
package com.normera.app.ui.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import com.normera.app.ui.theme.blue
import com.normera.app.ui.theme.green
import com.normera.app.utils.CredentialsGenerator

/**
 * Dialog de partage des identifiants d'un utilisateur créé.
 */
@Composable
fun CredentialsShareDialog(
    nomComplet: String,
    nomUtilisateur: String,
    motDePasse: String,
    codePin: String,
    role: String,
    telephoneInitial: String = "",
    onDismiss: () -> Unit
) {
    // The context is read here during composition because the click lambdas below run outside
    // composition, where LocalContext cannot be read.
    val context = LocalContext.current
    // remember has no key, so telephoneInitial is read only on first composition. Later changes to
    // that argument do not reset a number the user has already edited.
    var telephone by remember { mutableStateOf(telephoneInitial) }

    // The message is rebuilt on every recomposition, including each keystroke in the phone field.
    // It does not include the phone number, so every share path sends identical text.
    val message = CredentialsGenerator.construireMessage(
        nomComplet, nomUtilisateur, motDePasse, codePin, role
    )

    // The dialog does not close itself. Both dismissal paths only call onDismiss, so the caller
    // must stop composing this dialog to hide it.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(onClick = onDismiss) {
            }
        },
        title = {
        },
        text = {
            Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
                // Card récapitulatif
                Card(
                    colors = CardDefaults.cardColors(
                        containerColor = blue.copy(alpha = 0.08f)
                    ),
                    border = BorderStroke(1.dp, blue.copy(alpha = 0.3f))
                ) {
                    // The card shows the username, password, PIN and role. nomComplet is left out
                    // here and appears only inside the shared message.
                    CredentialsCardContent(nomUtilisateur, motDePasse, codePin, role)
                }
                
                // Champ numéro de téléphone
                OutlinedTextField(
                    value = telephone,
                    onValueChange = { telephone = it },
                    modifier = Modifier.fillMaxWidth(),
                    label = {
                    },
                    placeholder = {
                    },
                    leadingIcon = {
                    },
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone),
                    singleLine = true
                )
                
                // Boutons de partage
                Row(
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.Top,
                    modifier = Modifier.fillMaxWidth()
                ) {
                    // The button is enabled only when telephone is not blank, so a value like "
                    // " keeps it disabled. A valid value is passed exactly as typed, with no
                    // trimming at this point.
                    OutlinedButton(
                        onClick = { CredentialsGenerator.partagerViaSMS(context, telephone, message) },
                        modifier = Modifier.weight(1f),
                        enabled = telephone.isNotBlank()
                    ) {
                    }
                    // This button uses the same number, guard and message as the SMS button. It
                    // differs only in the helper it calls and in its green container colour.
                    Button(
                        onClick = { CredentialsGenerator.partagerViaWhatsApp(context, telephone, message) },
                        modifier = Modifier.weight(1f),
                        enabled = telephone.isNotBlank(),
                        colors = ButtonDefaults.buttonColors(containerColor = green)
                    ) {
                    }
                }
                
                // Partage général
                OutlinedButton(
                    onClick = { CredentialsGenerator.partagerGeneral(context, message) },
                    modifier = Modifier.fillMaxWidth()
                ) {
                }
            }
        }
    )
}
