package com.normera.app.ui.components

/**
 * Média affiché par MediaGallery, selon la nature de son URL.
 */
sealed class MediaItem {
    abstract val url: String

    data class Image(override val url: String) : MediaItem()
    data class Video(override val url: String) : MediaItem()
    data class Audio(override val url: String) : MediaItem()
    data class Link(override val url: String) : MediaItem()
    data class File(override val url: String) : MediaItem()
}
