/*
 * Holds the metadata that MediaValidator.getMediaInfo reads from a media URI, plus display strings
 * derived from the duration and the 30-second check.
 */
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
    val isValidDuration: Boolean,
    val error: String? = null
) {
    /**
     * Truncates to whole seconds, so 95000 ms gives "1m 35s" and 12400 ms gives "12s".
     */
    val durationFormatted: String
        get() = MediaValidator.formatDuration(duration)
    
    /**
     * Reports the result of the duration check held in isValidDuration, not a file size.
     */
    val sizeFormatted: String
        get() = if (isValidDuration) "✓ Durée valide" else "✗ Trop long (max 30s)"
}
