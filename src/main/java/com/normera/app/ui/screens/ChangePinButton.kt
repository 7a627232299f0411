/*
 * Renders a green button that checks a requested PIN change against the stored PIN and, when every
 * check passes, saves the new PIN and closes the dialog. The caller owns all the MutableState
 * holders: the button reads the three entered PINs and writes back the error message, the dialog
 * flag and the cleared fields.
 */
package com.normera.app.ui.screens

import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.normera.app.data.PreferencesManager
import com.normera.app.ui.theme.green

@Composable
fun ChangePinButton(
    preferencesManager: PreferencesManager,
    currentPin: MutableState<String>,
    newPin: MutableState<String>,
    confirmPin: MutableState<String>,
    pinErrorMessage: MutableState<String>,
    showChangePinDialog: MutableState<Boolean>
) {
    Button(
        onClick = {
            if (currentPin.value.isNotEmpty() && newPin.value.isNotEmpty() && confirmPin.value.isNotEmpty()) {
                val savedPin = preferencesManager.getSavedPin()
                when {
                    currentPin.value != savedPin -> {
                        pinErrorMessage.value = "Code PIN actuel incorrect"

                    }

                    newPin.value != confirmPin.value -> {
                        pinErrorMessage.value = "Les nouveaux codes PIN ne correspondent pas"

                    }

                    // This branch is reached only once newPin already equals confirmPin. A
                    // confirmed PIN identical to the stored one is therefore rejected here.
                    newPin.value == savedPin -> {
                        pinErrorMessage.value = "Le nouveau code PIN doit être différent de l'ancien"

                    }

                    else -> {
                        // Saves first, then hides the dialog and blanks every field and the error,
                        // so that reopening the dialog starts empty.
                        preferencesManager.savePin(newPin.value)
                        showChangePinDialog.value = false
                        currentPin.value = ""
                        newPin.value = ""
                        confirmPin.value = ""
                        pinErrorMessage.value = ""
                    }
                }
            } else {
                pinErrorMessage.value = "Veuillez remplir tous les champs"

            }
        },
        colors = ButtonDefaults.buttonColors(
            containerColor = green,
        )
    ) {
        ProfilScreenButtonLabel()
    }
}
