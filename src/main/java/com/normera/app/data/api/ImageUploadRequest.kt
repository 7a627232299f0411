/*
 * Upload payload: target type, numeric id, filename, MIME type and data string.
 */
package com.normera.app.data.api

data class ImageUploadRequest(
    val type: String,
    val id: Long,
    val filename: String,
    val mime: String,
    val data: String
)
