package com.normera.app.utils

import android.net.Uri

/**
 * Informations sur un média
 */
data class MediaInfo(
    val uri: Uri,
    val duration: Long,
    val mimeType: String,
    val title: String,
    val type: MediaType,
    val isValidDuration: Boolean
) {
    fun getDurationFormatted(): String {
        return MediaValidator.formatDuration(duration)
    }
    
    fun getSizeFormatted(): String {
        // Reports duration validity; the "30s" text is fixed and does not follow MAX_DURATION_MS.
        return if (isValidDuration) "✓ Durée valide" else "✗ Trop long (max 30s)"
    }
}
