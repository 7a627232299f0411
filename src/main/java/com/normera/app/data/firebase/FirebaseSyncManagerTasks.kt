/*
 * Extension functions on FirebaseSyncManager that read a whole Firestore collection sorted on one
 * field, or delete one document. Each suspends on the Firestore task with await and returns any
 * thrown exception as Result.failure.
 */
package com.normera.app.data.firebase

import com.google.firebase.firestore.Query
import kotlinx.coroutines.tasks.await
import timber.log.Timber

suspend fun <T> FirebaseSyncManager.recupererDocumentsTries(
    collection: String,
    orderBy: String,
    descending: Boolean,
    clazz: Class<T>
): Result<List<T>> {
    return try {
        Timber.d("🔥 Firebase GET: $collection trié par $orderBy")
        // Only the sort direction differs between the branches; the query has no filter or limit,
        // so every document in the collection is fetched.
        val query = if (descending) {
            db.collection(collection).orderBy(orderBy, Query.Direction.DESCENDING)
        } else {
            db.collection(collection).orderBy(orderBy, Query.Direction.ASCENDING)
        }
        // toObjects maps each snapshot onto clazz, so clazz must be a type Firestore can
        // instantiate and populate.
        val result = query.get().await().toObjects(clazz)
        Timber.d("✅ Firebase GET: ${result.size} documents triés récupérés")
        Result.success(result)
    } catch (e: Exception) {
        Timber.e(e, "❌ Firebase GET ÉCHEC trié: $collection")
        Result.failure(e)
    }
}

suspend fun FirebaseSyncManager.supprimerDocument(
    collection: String,
    documentId: String
): Result<Unit> {
    return try {
        Timber.d("🔥 Firebase DELETE: $collection/$documentId")
        // Firestore treats deleting a missing document as success, so an unknown documentId still
        // returns Result.success.
        db.collection(collection).document(documentId).delete().await()
        Timber.d("✅ Firebase DELETE: Document $documentId supprimé")
        Result.success(Unit)
    } catch (e: Exception) {
        Timber.e(e, "❌ Firebase DELETE ÉCHEC: $collection/$documentId")
        Result.failure(e)
    }
}
