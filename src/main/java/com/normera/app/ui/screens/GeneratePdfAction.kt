/*
 * Exports the current list to a PDF and reports the result in a snackbar, raising a busy flag for
 * the whole run. GeneratePdfIcon reads a flag of this type to swap its icon for a spinner.
 */
package com.normera.app.ui.screens

import android.content.Context
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.normera.app.data.model.NouveauChretien
import com.normera.app.utils.PDFExportUtil

class GeneratePdfAction(
    private val context: Context,
    private val snackbarHostState: SnackbarHostState,
    private val isGeneratingPdf: MutableState<Boolean>,
    private val nouveauxChretiens: State<List<NouveauChretien>>,
) {
    suspend operator fun invoke() {
        // Set before any work starts, so observers show progress at once; the finally block clears
        // it on both success and failure.
        isGeneratingPdf.value = true
        try {
            val pdfExportUtil = PDFExportUtil(context)
            val chemin = pdfExportUtil.exportListeNouveauxChretiens(nouveauxChretiens.value)
            // The returned path itself is the message shown.
            snackbarHostState.showSnackbar(chemin)
        } catch (e: Exception) {
            // A null exception message is rendered as the text null.
            snackbarHostState.showSnackbar("Erreur : ${e.message}")
        } finally {
            isGeneratingPdf.value = false
        }
    }
}
