/*
 * Moves church-management records between the app and Cloud Firestore, one collection per record
 * type, through three kinds of call: one-shot reads that fetch a whole collection and hand back
 * its mapped objects in a Result, uploads that write a record under the document id "local_<id>"
 * and then stamp three or four sync fields on it, and callbackFlow listeners that push the full
 * current list on every change and remove their Firestore listener when collection stops. Every
 * read, upload and delete catches its own exceptions and returns Result.failure instead of
 * throwing. The two full-sync methods run twenty collection reads one after another and keep only
 * the counts, gathered in SyncStats. All methods share the collection references built once from
 * the default Firestore instance when the object is constructed.
 */
package com.normera.app.data.sync

import android.content.Context
import android.util.Log
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.ListenerRegistration
import com.google.firebase.firestore.Query
import com.google.firebase.firestore.QuerySnapshot
import com.google.firebase.firestore.SetOptions
import com.normera.app.data.model.Activite
import com.normera.app.data.model.Annonce
import com.normera.app.data.model.Budget
import com.normera.app.data.model.Circuit
import com.normera.app.data.model.ContributionEntity
import com.normera.app.data.model.Depense
import com.normera.app.data.model.District
import com.normera.app.data.model.Eglise
import com.normera.app.data.model.LaicMember
import com.normera.app.data.model.NouveauChretien
import com.normera.app.data.model.PastoralMember
import com.normera.app.data.model.RegistreBapteme
import com.normera.app.data.model.RegistreDeces
import com.normera.app.data.model.RegistreDominical
import com.normera.app.data.model.RegistreMariage
import com.normera.app.data.model.RegistreNaissance
import com.normera.app.data.model.RegistreTransfert
import com.normera.app.data.model.ShareCount
import com.normera.app.data.model.TypeContributionPersonnalise
import com.normera.app.data.model.User
import com.normera.app.utils.FirebaseImageSanitizer
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.tasks.await

/**
 * 🔥 FIREBASE FIRESTORE SYNC MANAGER
 * Synchronise les contributions Android avec Firestore
 */
class FirebaseFirestoreSyncManager(private val context: Context) {

    /**
     * The default Firestore instance; every collection reference below is taken from it once at
     * construction, so all reads, writes and listeners in this class go to the same database.
     */
    private val db = FirebaseFirestore.getInstance()
    /**
     * Log tag shared by every message in this class, so all sync traffic can be filtered together
     * in logcat.
     */
    private val TAG = "FirestoreSyncManager"

    /**
     * Contributions are read whole by syncContributionsFromFirestore, watched by
     * listenToContributions ordered on lastModified, and written and deleted under "local_<id>"
     * document ids.
     */
    private val contributionsCollection = db.collection("contributions")

    private val membresCollection = db.collection("membres")

    /**
     * uploadMemberToFirestore picks between this collection and the pastoral one with its
     * isPastoral flag; each has its own sync method and its own listener ordered by nom.
     */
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
    /**
     * These six registre collections each have a sync and an upload method, and all six are also
     * watched together by listenToRegistres.
     */
    private val registreDominicalCollection = db.collection("registre_dominical")
    private val registreTransfertCollection = db.collection("registre_transfert")
    private val registreMariageCollection = db.collection("registre_mariage")
    private val registreBaptemeCollection = db.collection("registre_bapteme")
    private val registreDecesCollection = db.collection("registre_deces")
    private val registreNaissanceCollection = db.collection("registre_naissance")

    // 👥 Collections utilisateurs et partages
    private val usersCollection = db.collection("users")

    /**
     * Share counts are only read here, by syncShareCountsFromFirestore; no method in this class
     * writes to this collection.
     */
    private val shareCountsCollection = db.collection("share_counts")

    // ========================================================================
    // 📥 SYNCHRONISER - DEPUIS FIRESTORE VERS LOCAL
    // ========================================================================

