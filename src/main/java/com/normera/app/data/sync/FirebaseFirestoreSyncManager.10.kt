package com.normera.app.data.sync

import android.util.Log
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.SetOptions
import com.normera.app.data.model.RegistreNaissance
import com.normera.app.data.model.ShareCount
import com.normera.app.data.model.User
import com.normera.app.utils.FirebaseImageSanitizer
import kotlinx.coroutines.tasks.await

class FirebaseFirestoreSyncManager {
    private val TAG = "FirestoreSync"
    
    private val firestore: FirebaseFirestore = FirebaseFirestore.getInstance()
    
    // ✅ Collections
    private val registreNaissanceCollection = firestore.collection("registre_naissance")
    private val usersCollection = firestore.collection("users")
    private val shareCountsCollection = firestore.collection("share_counts")
    
    /**
     * ✅ Synchronise depuis Firestore
     */
    suspend fun syncRegistresNaissanceFromFirestore(): Result<List<RegistreNaissance>> {
        // Every exception is turned into Result.failure, so callers must inspect the Result.
        return try {
            Log.d(TAG, "🔄 Synchronisation des registres naissance depuis Firestore...")
            
            // Reads the entire collection in one query; an empty collection yields an empty list
            // and success.
            val snapshot = registreNaissanceCollection.get().await()
            val registres = snapshot.toObjects(RegistreNaissance::class.java)
            
            Log.d(TAG, "✅ ${registres.size} registres naissance récupérés")
            Result.success(registres)
        } catch (e: Exception) {
            Log.e(TAG, "❌ Erreur sync registre naissance: ${e.message}", e)
            Result.failure(e)
        }
    }
    
    /**
     * ✅ Upload un registre local vers Firestore
     */
    suspend fun uploadRegistreNaissanceToFirestore(reg: RegistreNaissance): Result<String> {
        return try {
            // The document id is derived from the local id, so repeated uploads of one record
            // overwrite the same document instead of creating new ones; id 42 gives "local_42".
            val docId = "local_${reg.id}"
            
            // Without merge, this set replaces the whole document, so fields not in reg are
            // dropped before the sync fields are added below.
            registreNaissanceCollection.document(docId).set(reg).await()
            
            // The update must follow the set, because update fails on a missing document. The two
            // writes are separate: if this one fails, the record data stays written but the call
            // still returns failure.
            registreNaissanceCollection.document(docId).update(
                mapOf(
                    "lastModified" to System.currentTimeMillis(),
                    "syncStatus" to "synced",
                    "syncSource" to "android"
                )
            ).await()
            
            Log.d(TAG, "✅ Registre naissance uploadé: $docId")
            Result.success(docId)
        } catch (e: Exception) {
            Log.e(TAG, "❌ Erreur upload registre naissance: ${e.message}", e)
            Result.failure(e)
        }
    }
    
    /**
     * ✅ Synchronise utilisateurs depuis Firestore
     */
    suspend fun syncUsersFromFirestore(): Result<List<User>> {
        return try {
            Log.d(TAG, "🔄 Synchronisation des utilisateurs depuis Firestore...")
            
            val snapshot = usersCollection.get().await()
            val users = snapshot.toObjects(User::class.java)
            
            Log.d(TAG, "✅ ${users.size} utilisateurs récupérés")
            Result.success(users)
        } catch (e: Exception) {
            Log.e(TAG, "❌ Erreur sync utilisateurs: ${e.message}", e)
            Result.failure(e)
        }
    }
    
    /**
     * ✅ Synchronise ShareCounts depuis Firestore
     */
    suspend fun syncShareCountsFromFirestore(): Result<List<ShareCount>> {
        return try {
            Log.d(TAG, "🔄 Synchronisation des partages depuis Firestore...")
            
            val snapshot = shareCountsCollection.get().await()
            val shareCounts = snapshot.toObjects(ShareCount::class.java)
            
            Log.d(TAG, "✅ ${shareCounts.size} partages récupérés")
            Result.success(shareCounts)
        } catch (e: Exception) {
            Log.e(TAG, "❌ Erreur sync partages: ${e.message}", e)
            Result.failure(e)
        }
    }
    
    /**
     * ✅ Upload utilisateur local
     */
    suspend fun uploadUserToFirestore(user: User): Result<String> {
        return try {
            val docId = "local_${user.id}"

            // Unlike the registre upload, merge keeps existing fields that the sanitized map
            // leaves out.
            usersCollection
                .document(docId)
                .set(FirebaseImageSanitizer.toFirebaseMap(user), SetOptions.merge())
                .await()
            
            usersCollection.document(docId).update(
                mapOf(
                    "lastModified" to System.currentTimeMillis(),
                    "syncStatus" to "synced",
                    "syncSource" to "android"
                )
            ).await()
            
            Log.d(TAG, "✅ Utilisateur uploadé: $docId")
            Result.success(docId)
        } catch (e: Exception) {
            Log.e(TAG, "❌ Erreur upload utilisateur: ${e.message}", e)
            Result.failure(e)
        }
    }
    
    /**
     * ✅ Supprime un utilisateur
     */
    suspend fun deleteUserFromFirestore(docId: String): Result<Unit> {
        return try {
            // Takes the full document id, including the "local_" prefix, not the bare user id.
            usersCollection.document(docId).delete().await()
            Log.d(TAG, "✅ Utilisateur supprimé: $docId")
            Result.success(Unit)
        } catch (e: Exception) {
            Log.e(TAG, "❌ Erreur suppression utilisateur: ${e.message}", e)
            Result.failure(e)
        }
    }
    
}
