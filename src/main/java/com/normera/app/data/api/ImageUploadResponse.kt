/*
 * Upload result: URLs, dimensions, size and MIME type, each nullable and null by default.
 */
package com.normera.app.data.api

data class ImageUploadResponse(
    val url: String? = null,
    val thumbUrl: String? = null,
    val width: Int? = null,
    val height: Int? = null,
    val size: Long? = null,
    val mime: String? = null
)
