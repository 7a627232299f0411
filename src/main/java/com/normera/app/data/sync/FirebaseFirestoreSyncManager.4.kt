package com.normera.app.data.sync

import android.util.Log
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.Query
import com.normera.app.data.model.Circuit
import com.normera.app.data.model.District
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.tasks.await

/**
 * Every method returns a Result or Flow error instead of throwing to the caller.
 */
class FirebaseFirestoreSyncManager {

    private val TAG = "FirebaseFirestoreSync"
    
    private val firestore = FirebaseFirestore.getInstance()
    
    // Références aux collections
    private val circuitsCollection = firestore.collection("circuits")
    private val districtsCollection = firestore.collection("districts")
    
    // ===== SYNCHRONISATION DES CIRCUITS =====
    
    /**
     * Synchronise les circuits depuis Firestore vers Android
     */
    suspend fun syncCircuitsFromFirestore(): Result<List<Circuit>> {
        return try {
            Log.d(TAG, "🔄 Synchronisation des circuits depuis Firestore...")
            
            val snapshot = circuitsCollection.get().await()
            val circuits = snapshot.toObjects(Circuit::class.java)
            
            Log.d(TAG, "✅ ${circuits.size} circuits récupérés")
            Result.success(circuits)
            
        } catch (e: Exception) {
            Log.e(TAG, "❌ Erreur sync circuits: ${e.message}", e)
            Result.failure(e)
        }
    }
    
    /**
     * Upload un circuit vers Firestore
     */
    suspend fun uploadCircuitToFirestore(circuit: Circuit): Result<String> {
        return try {
            // The document ID comes from the local ID, so uploading the same circuit again
            // overwrites the same document. For example, id 42 maps to "local_42".
            val docId = "local_${circuit.id}"
            
            // Sauvegarder le circuit
            circuitsCollection.document(docId).set(circuit).await()
            
            // Ajouter les métadonnées de sync
            val syncMetadata = mapOf(
                "lastModified" to System.currentTimeMillis(),
                "syncStatus" to "synced",
                "syncSource" to "android"
            )
            
            // This second write is not atomic with the set above, so a failure here returns a
            // failure even though the circuit data is already stored. The set replaces the whole
            // document and drops earlier metadata, so it must come first.
            circuitsCollection.document(docId).update(syncMetadata).await()
            
            Log.d(TAG, "✅ Circuit uploadé: $docId")
            Result.success(docId)
            
        } catch (e: Exception) {
            Log.e(TAG, "❌ Erreur upload circuit: ${e.message}", e)
            Result.failure(e)
        }
    }
    
    /**
     * Écoute en temps réel les changements de circuits
     */
    fun listenToCircuits(): Flow<List<Circuit>> = callbackFlow {
        // Ordering by "nom" leaves out documents without that field. Unlike
        // syncCircuitsFromFirestore, this listener may miss such circuits.
        val listener = circuitsCollection
            .orderBy("nom", Query.Direction.ASCENDING)
            .addSnapshotListener { snapshot, error ->
                if (error != null) {
                    Log.e(TAG, "❌ Erreur écoute circuits: ${error.message}")
                    // Closing with the error ends the flow, and collectors receive the exception.
                    // No further snapshots are delivered.
                    close(error)
                    return@addSnapshotListener
                }
                
                if (snapshot != null) {
                    val circuits = snapshot.toObjects(Circuit::class.java)
                    Log.d(TAG, "📡 ${circuits.size} circuits reçus en temps réel")
                    // trySend never suspends the listener callback. If it fails, for example when
                    // the buffer is full, this list is silently dropped.
                    trySend(circuits)
                }
            }
        
        // Keeps the flow open until the collector cancels. Removing the listener here stops
        // further Firestore callbacks.
        awaitClose {
            listener.remove()
            Log.d(TAG, "Écouteur circuits supprimé")
        }
    }
    
    // ===== SYNCHRONISATION DES DISTRICTS =====
    
    /**
     * Synchronise les districts depuis Firestore vers Android
     */
    suspend fun syncDistrictsFromFirestore(): Result<List<District>> {
        return try {
            Log.d(TAG, "🔄 Synchronisation des districts depuis Firestore...")
            
            val snapshot = districtsCollection.get().await()
            val districts = snapshot.toObjects(District::class.java)
            
            Log.d(TAG, "✅ ${districts.size} districts récupérés")
            Result.success(districts)
            
        } catch (e: Exception) {
            Log.e(TAG, "❌ Erreur sync districts: ${e.message}", e)
            Result.failure(e)
        }
    }
    
    /**
     * Upload un district vers Firestore
     */
    suspend fun uploadDistrictToFirestore(district: District): Result<String> {
        return try {
            // Same ID scheme as circuits, so re-uploads overwrite "local_<id>".
            val docId = "local_${district.id}"
            
            // Sauvegarder le district
            districtsCollection.document(docId).set(district).await()
            
            // Ajouter les métadonnées de sync
            val syncMetadata = mapOf(
                "lastModified" to System.currentTimeMillis(),
                "syncStatus" to "synced",
                "syncSource" to "android"
            )
            
            // This runs after set for the same reason as for circuits. If it fails, the district
            // stays stored without sync metadata.
            districtsCollection.document(docId).update(syncMetadata).await()
            
            Log.d(TAG, "✅ District uploadé: $docId")
            Result.success(docId)
            
        } catch (e: Exception) {
            Log.e(TAG, "❌ Erreur upload district: ${e.message}", e)
            Result.failure(e)
        }
    }
    
    /**
     * Écoute en temps réel les changements de districts
     */
    fun listenToDistricts(): Flow<List<District>> = callbackFlow {
        val listener = districtsCollection
            .orderBy("nom", Query.Direction.ASCENDING)
            .addSnapshotListener { snapshot, error ->
                if (error != null) {
                    Log.e(TAG, "❌ Erreur écoute districts: ${error.message}")
                    close(error)
                    return@addSnapshotListener
                }
                
                if (snapshot != null) {
                    val districts = snapshot.toObjects(District::class.java)
                    Log.d(TAG, "📡 ${districts.size} districts reçus en temps réel")
                    trySend(districts)
                }
            }
        
        awaitClose {
            listener.remove()
            Log.d(TAG, "Écouteur districts supprimé")
        }
    }
}
