package com.normera.app.data.firebase

import kotlinx.coroutines.tasks.await
import timber.log.Timber

/**
 * 🚨 AJOUT D'UN DOCUMENT VERS FIREBASE
 *
 * @param collection Nom de la collection
 * @param data Données à ajouter
 * @return Result<String> avec l'ID du document créé ou erreur
 */
suspend fun FirebaseSyncManager.ajouterDocumentCoroutine(
    collection: String,
    data: Any
): Result<String> = try {
    Timber.d("🔥 Firebase POST: Ajout à $collection")

    // document() with no argument generates the ID on the device, so docRef.id is known before the
    // write and returned on success.
    val docRef = db.collection(collection).document()
    docRef.set(data).await()

    Timber.d("✅ Firebase POST: Document ajouté avec ID ${docRef.id}")
    Result.success(docRef.id)
} catch (e: Exception) {
    Timber.e(e, "❌ Firebase POST ÉCHEC: $collection")
    Result.failure(e)
}
