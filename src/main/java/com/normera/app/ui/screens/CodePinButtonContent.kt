/*
 * Draws one icon button whose tap stores the result of CredentialsGenerator.genererCodePin() in a
 * MutableState supplied by the caller.
 */
package com.normera.app.ui.screens

import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

import com.normera.app.utils.CredentialsGenerator

internal class CodePinButtonContent(
    private val generatedCodePin: MutableState<String?>
) {
    @Composable
    operator fun invoke() {
        // Each tap overwrites any earlier value, so composables reading this state recompose with
        // the new one.
        IconButton(onClick = { generatedCodePin.value = CredentialsGenerator.genererCodePin() }) {
            GenerateCodePinIcon()
        }
    }
}
