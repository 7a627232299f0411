package com.normera.app.data.firebase

import kotlinx.coroutines.tasks.await
import timber.log.Timber

/**
 * 🚨 MISE À JOUR D'UN DOCUMENT SUR FIREBASE (Coroutine)
 * Fonction suspend pour usage direct avec coroutines
 */
suspend fun FirebaseSyncManager.mettreAJourDocumentCoroutine(
    collection: String,
    documentId: String,
    data: Map<String, Any>
): Result<Unit> = try {
    Timber.d("🔥 Firebase UPDATE: $collection/$documentId")
    // update() changes only the listed fields and fails if the document does not exist; that
    // failure is returned as Result.failure.
    db.collection(collection).document(documentId).update(data).await()
    Timber.d("✅ Firebase UPDATE: Document $documentId mis à jour")
    Result.success(Unit)
} catch (e: Exception) {
    Timber.e(e, "❌ Firebase UPDATE ÉCHEC: $collection/$documentId")
    Result.failure(e)
}
