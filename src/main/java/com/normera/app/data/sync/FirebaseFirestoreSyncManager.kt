package com.normera.app.data.sync

import android.content.Context
import android.util.Log
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.Query
import com.normera.app.data.model.ContributionEntity
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.tasks.await

/**
 * 🔥 FIREBASE FIRESTORE SYNC MANAGER
 * Synchronise les contributions Android avec Firestore
 */
class FirebaseFirestoreSyncManager(private val context: Context) {

    private val db = FirebaseFirestore.getInstance()
    private val TAG = "FirestoreSyncManager"

    private val contributionsCollection = db.collection("contributions")

    private val membresCollection = db.collection("membres")

    private val laicMembersCollection = db.collection("laic_members")
    private val pastoralMembersCollection = db.collection("pastoral_members")
    private val eglisesCollection = db.collection("eglises")
    private val circuitsCollection = db.collection("circuits")
    private val districtsCollection = db.collection("districts")
    private val annoncesCollection = db.collection("annonces")
    private val activitesCollection = db.collection("activites")
    private val budgetsCollection = db.collection("budgets")
    private val depensesCollection = db.collection("depenses")
    private val typesContributionsCollection = db.collection("types_contributions")
    private val nouveauxChretiensCollection = db.collection("nouveaux_chretiens")
    private val registreDominicalCollection = db.collection("registre_dominical")
    private val registreTransfertCollection = db.collection("registre_transfert")
    private val registreMariageCollection = db.collection("registre_mariage")
    private val registreBaptemeCollection = db.collection("registre_bapteme")
    private val registreDecesCollection = db.collection("registre_deces")
    private val registreNaissanceCollection = db.collection("registre_naissance")

    // 👥 Collections utilisateurs et partages
    private val usersCollection = db.collection("users")

    private val shareCountsCollection = db.collection("share_counts")

    // ========================================================================
    // 📥 SYNCHRONISER - DEPUIS FIRESTORE VERS LOCAL
    // ========================================================================

    /**
     * Synchronise les contributions depuis Firestore
     */
    suspend fun syncContributionsFromFirestore(): Result<List<ContributionEntity>> {
        return try {
            Log.d(TAG, "🔄 Synchronisation des contributions depuis Firestore...")

            // Reads the whole collection in one request; an empty collection yields success with
            // an empty list.
            val snapshot = contributionsCollection.get().await()
            val contributions = snapshot.toObjects(ContributionEntity::class.java)

            Log.d(TAG, "✅ ${contributions.size} contributions récupérées depuis Firestore")
            Result.success(contributions)
        } catch (e: Exception) {
            Log.e(TAG, "❌ Erreur sync contributions: ${e.message}", e)
            Result.failure(e)
        }
    }

    // ========================================================================
    // 📤 SYNCHRONISER - DEPUIS LOCAL VERS FIRESTORE
    // ========================================================================

    /**
     * Upload une contribution vers Firestore
     */
    suspend fun uploadContributionToFirestore(contribution: ContributionEntity): Result<String> {
        return try {
            Log.d(TAG, "📤 Upload contribution vers Firestore: ${contribution.id}")

            // Deterministic id, so re-uploading the same contribution overwrites one document
            // instead of creating duplicates; id 42 gives "local_42".
            val docId = "local_${contribution.id}"
            contributionsCollection.document(docId).set(contribution).await()

            // Mettre à jour les métadonnées
            contributionsCollection.document(docId).update(
                mapOf(
                    "lastModified" to System.currentTimeMillis(),
                    "syncStatus" to "synced",
                    "syncSource" to "android"
                )
            ).await()

            Log.d(TAG, "✅ Contribution uploadée: $docId")
            Result.success(docId)
        } catch (e: Exception) {
            Log.e(TAG, "❌ Erreur upload contribution: ${e.message}", e)
            Result.failure(e)
        }
    }

    /**
     * Supprime une contribution de Firestore
     */
    suspend fun deleteContributionFromFirestore(docId: String): Result<Unit> {
        return try {
            // Expects the full document id as returned by the upload ("local_42"), not the raw
            // contribution id. Deleting a document that does not exist still succeeds.
            contributionsCollection.document(docId).delete().await()
            Log.d(TAG, "✅ Contribution supprimée: $docId")
            Result.success(Unit)
        } catch (e: Exception) {
            Log.e(TAG, "❌ Erreur suppression contribution: ${e.message}", e)
            Result.failure(e)
        }
    }

    // ========================================================================
    // 🔔 ÉCOUTE EN TEMPS RÉEL
    // ========================================================================

    /**
     * Écoute les changements de contributions en temps réel
     */
    fun listenToContributions(): Flow<List<ContributionEntity>> = callbackFlow {
        // Firestore leaves out documents that have no lastModified field from this ordered query,
        // so uploads whose metadata step failed are not listed.
        val query = contributionsCollection
            .orderBy("lastModified", Query.Direction.DESCENDING)

        val listener = query.addSnapshotListener { snapshot, error ->
            if (error != null) {
                Log.e(TAG, "❌ Erreur écoute contributions: ${error.message}")
                // Ends the flow with this exception, so collectors receive it and no further
                // snapshots arrive.
                close(error)
                return@addSnapshotListener
            }

            if (snapshot != null) {
                val contributions = snapshot.toObjects(ContributionEntity::class.java)
                Log.d(TAG, "📡 ${contributions.size} contributions reçues en temps réel")
                // trySend never blocks the listener thread; its result is ignored, so a snapshot
                // is dropped if the flow buffer is full.
                trySend(contributions)
            }
        }

        // Keeps the flow open until the collector cancels; removing the listener there stops
        // Firestore callbacks after collection ends.
        awaitClose {
            listener.remove()
            Log.d(TAG, "Écuteur contributions supprimé")
        }
    }

}
