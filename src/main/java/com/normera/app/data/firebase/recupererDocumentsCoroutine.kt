package com.normera.app.data.firebase

import kotlinx.coroutines.tasks.await
import timber.log.Timber

/**
 * 🚨 RÉCUPÉRATION DE TOUS LES DOCUMENTS D'UNE COLLECTION (Coroutine)
 * Fonction suspend pour usage direct avec coroutines
 */
suspend fun <T : Any> FirebaseSyncManager.recupererDocumentsCoroutine(
    collection: String,
    clazz: Class<T>
): Result<List<T>> = try {
    Timber.d("🔥 Firebase GET: Récupération de $collection")
    val snapshot = db.collection(collection).get().await()
    // An empty collection gives an empty list, still a success; all documents are read in one
    // request with no paging.
    val resultat = snapshot.toObjects(clazz)
    Timber.d("✅ Firebase GET: ${resultat.size} documents récupérés de $collection")
    Result.success(resultat)
} catch (e: Exception) {
    Timber.e(e, "❌ Firebase GET ÉCHEC: $collection")
    Result.failure(e)
}
