/*
 * Wraps Firestore reads and writes in suspend functions that run on the IO dispatcher and return
 * Kotlin Result values instead of throwing. The generic CRUD methods take a collection name and
 * build each request on the shared db instance. The entity wrappers only pick a collection
 * constant, plus a sort field for activities and announcements. Reads turn snapshots into objects
 * with toObject and silently drop documents that map to null. One instance is shared through
 * getInstance, and testerConnexion reports whether the server can be reached as a Boolean.
 */
package com.normera.app.data.firebase

import android.content.Context
import com.google.firebase.Firebase
import com.google.firebase.firestore.Query
import com.google.firebase.firestore.Source
import com.google.firebase.firestore.firestore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * ================================================================
 * NORMERA — FIREBASE SYNC MANAGER
 * Accès aux collections Firestore
 * ================================================================
 */
class FirebaseSyncManager(private val context: Context) {

    /**
     * Every method builds its request from this one Firestore handle; being internal, other code
     * in the module can use it directly too.
     */
    internal val db = Firebase.firestore

    companion object {
        /**
         * Volatile makes the instance written inside the lock visible to threads that read it on
         * the lock-free path of getInstance.
         */
        @Volatile private var INSTANCE: FirebaseSyncManager? = null

        // Collections Firestore
        const val COL_UTILISATEURS        = "utilisateurs"
        /**
         * These strings are the literal Firestore collection paths; changing one points every
         * wrapper that uses it at a different collection.
         */
        const val COL_ACTIVITES           = "activites"
        const val COL_MEMBRES_LAICS       = "laic_members"
        const val COL_MEMBRES_PASTORAUX   = "pastoral_members"
        const val COL_EGLISES             = "eglises"
        const val COL_CIRCUITS            = "circuits"
        const val COL_DISTRICTS           = "districts"
        const val COL_REGISTRES           = "registres"
        const val COL_BUDGETS             = "budgets"
        const val COL_CONTRIBUTIONS       = "contributions"
        const val COL_DEPENSES            = "depenses"
        const val COL_ANNONCES            = "annonces"
        const val COL_NOUVEAUX_CHRETIENS  = "nouveaux_chretiens"

        /**
         * Double-checked locking: the first check avoids locking once the instance exists, and the
         * second, inside synchronized, stops two threads that both saw null from creating two
         * managers.
         */
        fun getInstance(context: Context): FirebaseSyncManager =
            INSTANCE ?: synchronized(this) {
                // Storing the application context means the singleton never keeps an Activity
                // passed by a caller alive.
                INSTANCE ?: FirebaseSyncManager(context.applicationContext).also { INSTANCE = it }
            }
    }

    // ================================================================
    // OPÉRATIONS CRUD GÉNÉRIQUES
    // ================================================================

    /** Ajouter un document avec ID auto-généré */
    suspend fun <T> ajouterDocument(
        collection: String,
        data: T
    ): Result<String> = withContext(Dispatchers.IO) {
        // Any exception, from the cast or from Firestore, is logged and returned as
        // Result.failure, so callers must check the Result rather than catch.
        try {
            // T is unbounded, so a null data fails this cast and ends up as a failure; add lets
            // Firestore generate the ID, and ref.id is what the caller receives.
            val ref = db.collection(collection).add(data as Any).await()
            Timber.d("✅ Firebase: document ajouté dans '$collection' → id=${ref.id}")
            Result.success(ref.id)
        } catch (e: Exception) {
            Timber.e(e, "❌ Firebase: erreur ajout dans '$collection'")
            Result.failure(e)
        }
    }

    /** Ajouter/mettre à jour un document avec ID précis */
    suspend fun <T> ajouterDocumentAvecId(
        collection : String,
        documentId : String,
        data       : T
    ): Result<Unit> = withContext(Dispatchers.IO) {
        try {
            // set without merge options replaces the whole document, creating it if absent, so
            // fields missing from data are removed from the stored document.
            db.collection(collection).document(documentId).set(data as Any).await()
            Timber.d("✅ Firebase: document '$documentId' mis à jour dans '$collection'")
            Result.success(Unit)
        } catch (e: Exception) {
            Timber.e(e, "❌ Firebase: erreur update document '$documentId'")
            Result.failure(e)
        }
    }

