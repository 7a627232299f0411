// Stand-in for Cloud Firestore (not served here): one document of the in-memory store. set()
// replaces it (or merges into it with SetOptions.merge()), update() changes the given fields of
// an existing document, delete() removes it.
package com.google.firebase.firestore

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.completedTask
import com.google.firebase.BeanMapper

class DocumentReference internal constructor(
    private val firestore: FirebaseFirestore,
    private val collectionPath: String,
    val id: String
) {
    fun set(data: Any): Task<Void> = completedTask {
        replace(data)
        null
    }

    fun set(data: Any, options: SetOptions): Task<Void> = completedTask {
        val fields = fieldsOf(data)
        firestore.write(collectionPath, id) { old -> if (options.merge && old != null) merge(old, fields) else fields }
        null
    }

    fun update(data: Map<String, Any?>): Task<Void> = completedTask {
        val fields = fieldsOf(data)
        firestore.write(collectionPath, id) { old ->
            old ?: throw FirebaseFirestoreException(
                "No document to update: $collectionPath/$id", FirebaseFirestoreException.Code.NOT_FOUND
            )
            old + fields
        }
        null
    }

    fun delete(): Task<Void> = completedTask {
        firestore.write(collectionPath, id) { null }
        null
    }

    fun get(): Task<DocumentSnapshot> = completedTask { DocumentSnapshot(id, firestore.read(collectionPath, id)) }

    fun get(source: Source): Task<DocumentSnapshot> = get()

    internal fun replace(data: Any) {
        val fields = fieldsOf(data)
        firestore.write(collectionPath, id) { fields }
    }

    private fun fieldsOf(data: Any): Map<String, Any?> {
        @Suppress("UNCHECKED_CAST")
        return BeanMapper.toPlain(data) as? Map<String, Any?>
            ?: throw IllegalArgumentException("Invalid data. Data must be a Map or an object with properties")
    }

    private fun merge(old: Map<String, Any?>, new: Map<String, Any?>): Map<String, Any?> =
        LinkedHashMap(old).apply {
            for ((key, value) in new) {
                val current = this[key]
                @Suppress("UNCHECKED_CAST")
                this[key] = if (current is Map<*, *> && value is Map<*, *>) {
                    merge(current as Map<String, Any?>, value as Map<String, Any?>)
                } else {
                    value
                }
            }
        }
}
