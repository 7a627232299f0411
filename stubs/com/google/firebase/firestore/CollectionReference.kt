// Stand-in for Cloud Firestore (not served here): a collection of the in-memory store, named by
// its path string.
package com.google.firebase.firestore

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.completedTask

class CollectionReference internal constructor(
    firestore: FirebaseFirestore,
    val path: String
) : Query(firestore, path) {

    /** A reference to a new document with a random 20-character id. */
    fun document(): DocumentReference =
        document((1..20).map { ID_CHARS.random() }.joinToString(""))

    fun document(documentPath: String): DocumentReference = DocumentReference(firestore, path, documentPath)

    fun add(data: Any): Task<DocumentReference> {
        val ref = document()
        return completedTask {
            ref.replace(data)
            ref
        }
    }

    private companion object {
        const val ID_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789"
    }
}