    /** Mettre à jour des champs spécifiques d'un document */
    suspend fun mettreAJourDocument(
        collection : String,
        documentId : String,
        data       : Map<String, Any?>
    ): Result<Unit> = withContext(Dispatchers.IO) {
        try {
            // Unlike set, update changes only the listed keys and fails when the document does not
            // exist; a null value in the map stores a null field rather than deleting it.
            db.collection(collection).document(documentId).update(data).await()
            Timber.d("✅ Firebase: champs mis à jour dans '$collection/$documentId'")
            Result.success(Unit)
        } catch (e: Exception) {
            Timber.e(e, "❌ Firebase: erreur mise à jour '$collection/$documentId'")
            Result.failure(e)
        }
    }

    /** Supprimer un document */
    suspend fun supprimerDocument(
        collection : String,
        documentId : String
    ): Result<Unit> = withContext(Dispatchers.IO) {
        try {
            // Deleting an ID that does not exist still succeeds in Firestore, so success does not
            // prove a document was there.
            db.collection(collection).document(documentId).delete().await()
            Timber.d("✅ Firebase: document '$documentId' supprimé de '$collection'")
            Result.success(Unit)
        } catch (e: Exception) {
            Timber.e(e, "❌ Firebase: erreur suppression '$collection/$documentId'")
            Result.failure(e)
        }
    }

    /** Récupérer tous les documents d'une collection */
    suspend fun <T> recupererDocuments(
        collection: String,
        clazz: Class<T>
    ): Result<List<T>> = withContext(Dispatchers.IO) {
        try {
            val snapshot = db.collection(collection).get().await()
            // mapNotNull skips any document whose toObject is null, so the list size can be
            // smaller than the snapshot size.
            val liste = snapshot.documents.mapNotNull { doc ->
                doc.toObject(clazz)
            }
            Timber.d("✅ Firebase: ${liste.size} documents récupérés de '$collection'")
            Result.success(liste)
        } catch (e: Exception) {
            Timber.e(e, "❌ Firebase: erreur fetch '$collection'")
            Result.failure(e)
        }
    }

