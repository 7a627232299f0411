package com.normera.app.utils

/**
 * Type de média
 */
enum class MediaType {
    VIDEO,
    AUDIO,
    /**
     * Chosen when metadata reports neither a video nor an audio track.
     */
    UNKNOWN
}
