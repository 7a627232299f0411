/*
 * Feeds a flow of optional error texts into two Compose states, one holding the shown message and
 * one holding the typed PIN.
 */
package com.normera.app.ui.screens

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.FlowCollector

internal class LockScreenErrorCollector(
    private val errorMessage: MutableState<String?>,
    private val pinCode: MutableState<String>
) : FlowCollector<String?> {
    override suspend fun emit(value: String?) {
        // A null value changes nothing, so any earlier message stays; a non-null text is shown and
        // the PIN is emptied.
        if (value != null) {
            errorMessage.value = value
            pinCode.value = ""
        }
    }
}
