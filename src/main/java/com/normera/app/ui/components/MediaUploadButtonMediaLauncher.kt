/*
 * Validates a picked media URI through MediaValidator and hands the media to onMediaSelected only
 * when its duration passes; otherwise it reports one error message. A shared Compose flag is
 * raised while this runs.
 */
package com.normera.app.ui.components

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.MutableState
import com.normera.app.utils.MediaInfo
import com.normera.app.utils.MediaValidator

private suspend fun mediaUploadButtonMediaLauncher(
    context: Context,
    uri: Uri,
    onMediaSelected: (MediaInfo) -> Unit,
    onError: (String) -> Unit,
    isValidating: MutableState<Boolean>
) {
    // Set before any work so the UI can show progress; the finally block clears it on every path.
    isValidating.value = true

    try {
        val mediaResult = MediaValidator.getMediaInfo(context, uri)
        mediaResult.getOrNull()?.let { media ->
            if (media.isValidDuration) {
                onMediaSelected(media)
            } else {
                onError("Le média sélectionné dépasse 30 secondes (${media.durationFormatted})")
            }
        } ?: run {
            // If the result failed without an exception message, a generic text is used instead.
            val errorMessage = mediaResult.exceptionOrNull()?.message ?: "Erreur lors de la validation du média"
            onError(errorMessage)
        }

    } catch (e: Exception) {
        onError("Erreur lors du traitement du média: ${e.message}")
    } finally {
        isValidating.value = false
    }
}
