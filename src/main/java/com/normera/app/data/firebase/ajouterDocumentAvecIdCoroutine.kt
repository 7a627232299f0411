package com.normera.app.data.firebase

import kotlinx.coroutines.tasks.await
import timber.log.Timber

/**
 * 🚨 AJOUT D'UN DOCUMENT AVEC ID SPÉCIFIQUE (Coroutine)
 * Fonction suspend pour usage direct avec coroutines
 */
suspend fun FirebaseSyncManager.ajouterDocumentAvecIdCoroutine(
    collection: String,
    documentId: String,
    data: Any
): Result<Unit> = try {
    Timber.d("🔥 Firebase POST: Ajout à $collection/$documentId")
    // set() without merge options replaces any existing document at this ID entirely, so calling
    // it again overwrites the document instead of failing.
    db.collection(collection).document(documentId).set(data).await()
    Timber.d("✅ Firebase POST: Document $documentId ajouté")
    Result.success(Unit)
} catch (e: Exception) {
    Timber.e(e, "❌ Firebase POST ÉCHEC: $collection/$documentId")
    Result.failure(e)
}
