// Stand-in for Cloud Firestore (not served here): the contents of one document when it was read.
// A snapshot of a missing document has no data and maps to null.
package com.google.firebase.firestore

import com.google.firebase.BeanMapper

open class DocumentSnapshot internal constructor(
    val id: String,
    private val fields: Map<String, Any?>?
) {
    /** A fresh copy of the fields on each call, or null when the document does not exist. */
    @Suppress("UNCHECKED_CAST")
    open val data: Map<String, Any>?
        get() = fields?.let { BeanMapper.toPlain(it) as Map<String, Any> }

    fun exists(): Boolean = fields != null

    fun <T> toObject(valueType: Class<T>): T? = BeanMapper.fromPlain(data, valueType)
}

/** A document returned by a query, so always existing. */
class QueryDocumentSnapshot internal constructor(id: String, fields: Map<String, Any?>) : DocumentSnapshot(id, fields) {
    override val data: Map<String, Any>
        get() = super.data!!
}
