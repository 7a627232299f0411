/*
 * Renders a reset button: a click closes the confirmation dialog, raises the shared loading flag,
 * then on the IO dispatcher clears every table of the app database and reloads data through
 * AssetDataLoader.loadDemoData. The result is reported only through the MutableState holders
 * passed in, as a success message and dialog flag or an error message and dialog flag. The loading
 * flag is lowered on both paths, so the caller can watch it to show progress.
 */
package com.normera.app.ui.screens

import android.content.Context
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.normera.app.data.AssetDataLoader
import com.normera.app.data.database.AppDatabase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ReglagesLoadDataButton(
    private val scope: CoroutineScope,
    private val context: Context,
    private val showLoadDataDialog: MutableState<Boolean>,
    private val isLoading: MutableState<Boolean>,
    private val successMessage: MutableState<String>,
    private val showSuccessDialog: MutableState<Boolean>,
    private val errorMessage: MutableState<String>,
    private val showErrorDialog: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke() {
        // The click lambda is remembered per scope and context, so recomposition reuses it; the
        // state holders are read from fields at click time.
        val onLoadDataClick: () -> Unit = remember(scope, context) {
            {
                showLoadDataDialog.value = false
                isLoading.value = true
                // Room's clearAllTables must not run on the main thread, so the work runs on
                // Dispatchers.IO, and the state writes below happen there too.
                scope.launch(Dispatchers.IO) {
                    try {
                        val database = AppDatabase.getDatabase(context)
                        database.clearAllTables()
                        AssetDataLoader.loadDemoData(context, database)
                        successMessage.value = "Base de données réinitialisée avec succès !"
                        showSuccessDialog.value = true
                    } catch (e: Exception) {
                        // An exception with a null message falls back to the fixed French text.
                        errorMessage.value = e.message ?: "Erreur lors de la réinitialisation"
                        showErrorDialog.value = true
                    } finally {
                        // Runs after success or failure, so loading never stays raised.
                        isLoading.value = false
                    }
                }
            }
        }

        Button(
        onClick = onLoadDataClick
        ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
        Icon(
        Icons.Default.Refresh,
        contentDescription = null,
        modifier = Modifier.size(20.dp)
        )
        Spacer(modifier = Modifier.width(8.dp))
        Text("Réinitialiser les données")
        }
        }
    }
}
