/*
 * Suspends while a fixed French snackbar message reports that the list is empty.
 */
package com.normera.app.ui.screens

import androidx.compose.material3.SnackbarHostState

class EmptyListMessage(private val snackbarHostState: SnackbarHostState) {
    suspend operator fun invoke() {
        snackbarHostState.showSnackbar("La liste est vide")
    }
}
