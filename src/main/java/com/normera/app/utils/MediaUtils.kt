package com.normera.app.utils

import android.content.Context
import android.net.Uri

/**
 * Validation des médias importés (vidéo ou audio de 5 s à 3 min), à partir des métadonnées lues
 * par MediaValidator.
 */
object MediaUtils {

    private const val MIN_DURATION_MS = 5_000L
    private const val MAX_DURATION_MS = 180_000L

    /**
     * Informations du média ; `error` dit pourquoi il est refusé (illisible ou format non
     * supporté), `isValidDuration` si sa durée est dans les bornes.
     */
    suspend fun validateAndGetMediaInfo(context: Context, uri: Uri): MediaInfo {
        val info = MediaValidator.getMediaInfo(context, uri).getOrElse { e ->
            return MediaInfo(
                uri = uri,
                duration = 0L,
                mimeType = "",
                title = "",
                type = MediaType.UNKNOWN,
                isValidDuration = false,
                error = e.message ?: "Impossible de lire le fichier média"
            )
        }
        val mimeType = info.mimeType.ifEmpty { context.contentResolver.getType(uri) ?: "" }
        if (!MediaValidator.isSupportedMediaType(mimeType)) {
            return info.copy(mimeType = mimeType, isValidDuration = false, error = "Format de média non supporté")
        }
        return info.copy(mimeType = mimeType, isValidDuration = info.duration in MIN_DURATION_MS..MAX_DURATION_MS)
    }
}
