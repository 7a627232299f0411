package com.normera.app.data.sync

import android.util.Log
import com.google.firebase.firestore.FirebaseFirestore
import com.normera.app.data.model.RegistreBapteme
import com.normera.app.data.model.RegistreDeces
import com.normera.app.data.model.RegistreMariage
import kotlinx.coroutines.tasks.await

// This file holds one part of the FirebaseFirestoreSyncManager class: the suspend
// routines that upload marriage registers and fetch and upload baptism and death
// registers through Firestore.
class FirebaseFirestoreSyncManager {

    companion object {
        private const val REGISTRE_BAPTEME_COLLECTION = "registres_bapteme"
        private const val REGISTRE_MARIAGE_COLLECTION = "registres_mariage"
        private const val REGISTRE_DECES_COLLECTION = "registres_deces"
    }

    private val TAG = "FirestoreSyncManager"

    private val firestore = FirebaseFirestore.getInstance()

    // Collections Firestore
    private val registreMariageCollection = firestore.collection(REGISTRE_MARIAGE_COLLECTION)
    private val registreBaptemeCollection = firestore.collection(REGISTRE_BAPTEME_COLLECTION)
    private val registreDecesCollection = firestore.collection(REGISTRE_DECES_COLLECTION)

    /**
     * Upload un registre de mariage local vers Firestore
     */
    suspend fun uploadRegistreMariageToFirestore(
        reg: RegistreMariage
    ): Result<String> {

        return try {

            // The document id is "local_" plus the record id, so id 42 gives "local_42". Uploading
            // the same record again overwrites that one document instead of adding a new one.
            val docRef = registreMariageCollection
                .document("local_${reg.id}")

            // set replaces the whole document, so the sync fields have to be written after it.
            // Written before, set would drop them.
            docRef.set(reg).await()

            // This is a second, separate write. If it fails, the document keeps the data from set
            // without these fields, and the caller still gets a failure. lastModified comes from
            // the device clock, in milliseconds.
            docRef.update(
                mapOf(
                    "lastModified" to System.currentTimeMillis(),
                    "syncStatus" to "synced",
                    "syncSource" to "android"
                )
            ).await()

            Log.d(TAG, "✅ Registre mariage uploadé: ${docRef.id}")

            Result.success(docRef.id)

        } catch (e: Exception) {

            // Every exception ends up as a Result.failure, so this method never throws to its
            // caller.
            Log.e(TAG, "❌ Erreur upload registre mariage: ${e.message}", e)

            Result.failure(e)
        }
    }

    /**
     * Synchronise les registres de baptême depuis Firestore
     */
    suspend fun syncRegistresBaptemeFromFirestore(): Result<List<RegistreBapteme>> {
        return try {
            Log.d(TAG, "🔄 Synchronisation des registres baptême depuis Firestore...")

            // Reads the whole collection in one query. An empty collection gives an empty list and
            // a success.
            val result = registreBaptemeCollection
                .get()
                .await()

            val registres = result.toObjects(RegistreBapteme::class.java)

            Log.d(TAG, "✅ ${registres.size} registres baptême récupérés")
            Result.success(registres)

        } catch (e: Exception) {
            Log.e(TAG, "❌ Erreur sync registre baptême: ${e.message}", e)
            Result.failure(e)
        }
    }

    /**
     * Upload un registre de baptême local vers Firestore
     */
    suspend fun uploadRegistreBaptemeToFirestore(
        reg: RegistreBapteme
    ): Result<String> {

        return try {

            // Uses the same "local_" id rule as the marriage upload, so each record maps to one
            // document.
            val docRef = registreBaptemeCollection
                .document("local_${reg.id}")

            docRef.set(reg).await()

            // Must follow set for the same reason as in the marriage upload.
            docRef.update(
                mapOf(
                    "lastModified" to System.currentTimeMillis(),
                    "syncStatus" to "synced",
                    "syncSource" to "android"
                )
            ).await()

            Log.d(TAG, "✅ Registre baptême uploadé: ${docRef.id}")

            Result.success(docRef.id)

        } catch (e: Exception) {

            Log.e(TAG, "❌ Erreur upload registre baptême: ${e.message}", e)

            Result.failure(e)
        }
    }
    /**
     * Synchronise les registres de décès depuis Firestore
     */
    suspend fun syncRegistresDecesFromFirestore(): Result<List<RegistreDeces>> {
        return try {
            Log.d(TAG, "🔄 Synchronisation des registres décès depuis Firestore...")

            val result = registreDecesCollection
                .get()
                .await()

            val registres = result.toObjects(RegistreDeces::class.java)

            Log.d(TAG, "✅ ${registres.size} registres décès récupérés")
            Result.success(registres)

        } catch (e: Exception) {
            Log.e(TAG, "❌ Erreur sync registre décès: ${e.message}", e)
            Result.failure(e)
        }
    }

    /**
     * Upload un registre de décès local vers Firestore
     */
    suspend fun uploadRegistreDecesToFirestore(
        reg: RegistreDeces
    ): Result<String> {

        return try {

            // Uses the same "local_" id rule as the marriage upload.
            val docRef = registreDecesCollection
                .document("local_${reg.id}")

            docRef.set(reg).await()

            // Must follow set, because set would wipe these fields.
            docRef.update(
                mapOf(
                    "lastModified" to System.currentTimeMillis(),
                    "syncStatus" to "synced",
                    "syncSource" to "android"
                )
            ).await()

            Log.d(TAG, "✅ Registre décès uploadé: ${docRef.id}")

            Result.success(docRef.id)

        } catch (e: Exception) {

            Log.e(TAG, "❌ Erreur upload registre décès: ${e.message}", e)

            Result.failure(e)
        }
    }

}
