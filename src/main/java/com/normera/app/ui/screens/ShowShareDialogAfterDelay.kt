/*
 * Waits 800 ms, then opens the share dialog and clears the creating flag.
 */
package com.normera.app.ui.screens

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

internal suspend fun showShareDialogAfterDelay(showShareDialog: MutableState<Boolean>, isCreating: MutableState<Boolean>) {
    delay(800)
    showShareDialog.value = true
    isCreating.value = false
}
