/*
 * Reads one Firestore document by collection and ID, maps it to clazz, and returns the outcome as
 * a Result instead of throwing.
 */
package com.normera.app.data.firebase

import kotlinx.coroutines.tasks.await
import timber.log.Timber

/**
 * 🚨 RÉCUPÉRATION D'UN DOCUMENT DEPUIS FIREBASE (Coroutine)
 * Fonction suspend pour usage direct avec coroutines
 */
suspend fun <T : Any> FirebaseSyncManager.recupererDocumentCoroutine(
    collection: String,
    documentId: String,
    clazz: Class<T>
): Result<T?> = try {
    Timber.d("🔥 Firebase GET: $collection/$documentId")
    val snapshot = db.collection(collection).document(documentId).get().await()
    // A missing document maps to null, so success(null) means absent, while failure means the read
    // or mapping threw.
    val resultat = snapshot.toObject(clazz)
    Timber.d("✅ Firebase GET: Document $documentId récupéré")
    Result.success(resultat)
} catch (e: Exception) {
    Timber.e(e, "❌ Firebase GET ÉCHEC: $collection/$documentId")
    Result.failure(e)
}
