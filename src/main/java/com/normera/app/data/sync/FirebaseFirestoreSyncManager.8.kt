package com.normera.app.data.sync

import android.util.Log
import com.google.firebase.firestore.CollectionReference
import com.normera.app.data.model.RegistreDominical
import com.normera.app.data.model.RegistreMariage
import com.normera.app.data.model.RegistreTransfert
import kotlinx.coroutines.tasks.await

/**
 * Wraps each Firestore call in a Result, so callers get failures as values and never a thrown
 * exception.
 */
class FirebaseFirestoreSyncManager {

    private val TAG = "FirebaseFirestoreSyncManager"
    private val nouveauxChretiensCollection: CollectionReference = firestore.collection("nouveaux_chretiens")
    private val registreDominicalCollection: CollectionReference = firestore.collection("registres_dominical")
    private val registreTransfertCollection: CollectionReference = firestore.collection("registres_transfert")
    private val registreMariageCollection: CollectionReference = firestore.collection("registres_mariage")

    /**
     * 🗑️ Supprimer un nouveau chrétien de Firestore
     */
    suspend fun deleteNouveauChretienFromFirestore(docId: String): Result<Unit> = try {
        // Firestore also completes a delete when the document does not exist, so success does not
        // prove a record was removed.
        nouveauxChretiensCollection.document(docId).delete().await()
        Log.d(TAG, "✅ Nouveau chrétien supprimé: $docId")
        Result.success(Unit)
    } catch (e: Exception) {
        Log.e(TAG, "❌ Erreur suppression nouveau chrétien: ${e.message}", e)
        Result.failure(e)
    }

    /**
     * 📥 SYNCHRONISER les registres dominical de Firestore vers Android
     */
    suspend fun syncRegistresDominicalFromFirestore(): Result<List<RegistreDominical>> = try {
        Log.d(TAG, "🔄 Synchronisation des registres dominical depuis Firestore...")
        // Reads the whole collection in one request. An empty collection gives an empty list and a
        // success.
        val snapshot = registreDominicalCollection.get().await()
        // A document that cannot be mapped to the model makes the whole call fail.
        val registres = snapshot.toObjects<RegistreDominical>()
        Log.d(TAG, "✅ ${registres.size} registres dominical récupérés")
        Result.success(registres)
    } catch (e: Exception) {
        Log.e(TAG, "❌ Erreur sync registre dominical: ${e.message}", e)
        Result.failure(e)
    }

    /**
     * 📤 UPLOAD un registre dominical local vers Firestore
     */
    suspend fun uploadRegistreDominicalToFirestore(reg: RegistreDominical): Result<String> = try {
        // The id maps to a fixed document, e.g. id 42 becomes "local_42", so uploading the same
        // record again overwrites it instead of adding a copy.
        val docId = "local_${reg.id}"
        registreDominicalCollection.document(docId).set(reg).await()
        // Runs after set() because set() replaces the whole document. If this update fails, the
        // record is already written without these fields, yet the call returns a failure.
        registreDominicalCollection.document(docId).update(mapOf(
            "lastModified" to System.currentTimeMillis(),
            "syncStatus"   to "synced",
            "syncSource"   to "android"
        )).await()
        Log.d(TAG, "✅ Registre dominical uploadé: $docId")
        Result.success(docId)
    } catch (e: Exception) {
        Log.e(TAG, "❌ Erreur upload registre dominical: ${e.message}", e)
        Result.failure(e)
    }

    /**
     * 📥 SYNCHRONISER les registres transfert de Firestore vers Android
     */
    suspend fun syncRegistresTransfertFromFirestore(): Result<List<RegistreTransfert>> = try {
        Log.d(TAG, "🔄 Synchronisation des registres transfert depuis Firestore...")
        val snapshot = registreTransfertCollection.get().await()
        val registres = snapshot.toObjects<RegistreTransfert>()
        Log.d(TAG, "✅ ${registres.size} registres transfert récupérés")
        Result.success(registres)
    } catch (e: Exception) {
        Log.e(TAG, "❌ Erreur sync registre transfert: ${e.message}", e)
        Result.failure(e)
    }

    /**
     * 📤 UPLOAD un registre transfert local vers Firestore
     */
    suspend fun uploadRegistreTransfertToFirestore(reg: RegistreTransfert): Result<String> = try {
        // Same "local_" id scheme as the dominical upload.
        val docId = "local_${reg.id}"
        registreTransfertCollection.document(docId).set(reg).await()
        registreTransfertCollection.document(docId).update(mapOf(
            "lastModified" to System.currentTimeMillis(),
            "syncStatus"   to "synced",
            "syncSource"   to "android"
        )).await()
        Log.d(TAG, "✅ Registre transfert uploadé: $docId")
        Result.success(docId)
    } catch (e: Exception) {
        Log.e(TAG, "❌ Erreur upload registre transfert: ${e.message}", e)
        Result.failure(e)
    }

    /**
     * 📥 SYNCHRONISER les registres mariage de Firestore vers Android
     */
    suspend fun syncRegistresMariageFromFirestore(): Result<List<RegistreMariage>> = try {
        Log.d(TAG, "🔄 Synchronisation des registres mariage depuis Firestore...")
        val snapshot = registreMariageCollection.get().await()
        val registres = snapshot.toObjects<RegistreMariage>()
        Log.d(TAG, "✅ ${registres.size} registres mariage récupérés")
        Result.success(registres)
    } catch (e: Exception) {
        Log.e(TAG, "❌ Erreur sync registre mariage: ${e.message}", e)
        Result.failure(e)
    }

}
