/*
 * Validates a picked media URI through MediaValidator and passes the media on success. Each
 * failure path reports a message and then also passes null to onMediaSelected, while a shared
 * Compose flag stays raised during the work.
 */
package com.normera.app.ui.components

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.MutableState
import com.normera.app.utils.MediaInfo
import com.normera.app.utils.MediaValidator

private suspend fun mediaUploaderMediaLauncher(
    context: Context,
    uri: Uri,
    onMediaSelected: (MediaInfo?) -> Unit,
    onError: (String) -> Unit,
    isValidating: MutableState<Boolean>
) {
    isValidating.value = true

    try {
        val mediaResult = MediaValidator.getMediaInfo(context, uri)
        mediaResult.getOrNull()?.let { media ->
            if (media.isValidDuration) {
                onMediaSelected(media)
            } else {
                // The error is reported before null is delivered, so on every failure onError runs
                // first.
                onError("Le média sélectionné dépasse 30 secondes (${media.durationFormatted})")
                onMediaSelected(null)
            }
        } ?: run {
            val errorMessage = mediaResult.exceptionOrNull()?.message ?: "Erreur lors de la validation du média"
            onError(errorMessage)
            onMediaSelected(null)
        }

    } catch (e: Exception) {
        onError("Erreur lors du traitement du média: ${e.message}")
        onMediaSelected(null)
    } finally {
        // Cleared even when validation throws, so the flag never stays raised.
        isValidating.value = false
    }
}
