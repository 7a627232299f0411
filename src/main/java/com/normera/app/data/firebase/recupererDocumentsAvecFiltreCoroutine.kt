/*
 * Queries a collection for documents whose field equals value and maps each match to clazz,
 * returning errors as a Result rather than throwing.
 */
package com.normera.app.data.firebase

import kotlinx.coroutines.tasks.await
import timber.log.Timber

/**
 * 🚨 RÉCUPÉRATION AVEC FILTRE (Coroutine)
 * Fonction suspend pour usage direct avec coroutines
 */
suspend fun <T : Any> FirebaseSyncManager.recupererDocumentsAvecFiltreCoroutine(
    collection: String,
    field: String,
    value: Any?,
    clazz: Class<T>
): Result<List<T>> = try {
    Timber.d("🔥 Firebase GET: $collection où $field = $value")
    val snapshot = db.collection(collection)
        .whereEqualTo(field, value)
        .get()
        .await()
    // No match yields an empty list, not a failure; a null value matches documents whose field is
    // null.
    val resultat = snapshot.toObjects(clazz)
    Timber.d("✅ Firebase GET: ${resultat.size} documents récupérés avec filtre")
    Result.success(resultat)
} catch (e: Exception) {
    Timber.e(e, "❌ Firebase GET ÉCHEC avec filtre: $collection")
    Result.failure(e)
}