    /**
     * Synchronise les contributions depuis Firestore
     */
    suspend fun syncContributionsFromFirestore(): Result<List<ContributionEntity>> {
        // One get() fetches every document of the collection, and toObjects maps them all in one
        // pass; if any single document cannot be mapped to ContributionEntity the whole call lands
        // in the catch and returns Result.failure, unlike the member syncs that skip bad documents
        // one by one.
        return try {
            Log.d(TAG, "🔄 Synchronisation des contributions depuis Firestore...")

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

            // The "local_" prefix plus the Room id gives a stable document id, for example id 15
            // gives "local_15"; uploading the same record again targets the same document, so it
            // is overwritten instead of duplicated.
            val docId = "local_${contribution.id}"
            // set() without merge replaces the whole document with the object's fields, which
            // would drop any earlier sync fields; that is why the update stamping lastModified,
            // syncStatus and syncSource runs after it. The two writes are separate, so if the
            // update fails after the set succeeded the record is stored but the method still
            // returns Result.failure.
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
            // The returned value is the prefixed id such as "local_15", which is the form
            // deleteContributionFromFirestore expects.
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
            // The id is used exactly as given, with no prefix added, so callers must pass the full
            // document id such as "local_15"; Firestore treats deleting a document that does not
            // exist as a success, so that case also returns Result.success.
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
        // Newest lastModified first; Firestore leaves out of an orderBy query any document that
        // lacks the field, so contributions only appear here once a write has stamped
        // lastModified, such as the metadata update in uploadContributionToFirestore.
        val query = contributionsCollection
            .orderBy("lastModified", Query.Direction.DESCENDING)

        // The listener first fires with the whole current result and then again on each change,
        // and every call maps the full snapshot, so collectors always receive the complete list
        // rather than a diff.
        val listener = query.addSnapshotListener { snapshot, error ->
            if (error != null) {
                Log.e(TAG, "❌ Erreur écoute contributions: ${error.message}")
                // close(error) ends the flow with that exception, which the collector sees as a
                // thrown error; the return then stops this callback from also trying to send data.
                close(error)
                return@addSnapshotListener
            }

            if (snapshot != null) {
                val contributions = snapshot.toObjects(ContributionEntity::class.java)
                Log.d(TAG, "📡 ${contributions.size} contributions reçues en temps réel")
                // trySend is used because the Firestore callback is a plain function, not a
                // coroutine, so it cannot call the suspending send.
                trySend(contributions)
            }
        }

        // awaitClose keeps the callbackFlow producer suspended until the collector cancels or the
        // flow is closed, and only then removes the Firestore listener, so the listener lives
        // exactly as long as someone is collecting.
        awaitClose {
            listener.remove()
            Log.d(TAG, "Écuteur contributions supprimé")
        }
    }

    // Écoute les registres ; le flux est fermé à la première erreur d'écoute
    fun listenToRegistres(): Flow<List<Any>> = callbackFlow {
        // One snapshot listener is registered per collection in this list, six in all, and each
        // registration is kept so that all of them can be removed together at the end.
        val collections = listOf(
            registreDominicalCollection,
            registreMariageCollection,
            registreBaptemeCollection,
            registreDecesCollection,
            registreNaissanceCollection,
            registreTransfertCollection
        )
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
        // Removing every stored registration when the flow ends leaves none of the six listeners
        // attached after collection stops.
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
            
            // Each document is mapped on its own inside runCatching, so a document that fails to
            // deserialize is logged with its id and dropped by mapNotNull instead of failing the
            // whole sync; for example 12 documents with one malformed gives a list of 11.
            val members = snapshot.documents.mapNotNull { doc ->
                runCatching { doc.toObject(LaicMember::class.java) }
                    .onFailure { Log.w(TAG, "⚠️ Impossible de désérialiser le document laïc ${doc.id}: ${it.message}") }
                    .getOrNull()
            }
            
            // Logging both the mapped count and snapshot.size() shows how many documents were
            // skipped, e.g. "11 ... (sur 12 documents)" means one was dropped.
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
            
            // Same per-document tolerance as the laic sync: a PastoralMember that fails to map is
            // logged by document id and left out, and the rest are still returned.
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
            // Both the target collection and the memberType label follow the isPastoral flag
            // alone, not the class of the object; the class is used only to build the id. For
            // example a LaicMember with id 7 and isPastoral true is written to pastoral_members as
            // "local_7" with memberType "pastoral", so callers must keep the flag matching the
            // object.
            val collection = if (isPastoral) pastoralMembersCollection else laicMembersCollection
            val memberType = if (isPastoral) "pastoral" else "laic"
            
            // Any object other than LaicMember or PastoralMember throws here, before any write is
            // made; the catch below turns it into Result.failure, so nothing reaches Firestore.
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
            
            // Reaching this line means both writes succeeded: the sanitized map was written with
            // SetOptions.merge, so stored fields absent from the map keep their values, and then
            // the four sync fields, memberType included, were stamped onto the same document.
            Log.d(TAG, "✅ Membre $memberType uploadé: $memberId")
            Result.success(memberId)
        } catch (e: Exception) {
            Log.e(TAG, "❌ Erreur upload membre: ${e.message}", e)
            Result.failure(e)
        }
    }

