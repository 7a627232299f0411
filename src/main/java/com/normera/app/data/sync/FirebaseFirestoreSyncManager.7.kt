package com.normera.app.data.sync

import android.util.Log
import com.google.firebase.firestore.FirebaseFirestore
import com.normera.app.data.model.NouveauChretien
import com.normera.app.data.model.TypeContributionPersonnalise
import kotlinx.coroutines.tasks.await

/**
 * Gestionnaire de synchronisation Firestore
 */
class FirebaseFirestoreSyncManager {

    private val TAG = "FirebaseFirestoreSyncManager"

    private val db = FirebaseFirestore.getInstance()

    // Collections Firestore
    private val depensesCollection = db.collection("depenses")
    private val typesContributionsCollection = db.collection("types_contributions")
    private val nouveauxChretiensCollection = db.collection("nouveaux_chretiens")

    // ========== SYNCHRONISATION DÉPENSES ==========

    /**
     * Supprime une dépense du Firestore
     */
    suspend fun deleteDepenseFromFirestore(docId: String): Result<Unit> {
        // Every exception is returned as Result.failure, so callers must check the result.
        return try {
            // docId must be the full document ID, including any "local_" prefix. Deleting a
            // document that does not exist still succeeds in Firestore.
            depensesCollection.document(docId).delete().await()
            Log.d(TAG, "✅ Dépense supprimée: $docId")
            Result.success(Unit)
        } catch (e: Exception) {
            Log.e(TAG, "❌ Erreur suppression dépense: ${e.message}", e)
            Result.failure(e)
        }
    }

    // ========== SYNCHRONISATION TYPES CONTRIBUTIONS ==========

    /**
     * Synchronise les types de contributions depuis Firestore
     */
    suspend fun syncTypesContributionsFromFirestore(): Result<List<TypeContributionPersonnalise>> {
        return try {
            Log.d(TAG, "🔄 Synchronisation des types contributions depuis Firestore...")

            val snapshot = typesContributionsCollection.get().await()
            // An empty collection gives an empty list, which is still a success.
            val types = snapshot.toObjects<TypeContributionPersonnalise>()

            Log.d(TAG, "✅ ${types.size} types contributions récupérés")
            Result.success(types)
        } catch (e: Exception) {
            Log.e(TAG, "❌ Erreur sync types contributions: ${e.message}", e)
            Result.failure(e)
        }
    }

    /**
     * Upload un type de contribution
     */
    suspend fun uploadTypeContributionToFirestore(
        type: TypeContributionPersonnalise
    ): Result<String> {
        return try {
            // The document ID is the local ID with a prefix, so id 42 becomes "local_42".
            // Uploading the same item again overwrites that document instead of creating a new
            // one.
            val docId = "local_${type.id}"

            typesContributionsCollection
                .document(docId)
                .set(type)
                .await()

            // update() only works on an existing document, so it must run after set(). The two
            // writes are separate. If this one fails, the set() data stays without these fields
            // and the call still returns failure.
            typesContributionsCollection.document(docId)
                .update(
                    mapOf(
                        "lastModified" to System.currentTimeMillis(),
                        "syncStatus" to "synced",
                        "syncSource" to "android"
                    )
                ).await()

            Log.d(TAG, "✅ Type contribution uploadé: $docId")
            Result.success(docId)
        } catch (e: Exception) {
            Log.e(TAG, "❌ Erreur upload type contribution: ${e.message}", e)
            Result.failure(e)
        }
    }

    /**
     * Supprime un type de contribution du Firestore
     */
    suspend fun deleteTypeContributionFromFirestore(docId: String): Result<Unit> {
        return try {
            typesContributionsCollection.document(docId).delete().await()
            Log.d(TAG, "✅ Type contribution supprimé: $docId")
            Result.success(Unit)
        } catch (e: Exception) {
            Log.e(TAG, "❌ Erreur suppression type contribution: ${e.message}", e)
            Result.failure(e)
        }
    }

    // ========== SYNCHRONISATION NOUVEAUX CHRÉTIENS ==========

    /**
     * Synchronise les nouveaux chrétiens depuis Firestore
     */
    suspend fun syncNouveauxChretiensFromFirestore(): Result<List<NouveauChretien>> {
        return try {
            Log.d(TAG, "🔄 Synchronisation des nouveaux chrétiens depuis Firestore...")

            val snapshot = nouveauxChretiensCollection.get().await()
            val nouveauxChretiens = snapshot.toObjects<NouveauChretien>()

            Log.d(TAG, "✅ ${nouveauxChretiens.size} nouveaux chrétiens récupérés")
            Result.success(nouveauxChretiens)
        } catch (e: Exception) {
            Log.e(TAG, "❌ Erreur sync nouveaux chrétiens: ${e.message}", e)
            Result.failure(e)
        }
    }

    /**
     * Upload un nouveau chrétien
     */
    suspend fun uploadNouveauChretienToFirestore(
        nc: NouveauChretien
    ): Result<String> {
        return try {
            // For example, id 7 becomes "local_7". The caller gets this ID back to use for
            // deletion.
            val docId = "local_${nc.id}"

            nouveauxChretiensCollection
                .document(docId)
                .set(nc)
                .await()

            // Same order as for contribution types: set() first, then update(), because update()
            // needs the document to exist.
            nouveauxChretiensCollection.document(docId)
                .update(
                    mapOf(
                        "lastModified" to System.currentTimeMillis(),
                        "syncStatus" to "synced",
                        "syncSource" to "android"
                    )
                ).await()

            Log.d(TAG, "✅ Nouveau chrétien uploadé: $docId")
            Result.success(docId)
        } catch (e: Exception) {
            Log.e(TAG, "❌ Erreur upload nouveau chrétien: ${e.message}", e)
            Result.failure(e)
        }
    }

}