    /** Récupérer un document par ID */
    suspend fun <T> recupererDocument(
        collection  : String,
        documentId  : String,
        clazz       : Class<T>
    ): Result<T?> = withContext(Dispatchers.IO) {
        try {
            // This method logs nothing, unlike its neighbours.
            val doc = db.collection(collection).document(documentId).get().await()
            // A missing document gives toObject null, so success(null) means "not found" while
            // failure means the read itself went wrong.
            Result.success(doc.toObject(clazz))
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /** Requête avec filtre (where) */
    suspend fun <T> recupererDocumentsAvecFiltre(
        collection  : String,
        field       : String,
        value       : Any,
        clazz       : Class<T>
    ): Result<List<T>> = withContext(Dispatchers.IO) {
        try {
            // Only documents whose field equals value exactly are returned; value is also
            // interpolated into the error log below.
            val snapshot = db.collection(collection)
                .whereEqualTo(field, value)
                .get().await()
            val liste = snapshot.documents.mapNotNull { it.toObject(clazz) }
            Result.success(liste)
        } catch (e: Exception) {
            Timber.e(e, "❌ Firebase: erreur filtre '$collection' where $field=$value")
            Result.failure(e)
        }
    }

    /** Requête triée */
    suspend fun <T> recupererDocumentsTries(
        collection  : String,
        orderBy     : String,
        descending  : Boolean = true,
        clazz       : Class<T>
    ): Result<List<T>> = withContext(Dispatchers.IO) {
        try {
            // Because clazz comes after the defaulted descending, a positional call must still
            // pass descending, as every wrapper here does with true.
            val direction = if (descending) Query.Direction.DESCENDING else Query.Direction.ASCENDING
            val snapshot = db.collection(collection)
                .orderBy(orderBy, direction)
                .get().await()
            val liste = snapshot.documents.mapNotNull { it.toObject(clazz) }
            Result.success(liste)
        } catch (e: Exception) {
            // Errors here are returned without being logged.
            Result.failure(e)
        }
    }

    // ================================================================
    // WRAPPERS SPÉCIFIQUES PAR ENTITÉ
    // ================================================================

    // --- Utilisateurs ---
    suspend fun ajouterUtilisateur(data: Any) = ajouterDocument(COL_UTILISATEURS, data)
    /**
     * With Any as the target class, results carry no specific type and callers must cast each
     * element themselves.
     */
    suspend fun recupererUtilisateurs() = recupererDocuments(COL_UTILISATEURS, Any::class.java)

    // --- Activités ---
    suspend fun ajouterActivite(data: Any) = ajouterDocument(COL_ACTIVITES, data)
    /**
     * Activities come back sorted on dateDebut, descending, because the wrapper passes true.
     */
    suspend fun recupererActivites() = recupererDocumentsTries(COL_ACTIVITES, "dateDebut", true, Any::class.java)

    // --- Annonces ---
    suspend fun ajouterAnnonce(data: Any) = ajouterDocument(COL_ANNONCES, data)
    /**
     * Announcements are ordered on dateCreation, descending, like activities.
     */
    suspend fun recupererAnnonces() = recupererDocumentsTries(COL_ANNONCES, "dateCreation", true, Any::class.java)

    // --- Membres ---
    suspend fun ajouterMembreLaic(data: Any) = ajouterDocument(COL_MEMBRES_LAICS, data)
    /**
     * The member wrappers read the two member collections separately, so no single call returns
     * lay and pastoral members together.
     */
    suspend fun recupererMembresLaics() = recupererDocuments(COL_MEMBRES_LAICS, Any::class.java)
    suspend fun ajouterMembrePastoral(data: Any) = ajouterDocument(COL_MEMBRES_PASTORAUX, data)
    suspend fun recupererMembresPastoraux() = recupererDocuments(COL_MEMBRES_PASTORAUX, Any::class.java)

    // --- Églises ---
    suspend fun ajouterEglise(data: Any) = ajouterDocument(COL_EGLISES, data)
    suspend fun recupererEglises() = recupererDocuments(COL_EGLISES, Any::class.java)

    // --- Circuits & Districts ---
    suspend fun ajouterCircuit(data: Any)       = ajouterDocument(COL_CIRCUITS, data)
    suspend fun recupererCircuits()             = recupererDocuments(COL_CIRCUITS, Any::class.java)
    suspend fun ajouterDistrict(data: Any)      = ajouterDocument(COL_DISTRICTS, data)
    suspend fun recupererDistricts()            = recupererDocuments(COL_DISTRICTS, Any::class.java)

    // --- Registres ---
    suspend fun ajouterRegistre(data: Any) = ajouterDocument(COL_REGISTRES, data)
    suspend fun recupererRegistres() = recupererDocuments(COL_REGISTRES, Any::class.java)

    // --- Budgets ---
    suspend fun ajouterBudget(data: Any)        = ajouterDocument(COL_BUDGETS, data)
    suspend fun recupererBudgets()              = recupererDocuments(COL_BUDGETS, Any::class.java)
    suspend fun ajouterContribution(data: Any)  = ajouterDocument(COL_CONTRIBUTIONS, data)
    suspend fun recupererContributions()        = recupererDocuments(COL_CONTRIBUTIONS, Any::class.java)
    suspend fun ajouterDepense(data: Any)       = ajouterDocument(COL_DEPENSES, data)
    suspend fun recupererDepenses()             = recupererDocuments(COL_DEPENSES, Any::class.java)

    // --- Nouveaux chrétiens ---
    suspend fun ajouterNouveauChretien(data: Any) = ajouterDocument(COL_NOUVEAUX_CHRETIENS, data)
    suspend fun recupererNouveauxChretiens() = recupererDocuments(COL_NOUVEAUX_CHRETIENS, Any::class.java)

    // ================================================================
    // HEALTH CHECK
    // ================================================================

    /** Vérifier la connexion Firestore */
    suspend fun testerConnexion(): Boolean = withContext(Dispatchers.IO) {
        try {
            // Source.SERVER bypasses the local cache, so an offline device throws here instead of
            // reading cached data; a missing ping document still counts as a successful read.
            db.collection("_test").document("ping").get(Source.SERVER).await()
            true
        } catch (e: Exception) {
            Timber.e(e, "❌ Firebase connexion échouée")
            // Any failure, including a rules rejection on the _test collection, is reported the
            // same way as a lost connection.
            false
        }
    }
}
