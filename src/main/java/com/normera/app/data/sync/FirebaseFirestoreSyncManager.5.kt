package com.normera.app.data.sync

import android.util.Log
import com.google.firebase.firestore.CollectionReference
import com.google.firebase.firestore.Query
import com.google.firebase.firestore.SetOptions
import com.normera.app.data.model.Activite
import com.normera.app.data.model.Annonce
import com.normera.app.utils.FirebaseImageSanitizer
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.tasks.await

/**
 * Wraps the annonces and activités collections; every call reports failure through Result or a
 * closed Flow instead of throwing.
 */
class FirebaseFirestoreSyncManager {
    private val TAG: String
    private val annoncesCollection: CollectionReference
    private val activitesCollection: CollectionReference

    /**
     * Récupère les annonces depuis Firestore
     */
    suspend fun syncAnnoncesFromFirestore(): Result<List<Annonce>> {
        return try {
            Log.d(TAG, "🔄 Synchronisation des annonces depuis Firestore...")

            val querySnapshot = annoncesCollection.get().await()
            // An empty collection yields an empty list and still succeeds.
            val annonces = querySnapshot.toObjects<Annonce>()

            Log.d(TAG, "✅ ${annonces.size} annonces récupérées")
            Result.success(annonces)
        } catch (e: Exception) {
            Log.e(TAG, "❌ Erreur sync annonces: ${e.message}", e)
            Result.failure(e)
        }
    }

    /**
     * Upload une annonce nettoyée vers Firestore
     */
    suspend fun uploadAnnonceToFirestore(annonce: Annonce): Result<String> {
        return try {
            // Derived from the local id, so uploading the same annonce again targets the same
            // document; e.g. id 42 gives "local_42".
            val docId = "local_${annonce.id}"

            // 1. Nettoyer l'annonce et l'uploader vers Firestore
            val docRef = annoncesCollection.document(docId)
            // Merge keeps fields already on the document that the map lacks, and creates the
            // document that the following update needs, since update fails on a missing document.
            docRef.set(FirebaseImageSanitizer.toFirebaseMap(annonce), SetOptions.merge()).await()

            // 2. Marquer comme syncé
            docRef.update(
                mapOf(
                    "lastModified" to System.currentTimeMillis(),
                    "syncStatus" to "synced",
                    "syncSource" to "android"
                )
            ).await()

            Log.d(TAG, "✅ Annonce uploadée: $docId")
            Result.success(docId)
        } catch (e: Exception) {
            Log.e(TAG, "❌ Erreur upload annonce: ${e.message}", e)
            Result.failure(e)
        }
    }

    /**
     * Écoute les changements en temps réel
     */
    fun listenToAnnonces(): Flow<List<Annonce>> = callbackFlow {
        val query = annoncesCollection
            .orderBy("datePublication", Query.Direction.DESCENDING)

        val listener = query.addSnapshotListener { querySnapshot, error ->
            if (error != null) {
                Log.e(TAG, "❌ Erreur écoute annonces: ${error.message}")
                close(error)
                return@addSnapshotListener
            }

            // Each snapshot sends the full ordered list, not only the changes.
            querySnapshot?.let {
                val annonces = it.toObjects<Annonce>()
                Log.d(TAG, "📡 ${annonces.size} annonces reçues en temps réel")
                trySend(annonces)
            }
        }

        // Unregisters the listener when the collector stops; callbackFlow requires awaitClose
        // before the block ends.
        awaitClose {
            listener.remove()
            Log.d(TAG, "Écuteur annonces supprimé")
        }
    }

    /**
     * Récupère les activités depuis Firestore
     */
    suspend fun syncActivitesFromFirestore(): Result<List<Activite>> {
        return try {
            Log.d(TAG, "🔄 Synchronisation des activités depuis Firestore...")

            val querySnapshot = activitesCollection.get().await()
            val activites = querySnapshot.toObjects<Activite>()

            Log.d(TAG, "✅ ${activites.size} activités récupérées")
            Result.success(activites)
        } catch (e: Exception) {
            Log.e(TAG, "❌ Erreur sync activités: ${e.message}", e)
            Result.failure(e)
        }
    }

    /**
     * Upload une activité nettoyée
     */
    suspend fun uploadActiviteToFirestore(activite: Activite): Result<String> {
        return try {
            // Same id scheme as annonces: "local_" plus the local id.
            val docId = "local_${activite.id}"

            val docRef = activitesCollection.document(docId)
            docRef.set(FirebaseImageSanitizer.toFirebaseMap(activite), SetOptions.merge()).await()

            docRef.update(
                mapOf(
                    "lastModified" to System.currentTimeMillis(),
                    "syncStatus" to "synced",
                    "syncSource" to "android"
                )
            ).await()

            Log.d(TAG, "✅ Activité uploadée: $docId")
            Result.success(docId)
        } catch (e: Exception) {
            Log.e(TAG, "❌ Erreur upload activité: ${e.message}", e)
            Result.failure(e)
        }
    }
}
