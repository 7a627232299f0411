package com.normera.app.data.sync

import android.util.Log
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.ListenerRegistration
import com.google.firebase.firestore.SetOptions
import com.normera.app.data.model.LaicMember
import com.normera.app.data.model.PastoralMember
import com.normera.app.utils.FirebaseImageSanitizer
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.tasks.await

/**
 * The six register collections are each observed, but snapshots are never forwarded. Only an error
 * has an effect: it closes the whole flow for every collection.
 */
class FirebaseFirestoreSyncManager {

    private val TAG = "FirestoreSyncManager"

    private val firestore = FirebaseFirestore.getInstance()
    
    // Collections standardisées
    private val registreDominicalCollection = firestore.collection("registres/dominical")
    private val registreTransfertCollection = firestore.collection("registres/sorties")
    private val registreMariageCollection = firestore.collection("registres/mariages")
    private val registreBaptemeCollection = firestore.collection("registres/baptemes")
    private val registreDecesCollection = firestore.collection("registres/deces")
    private val registreNaissanceCollection = firestore.collection("registres/naissances")
    private val laicMembersCollection = firestore.collection("laic_members")
    private val pastoralMembersCollection = firestore.collection("pastoral_members")
    // Écoute les registres ; le flux est fermé à la première erreur d'écoute
    fun listenToRegistres(): Flow<List<Any>> = callbackFlow {
        val collections = listOf(
            registreDominicalCollection,
            registreMariageCollection,
            registreBaptemeCollection,
            registreDecesCollection,
            registreNaissanceCollection,
            registreTransfertCollection
        )
        // Registrations are kept so that awaitClose can detach every listener at once.
        val listeners = mutableListOf<ListenerRegistration>()
        collections.forEach { col ->
            val listener = col.addSnapshotListener { snapshot, error ->
                if (error != null) {
                    Log.e(TAG, "❌ Erreur écoute registres: ${error.message}")
                    close(error)
                    return@addSnapshotListener
                }
            }
            listeners.add(listener)
        }
        // Envoie une liste initiale vide
        trySend(emptyList())
        // Runs when the collector cancels or after close(error). Without it the six listeners stay
        // attached after the flow ends.
        awaitClose { listeners.forEach { it.remove() } }
    }
    /**
     * Synchronise TOUS les membres laïcs depuis Firestore
     * @return Liste des membres laïcs récupérés
     */
    suspend fun syncLaicMembersFromFirestore(): Result<List<LaicMember>> {
        return try {
            Log.d(TAG, "🔄 Synchronisation des membres laïcs depuis Firestore...")
            
            val snapshot = laicMembersCollection
                .get()
                .await()
            
            // A document that fails to deserialize, or yields null, is logged and dropped, so one
            // bad record does not fail the whole sync.
            val members = snapshot.documents.mapNotNull { doc ->
                runCatching { doc.toObject(LaicMember::class.java) }
                    .onFailure { Log.w(TAG, "⚠️ Impossible de désérialiser le document laïc ${doc.id}: ${it.message}") }
                    .getOrNull()
            }
            
            // A gap between the two counts is the number of skipped documents. For example, 10
            // documents with 2 bad ones logs 8 members out of 10.
            Log.d(TAG, "✅ ${members.size} membres laïcs récupérés (sur ${snapshot.size()} documents)")
            Result.success(members)
        } catch (e: Exception) {
            Log.e(TAG, "❌ Erreur sync membres laïcs: ${e.message}", e)
            Result.failure(e)
        }
    }
    
    /**
     * Synchronise TOUS les membres pastoraux depuis Firestore
     * @return Liste des membres pastoraux récupérés
     */
    suspend fun syncPastoralMembersFromFirestore(): Result<List<PastoralMember>> {
        return try {
            Log.d(TAG, "🔄 Synchronisation des membres pastoraux depuis Firestore...")
            
            val snapshot = pastoralMembersCollection
                .get()
                .await()
            
            val members = snapshot.documents.mapNotNull { doc ->
                runCatching { doc.toObject(PastoralMember::class.java) }
                    .onFailure { Log.w(TAG, "⚠️ Impossible de désérialiser le document pastoral ${doc.id}: ${it.message}") }
                    .getOrNull()
            }
            
            Log.d(TAG, "✅ ${members.size} membres pastoraux récupérés (sur ${snapshot.size()} documents)")
            Result.success(members)
        } catch (e: Exception) {
            Log.e(TAG, "❌ Erreur sync membres pastoraux: ${e.message}", e)
            Result.failure(e)
        }
    }
    
    /**
     * Upload un membre (laïc ou pastoral) vers Firestore
     * @param member Membre à uploader (LaicMember ou PastoralMember)
     * @param isPastoral true pour pastoral, false pour laïc
     * @return ID Firestore du document créé
     */
    suspend fun uploadMemberToFirestore(member: Any, isPastoral: Boolean): Result<String> {
        return try {
            // The collection is picked from isPastoral, not from the runtime type of member. The
            // caller must keep the two consistent.
            val collection = if (isPastoral) pastoralMembersCollection else laicMembersCollection
            val memberType = if (isPastoral) "pastoral" else "laic"
            
            // For example, id 42 gives "local_42". Uploading the same id again merges into the
            // same document. A type other than LaicMember or PastoralMember throws, and that
            // becomes Result.failure.
            val memberId = when (member) {
                is LaicMember -> "local_${member.id}"
                is PastoralMember -> "local_${member.id}"
                else -> throw IllegalArgumentException("Type de membre non supporté")
            }
            
            // Upsert sous le même docId
            collection.document(memberId)
                .set(FirebaseImageSanitizer.toFirebaseMap(member), SetOptions.merge())
                .await()
            
            // Mettre à jour les métadonnées
            collection.document(memberId)
                .update(mapOf(
                    "lastModified" to System.currentTimeMillis(),
                    "syncStatus" to "synced",
                    "syncSource" to "android",
                    "memberType" to memberType
                ))
                .await()
            
            // Reached only after both writes succeed. The merge and the metadata update are
            // separate writes, so a failed update still leaves the merged fields stored.
            Log.d(TAG, "✅ Membre $memberType uploadé: $memberId")
            Result.success(memberId)
        } catch (e: Exception) {
            Log.e(TAG, "❌ Erreur upload membre: ${e.message}", e)
            Result.failure(e)
        }
    }
}
