// Stand-in for Cloud Firestore (com.google.firebase:firebase-firestore, not served here): one
// in-memory document store per JVM, shared by every getInstance(), standing for the cloud
// database. Writes are seen by later reads and queries at once, and each write re-runs the
// snapshot listeners on its collection, which hear of it when their result changed.
package com.google.firebase.firestore

class FirebaseFirestore private constructor() {
    private val lock = Any()
    private val collections = HashMap<String, LinkedHashMap<String, Map<String, Any?>>>()
    private val listeners = mutableListOf<QueryListener>()

    fun collection(collectionPath: String): CollectionReference = CollectionReference(this, collectionPath)

    internal fun read(collectionPath: String, id: String): Map<String, Any?>? =
        synchronized(lock) { collections[collectionPath]?.get(id) }

    internal fun documents(collectionPath: String): List<Pair<String, Map<String, Any?>>> =
        synchronized(lock) { collections[collectionPath]?.map { it.key to it.value }.orEmpty() }

    /** Replaces the document by what [change] makes of it (null deletes it), then tells listeners. */
    internal fun write(collectionPath: String, id: String, change: (Map<String, Any?>?) -> Map<String, Any?>?) {
        synchronized(lock) {
            val docs = collections.getOrPut(collectionPath) { LinkedHashMap() }
            val next = change(docs[id])
            if (next == null) docs.remove(id) else docs[id] = next
        }
        synchronized(lock) { listeners.filter { it.query.collectionPath == collectionPath } }.forEach { it.refresh() }
    }

    internal fun listen(query: Query, listener: EventListener<QuerySnapshot>): ListenerRegistration {
        val registration = QueryListener(query, listener)
        synchronized(lock) { listeners.add(registration) }
        registration.refresh()
        return registration
    }

    private inner class QueryListener(
        val query: Query,
        private val listener: EventListener<QuerySnapshot>
    ) : ListenerRegistration {
        private var delivered: List<Pair<String, Map<String, Any?>>>? = null

        fun refresh() {
            val docs = query.run()
            val changed = synchronized(this) { (docs != delivered).also { delivered = docs } }
            if (changed) listener.onEvent(QuerySnapshot(docs), null)
        }

        override fun remove() {
            synchronized(lock) { listeners.remove(this) }
        }
    }

    companion object {
        private val instance = FirebaseFirestore()

        @JvmStatic
        fun getInstance(): FirebaseFirestore = instance
    }
}
