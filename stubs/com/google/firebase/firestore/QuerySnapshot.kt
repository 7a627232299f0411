// Stand-in for Cloud Firestore (not served here): the documents a query returned, in order.
package com.google.firebase.firestore

class QuerySnapshot internal constructor(docs: List<Pair<String, Map<String, Any?>>>) : Iterable<QueryDocumentSnapshot> {
    private val snapshots = docs.map { (id, fields) -> QueryDocumentSnapshot(id, fields) }

    val documents: List<DocumentSnapshot> get() = snapshots

    fun size(): Int = snapshots.size

    fun <T> toObjects(clazz: Class<T>): List<T> = snapshots.map { it.toObject(clazz)!! }

    override fun iterator(): Iterator<QueryDocumentSnapshot> = snapshots.iterator()
}
