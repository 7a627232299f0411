/*
 * Describes one image entry stored in Firebase Realtime Database, giving the stored url as is and
 * in an ENC:-prefixed form.
 */
package com.normera.app.data.model

import com.google.firebase.database.PropertyName

data class ImageRecord(
    // Le "@get:PropertyName" force le nom exact du champ dans Firebase
    @get:PropertyName("url")
    val url: String,

    @get:PropertyName("roomId")
    val roomId: String = "",

    @get:PropertyName("createdAt")
    val createdAt: Long = System.currentTimeMillis(),

    @get:PropertyName("uploaderUid")
    val uploaderUid: String,

    var downloadCount: Int = 0,
    var viewCount: Int = 0

) {
    val displayUrl: String
        get() = this.url

    /**
     * Adds ENC: only when it is absent: "x" gives "ENC:x", while "ENC:x" stays unchanged.
     */
    val decodableUrl: String
        get() = if (url.startsWith("ENC:")) url else "ENC:$url"

}