    /**
     * Écoute en temps réel les changements dans les membres laïcs
     */
    fun listenToLaicMembers(): Flow<List<LaicMember>> = callbackFlow {
        // Members are ordered by nom ascending; a document without a nom field is left out of this
        // query by Firestore, even though syncLaicMembersFromFirestore would still return it.
        val query = laicMembersCollection
            .orderBy("nom", Query.Direction.ASCENDING)

        val listener = query.addSnapshotListener { snapshot, error ->
            if (error != null) {
                Log.e(TAG, "❌ Erreur écoute membres laïcs: ${error.message}")
                close(error)
                return@addSnapshotListener
            }

            // Deserialization here mirrors syncLaicMembersFromFirestore: each document is tried on
            // its own, failures are logged by id and skipped, and the snapshot null check covers
            // the error-free callback that carries no data.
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
                trySend(members)
            }
        }

        // Nettoie l'écouteur quand le Flow est annulé
        awaitClose {
            // Removing the registration when the flow ends stops Firestore from calling into a
            // channel nobody is reading anymore.
            listener.remove()
            Log.d(TAG, "Écuteur membres laïcs supprimé")
        }
    }

    /**
     * Écoute en temps réel les changements dans les membres pastoraux
     */
    fun listenToPastoralMembers(): Flow<List<PastoralMember>> = callbackFlow {
        // Same pattern as listenToLaicMembers on the pastoral collection: ordered by nom, bad
        // documents skipped one by one, flow closed on the first listener error.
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

            // Unlike the member syncs, toObjects maps all églises in one pass, so one document
            // that cannot become an Eglise makes the whole call return Result.failure.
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
            // Id follows the shared "local_<id>" scheme, so repeated uploads of the same église
            // overwrite one document.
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

            // Both writes have completed by here: set() replaced the document with the Eglise
            // fields, then the update added lastModified, syncStatus and syncSource, in that order
            // so that the replace cannot wipe the stamps.
            Log.d(TAG, "✅ Église uploadée: $egliseId")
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
        // Ordered by nom ascending; églises stored without a nom field are not part of this
        // query's results.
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

    // ===== SYNCHRONISATION DES CIRCUITS =====
    
    /**
     * Synchronise les circuits depuis Firestore vers Android
     */
    suspend fun syncCircuitsFromFirestore(): Result<List<Circuit>> {
        return try {
            Log.d(TAG, "🔄 Synchronisation des circuits depuis Firestore...")
            
            // Fetches every circuit document and maps them all at once; a single unmappable
            // document fails the whole read.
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
            // For example circuit id 3 is stored as "local_3", the value returned on success.
            val docId = "local_${circuit.id}"
            
            // Sauvegarder le circuit
            circuitsCollection.document(docId).set(circuit).await()
            
            // Ajouter les métadonnées de sync
            val syncMetadata = mapOf(
                "lastModified" to System.currentTimeMillis(),
                "syncStatus" to "synced",
                "syncSource" to "android"
            )
            
            // update() requires the document to exist; the set() just above created or replaced
            // it, so the stamps land on the freshly written circuit.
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
        // The listener is registered directly on the ordered query, nom ascending, and the
        // returned registration is what awaitClose removes.
        val listener = circuitsCollection
            .orderBy("nom", Query.Direction.ASCENDING)
            .addSnapshotListener { snapshot, error ->
                if (error != null) {
                    Log.e(TAG, "❌ Erreur écoute circuits: ${error.message}")
                    close(error)
                    return@addSnapshotListener
                }
                
                if (snapshot != null) {
                    val circuits = snapshot.toObjects(Circuit::class.java)
                    Log.d(TAG, "📡 ${circuits.size} circuits reçus en temps réel")
                    trySend(circuits)
                }
            }
        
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
            
            // Same whole-collection read as the other syncs; the returned list holds only the
            // mapped districts, and only its size is used by the full-sync methods.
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
            // District id becomes "local_<id>", e.g. 9 gives "local_9"; the same id always maps to
            // the same document.
            val docId = "local_${district.id}"
            
            // Sauvegarder le district
            districtsCollection.document(docId).set(district).await()
            
            // Ajouter les métadonnées de sync
            val syncMetadata = mapOf(
                "lastModified" to System.currentTimeMillis(),
                "syncStatus" to "synced",
                "syncSource" to "android"
            )
            
            // The sync map is applied after set() because set() without merge would otherwise
            // discard these fields on every re-upload.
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
        // Ordered by nom ascending, with the same close-on-error and remove-on-cancel handling as
        // listenToCircuits.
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

    /**
     * Récupère les annonces depuis Firestore
     */
    suspend fun syncAnnoncesFromFirestore(): Result<List<Annonce>> {
        return try {
            Log.d(TAG, "🔄 Synchronisation des annonces depuis Firestore...")

            val querySnapshot = annoncesCollection.get().await()
            // toObjects<Annonce>() is the private reified helper at the bottom of this class,
            // which forwards to toObjects(Annonce::class.java).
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
            val docId = "local_${annonce.id}"

            // 1. Nettoyer l'annonce et l'uploader vers Firestore
            val docRef = annoncesCollection.document(docId)
            // The annonce goes through FirebaseImageSanitizer.toFirebaseMap and is written with
            // SetOptions.merge, so fields already stored but absent from that map are kept instead
            // of being removed as a plain set() would.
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
        // Newest datePublication first; annonces missing datePublication are not included in the
        // results of this query.
        val query = annoncesCollection
            .orderBy("datePublication", Query.Direction.DESCENDING)

        val listener = query.addSnapshotListener { querySnapshot, error ->
            if (error != null) {
                Log.e(TAG, "❌ Erreur écoute annonces: ${error.message}")
                close(error)
                return@addSnapshotListener
            }

            // The let on a nullable snapshot plays the same role as the explicit null checks in
            // the other listeners: nothing is sent when the callback carries no snapshot.
            querySnapshot?.let {
                val annonces = it.toObjects<Annonce>()
                Log.d(TAG, "📡 ${annonces.size} annonces reçues en temps réel")
                trySend(annonces)
            }
        }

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
            // Read through the reified helper, which maps every activité document in one pass.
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
            val docId = "local_${activite.id}"

            val docRef = activitesCollection.document(docId)
            // Merge write of the sanitized map, then the stamp update on the same reference; the
            // docRef is reused so both writes target "local_<id>".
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

    /**
     * ⚡ Écoute en temps réel les changements d'activités
     */
    fun listenToActivites(): Flow<List<Activite>> = callbackFlow {
        // Newest dateDebut first; activités without dateDebut are not returned by this listener.
        val query = activitesCollection
            .orderBy("dateDebut", Query.Direction.DESCENDING)

        val listener = query.addSnapshotListener { snapshot, exception ->
            if (exception != null) {
                Log.e(TAG, "❌ Erreur écoute activités: ${exception.message}")
                close(exception)
                return@addSnapshotListener
            }

            snapshot?.let {
                val activites = it.toObjects(Activite::class.java)
                Log.d(TAG, "📡 ${activites.size} activités reçues en temps réel")
                trySend(activites)
            }
        }

        awaitClose {
            listener.remove()
            Log.d(TAG, "Écouteur activités supprimé")
        }
    }
    /**
     * 🟢 Récupère les budgets
     */
    suspend fun syncBudgetsFromFirestore(): Result<List<Budget>> {
        return try {
            Log.d(TAG, "🔄 Synchronisation des budgets depuis Firestore...")

            val snapshots = budgetsCollection.get().await()
            // Whole budgets collection mapped at once; a failure anywhere in the fetch or mapping
            // yields Result.failure.
            val firebaseBudgets = snapshots.toObjects(Budget::class.java)

            Log.d(TAG, "✅ ${firebaseBudgets.size} budgets récupérés")

            Result.success(firebaseBudgets)

        } catch (e: Exception) {
            Log.e(TAG, "❌ Erreur sync budgets: ${e.message}", e)
            Result.failure(e)
        }
    }

    /**
     * 🟣 Envoie un budget vers Firebase
     */
    suspend fun uploadBudgetToFirestore(budget: Budget): Result<String> {
        return try {

            val docId = "local_${budget.id}"
            val budgetRef = budgetsCollection.document(docId)

            // Plain set() replaces the budget document, so the metadata update that follows is
            // what puts lastModified, syncStatus and syncSource back on it.
            budgetRef.set(budget).await()

            // Métadonnées Firebase
            budgetRef.update(mapOf(
                "lastModified" to System.currentTimeMillis(),
                "syncStatus" to "synced",
                "syncSource" to "android"
            )).await()

            Log.d(TAG, "✅ Budget uploadé: $docId")
            Result.success(docId)

        } catch (e: Exception) {
            Log.e(TAG, "❌ Erreur upload budget: ${e.message}", e)
            Result.failure(e)
        }
    }
    /**
     * ⚡ Écoute en temps réel les changements de budgets
     */
    fun listenToBudgets(): Flow<List<Budget>> = callbackFlow {
        // Newest dateCreation first; a budget with no dateCreation field does not appear in this
        // flow.
        val query = budgetsCollection
            .orderBy("dateCreation", Query.Direction.DESCENDING)

        val listener = query.addSnapshotListener { snapshot, exception ->
            if (exception != null) {
                Log.e(TAG, "❌ Erreur écoute budgets: ${exception.message}")
                close(exception)
                return@addSnapshotListener
            }

            snapshot?.let {
                val budgets = it.toObjects(Budget::class.java)
                Log.d(TAG, "📡 ${budgets.size} budgets reçus en temps réel")
                trySend(budgets)
            }
        }

        awaitClose {
            listener.remove()
            Log.d(TAG, "Écouteur budgets supprimé")
        }
    }

    /**
     * 🟠 Récupère les dépenses
     */
    suspend fun syncDepensesFromFirestore(): Result<List<Depense>> {
        return try {
            Log.d(TAG, "🔄 Synchronisation des dépenses depuis Firestore...")

            val snapshots = depensesCollection.get().await()
            // All dépenses are mapped in one pass, with the same all-or-nothing failure as the
            // other whole-collection reads.
            val firebaseDepenses = snapshots.toObjects(Depense::class.java)

            Log.d(TAG, "✅ ${firebaseDepenses.size} dépenses récupérées")

            Result.success(firebaseDepenses)

        } catch (e: Exception) {
            Log.e(TAG, "❌ Erreur sync dépenses: ${e.message}", e)
            Result.failure(e)
        }
    }

    /**
     * 🔴 Envoie une dépense vers Firebase
     */
    suspend fun uploadDepenseToFirestore(depense: Depense): Result<String> {
        return try {

            val docId = "local_${depense.id}"
            val depenseRef = depensesCollection.document(docId)

            // Same two-step upload as budgets: a full replace under "local_<id>", then the sync
            // stamps.
            depenseRef.set(depense).await()

            // Métadonnées Firebase
            depenseRef.update(mapOf(
                "lastModified" to System.currentTimeMillis(),
                "syncStatus" to "synced",
                "syncSource" to "android"
            )).await()

            Log.d(TAG, "✅ Dépense uploadée: $docId")
            Result.success(docId)

        } catch (e: Exception) {
            Log.e(TAG, "❌ Erreur upload dépense: ${e.message}", e)
            Result.failure(e)
        }
    }

    // ========== SYNCHRONISATION DÉPENSES ==========

    /**
     * Supprime une dépense du Firestore
     */
    suspend fun deleteDepenseFromFirestore(docId: String): Result<Unit> {
        return try {
            // Takes the full document id, prefix included, such as "local_4"; deleting an id with
            // no document still succeeds.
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
            // Read through the reified helper; the returned list feeds only the typesContributions
            // count in the full-sync methods.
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
            // For example type id 2 is written as "local_2", and that string is what
            // deleteTypeContributionFromFirestore needs later.
            val docId = "local_${type.id}"

            typesContributionsCollection
                .document(docId)
                .set(type)
                .await()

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
            // No prefix is added here; the caller passes the id returned by
            // uploadTypeContributionToFirestore.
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
            // Reads every nouveau chrétien document through the reified helper; mapping failures
            // fail the whole call.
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
            // Upload under "local_<id>", replace then stamp, like the other plain set() uploads.
            val docId = "local_${nc.id}"

            nouveauxChretiensCollection
                .document(docId)
                .set(nc)
                .await()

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

    /**
     * 🗑️ Supprimer un nouveau chrétien de Firestore
     */
    suspend fun deleteNouveauChretienFromFirestore(docId: String): Result<Unit> = try {
        // Expression-bodied try: the try/catch itself is the return value, giving
        // Result.success(Unit) or Result.failure with the exception.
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
        // Expression-bodied like the delete above; the try block's last value,
        // Result.success(registres), is the function's result.
        val snapshot = registreDominicalCollection.get().await()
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
        val docId = "local_${reg.id}"
        // The dominical registre is replaced wholesale first and then stamped, so a re-upload
        // never keeps stale fields from the earlier version.
        registreDominicalCollection.document(docId).set(reg).await()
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
        // Same expression-bodied read as the dominical registres, on the transfer collection.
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
        val docId = "local_${reg.id}"
        // Same replace-then-stamp sequence under "local_<id>", returning that id on success.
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
        // Mariage registres are read whole and mapped in one pass through the reified helper.
        val snapshot = registreMariageCollection.get().await()
        val registres = snapshot.toObjects<RegistreMariage>()
        Log.d(TAG, "✅ ${registres.size} registres mariage récupérés")
        Result.success(registres)
    } catch (e: Exception) {
        Log.e(TAG, "❌ Erreur sync registre mariage: ${e.message}", e)
        Result.failure(e)
    }

    /**
     * Upload un registre de mariage local vers Firestore
     */
    suspend fun uploadRegistreMariageToFirestore(
        reg: RegistreMariage
    ): Result<String> {

        return try {

            // A single DocumentReference is kept for both writes, so set() and update() cannot
            // target different documents.
            val docRef = registreMariageCollection
                .document("local_${reg.id}")

            docRef.set(reg).await()

            docRef.update(
                mapOf(
                    "lastModified" to System.currentTimeMillis(),
                    "syncStatus" to "synced",
                    "syncSource" to "android"
                )
            ).await()

            Log.d(TAG, "✅ Registre mariage uploadé: ${docRef.id}")

            // docRef.id is the last path segment, the same "local_<id>" string passed to
            // document() above.
            Result.success(docRef.id)

        } catch (e: Exception) {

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

            val result = registreBaptemeCollection
                .get()
                .await()

            // Uses the Class-based toObjects directly, which gives the same result as the reified
            // helper.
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

            // Baptême upload follows the mariage pattern: one reference, full replace, then sync
            // stamps, returning docRef.id.
            val docRef = registreBaptemeCollection
                .document("local_${reg.id}")

            docRef.set(reg).await()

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

            // Whole décès collection mapped at once; any mapping error returns Result.failure.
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

            // Same single-reference replace-then-stamp upload used for the other registres.
            val docRef = registreDecesCollection
                .document("local_${reg.id}")

            docRef.set(reg).await()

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

    /**
     * ✅ Synchronise depuis Firestore
     */
    suspend fun syncRegistresNaissanceFromFirestore(): Result<List<RegistreNaissance>> {
        return try {
            Log.d(TAG, "🔄 Synchronisation des registres naissance depuis Firestore...")
            
            // Naissance registres read whole; only their count is kept by the full-sync methods.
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
            // Id follows the shared "local_<id>" scheme, e.g. 21 gives "local_21".
            val docId = "local_${reg.id}"
            
            registreNaissanceCollection.document(docId).set(reg).await()
            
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
            // Users are read whole like the other collections, all mapped in one pass.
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
            
            // Share counts are only ever read; their size fills SyncStats.shareCounts.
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

            // Users are written as the sanitized map with SetOptions.merge, so fields already
            // stored on the user document but missing from the map survive the upload.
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
            // Expects the full stored id such as "local_5"; a missing document still yields
            // Result.success.
            usersCollection.document(docId).delete().await()
            Log.d(TAG, "✅ Utilisateur supprimé: $docId")
            Result.success(Unit)
        } catch (e: Exception) {
            Log.e(TAG, "❌ Erreur suppression utilisateur: ${e.message}", e)
            Result.failure(e)
        }
    }

    /**
     * Runs all twenty collection reads in sequence, each await finishing before the next starts,
     * and records how many objects each returned; the fetched lists themselves are not kept or
     * passed on.
     */
    suspend fun fullSyncFromFirestore(): Result<SyncStats> {
        return try {
            Log.d(TAG, "🔄 DÉBUT synchronisation complète depuis Firestore")
            // One mutable SyncStats is filled in place; every counter starts at 0.
            val stats = SyncStats()

            // Synchroniser toutes les collections
            syncContributionsFromFirestore().onSuccess { data -> stats.contributions = data.size }

            // onSuccess runs only when the read succeeded, so a failed collection leaves its
            // counter at 0 and the loop of reads carries on; since each sync method catches its
            // own exceptions, one failing collection does not stop the others or reach the outer
            // catch.
            syncLaicMembersFromFirestore().onSuccess { data -> stats.laicMembers = data.size }
            syncPastoralMembersFromFirestore().onSuccess { data -> stats.pastoralMembers = data.size }
            syncEglisesFromFirestore().onSuccess { data -> stats.eglises = data.size }
            syncCircuitsFromFirestore().onSuccess { data -> stats.circuits = data.size }
            syncDistrictsFromFirestore().onSuccess { data -> stats.districts = data.size }
            syncAnnoncesFromFirestore().onSuccess { data -> stats.annonces = data.size }
            syncActivitesFromFirestore().onSuccess { data -> stats.activites = data.size }
            syncBudgetsFromFirestore().onSuccess { data -> stats.budgets = data.size }
            syncDepensesFromFirestore().onSuccess { data -> stats.depenses = data.size }
            syncTypesContributionsFromFirestore().onSuccess { data -> stats.typesContributions = data.size }
            syncNouveauxChretiensFromFirestore().onSuccess { data -> stats.nouveauxChretiens = data.size }
            syncRegistresDominicalFromFirestore().onSuccess { data -> stats.registresDominical = data.size }
            syncRegistresTransfertFromFirestore().onSuccess { data -> stats.registresTransfert = data.size }
            syncRegistresMariageFromFirestore().onSuccess { data -> stats.registresMariage = data.size }
            syncRegistresBaptemeFromFirestore().onSuccess { data -> stats.registresBapteme = data.size }
            syncRegistresDecesFromFirestore().onSuccess { data -> stats.registresDeces = data.size }
            syncRegistresNaissanceFromFirestore().onSuccess { data -> stats.registresNaissance = data.size }
            syncUsersFromFirestore().onSuccess { data -> stats.users = data.size }
            syncShareCountsFromFirestore().onSuccess { data -> stats.shareCounts = data.size }

            // Logged through SyncStats.toString, so the line starts with the summed total.
            Log.d(TAG, "✅ FIN synchronisation complète: $stats")
            Result.success(stats)

        } catch (e: Exception) {
            Log.e(TAG, "❌ Erreur sync complète: ${e.message}", e)
            Result.failure(e)
        }
    }

    /**
     * Synchronisation BIDIRECTIONNELLE complète
     * 1. Upload des modifications locales (désactivé)
     * 2. Download des données Firestore vers Room
     */
    suspend fun fullBidirectionalSync(): Result<SyncStats> {
        // Logs the two step markers, then performs the same twenty reads as fullSyncFromFirestore
        // in the same order, adding a timing of the whole run.
        return try {
            Log.d(TAG, "🔄 DÉBUT synchronisation bidirectionnelle complète")
            // Wall-clock start used for the duration log at the end.
            val startTime = System.currentTimeMillis()
            
            var stats = SyncStats()
            
            // 1. UPLOAD: Local → Firestore
            Log.d(TAG, "📤 ÉTAPE 1: Upload des modifications locales")
            
            // 2. DOWNLOAD: Firestore → Room
            Log.d(TAG, "📥 ÉTAPE 2: Download des données depuis Firestore")
            
            
            // Synchroniser les contributions
            syncContributionsFromFirestore().let { result ->
                if (result.isSuccess) stats.contributions = result.getOrThrow().size
            }
            
            // Synchroniser les membres laïcs
            syncLaicMembersFromFirestore().let { result ->
                if (result.isSuccess) stats.laicMembers = result.getOrThrow().size
            }
            
            // Synchroniser les membres pastoraux
            syncPastoralMembersFromFirestore().let { result ->
                if (result.isSuccess) stats.pastoralMembers = result.getOrThrow().size
            }
            
            // Synchroniser les églises
            syncEglisesFromFirestore().let { result ->
                if (result.isSuccess) stats.eglises = result.getOrThrow().size
            }
            
            // Synchroniser les circuits et districts
            syncCircuitsFromFirestore().let { result ->
                if (result.isSuccess) stats.circuits = result.getOrThrow().size
            }
            // The isSuccess check guards getOrThrow, so getOrThrow never throws here; a failed
            // read simply leaves that counter at 0.
            syncDistrictsFromFirestore().let { result ->
                if (result.isSuccess) stats.districts = result.getOrThrow().size
            }
            syncAnnoncesFromFirestore().let { result ->
                if (result.isSuccess) stats.annonces = result.getOrThrow().size
            }
            syncActivitesFromFirestore().let { result ->
                if (result.isSuccess) stats.activites = result.getOrThrow().size
            }

            syncBudgetsFromFirestore().let { result ->
                if (result.isSuccess) stats.budgets = result.getOrThrow().size
            }

            syncDepensesFromFirestore().let { result ->
                if (result.isSuccess) stats.depenses = result.getOrThrow().size
            }

            // Types de contributions
            syncTypesContributionsFromFirestore().let { result ->
                if (result.isSuccess) stats.typesContributions = result.getOrThrow().size
            }

            // Nouveaux chrétiens
            syncNouveauxChretiensFromFirestore().let { result ->
                if (result.isSuccess) stats.nouveauxChretiens = result.getOrThrow().size
            }

            // Registres
            syncRegistresDominicalFromFirestore().let { result ->
                if (result.isSuccess) stats.registresDominical = result.getOrThrow().size
            }
            syncRegistresTransfertFromFirestore().let { result ->
                if (result.isSuccess) stats.registresTransfert = result.getOrThrow().size
            }
            syncRegistresMariageFromFirestore().let { result ->
                if (result.isSuccess) stats.registresMariage = result.getOrThrow().size
            }
            syncRegistresBaptemeFromFirestore().let { result ->
                if (result.isSuccess) stats.registresBapteme = result.getOrThrow().size
            }
            syncRegistresDecesFromFirestore().let { result ->
                if (result.isSuccess) stats.registresDeces = result.getOrThrow().size
            }
            syncRegistresNaissanceFromFirestore().let { result ->
                if (result.isSuccess) stats.registresNaissance = result.getOrThrow().size
            }
            
            // Synchroniser les utilisateurs
            syncUsersFromFirestore().let { result ->
                if (result.isSuccess) stats.users = result.getOrThrow().size
            }
            syncShareCountsFromFirestore().let { result ->
                if (result.isSuccess) stats.shareCounts = result.getOrThrow().size
            }
            
            // Elapsed wall-clock time for all reads; for example a start at 1000 and an end at
            // 3450 logs 2450ms.
            val duration = System.currentTimeMillis() - startTime
            Log.d(TAG, "✅ FIN synchronisation bidirectionnelle en ${duration}ms: $stats")
            
            Result.success(stats)
            
        } catch (e: Exception) {
            Log.e(TAG, "❌ Erreur sync bidirectionnelle: ${e.message}", e)
            Result.failure(e)
        }
    }

    /**
     * Convertit les documents de la requête en liste d'objets typés.
     */
    private inline fun <reified T> QuerySnapshot.toObjects(): List<T> {
        // Reified T lets callers write toObjects<Annonce>() without passing a Class; the body
        // forwards to QuerySnapshot.toObjects(Class) with T::class.java. Being private and
        // declared inside this class, it is visible only to this class's methods.
        return this.toObjects(T::class.java)
    }

    /**
     * Stats locales pour synchronisation partielle ou complète.
     */
    data class SyncStats(
        var contributions: Int = 0,
        var laicMembers: Int = 0,
        var pastoralMembers: Int = 0,
        var eglises: Int = 0,
        var circuits: Int = 0,
        var districts: Int = 0,
        var annonces: Int = 0,
        var activites: Int = 0,
        var budgets: Int = 0,
        var depenses: Int = 0,
        var typesContributions: Int = 0,
        var nouveauxChretiens: Int = 0,
        var registresDominical: Int = 0,
        var registresTransfert: Int = 0,
        var registresMariage: Int = 0,
        var registresBapteme: Int = 0,
        var registresDeces: Int = 0,
        var registresNaissance: Int = 0,
        var users: Int = 0,
        var shareCounts: Int = 0

    ) {
        /**
         * Counters are vars so the full-sync methods can fill them in place; getTotalItems sums
         * all twenty at call time, e.g. contributions 5, eglises 2 and users 3 with the rest at 0
         * give 10.
         */
        fun getTotalItems() = contributions + laicMembers + pastoralMembers + eglises + circuits + districts + annonces + activites + budgets + depenses + typesContributions + nouveauxChretiens + registresDominical + registresTransfert + registresMariage + registresBapteme + registresDeces + registresNaissance + users + shareCounts

        /**
         * Replaces the data class's generated toString; the total is computed afresh by
         * getTotalItems each time the stats are printed, and the per-collection counts follow it.
         */
        override fun toString(): String =
            "SyncStats(total=${getTotalItems()}, contributions=$contributions, laicMembers=$laicMembers, " +
                "pastoralMembers=$pastoralMembers, eglises=$eglises, circuits=$circuits, districts=$districts, " +
                "annonces=$annonces, activites=$activites, budgets=$budgets, depenses=$depenses, " +
                "typesContributions=$typesContributions, nouveauxChretiens=$nouveauxChretiens, " +
                "registresDominical=$registresDominical, registresTransfert=$registresTransfert, " +
                "registresMariage=$registresMariage, registresBapteme=$registresBapteme, " +
                "registresDeces=$registresDeces, registresNaissance=$registresNaissance, users=$users)"
    }
}
