/*
 * Lays out two icon buttons side by side, both writing to MutableState objects the caller owns.
 * The first flips showPassword and passes that same state to PasswordVisibilityIconContent, so its
 * icon follows the flag. The second stores the result of CredentialsGenerator.genererMotDePasse()
 * in generatedMotDePasse.
 */
package com.normera.app.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment

import com.normera.app.utils.CredentialsGenerator

internal class PasswordRowContent(
    private val showPassword: MutableState<Boolean>,
    private val generatedMotDePasse: MutableState<String?>
) {
    @Composable
    operator fun invoke() {
        Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
            // The flag is read and then negated, so two taps return it to its starting value.
            IconButton(onClick = { showPassword.value = !showPassword.value }) {
                PasswordVisibilityIconContent(showPassword = showPassword)
            }
            IconButton(onClick = { generatedMotDePasse.value = CredentialsGenerator.genererMotDePasse() }) {
                GenerateMotDePasseIcon()
            }
        }
    }
}
