package com.normera.app.data.sync

import android.util.Log
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.Query
import com.normera.app.data.model.Eglise
import com.normera.app.data.model.LaicMember
import com.normera.app.data.model.PastoralMember
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.tasks.await

/**
 * Wraps three Firestore collections. The member flows only read, while churches can be read once,
 * listened to or written.
 */
class FirebaseFirestoreSyncManager {

    private val firestore = FirebaseFirestore.getInstance()

    private val TAG = "FirestoreSyncManager"

    private val laicMembersCollection = firestore.collection("membres_laics")
    private val pastoralMembersCollection = firestore.collection("membres_pastoral")
    private val eglisesCollection = firestore.collection("eglises")

    /**
     * Écoute en temps réel les changements dans les membres laïcs
     */
    fun listenToLaicMembers(): Flow<List<LaicMember>> = callbackFlow {
        // Firestore leaves documents with no "nom" field out of a query ordered on it, so those
        // never reach the flow.
        val query = laicMembersCollection
            .orderBy("nom", Query.Direction.ASCENDING)

        val listener = query.addSnapshotListener { snapshot, error ->
            if (error != null) {
                Log.e(TAG, "❌ Erreur écoute membres laïcs: ${error.message}")
                // Ends the flow with this error. awaitClose then removes the listener, and the
                // flow does not restart on its own. The other listeners behave the same.
                close(error)
                return@addSnapshotListener
            }

            if (snapshot != null) {
                // Documents that fail to deserialize are logged and skipped
                val members = snapshot.documents.mapNotNull { doc ->
                    runCatching { doc.toObject(LaicMember::class.java) }
                        .onFailure { e ->
                            Log.w(TAG, "⚠️ Impossible de désérialiser le document laïc ${doc.id}: ${e.message}")
                        }
                        .getOrNull()
                }
                Log.d(TAG, "📡 ${members.size} membres laïcs reçus en temps réel")
                // Each snapshot carries the full ordered list, not only the changes. trySend does
                // not suspend inside the callback, and its result is ignored.
                trySend(members)
            }
        }

        // Nettoie l'écouteur quand le Flow est annulé
        awaitClose {
            listener.remove()
            Log.d(TAG, "Écuteur membres laïcs supprimé")
        }
    }

    /**
     * Écoute en temps réel les changements dans les membres pastoraux
     */
    fun listenToPastoralMembers(): Flow<List<PastoralMember>> = callbackFlow {
        val query = pastoralMembersCollection
            .orderBy("nom", Query.Direction.ASCENDING)

        val listener = query.addSnapshotListener { snapshot, error ->
            if (error != null) {
                Log.e(TAG, "❌ Erreur écoute membres pastoraux: ${error.message}")
                close(error)
                return@addSnapshotListener
            }

            if (snapshot != null) {
                // Documents that fail to deserialize are logged and skipped
                val members = snapshot.documents.mapNotNull { doc ->
                    runCatching { doc.toObject(PastoralMember::class.java) }
                        .onFailure { e ->
                            Log.w(TAG, "⚠️ Impossible de désérialiser le document pastoral ${doc.id}: ${e.message}")
                        }
                        .getOrNull()
                }
                Log.d(TAG, "📡 ${members.size} membres pastoraux reçus en temps réel")
                trySend(members)
            }
        }

        // Nettoie l'écouteur quand le Flow est annulé
        awaitClose {
            listener.remove()
            Log.d(TAG, "Écuteur membres pastoraux supprimé")
        }
    }

    /**
     * Récupère les églises depuis Firestore
     */
    suspend fun syncEglisesFromFirestore(): Result<List<Eglise>> {
        return try {
            Log.d(TAG, "🔄 Synchronisation des églises depuis Firestore...")

            // One-shot read with no ordering. Any failure, including deserialization, is returned
            // as Result.failure instead of being thrown.
            val snapshot = eglisesCollection.get().await()
            val eglises = snapshot.toObjects(Eglise::class.java)

            Log.d(TAG, "✅ ${eglises.size} églises récupérées")
            Result.success(eglises)

        } catch (e: Exception) {
            Log.e(TAG, "❌ Erreur sync églises: ${e.message}", e)
            Result.failure(e)
        }
    }

    /**
     * Upload une église vers Firestore
     */
    suspend fun uploadEgliseToFirestore(eglise: Eglise): Result<String> {
        return try {
            // The document id is the local id with a prefix, e.g. id 42 gives "local_42", so
            // uploading the same church again overwrites one document. set replaces the whole
            // document, so the sync fields must be written after it. update needs an existing
            // document, which set guarantees. The two writes are separate: if update fails, the
            // data from set stays, yet the call returns a failure.
            val egliseId = "local_${eglise.id}"

            // Set the document data using the Eglise object
            eglisesCollection
                .document(egliseId)
                .set(eglise)
                .await()

            // Update sync fields separately
            eglisesCollection
                .document(egliseId)
                .update(
                    mapOf(
                        "lastModified" to System.currentTimeMillis(),
                        "syncStatus" to "synced",
                        "syncSource" to "android"
                    )
                )
                .await()

            Log.d(TAG, "✅ Église uploadée: $egliseId")
            // Returns the prefixed Firestore id, not the local id.
            Result.success(egliseId)

        } catch (e: Exception) {
            Log.e(TAG, "❌ Erreur upload église: ${e.message}", e)
            Result.failure(e)
        }
    }

    /**
     * Écoute en temps réel les changements dans les églises depuis Firestore
     */
    fun listenToEglises(): Flow<List<Eglise>> = callbackFlow {
        val query = eglisesCollection
            .orderBy("nom", Query.Direction.ASCENDING)

        val listener = query.addSnapshotListener { snapshot, error ->
            if (error != null) {
                Log.e(TAG, "❌ Erreur écoute églises: ${error.message}")
                close(error)
                return@addSnapshotListener
            }

            if (snapshot != null) {
                val eglises = snapshot.toObjects(Eglise::class.java)
                Log.d(TAG, "📡 ${eglises.size} églises reçues en temps réel")
                trySend(eglises)
            }
        }

        // Nettoie l'écouteur quand le Flow est annulé
        awaitClose {
            listener.remove()
            Log.d(TAG, "Écuteur églises supprimé")
        }
    }
}
