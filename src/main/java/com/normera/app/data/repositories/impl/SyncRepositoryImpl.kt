/*
 * Keeps the local Room database and a JSON change store in step with a remote sync API, and
 * permission-checks local edits before they are recorded. A full run in syncData uploads before it
 * downloads. uploadChanges reads unsynced records from the JSON store, substitutes the pending
 * deletes held in the sync_queue table, drops entries the current role may not change, swaps local
 * media paths for uploaded URLs, posts the batch, then remaps ids and marks what was sent.
 * downloadChanges asks for everything since the time kept in a DataStore preference,
 * sanitizeDownloadedChanges fills null fields, and applyChanges writes each list through its DAO.
 * Published-item ids are captured before that write, and the stored time only moves forward when
 * no earlier step threw.
 */
package com.normera.app.data.repositories.impl

import android.content.Context
import android.database.Cursor
import android.util.Log
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import androidx.sqlite.db.SimpleSQLiteQuery
import com.normera.app.data.UserSession
import com.normera.app.data.api.NewIdMapping
import com.normera.app.data.api.SyncApiService
import com.normera.app.data.api.SyncChanges
import com.normera.app.data.api.SyncDelete
import com.normera.app.data.api.SyncEntity
import com.normera.app.data.api.SyncOperation
import com.normera.app.data.api.SyncResult
import com.normera.app.data.api.SyncStatus
import com.normera.app.data.database.AppDatabase
import com.normera.app.data.database.SyncObserverDao
import com.normera.app.data.json.JsonDataManager
import com.normera.app.data.model.Activite
import com.normera.app.data.model.Annonce
import com.normera.app.data.model.Budget
import com.normera.app.data.model.CibleAnnonce
import com.normera.app.data.model.Circuit
import com.normera.app.data.model.ContributionEntity
import com.normera.app.data.model.Depense
import com.normera.app.data.model.District
import com.normera.app.data.model.Document
import com.normera.app.data.model.Eglise
import com.normera.app.data.model.LaicMember
import com.normera.app.data.model.NouveauChretien
import com.normera.app.data.model.PastoralMember
import com.normera.app.data.model.PrioriteAnnonce
import com.normera.app.data.model.Projet
import com.normera.app.data.model.RegistreBapteme
import com.normera.app.data.model.RegistreDeces
import com.normera.app.data.model.RegistreDominical
import com.normera.app.data.model.RegistreMariage
import com.normera.app.data.model.RegistreNaissance
import com.normera.app.data.model.RegistreTransfert
import com.normera.app.data.model.ShareCount
import com.normera.app.data.model.StatutActivite
import com.normera.app.data.model.StatutAnnonce
import com.normera.app.data.model.SystemAction
import com.normera.app.data.model.SystemModule
import com.normera.app.data.model.Transfert
import com.normera.app.data.model.TypeActivite
import com.normera.app.data.model.TypeAnnonce
import com.normera.app.data.model.TypeContributionPersonnalise
import com.normera.app.data.model.User
import com.normera.app.data.repositories.SyncRepository
import com.normera.app.data.sync.ImageDownloader
import com.normera.app.data.sync.MediaUploadService
import com.normera.app.data.sync.NativeDataPushService
import com.normera.app.data.utils.DeviceIdProvider
import com.normera.app.services.NouveautesPublieesNotifier
import com.normera.app.sync.MultiBackendSync
import com.normera.app.utils.AdvancedPermissionUtils
import com.normera.app.utils.ImageCrypto
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.File
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext

// Extension pour DataStore
private val Context.syncDataStore: DataStore<Preferences> by preferencesDataStore(name = "sync_preferences")

/**
 * Repository that runs the synchronisation: it sends local changes,
 * fetches server changes, applies them and tracks the published announcements and activities.
 */
@Singleton
class SyncRepositoryImpl @Inject constructor(
    @ApplicationContext private val context: Context,
    private val syncApiService: SyncApiService,
    private val database: AppDatabase,
    private val deviceIdProvider: DeviceIdProvider,
    private val jsonDataManager: JsonDataManager,
    private val nativeDataPushService: NativeDataPushService,
    private val mediaUploadService: MediaUploadService,
    private val imageDownloader: ImageDownloader
) : SyncRepository {

    // A new DAO reference is requested from the database on each call; only loadEntityForSync uses
    // it, once per lookup.
    private fun getObserverDao(): SyncObserverDao = database.syncObserverDao()
    // Built once per repository instance with the application context;
    // notifierNouvellesPublications is its only caller here.
    private val nouveautesNotifier = NouveautesPublieesNotifier(context)

    // Holds the device clock in milliseconds at the end of the last syncData run that reached its
    // final step. Until that first happens the key is absent, getLastSyncTime yields null, and
    // downloadChanges passes that null to the API.
    internal val lastSyncKey: Preferences.Key<Long> = longPreferencesKey("last_sync_time")

    // Whitelist for queued deletes. collectPendingQueueDeletes sends a sync_queue DELETE only when
    // its entityType equals one of these plural table names exactly. An entry typed "district" or
    // "share_counts" is neither sent nor marked synced by this class, so it stays pending.
    private val DELETE_SERVER_TABLES = setOf(
        "laic_members", "pastoral_members", "eglises", "circuits",
        "districts", "activites", "annonces", "nouveaux_chretiens", "users", "transferts", "projets",
        "documents", "budgets", "contributions", "depenses", "types_contributions", "registre_dominical",
        "registre_transfert", "registre_mariage", "registre_bapteme", "registre_deces", "registre_naissance"
    )

    // The steps run in sequence on the caller's coroutine. The returned syncedCount describes what
    // was downloaded, not what was uploaded; upload results are only logged.
    override suspend fun syncData(): Result<SyncResult> {
        // Any exception from capture, apply, JSON regeneration or the timestamp write lands in the
        // catch below. updateLastSyncTime is then skipped, so the next run asks the server for the
        // same window again.
        return try {
            // ÉTAPE 1: Envoyer les modifications locales
            val uploadResult = uploadChanges()
            // An upload failure does not stop the run. Entities that were not sent stay unsynced
            // in the JSON store and are retried by the next uploadChanges call.
            if (uploadResult.isFailure) {
                Log.w("SyncRepo", "Upload échoué, on tente quand même le download: ${uploadResult.exceptionOrNull()?.message}")
            }

            // ÉTAPE 2: Télécharger les changements du serveur
            val downloadResult = downloadChanges()
            if (downloadResult.isFailure) {
                // isFailure guarantees exceptionOrNull is non-null, so the !! cannot throw.
                // Returning here leaves the database, JSON store and last sync time untouched.
                return Result.failure(downloadResult.exceptionOrNull()!!)
            }

            // The failure case has already returned, so getOrThrow only unwraps the sanitized
            // changes. The later steps rely on this fixed order: publication snapshot,
            // applyChanges, notification, image caching, JSON regeneration, timestamp.
            val changes = downloadResult.getOrThrow()

            // Capturer les ids des annonces/activités déjà publiées AVANT d'appliquer
            // le nouveau statut, pour ne notifier que les VRAIES nouveautés.
            val (annoncesAvant, activitesAvant) = capturerIdsPublications()

            // ÉTAPE 3: Appliquer les changements
            applyChanges(changes)

            // ÉTAPE 3b: Notifier les nouvelles annonces / activités publiées
            notifierNouvellesPublications(annoncesAvant, activitesAvant)

            // ÉTAPE 4: Télécharger les images en local
            downloadImagesLocally(changes)

            // ÉTAPE 5: Générer les JSONs (SEULEMENT si téléchargement réussi)
            jsonDataManager.updateWithDownloadedData(changes)

            // ÉTAPE 6: Mettre à jour le timestamp de dernière sync
            updateLastSyncTime()

            // Nombre total d'éléments reçus du serveur
            val totalItems = changes.laicMembers.size +
                    changes.pastoralMembers.size +
                    changes.eglises.size +
                    changes.circuits.size +
                    changes.districts.size +
                    changes.activites.size +
                    changes.annonces.size +
                    changes.registresDominical.size +
                    changes.registresTransfert.size +
                    changes.registresMariage.size +
                    changes.registresBapteme.size +
                    changes.registresDeces.size +
                    changes.registresNaissance.size +
                    changes.budgets.size +
                    changes.contributions.size +
                    changes.depenses.size +
                    changes.typesContributions.size +
                    changes.nouveauxChretiens.size +
                    changes.transferts.size +
                    changes.projets.size +
                    changes.documents.size +
                    changes.shareCounts.size

            // The sum covers the 22 entity lists listed above; users and deletes are not part of
            // it. For example, 3 users plus 2 eglises gives syncedCount 2.
            Result.success(
                SyncResult(
                    success = true,
                    syncedCount = totalItems
                )
            )

        } catch (e: Exception) {
            // Synchronisation échouée
            Result.failure(e)
        }
    }

    /**
     * Capture les ids des annonces et activités déjà publiées (snapshot "avant sync").
     */
    private suspend fun capturerIdsPublications(): Pair<Set<Long>, Set<Long>> {
        // Loads every published announcement and keeps only the ids. The set is the "before" side
        // of the diff that notifierNouvellesPublications computes.
        val annonces = database.annonceDao().getAnnoncesPubliees().map { it.id }.toSet()
        // Same snapshot for activities. Both queries run before applyChanges, so they reflect the
        // database state prior to the server's changes.
        val activites = database.activiteDao().getActivitesPubliees().map { it.id }.toSet()
        // The first element holds announcement ids and the second holds activity ids. syncData
        // destructures the pair in that order.
        return annonces to activites
    }

    // ==================== HELPERS ====================

    /** Notifie les nouveautés publiées depuis l'instantané [annoncesAvant]/[activitesAvant]. */
    private suspend fun notifierNouvellesPublications(
        annoncesAvant: Set<Long>,
        activitesAvant: Set<Long>
    ) {
        // Every failure in the re-query or the notifier is caught and logged here, so a
        // notification problem never turns a completed sync into a failure.
        try {
            // After minus before: with published ids {1, 2} before and {1, 2, 5} after, only id 5
            // is passed on. An item that was stored earlier as a draft and arrives published also
            // counts as new, because the snapshot held only published ids.
            val anNouvelles = database.annonceDao().getAnnoncesPubliees()
                .filter { it.id !in annoncesAvant }
            // Same diff for activities, using the activitesAvant set taken before applyChanges
            // ran.
            val actNouvelles = database.activiteDao().getActivitesPubliees()
                .filter { it.id !in activitesAvant }
            // Both lists are handed over even when one or both are empty.
            nouveautesNotifier.notifier(anNouvelles, actNouvelles)
        } catch (e: Exception) {
            android.util.Log.w("SyncRepo", "Notification publications ignorée: ${e.message}")
        }
    }

    // ==================== UPLOAD CHANGES ====================

    override suspend fun uploadChanges(): Result<SyncResult> {
        // Pipeline: JSON store → unsynced entries → queued deletes substituted → RBAC filter →
        // media upload → photo-path upgrades appended → POST. Only a clean server reply leads to
        // id remapping and marking, so on any failure the same data is picked up again by the next
        // call.
        return try {
            // Charger les changements depuis JSON
            val jsonData = jsonDataManager.loadData()
            // Only wrappers not yet flagged synced become SyncEntity items, each with its stored
            // operation, timestamp and deviceId.
            val changes = buildChangesFromJson(jsonData)

            // Snapshot des IDs pending_deletes de sync_queue au moment de la lecture :
            // on ne les markSynced qu'après succès, et on marque précisément ces IDs.
            val (pendingDeletesQueue, pendingDeleteQueueIds) = collectPendingQueueDeletes()
            // copy replaces deletes, so only the sync_queue snapshot is sent as deletes,
            // never any built by buildChangesFromJson.
            val changesMerged = changes.copy(deletes = pendingDeletesQueue)

            // Filtrer les changements selon les autorisations de l'utilisateur
            val changesFiltered = filterAuthorizedChanges(changesMerged)

            // Uploader les photos locales et remplacer par URLs distantes
            val changesWithPhotos = uploadLocalPhotosToStorage(changesFiltered)

            // Inclure les entités à photo pending en sync (couvre l'upgrade local→cloud)
            val upgrades = collectPhotoUpgradeEntities()
            // The upgrade lists are concatenated onto the four matching lists of the batch. Photo
            // conversions written to the database during this run therefore travel as UPDATE
            // entries.
            val changesAll = changesWithPhotos.copy(
                laicMembers = changesWithPhotos.laicMembers + upgrades.laicMembers,
                pastoralMembers = changesWithPhotos.pastoralMembers + upgrades.pastoralMembers,
                activites = changesWithPhotos.activites + upgrades.activites,
                annonces = changesWithPhotos.annonces + upgrades.annonces
            )

            // No request is made for an empty batch. The sync_queue snapshot ids are then not
            // marked, and the JSON store is left as it was.
            if (changesAll.isEmpty()) {
                return Result.success(SyncResult(true, syncedCount = 0))
            }

            // Envoyer au serveur
            val response = syncApiService.uploadChanges(changesAll)

            // Both the HTTP status and the body's own success flag must agree; a 200 reply with
            // success=false takes the else branch.
            if (response.isSuccessful && response.body()?.success == true) {
                // A successful reply without a data payload is treated as a success with a freshly
                // built SyncResult.
                val result = response.body()?.data ?: SyncResult(success = true)

                // Le serveur signale des erreurs partielles/globales dans result.errors
                // sans forcément lever HTTP. On ne marque PAS les entités comme
                // synchronisées si des erreurs existent.
                if (result.errors.isNotEmpty()) {
                    // Any reported error blocks remapping and marking for the entire batch,
                    // including the entities the server did accept. Those entities are therefore
                    // sent again on the next upload.
                    android.util.Log.w("SyncRepo", "Upload completed with ${result.errors.size} errors: ${result.errors.joinToString("; ")}")
                    // Si TOUT a échoué (synced_count=0 + erreurs), c'est un échec total
                    if (result.syncedCount == 0) {
                        // Errors together with syncedCount 0 count as a total failure. For
                        // example, errors ["x"] with syncedCount 0 gives failure, while the same
                        // errors with syncedCount 3 give a success that carries the errors.
                        return Result.failure(Exception("Upload failed: ${result.errors.joinToString("; ")}"))
                    }
                    // Sinon succès partiel : on retourne result sans rien marquer
                    // pour que l'appelant voie les erreurs
                    return Result.success(result)
                }

                // Appliquer les nouveaux IDs mappés depuis le serveur
                applyNewIds(result.newIds)

                // Marquer les entités envoyées comme synchronisées
                val entitesEnvoyees = collectSentEntityIds(changesAll)
                // The ids come from the sent payload, so they are the local ids as they were
                // before applyNewIds renumbered the rows. The map also covers the appended
                // photo-upgrade entities.
                jsonDataManager.markAsSyncedByIds(entitesEnvoyees)

                // Nettoyer les entités supprimées/synchronisées du cache JSON
                jsonDataManager.cleanupSynced()

                // Confirmer côté moteur local (sync_queue) les suppressions
                // envoyées, via leurs IDs exacts. On ne marque pas "synced" un
                // delete qui n'a pas été envoyé.
                if (pendingDeleteQueueIds.isNotEmpty()) {
                    // Marking failure is only logged. The upload still reports success, and the
                    // same deletes remain pending in sync_queue, so they are sent again next time.
                    try {
                        // These are the sync_queue row ids captured before the request. Deletes
                        // queued while the request was in flight are not marked.
                        database.syncQueueDao().markSynced(pendingDeleteQueueIds)
                    } catch (e: Exception) {
                        android.util.Log.w("SyncRepo", "markSynced(sync_queue deletes) failed: ${e.message}")
                    }
                }

                // On this path the id mappings have been applied, the sent entities marked, and
                // the queued deletes confirmed.
                return Result.success(result)
            } else {
                // Prefers the server's error text; otherwise the HTTP code is used, e.g. "Upload
                // failed: 500".
                val errorMsg = response.body()?.error ?: "Upload failed: ${response.code()}"
                return Result.failure(Exception(errorMsg))
            }
        } catch (e: Exception) {
            // Network, JSON and DAO exceptions all end up here. syncData logs the failure and
            // still attempts the download.
            Result.failure(e)
        }
    }

    /**
     * Construit une Map<tableName, Set<Long>> des IDs présents dans les changements envoyés.
     * Utilise des helpers locaux pour réduire la verbosité.
     */
    private fun collectSentEntityIds(changes: SyncChanges): Map<String, Set<Long>> {
        // Keys are table names and values are id sets. A table whose list is empty gets no key, so
        // the JSON store is only asked to mark tables that were actually sent.
        val ids = mutableMapOf<String, Set<Long>>()
        // Typed path: the lambda reads the id directly from the entity, converting Int ids to
        // Long.
        fun <T> collectIds(
            entities: List<SyncEntity<T>>,
            tableName: String,
            idExtractor: (T) -> Long
        ) {
            if (entities.isNotEmpty()) {
                // Duplicate ids, such as an entity present in both the batch and the upgrade list,
                // collapse into one set entry.
                ids[tableName] = entities.map { se -> idExtractor(se.entity) }.toMutableSet()
            }
        }

        // Types avec getId() -> Int
        collectIds(changes.laicMembers, "laic_members") { it.id.toLong() }
        // Entity kinds whose id type is not used directly go through autoCollect below, which
        // reads the id by reflection.
        collectIds(changes.pastoralMembers, "pastoral_members") { it.id.toLong() }

        // Fallback réflexif pour les types non typés
        fun <T> autoCollect(entities: List<SyncEntity<T>>, tableName: String) {
            // Reflection path: each entity's id is read with extractEntityId.
            if (entities.isNotEmpty()) {
                // An id that cannot be read becomes 0. Several unreadable entities in one table
                // therefore collapse into a single 0 in the set.
                ids[tableName] = entities.map { se -> extractEntityId(se.entity as Any) }.toMutableSet()
            }
        }
        autoCollect(changes.eglises, "eglises")
        autoCollect(changes.circuits, "circuits")
        autoCollect(changes.districts, "districts")
        autoCollect(changes.activites, "activites")
        autoCollect(changes.annonces, "annonces")
        // nouveaux_chretiens, the registre_* tables except transfert, users, documents and
        // share_counts use the typed path.
        collectIds(changes.nouveauxChretiens, "nouveaux_chretiens") { it.id.toLong() }
        collectIds(changes.registresDominical, "registre_dominical") { it.id.toLong() }
        autoCollect(changes.registresTransfert, "registre_transfert")
        collectIds(changes.registresMariage, "registre_mariage") { it.id.toLong() }
        collectIds(changes.registresBapteme, "registre_bapteme") { it.id.toLong() }
        collectIds(changes.registresDeces, "registre_deces") { it.id.toLong() }
        collectIds(changes.registresNaissance, "registre_naissance") { it.id.toLong() }
        autoCollect(changes.budgets, "budgets")
        autoCollect(changes.contributions, "contributions")
        autoCollect(changes.depenses, "depenses")
        autoCollect(changes.typesContributions, "types_contributions")
        collectIds(changes.users, "users") { it.id.toLong() }
        autoCollect(changes.transferts, "transferts")
        autoCollect(changes.projets, "projets")

        // Documents et compteurs
        collectIds(changes.documents, "documents") { it.id.toLong() }
        // share_counts is marked too, even though filterAuthorizedChanges never filters it.
        collectIds(changes.shareCounts, "share_counts") { it.id.toLong() }

        // The returned map is the only input markAsSyncedByIds receives.
        return ids
    }

    /** Extrait l'id d'une entité via réflexion (fallback), 0 si introuvable. */
    private fun extractEntityId(entity: Any): Long {
        // Any reflection exception, including a missing field, gives 0 rather than propagating.
        return try {
            // Lit le champ "id" déclaré par la classe de l'entité
            val idField = entity.javaClass.getDeclaredField("id")
            // Needed because a Kotlin property's backing field is private at the JVM level.
            idField.isAccessible = true
            val v = idField.get(entity)
            // Only Int and Long values are accepted; a String or UUID id, for example, yields 0.
            when (v) {
                is Int -> v.toLong()
                is Long -> v
                else -> 0L
            }
        } catch (_: Exception) {
            0L
        }
    }

    // ==================== Helpers existants ====================

    private fun <T> filterUnsynced(list: List<JsonDataManager.JsonEntityWrapper<T>>): List<SyncEntity<T>> {
        // Entries already flagged synced are dropped. Each remaining wrapper is given version 1
        // and keeps its own timestamp and deviceId.
        return list.filter { !it.synced }.map { wrapper ->
            SyncEntity(
                wrapper.entity,
                when {
                    // Matching ignores case, so "create" and "CREATE" both map to CREATE.
                    wrapper.operation.equals("CREATE", ignoreCase = true) -> SyncOperation.CREATE
                    // Any text other than the two matched here, for example "MODIFY", falls
                    // through to UPDATE.
                    wrapper.operation.equals("DELETE", ignoreCase = true) -> SyncOperation.DELETE
                    else -> SyncOperation.UPDATE
                },
                wrapper.timestamp,
                1,
                wrapper.deviceId
            )
        }
    }

    // Builds one SyncChanges covering every entity list held in the JSON store. Deletes are not
    // set here; uploadChanges replaces them afterwards with the sync_queue snapshot.
    private fun buildChangesFromJson(data: JsonDataManager.JsonDataStructure): SyncChanges {
        val e = data.entities
        // timestamp is the device time at build time, not the time of any individual change.
        return SyncChanges(
            laicMembers = filterUnsynced(e.laicMembers),
            pastoralMembers = filterUnsynced(e.pastoralMembers),
            eglises = filterUnsynced(e.eglises),
            circuits = filterUnsynced(e.circuits),
            districts = filterUnsynced(e.districts),
            activites = filterUnsynced(e.activites),
            annonces = filterUnsynced(e.annonces),
            registresDominical = filterUnsynced(e.registresDominical),
            registresTransfert = filterUnsynced(e.registresTransfert),
            registresMariage = filterUnsynced(e.registresMariage),
            registresBapteme = filterUnsynced(e.registresBapteme),
            registresDeces = filterUnsynced(e.registresDeces),
            registresNaissance = filterUnsynced(e.registresNaissance),
            budgets = filterUnsynced(e.budgets),
            contributions = filterUnsynced(e.contributions),
            depenses = filterUnsynced(e.depenses),
            typesContributions = filterUnsynced(e.typesContributions),
            nouveauxChretiens = filterUnsynced(e.nouveauxChretiens),
            users = filterUnsynced(e.users),
            transferts = filterUnsynced(e.transferts),
            projets = filterUnsynced(e.projets),
            documents = filterUnsynced(e.documents),
            shareCounts = filterUnsynced(e.shareCounts),
            timestamp = System.currentTimeMillis()
        )
    }

    /**
     * Collecte les suppressions en attente dans la sync_queue, avec les ids
     * des entrées de file correspondantes. En cas d'erreur, renvoie deux listes vides.
     */
    private suspend fun collectPendingQueueDeletes(): Pair<List<SyncDelete>, List<Long>> {
        // The two lists are mapped from the same filtered list, so index i in each refers to the
        // same queue entry.
        return try {
            // Keeps only DELETE entries (case ignored) whose entityType is in
            // DELETE_SERVER_TABLES. Other pending operations in the queue are ignored by this
            // class.
            val eligible = database.syncQueueDao().getPending()
                .filter { it.operation.equals("DELETE", ignoreCase = true) && DELETE_SERVER_TABLES.contains(it.entityType) }
            Pair(
                eligible.map { entry -> SyncDelete(entry.entityType, entry.entityId) },
                eligible.map { entry -> entry.id }
            )
        } catch (e: Exception) {
            // On failure the upload proceeds without deletes, and nothing in sync_queue is marked.
            Log.w("SyncRepo", "collectPendingQueueDeletes failed: ${e.message}")
            Pair(emptyList(), emptyList())
        }
    }

    // ==================== Filtrage RBAC avant sync ====================

    /**
     * Filtre les changements selon les permissions RBAC de l'utilisateur courant.
     * Ne garde que les entités pour lesquelles l'utilisateur a la permission requise.
     *
     * Règle générale :
     *  - CREATE → SystemAction.CREATE sur le SystemModule correspondant
     *  - UPDATE → SystemAction.UPDATE
     *  - DELETE → SystemAction.DELETE
     *
     * Si l'utilisateur n'est pas connecté, les changements sont envoyés tels quels
     * (le serveur validera).
     */
    private fun filterAuthorizedChanges(changes: SyncChanges): SyncChanges {
        // Reads the global session at call time. A logout between recording and upload means the
        // batch is sent unfiltered.
        val currentUser = UserSession.currentUser
        if (currentUser == null) {
            // Pas de session utilisateur active — le serveur validera
            Log.w("SyncRepo", "filterAuthorizedChanges: utilisateur non connecté, envoi des changements non filtrés (le serveur validera)")
            // Returned unchanged, including its deletes and any photo fields still to be converted
            // later.
            return changes
        }

        // Modules follow the same mapping as mapEntityToModule, except share counts, which are not
        // checked here. A new SyncChanges is built, so only the fields named in the constructor
        // call carry over.
        val role = currentUser.role

        // Helper local : filtre une liste de SyncEntity selon module + action
        fun <T> filterEntities(
            entities: List<SyncEntity<T>>,
            module: SystemModule
        ): List<SyncEntity<T>> {
            // Kept only so that the log below can report how many entries were removed.
            val before = entities.size
            // Each entry is judged by its own operation. A role allowed to UPDATE but not CREATE
            // keeps its updates and loses its creates in the same list.
            val filtered = entities.filter { se ->
                val action = when (se.operation) {
                    SyncOperation.CREATE -> SystemAction.CREATE
                    SyncOperation.UPDATE -> SystemAction.UPDATE
                    SyncOperation.DELETE -> SystemAction.DELETE
                }
                // A dropped entry stays unsynced in the JSON store, so it is filtered out again on
                // every later upload.
                AdvancedPermissionUtils.hasPermission(role, module, action)
            }
            // Logs only when something was removed, e.g. "5 → 3 entités pour module=FINANCES".
            if (filtered.size < before) {
                Log.w("SyncRepo", "filterAuthorizedChanges: $before → ${filtered.size} entités pour module=$module (rôle=$role)")
            }
            // The filtered list keeps the original order and the original SyncEntity objects.
            return filtered
        }

        // Mapping module ↔ changements
        return SyncChanges(
            laicMembers = filterEntities(changes.laicMembers, SystemModule.MEMBRES),
            pastoralMembers = filterEntities(changes.pastoralMembers, SystemModule.MEMBRES),
            eglises = filterEntities(changes.eglises, SystemModule.ACTIVITES),
            circuits = filterEntities(changes.circuits, SystemModule.ACTIVITES),
            districts = filterEntities(changes.districts, SystemModule.ACTIVITES),
            activites = filterEntities(changes.activites, SystemModule.ACTIVITES),
            annonces = filterEntities(changes.annonces, SystemModule.ANNONCES),
            registresDominical = filterEntities(changes.registresDominical, SystemModule.REGISTRES),
            registresTransfert = filterEntities(changes.registresTransfert, SystemModule.REGISTRES),
            registresMariage = filterEntities(changes.registresMariage, SystemModule.REGISTRES),
            registresBapteme = filterEntities(changes.registresBapteme, SystemModule.REGISTRES),
            registresDeces = filterEntities(changes.registresDeces, SystemModule.REGISTRES),
            registresNaissance = filterEntities(changes.registresNaissance, SystemModule.REGISTRES),
            budgets = filterEntities(changes.budgets, SystemModule.FINANCES),
            contributions = filterEntities(changes.contributions, SystemModule.FINANCES),
            depenses = filterEntities(changes.depenses, SystemModule.FINANCES),
            typesContributions = filterEntities(changes.typesContributions, SystemModule.FINANCES),
            nouveauxChretiens = filterEntities(changes.nouveauxChretiens, SystemModule.MEMBRES),
            users = filterEntities(changes.users, SystemModule.UTILISATEURS),
            transferts = filterEntities(changes.transferts, SystemModule.MEMBRES),
            projets = filterEntities(changes.projets, SystemModule.ACTIVITES),
            documents = filterEntities(changes.documents, SystemModule.DOCUMENTS),
            shareCounts = changes.shareCounts,   // Compteurs toujours synchronisés
            deletes = changes.deletes,            // Suppressions non filtrées ici
            timestamp = changes.timestamp
        )
    }

    // Replaces local photo paths in each kind of synced change with uploaded storage URLs,
    // saving any record that changed. On failure the original changes are returned.
    private suspend fun uploadLocalPhotosToStorage(changes: SyncChanges): SyncChanges {
        // One try covers all five kinds. An exception in any conversion or DAO write returns the
        // original changes, but any rows already rewritten in the database stay rewritten.
        return try {
            // DELETE entries pass through untouched, since only rows that will persist need remote
            // URLs.
            val updatedLaic = changes.laicMembers.map { e ->
                if (e.operation == SyncOperation.DELETE) return@map e
                val m = e.entity
                // Returning the same value means nothing was converted. In that case the entry is
                // kept as is and no database write happens.
                val url = mediaUploadService.convertLocalPathsToUrls(m.photoUrl, "laic_members", m.id.toLong())
                if (url != m.photoUrl) {
                    val updated = m.copy(photoUrl = url)
                    // The local row is updated before the request, so it already holds the remote
                    // URL even if the upload itself fails later.
                    database.laicMemberDao().insertOrUpdate(updated)
                    // Rewraps the updated entity while keeping operation, timestamp, version and
                    // deviceId, so the server sees the same change with the new URL.
                    SyncEntity(updated, e.operation, e.timestamp, e.version, e.deviceId)
                } else e
            }
            val updatedPastoral = changes.pastoralMembers.map { e ->
                if (e.operation == SyncOperation.DELETE) return@map e
                val p = e.entity
                val url = mediaUploadService.convertLocalPathsToUrls(p.photoUrl, "pastoral_members", p.id.toLong())
                if (url != p.photoUrl) {
                    val updated = p.copy(photoUrl = url)
                    database.pastoralMemberDao().insertPastoralMember(updated)
                    SyncEntity(updated, e.operation, e.timestamp, e.version, e.deviceId)
                } else e
            }
            val updatedAnnonces = changes.annonces.map { e ->
                if (e.operation == SyncOperation.DELETE) return@map e
                val a = e.entity
                // Announcements have two media fields. The id is passed as-is, with no toLong
                // conversion as used for members.
                val img = mediaUploadService.convertLocalPathsToUrls(a.imageUrl, "annonces", a.id)
                val file = mediaUploadService.convertLocalPathsToUrls(a.fichierJoint, "annonces", a.id)
                // A change in either field is enough to save and rewrap the announcement.
                if (img != a.imageUrl || file != a.fichierJoint) {
                    val updated = a.copy(imageUrl = img, fichierJoint = file)
                    database.annonceDao().insertAnnonce(updated)
                    SyncEntity(updated, e.operation, e.timestamp, e.version, e.deviceId)
                } else e
            }
            val updatedActivites = changes.activites.map { e ->
                if (e.operation == SyncOperation.DELETE) return@map e
                val a = e.entity
                // Same two-field handling for activities, where the image field is named image
                // rather than imageUrl.
                val image = mediaUploadService.convertLocalPathsToUrls(a.image, "activites", a.id)
                val file = mediaUploadService.convertLocalPathsToUrls(a.fichierJoint, "activites", a.id)
                if (image != a.image || file != a.fichierJoint) {
                    val updated = a.copy(image = image, fichierJoint = file)
                    database.activiteDao().insertActivite(updated)
                    SyncEntity(updated, e.operation, e.timestamp, e.version, e.deviceId)
                } else e
            }
            // Users are included here but have no counterpart in collectPhotoUpgradeEntities.
            val updatedUsers = changes.users.map { e ->
                if (e.operation == SyncOperation.DELETE) return@map e
                val u = e.entity
                val url = mediaUploadService.convertLocalPathsToUrls(u.photoUrl, "users", u.id.toLong())
                if (url != u.photoUrl) {
                    val updated = u.copy(photoUrl = url)
                    database.userDao().insertUser(updated)
                    SyncEntity(updated, e.operation, e.timestamp, e.version, e.deviceId)
                } else e
            }
            // Only the five media-bearing lists are replaced; every other list and the deletes are
            // carried over by copy.
            changes.copy(
                laicMembers = updatedLaic,
                pastoralMembers = updatedPastoral,
                annonces = updatedAnnonces,
                activites = updatedActivites,
                users = updatedUsers
            )
        } catch (e: Exception) {
            Log.w("SyncRepo", "uploadLocalPhotosToStorage failed: ${e.message}")
            changes
        }
    }

    // collectPhotoUpgradeEntities gathers the entities whose photo or attachment paths still need
    // converting to remote URLs and queues their updates.

    // Reparcourt les 4 types d'entités : tout chemin local encore présent est converti en URL
    // distante, l'entité est mise à jour en DB locale et enrobée en UPDATE.
    // En cas d'erreur, renvoie un résultat vide.
    private suspend fun collectPhotoUpgradeEntities(): PhotoUpgrades {
        // Scans every stored row of four tables, not only unsynced ones. This is what picks up
        // media paths that never reached the JSON store.
        val updatedLaic = mutableListOf<SyncEntity<LaicMember>>()
        val updatedPastoral = mutableListOf<SyncEntity<PastoralMember>>()
        val updatedActivites = mutableListOf<SyncEntity<Activite>>()
        val updatedAnnonces = mutableListOf<SyncEntity<Annonce>>()
        // Read once, so all upgrade entries in one run carry the same deviceId.
        val deviceId = deviceIdProvider.getDeviceId()

        // An exception anywhere discards every list built so far and returns an empty
        // PhotoUpgrades. Rows already saved with new URLs are not sent in that run.
        try {
            // LaicMember
            val laicDao = database.laicMemberDao()
            val laicMembers = laicDao.getAllLaicMembersSync()
            for (m in laicMembers) {
                // needsMigration is true for a non-null value that is an existing absolute local
                // file or that ImageCrypto reports as encrypted; a remote URL or a missing file
                // fails both tests.
                if (needsMigration(m.photoUrl)) {
                    val fixedPhoto = mediaUploadService.convertLocalPathsToUrls(
                        m.photoUrl, "laic_members", m.id.toLong()
                    )
                    // If conversion leaves the value unchanged, nothing is saved and nothing is
                    // queued.
                    if (fixedPhoto != m.photoUrl) {
                        val fixed = m.copy(photoUrl = fixedPhoto)
                        laicDao.insertOrUpdate(fixed)
                        // Each upgrade is sent as an UPDATE with version 1 and the current time,
                        // whatever operation last touched the row.
                        updatedLaic += SyncEntity(fixed, SyncOperation.UPDATE, System.currentTimeMillis(), 1, deviceId)
                    }
                }
            }

            // PastoralMember
            val pastoralDao = database.pastoralMemberDao()
            val pastoralMembers = pastoralDao.getAllPastoralMembersSync()
            for (m in pastoralMembers) {
                if (needsMigration(m.photoUrl)) {
                    val fixedPhoto = mediaUploadService.convertLocalPathsToUrls(
                        m.photoUrl, "pastoral_members", m.id.toLong()
                    )
                    if (fixedPhoto != m.photoUrl) {
                        val fixed = m.copy(photoUrl = fixedPhoto)
                        pastoralDao.insertPastoralMember(fixed)
                        updatedPastoral += SyncEntity(fixed, SyncOperation.UPDATE, System.currentTimeMillis(), 1, deviceId)
                    }
                }
            }

            // Activite
            val activiteDao = database.activiteDao()
            val activites = activiteDao.getAllActivitesSync()
            for (a in activites) {
                // The two fields are tested separately, so only the flagged one is passed to the
                // upload service.
                val imgNeedsFix = needsMigration(a.image)
                val fichierNeedsFix = needsMigration(a.fichierJoint)
                if (imgNeedsFix || fichierNeedsFix) {
                    val fixedImage = if (imgNeedsFix) {
                        // A null conversion result keeps the previous value for activities and
                        // announcements.
                        mediaUploadService.convertLocalPathsToUrls(a.image, "activites", a.id) ?: a.image
                    } else a.image
                    val fixedFichier = if (fichierNeedsFix) {
                        mediaUploadService.convertLocalPathsToUrls(a.fichierJoint, "activites", a.id) ?: a.fichierJoint
                    } else a.fichierJoint
                    // Saves and queues only when at least one field actually changed.
                    if (fixedImage != a.image || fixedFichier != a.fichierJoint) {
                        val fixed = a.copy(image = fixedImage, fichierJoint = fixedFichier)
                        activiteDao.insertActivite(fixed)
                        updatedActivites += SyncEntity(fixed, SyncOperation.UPDATE, System.currentTimeMillis(), 1, deviceId)
                    }
                }
            }

            // Annonce
            val annonceDao = database.annonceDao()
            val annonces = annonceDao.getAllAnnoncesSync()
            for (an in annonces) {
                // Same per-field logic as activities, applied to imageUrl and fichierJoint.
                val imgNeedsFix = needsMigration(an.imageUrl)
                val fichierNeedsFix = needsMigration(an.fichierJoint)
                if (imgNeedsFix || fichierNeedsFix) {
                    val fixedImg = if (imgNeedsFix) {
                        mediaUploadService.convertLocalPathsToUrls(an.imageUrl, "annonces", an.id) ?: an.imageUrl
                    } else an.imageUrl
                    val fixedFichier = if (fichierNeedsFix) {
                        mediaUploadService.convertLocalPathsToUrls(an.fichierJoint, "annonces", an.id) ?: an.fichierJoint
                    } else an.fichierJoint
                    if (fixedImg != an.imageUrl || fixedFichier != an.fichierJoint) {
                        val fixed = an.copy(imageUrl = fixedImg, fichierJoint = fixedFichier)
                        annonceDao.insertAnnonce(fixed)
                        updatedAnnonces += SyncEntity(fixed, SyncOperation.UPDATE, System.currentTimeMillis(), 1, deviceId)
                    }
                }
            }
        } catch (e: Exception) {
            Log.w("SyncRepo", "collectPhotoUpgradeEntities failed: ${e.message}")
            return PhotoUpgrades()
        }

        // On success the four lists are returned in the constructor's order: laic, pastoral,
        // activites, annonces.
        return PhotoUpgrades(updatedLaic, updatedPastoral, updatedActivites, updatedAnnonces)
    }

    // Fetches one batch of changes since the stored time. It does not touch the database; syncData
    // applies the result.
    override suspend fun downloadChanges(): Result<SyncChanges> {
        return try {
            // Null before the first completed sync. That null is passed to the API unchanged, and
            // the server decides what it means.
            val lastSync = getLastSyncTime()
            // A single request; any paging is the server's concern.
            val response = syncApiService.downloadChanges(lastSync)
            // Same two-part success test as the upload.
            if (response.isSuccessful && response.body()?.success == true) {
                // Nettoyage défensif : les champs obligatoires reçus à null
                // sont remplacés par une valeur par défaut.
                val cleaned = sanitizeDownloadedChanges(
                    response.body()?.data
                        ?: return Result.failure(Exception("Empty data in download response"))
                )
                // Reached only with non-null data, because the elvis inside the argument returns a
                // failure early when data is missing.
                Result.success(cleaned)
            } else {
                // Falls back to the HTTP code, e.g. "Download failed: 404".
                val errorMsg = response.body()?.error ?: "Download failed: ${response.code()}"
                Result.failure(Exception(errorMsg))
            }
        } catch (e: Exception) {
            // Network and parsing errors become a failure, which makes syncData stop before
            // anything is applied.
            Result.failure(e)
        }
    }

    /**
     * Remplace les valeurs null des champs obligatoires des entités téléchargées
     * par leur valeur par défaut sûre.
     */
    private fun sanitizeDownloadedChanges(c: SyncChanges): SyncChanges {
        // clean rebuilds each SyncEntity around the fixed entity, keeping operation, timestamp,
        // version and deviceId.
        fun <T> clean(list: List<SyncEntity<T>>, fix: (T) -> T): List<SyncEntity<T>> =
            list.map { it.copy(entity = fix(it.entity)) }

        // Valeur par défaut pour une énumération reçue à null
        fun <T : Enum<T>> T?.orDefault(default: T): T = this ?: default

        // Only the kinds listed here are cleaned. Budgets, contributions, depenses, types of
        // contribution, users, transferts, projets, documents and share counts pass through as
        // received. For example, an announcement with a null statut is stored as BROUILLON and a
        // null cible as TOUS.
        return c.copy(
            laicMembers = clean(c.laicMembers) { it.copy(
                nom = it.nom ?: "", prenom = it.prenom ?: "", contact = it.contact ?: "",
                district = it.district ?: ""
            ) },
            pastoralMembers = clean(c.pastoralMembers) { it.copy(
                nom = it.nom ?: "", prenom = it.prenom ?: "", email = it.email ?: "",
                district = it.district ?: ""
            ) },
            eglises = clean(c.eglises) { it.copy(
                nom = it.nom ?: "", circuitNom = it.circuitNom ?: "", districtNom = it.districtNom ?: "",
                adresse = it.adresse ?: "", pasteurResponsable = it.pasteurResponsable ?: ""
            ) },
            circuits = clean(c.circuits) { it.copy(
                nom = it.nom ?: "", districtNom = it.districtNom ?: "", region = it.region ?: "",
                pasteurResponsable = it.pasteurResponsable ?: ""
            ) },
            districts = clean(c.districts) { it.copy(
                nom = it.nom ?: "", code = it.code ?: "", region = it.region ?: "",
                surintendant = it.surintendant ?: "", pays = it.pays ?: "",
                adresse = it.adresse ?: "", telephone = it.telephone ?: ""
            ) },
            activites = clean(c.activites) { it.copy(
                titre = it.titre ?: "", description = it.description ?: "",
                dateDebut = it.dateDebut ?: "", dateFin = it.dateFin ?: "",
                heureDebut = it.heureDebut ?: "", heureFin = it.heureFin ?: "",
                lieu = it.lieu ?: "", organisateur = it.organisateur ?: "",
                typeActivite = it.typeActivite.orDefault(TypeActivite.AUTRE),
                statut = it.statut.orDefault(StatutActivite.PLANIFIEE),
                district = it.district ?: "",
                dateCreation = it.dateCreation ?: "", creePar = it.creePar ?: ""
            ) },
            annonces = clean(c.annonces) { it.copy(
                titre = it.titre ?: "", contenu = it.contenu ?: "",
                typeAnnonce = it.typeAnnonce.orDefault(TypeAnnonce.GENERALE),
                priorite = it.priorite.orDefault(PrioriteAnnonce.NORMALE),
                dateCreation = it.dateCreation ?: "",
                auteur = it.auteur ?: "",
                auteurRole = it.auteurRole ?: "",
                statut = it.statut.orDefault(StatutAnnonce.BROUILLON),
                cible = it.cible.orDefault(CibleAnnonce.TOUS)
            ) },
            registresDominical = clean(c.registresDominical) { it.copy(
                eglise = it.eglise ?: "", circuit = it.circuit ?: ""
            ) },
            registresTransfert = clean(c.registresTransfert) { it.copy(
                egliseOrigine = it.egliseOrigine ?: "", egliseDestination = it.egliseDestination ?: ""
            ) },
            registresMariage = clean(c.registresMariage) { it.copy(
                eglise = it.eglise ?: "", circuit = it.circuit ?: ""
            ) },
            registresBapteme = clean(c.registresBapteme) { it.copy(
                eglise = it.eglise ?: "", circuit = it.circuit ?: ""
            ) },
            registresDeces = clean(c.registresDeces) { it.copy(
                eglise = it.eglise ?: "", circuit = it.circuit ?: ""
            ) },
            registresNaissance = clean(c.registresNaissance) { it.copy(
                eglise = it.eglise ?: "", circuit = it.circuit ?: ""
            ) },
            nouveauxChretiens = clean(c.nouveauxChretiens) { it.copy(
                nom = it.nom ?: "", prenoms = it.prenoms ?: "",
                eglise = it.eglise ?: "", circuit = it.circuit ?: ""
            ) }
        )
    }

    /** Vérifie qu'un chemin absolu désigne un fichier local existant */
    private fun localFileExists(path: String?): Boolean {
        // No path means no local file.
        if (path == null) return false
        // A value not starting with "/", such as a remote URL, returns false without touching the
        // file system.
        if (!path.startsWith("/")) return false
        val file = File(path)
        // True only if the file exists at the moment of the check; a deleted cached file returns
        // false.
        return file.exists()
    }

    /** Une chaîne est à migrer si c'est un fichier local existant OU déjà chiffrée */
    private fun needsMigration(path: String?): Boolean =
        path != null && (localFileExists(path) || ImageCrypto.isEncrypted(path))

    /**
     * Vérifie si un mot de passe est déjà haché (bcrypt, argon2)
     */
    private fun isPasswordHash(password: String?): Boolean {
        // Null or empty text is never treated as a hash. Otherwise only the listed bcrypt and
        // argon2 prefixes count, so any other hash format is handled as plain text.
        if (password.isNullOrEmpty()) return false
        // bcrypt hashes start with $2a$, $2b$, $2y$
        // argon2 hashes start with $argon2i$, $argon2id$
        return password.startsWith("\$2a\$") ||
               password.startsWith("\$2b\$") ||
               password.startsWith("\$2y\$") ||
               password.startsWith("\$argon2i\$") ||
               password.startsWith("\$argon2id\$")
    }

    // Writes table by table in this fixed order, with no enclosing transaction. If a DAO call
    // throws, earlier tables stay applied and the exception reaches syncData's catch, so the same
    // window is downloaded and applied again next time.
    private suspend fun applyChanges(changes: SyncChanges) {
        // Apply LaicMembers
        changes.laicMembers.forEach { syncEntity ->
            when (syncEntity.operation) {
                // CREATE and UPDATE share one upsert, so a re-delivered change overwrites the row
                // rather than failing.
                SyncOperation.CREATE, SyncOperation.UPDATE -> {
                    database.laicMemberDao().insertOrUpdate(syncEntity.entity)
                }
                SyncOperation.DELETE -> {
                    // Delete by id: only the received id matters, not the other fields.
                    database.laicMemberDao().deleteLaicMemberById(syncEntity.entity.id)
                }
            }
        }
        
        // Apply PastoralMembers
        changes.pastoralMembers.forEach { syncEntity ->
            when (syncEntity.operation) {
                SyncOperation.CREATE, SyncOperation.UPDATE -> {
                    database.pastoralMemberDao().insertPastoralMember(syncEntity.entity)
                }
                SyncOperation.DELETE -> {
                    database.pastoralMemberDao().deletePastoralMemberById(syncEntity.entity.id)
                }
            }
        }
        
        // Apply Eglises
        changes.eglises.forEach { syncEntity ->
            when (syncEntity.operation) {
                SyncOperation.CREATE, SyncOperation.UPDATE -> {
                    database.egliseDao().insertEglise(syncEntity.entity)
                }
                SyncOperation.DELETE -> {
                    database.egliseDao().deleteEgliseById(syncEntity.entity.id)
                }
            }
        }
        
        // Apply Circuits
        changes.circuits.forEach { syncEntity ->
            when (syncEntity.operation) {
                SyncOperation.CREATE, SyncOperation.UPDATE -> {
                    database.circuitDao().insertCircuit(syncEntity.entity)
                }
                SyncOperation.DELETE -> {
                    // Unlike the by-id deletes, this call receives the whole received entity.
                    database.circuitDao().deleteCircuit(syncEntity.entity)
                }
            }
        }
        
        // Apply Districts
        changes.districts.forEach { syncEntity ->
            when (syncEntity.operation) {
                SyncOperation.CREATE, SyncOperation.UPDATE -> {
                    database.districtDao().insertDistrict(syncEntity.entity)
                }
                SyncOperation.DELETE -> {
                    database.districtDao().deleteDistrict(syncEntity.entity)
                }
            }
        }
        
        // Apply Activites
        changes.activites.forEach { syncEntity ->
            when (syncEntity.operation) {
                SyncOperation.CREATE, SyncOperation.UPDATE -> {
                    database.activiteDao().insertActivite(syncEntity.entity)
                }
                SyncOperation.DELETE -> {
                    database.activiteDao().deleteActivite(syncEntity.entity)
                }
            }
        }
        
        // Apply Annonces
        changes.annonces.forEach { syncEntity ->
            when (syncEntity.operation) {
                SyncOperation.CREATE, SyncOperation.UPDATE -> {
                    database.annonceDao().insertAnnonce(syncEntity.entity)
                }
                SyncOperation.DELETE -> {
                    database.annonceDao().deleteAnnonce(syncEntity.entity)
                }
            }
        }
        
        // Apply RegistresDominical
        changes.registresDominical.forEach { syncEntity ->
            when (syncEntity.operation) {
                SyncOperation.CREATE, SyncOperation.UPDATE -> {
                    database.registreDao().insertRegistreDominical(syncEntity.entity)
                }
                SyncOperation.DELETE -> {
                    // Every registre type is deleted by id through the shared registreDao.
                    database.registreDao().deleteRegistreDominicalById(syncEntity.entity.id)
                }
            }
        }
        
        // Apply RegistresTransfert
        changes.registresTransfert.forEach { syncEntity ->
            when (syncEntity.operation) {
                SyncOperation.CREATE, SyncOperation.UPDATE -> {
                    database.registreDao().insertRegistreTransfert(syncEntity.entity)
                }
                SyncOperation.DELETE -> {
                    database.registreDao().deleteRegistreTransfertById(syncEntity.entity.id)
                }
            }
        }
        
        // Apply RegistresMariage
        changes.registresMariage.forEach { syncEntity ->
            when (syncEntity.operation) {
                SyncOperation.CREATE, SyncOperation.UPDATE -> {
                    database.registreDao().insertRegistreMariage(syncEntity.entity)
                }
                SyncOperation.DELETE -> {
                    database.registreDao().deleteRegistreMariageById(syncEntity.entity.id)
                }
            }
        }
        
        // Apply RegistresBapteme
        changes.registresBapteme.forEach { syncEntity ->
            when (syncEntity.operation) {
                SyncOperation.CREATE, SyncOperation.UPDATE -> {
                    database.registreDao().insertRegistreBapteme(syncEntity.entity)
                }
                SyncOperation.DELETE -> {
                    database.registreDao().deleteRegistreBaptemeById(syncEntity.entity.id)
                }
            }
        }
        
        // Apply RegistresDeces
        changes.registresDeces.forEach { syncEntity ->
            when (syncEntity.operation) {
                SyncOperation.CREATE, SyncOperation.UPDATE -> {
                    database.registreDao().insertRegistreDeces(syncEntity.entity)
                }
                SyncOperation.DELETE -> {
                    database.registreDao().deleteRegistreDecesById(syncEntity.entity.id)
                }
            }
        }
        
        // Apply RegistresNaissance
        changes.registresNaissance.forEach { syncEntity ->
            when (syncEntity.operation) {
                SyncOperation.CREATE, SyncOperation.UPDATE -> {
                    database.registreDao().insertRegistreNaissance(syncEntity.entity)
                }
                SyncOperation.DELETE -> {
                    database.registreDao().deleteRegistreNaissanceById(syncEntity.entity.id)
                }
            }
        }
        
        // Apply Budgets
        changes.budgets.forEach { syncEntity ->
            when (syncEntity.operation) {
                SyncOperation.CREATE, SyncOperation.UPDATE -> {
                    database.budgetDao().insertBudget(syncEntity.entity)
                }
                SyncOperation.DELETE -> {
                    database.budgetDao().deleteBudget(syncEntity.entity)
                }
            }
        }
        
        // Apply Contributions
        changes.contributions.forEach { syncEntity ->
            when (syncEntity.operation) {
                SyncOperation.CREATE, SyncOperation.UPDATE -> {
                    // Contributions, depenses and types of contribution are all written through
                    // budgetDao.
                    database.budgetDao().insertContribution(syncEntity.entity)
                }
                SyncOperation.DELETE -> {
                    database.budgetDao().deleteContribution(syncEntity.entity)
                }
            }
        }
        
        // Apply Depenses
        changes.depenses.forEach { syncEntity ->
            when (syncEntity.operation) {
                SyncOperation.CREATE, SyncOperation.UPDATE -> {
                    database.budgetDao().insertDepense(syncEntity.entity)
                }
                SyncOperation.DELETE -> {
                    database.budgetDao().deleteDepense(syncEntity.entity)
                }
            }
        }
        
        // Apply TypeContributionPersonnalise
        changes.typesContributions.forEach { syncEntity ->
            when (syncEntity.operation) {
                SyncOperation.CREATE, SyncOperation.UPDATE -> {
                    database.budgetDao().insertTypeContribution(syncEntity.entity)
                }
                SyncOperation.DELETE -> {
                    database.budgetDao().deleteTypeContribution(syncEntity.entity)
                }
            }
        }
        
        // Apply NouveauxChretiens
        changes.nouveauxChretiens.forEach { syncEntity ->
            when (syncEntity.operation) {
                SyncOperation.CREATE, SyncOperation.UPDATE -> {
                    database.nouveauChretienDao().insertNouveauChretien(syncEntity.entity)
                }
                SyncOperation.DELETE -> {
                    database.nouveauChretienDao().deleteNouveauChretien(syncEntity.entity)
                }
            }
        }
        
        // Apply Transferts
        changes.transferts.forEach { syncEntity ->
            when (syncEntity.operation) {
                SyncOperation.CREATE, SyncOperation.UPDATE -> {
                    database.transfertDao().insertTransfert(syncEntity.entity)
                }
                SyncOperation.DELETE -> {
                    database.transfertDao().deleteTransfertById(syncEntity.entity.id)
                }
            }
        }
        
        // Apply Projets
        changes.projets.forEach { syncEntity ->
            when (syncEntity.operation) {
                SyncOperation.CREATE, SyncOperation.UPDATE -> {
                    database.projetDao().insertProjet(syncEntity.entity)
                }
                SyncOperation.DELETE -> {
                    database.projetDao().deleteProjet(syncEntity.entity)
                }
            }
        }
        
        // Apply Documents
        changes.documents.forEach { syncEntity ->
            when (syncEntity.operation) {
                SyncOperation.CREATE, SyncOperation.UPDATE -> {
                    database.documentDao().insertDocument(syncEntity.entity)
                }
                SyncOperation.DELETE -> {
                    database.documentDao().deleteDocumentById(syncEntity.entity.id)
                }
            }
        }
        
        // Apply Users
        // Un mot de passe local non vide et non haché n'est jamais écrasé par un
        // hachage reçu : on conserve alors le mot de passe local.
        changes.users.forEach { syncEntity ->
            when (syncEntity.operation) {
                // User rows get a password merge step before they are written.
                SyncOperation.CREATE, SyncOperation.UPDATE -> {
                    val incoming = syncEntity.entity
                    // A received value that is not a recognised hash is written as-is, replacing
                    // whatever password was stored locally.
                    if (!isPasswordHash(incoming.password)) {
                        // Mot de passe reçu non haché : on l'applique tel quel.
                        database.userDao().insertUser(incoming)
                    } else {
                        // Hachage reçu : on conserve le mot de passe local s'il n'est pas haché.
                        val existing = runCatching { database.userDao().getUserById(incoming.id) }.getOrNull()
                        // Keeps the local password only if one exists, is non-empty and is not
                        // itself a hash. Example: local "abc123" with incoming "$2b$…" stores the
                        // incoming row with "abc123"; a local "$2a$…" is simply replaced by the
                        // incoming row.
                        val merged = if (existing != null && existing.password.isNotEmpty() && !isPasswordHash(existing.password)) {
                            incoming.copy(password = existing.password)
                        } else {
                            incoming
                        }
                        // Either way the incoming row's other fields replace the local ones.
                        database.userDao().insertUser(merged)
                    }
                }
                SyncOperation.DELETE -> {
                    // Deletes using the received entity rather than its id.
                    database.userDao().deleteUser(syncEntity.entity)
                }
            }
        }

        // Apply ShareCounts (compteurs de partage)
        changes.shareCounts.forEach { syncEntity ->
            when (syncEntity.operation) {
                SyncOperation.CREATE, SyncOperation.UPDATE -> {
                    // Share counts go through a single insert call for both CREATE and UPDATE.
                    database.shareCountDao().insert(syncEntity.entity)
                }
                // A DELETE for any single share count clears the whole table, not only that count.
                SyncOperation.DELETE -> {
                    // Une suppression efface tous les compteurs
                    database.shareCountDao().deleteAll()
                }
            }
        }

    }

    // Runs after applyChanges on the same sanitized batch, so it covers what was just stored. Its
    // own catch keeps a caching failure from reaching syncData.
    private suspend fun downloadImagesLocally(changes: SyncChanges) {
        try {
        // Members supply a single photo field each.
        downloadImagesLocallyCollect(changes.laicMembers) { listOf(it.photoUrl) }
        downloadImagesLocallyCollect(changes.pastoralMembers) { listOf(it.photoUrl) }
        // Announcements and activities supply two values each: the image and the attached file.
        downloadImagesLocallyCollect(changes.annonces) { listOf(it.imageUrl, it.fichierJoint) }
        downloadImagesLocallyCollect(changes.activites) { listOf(it.image, it.fichierJoint) }
        } catch (e: Exception) {
            Log.w("SyncRepo", "downloadImagesLocally failed: ${e.message}")
        }
    }

    // Caches the files picked from every entity that is not being deleted; a failed download is skipped.
    private suspend fun <T> downloadImagesLocallyCollect(list: List<SyncEntity<T>>, pick: (T) -> List<String?>) {
        // Walks entities in list order; each URL is handled independently.
        for (entity in list) {
            // No download is attempted for deleted entities.
            if (entity.operation == SyncOperation.DELETE) continue
            // Picked values are passed as-is, nulls included.
            for (url in pick(entity.entity)) {
                // The try is per URL, so one failed download does not stop the others.
                try {
                    // The download result is not used here.
                    imageDownloader.downloadToCache(url)
                } catch (e: Exception) {
                }
            }
        }
    }


// Success requires both HTTP success and body.success. Any thrown exception is returned as a
// failure rather than propagated.
override suspend fun getSyncStatus(): kotlin.Result<SyncStatus> = try {
    val response = syncApiService.getSyncStatus()
    
    if (response.isSuccessful && response.body()?.success == true) {
    // Missing data returns a failure instead of a default status.
    val body = response.body()?.data as SyncStatus? ?: return kotlin.Result.failure(Exception("Empty status data"))
        kotlin.Result.success(body)
    } else {
        // Uses the server's error text, otherwise the HTTP code.
        val errorMsg = response.body()?.error ?: "Failed to get sync status: ${response.code()}"
        kotlin.Result.failure(Exception(errorMsg))
    }
} catch (e: Exception) {
    kotlin.Result.failure(e)
}
    
// A cold flow: each collector runs its own polling loop, which ends only when the collector's
// coroutine is cancelled.
override fun observeSyncStatus(): Flow<SyncStatus> = flow {
    // The loop has no exit condition of its own; cancellation takes effect at the delay or during
    // the request.
    while (true) {
        // getSyncStatus already turns errors into a failed Result, so getOrNull yields null on
        // failure; the catch only covers anything thrown outside that.
        val status = try {
            getSyncStatus().getOrNull()
        } catch (e: Exception) {
            Log.w("SyncRepository", "observeSyncStatus error: ${e.message}")
            null
        }
        // Failed polls emit nothing, so collectors see only successful statuses and can go silent
        // while the server is unreachable.
        if (status != null) emit(status)
        // Waits 10,000 ms, i.e. 10 seconds, between requests, counted from the end of the previous
        // one.
        delay(10_000L)
    }
}
// Records the entity's current state as a change, then always asks MultiBackendSync to sync that
// type with force = true.
override suspend fun markForSync(entityType: String, entityId: Long, operation: String) {
    // Charger l'entité et enregistrer le changement, puis déclencher la synchro
    val entity = loadEntityForSync(entityType, entityId)
    // An unknown type, a missing row or a lookup error gives null; then nothing is recorded, but
    // the sync below still runs.
    if (entity != null) {
        val deviceId = deviceIdProvider.getDeviceId()
        // The entity is passed to jsonDataManager.recordChange directly, without recordChange's
        // permission check.
        jsonDataManager.recordChange(entity, operation, deviceId)
    }
    // Runs whether or not a change was recorded.
    MultiBackendSync.syncNow(context, entityType, force = true)
}

    // Loads one local entity by its sync type name and id; null for unknown types or on failure.
    private suspend fun loadEntityForSync(entityType: String, entityId: Long): Any? {
        // Type names are lowercased first, so "Eglise" and "eglise" match; most types accept both
        // singular and plural forms.
        return try {
            // DAOs that take Int ids receive entityId.toInt(), so those ids must fit in an Int for
            // the lookup to find the row.
            when (entityType.lowercase()) {
                "district", "districts" -> getObserverDao().getDistrictsByIds(listOf(entityId)).firstOrNull()
                "document", "documents" -> getObserverDao().getDocumentsByIds(listOf(entityId.toInt())).firstOrNull()
                "eglises", "eglise" -> getObserverDao().getEglisesByIds(listOf(entityId)).firstOrNull()
                "registre_naissance" -> getObserverDao().getRegistresNaissanceByIds(listOf(entityId.toInt())).firstOrNull()
                "registre_bapteme" -> getObserverDao().getRegistresBaptemeByIds(listOf(entityId.toInt())).firstOrNull()
                "registre_mariage" -> getObserverDao().getRegistresMariageByIds(listOf(entityId.toInt())).firstOrNull()
                "registre_deces" -> getObserverDao().getRegistresDecesByIds(listOf(entityId.toInt())).firstOrNull()
                "registre_dominical" -> getObserverDao().getRegistresDominicalByIds(listOf(entityId.toInt())).firstOrNull()
                "registre_transfert" -> getObserverDao().getRegistresTransfertByIds(listOf(entityId)).firstOrNull()
                "depenses", "depense" -> getObserverDao().getDepensesByIds(listOf(entityId)).firstOrNull()
                "types_contributions", "type_contribution" -> getObserverDao().getTypesContributionsByIds(listOf(entityId)).firstOrNull()
                "nouveau_chretien", "nouveaux_chretiens" -> getObserverDao().getNouveauxChretiensByIds(listOf(entityId.toInt())).firstOrNull()
                "circuits", "circuit" -> getObserverDao().getCircuitsByIds(listOf(entityId)).firstOrNull()
                "activite", "activites" -> getObserverDao().getActivitesByIds(listOf(entityId)).firstOrNull()
                "transferts", "transfert" -> getObserverDao().getTransfertsByIds(listOf(entityId)).firstOrNull()
                "budget", "budgets" -> getObserverDao().getBudgetsByIds(listOf(entityId)).firstOrNull()
                "laic_member", "laic", "laic_members", "membre" -> getObserverDao().getLaicMembersByIds(listOf(entityId.toInt())).firstOrNull()
                "projet", "projets" -> getObserverDao().getProjetsByIds(listOf(entityId)).firstOrNull()
                "pastoral_members", "pastoral_member" -> getObserverDao().getPastoralMembersByIds(listOf(entityId.toInt())).firstOrNull()
                "contributions", "contribution" -> getObserverDao().getContributionsByIds(listOf(entityId)).firstOrNull()
                "annonce", "annonces" -> getObserverDao().getAnnoncesByIds(listOf(entityId)).firstOrNull()
                "share_counts", "share_count" -> getObserverDao().getShareCountsByIds(listOf(entityId.toInt())).firstOrNull()
                "user", "users" -> getObserverDao().getUsersByIds(listOf(entityId.toInt())).firstOrNull()
                else -> null
            }
        } catch (e: Exception) {
            // Logs and returns null; markForSync then records nothing.
            Log.w("SyncRepo", "loadEntityForSync: ${e.message}")
            null
        }
    }

    private val fingerprintKey = longPreferencesKey("local_data_fingerprint")

    override suspend fun hasLocalChanges(since: Long): Boolean = withContext(Dispatchers.IO) {
        false
    }

    override suspend fun getPendingChanges(): List<String> = withContext(Dispatchers.IO) {
        emptyList()
    }

    override suspend fun markSynced(typeMetier: String, localId: Long, remoteId: Long) {
    }

    // The check runs only with a logged-in user. With no session, or when the operation text or
    // entity type is not mapped, the change is recorded unchecked.
    override suspend fun recordChange(entity: Any, operation: String) {
        // Vérification de permission RBAC
        val currentUser = com.normera.app.data.UserSession.currentUser
        if (currentUser != null) {
            // mapEntityToModule returns null for any type it does not list.
            val module = mapEntityToModule(entity)
            // Matching is case-sensitive here, unlike filterUnsynced: "create" maps to null, which
            // skips the permission check.
            val action = when (operation) {
                "CREATE" -> com.normera.app.data.model.SystemAction.CREATE
                "UPDATE" -> com.normera.app.data.model.SystemAction.UPDATE
                "DELETE" -> com.normera.app.data.model.SystemAction.DELETE
                else -> null
            }
            // Both a module and an action are needed before permission is checked.
            if (action != null && module != null) {
                val canModify = com.normera.app.utils.AdvancedPermissionUtils.hasPermission(currentUser.role, module, action)
                if (!canModify) {
                    Log.w("SyncRepo", "Permission refusée pour $operation ${entity::class.simpleName} (rôle=${currentUser.role}), changement non enregistré")
                    // Returning here skips both the JSON record and the native push, so a refused
                    // change is never uploaded.
                    return
                }
            }
        }
        // The same device id source is used by markForSync and collectPhotoUpgradeEntities.
        val deviceId = deviceIdProvider.getDeviceId()
        // Recorded before the push, so the change is stored for the next upload even if the push
        // throws.
        jsonDataManager.recordChange(entity, operation, deviceId)
        // Push natif ; un échec est seulement journalisé
        try {
            // A push failure does not undo the recorded change; it is still uploaded later through
            // uploadChanges.
            nativeDataPushService.push(entity, operation)
        } catch (e: Exception) {
            android.util.Log.w("SyncRepo", "Native push failed: ${e.message}")
        }
    }

    override suspend fun clearSyncQueue() {
    }

    /** Map une entité vers son module RBAC pour la vérification de permission */
    private fun mapEntityToModule(entity: Any): com.normera.app.data.model.SystemModule? = when (entity) {
        is User -> com.normera.app.data.model.SystemModule.UTILISATEURS
        is LaicMember, is PastoralMember -> com.normera.app.data.model.SystemModule.MEMBRES
        is Annonce -> com.normera.app.data.model.SystemModule.ANNONCES
        is Activite, is Eglise, is Circuit, is District -> com.normera.app.data.model.SystemModule.ACTIVITES
        is Budget, is ContributionEntity, is Depense, is TypeContributionPersonnalise -> com.normera.app.data.model.SystemModule.FINANCES
        is RegistreDominical, is RegistreTransfert, is RegistreMariage,
        is RegistreBapteme, is RegistreDeces, is RegistreNaissance -> com.normera.app.data.model.SystemModule.REGISTRES
        is NouveauChretien -> com.normera.app.data.model.SystemModule.MEMBRES
        is Projet -> com.normera.app.data.model.SystemModule.ACTIVITES
        is Document -> com.normera.app.data.model.SystemModule.DOCUMENTS
        is ShareCount -> com.normera.app.data.model.SystemModule.FINANCES
        is Transfert -> com.normera.app.data.model.SystemModule.MEMBRES
        else -> null
    }

    override suspend fun getSyncStats(): Map<String, Int> = withContext(Dispatchers.IO) {
        emptyMap()
    }

    override suspend fun exportAllData(): Map<String, List<Any>>? = withContext(Dispatchers.IO) {
        null
    }

    override suspend fun computeDataFingerprint(): Long = withContext(Dispatchers.IO) {
        0L
    }

    /**
     * Remplace les IDs temporaires (locaux) par les IDs définitifs retournés par le serveur.
     * Met à jour les entités en base de données.
     */
    private fun applyNewIds(newIds: Map<String, List<NewIdMapping>>) {
        // An empty map, the usual case with no CREATE in the batch, skips opening the database.
        if (newIds.isEmpty()) return
        // Works on the raw SQLite handle behind Room so that any table named by the server can be
        // renumbered without a DAO.
        val db = database.openHelper.writableDatabase

        // Server order is followed; each mapping is handled on its own.
        for ((table, mappings) in newIds) {
            for (mapping in mappings) {
                val localId = mapping.localId
                val newId = mapping.newId
                // Non-positive ids and unchanged ids are skipped, e.g. localId 17 → newId 17 does
                // nothing.
                if (localId <= 0 || newId <= 0 || localId == newId) continue

                // One transaction per mapping, so a failure rolls back only that mapping's delete
                // and insert, never earlier ones.
                db.beginTransaction()
                try {
                    // Reads the full row so every column can be copied under the new id.
                    val cursor = db.query(
                        SimpleSQLiteQuery("SELECT * FROM `$table` WHERE id = ?", arrayOf(localId))
                    )
                    // If no row has localId, the cursor is closed and the transaction ends without
                    // being marked successful; nothing changes.
                    if (cursor.moveToFirst()) {
                        val columns = cursor.columnNames
                        val values = arrayOfNulls<Any>(columns.size)
                        for (i in columns.indices) {
                            // Copies each column by its stored SQLite type, so values keep their
                            // type when reinserted.
                            values[i] = when (cursor.getType(i)) {
                                Cursor.FIELD_TYPE_NULL -> null
                                Cursor.FIELD_TYPE_INTEGER -> cursor.getLong(i)
                                Cursor.FIELD_TYPE_FLOAT -> cursor.getDouble(i)
                                Cursor.FIELD_TYPE_BLOB -> cursor.getBlob(i)
                                else -> cursor.getString(i)
                            }
                        }
                        // Closed before the delete so the cursor is not open while the row it read
                        // is removed.
                        cursor.close()
                        // The primary key is changed by delete plus insert. Example: row 17 is
                        // read, row 17 is deleted, and the same values are inserted with id 342.
                        db.delete(table, "id = ?", arrayOf(localId))
                        val cv = android.content.ContentValues(columns.size)
                        for (i in columns.indices) {
                            // Only the id column changes; every other column is copied unchanged.
                            if (columns[i] == "id") cv.put("id", newId)
                            else when (val v = values[i]) {
                                null -> cv.putNull(columns[i])
                                is Long -> cv.put(columns[i], v)
                                is Double -> cv.put(columns[i], v)
                                is Int -> cv.put(columns[i], v)
                                is Boolean -> cv.put(columns[i], if (v) 1 else 0)
                                is ByteArray -> cv.put(columns[i], v)
                                else -> cv.put(columns[i], values[i]?.toString())
                            }
                        }
                        // With CONFLICT_NONE, an existing row with newId makes the insert throw.
                        // The transaction is then rolled back, and the exception propagates to
                        // uploadChanges, which returns failure without marking anything.
                        db.insert(table, android.database.sqlite.SQLiteDatabase.CONFLICT_NONE, cv)
                        // Marked successful only after the insert, so endTransaction commits both
                        // the delete and the insert together.
                        db.setTransactionSuccessful()
                    } else {
                        cursor.close()
                    }
                } finally {
                    // Always ends the transaction, committing when marked successful and rolling
                    // back otherwise.
                    db.endTransaction()
                }
            }
        }
    }

    /**
     * DataStore Preferences pour la date de dernière synchronisation
     */
    private suspend fun getLastSyncTime(): Long? {
        // Takes one snapshot of the preference via first(); it does not keep observing.
        return context.syncDataStore.data.map { it[lastSyncKey] }.first()
    }

    private suspend fun updateLastSyncTime() {
        // Stores the device clock at the end of syncData; this is the value sent to the next
        // downloadChanges.
        context.syncDataStore.edit { prefs ->
            prefs[lastSyncKey] = System.currentTimeMillis()
        }
    }

    // All lists default to empty, so PhotoUpgrades() is the empty result returned on error and
    // concatenating it changes nothing.
    private data class PhotoUpgrades(
        val laicMembers: List<SyncEntity<LaicMember>> = emptyList(),
        val pastoralMembers: List<SyncEntity<PastoralMember>> = emptyList(),
        val activites: List<SyncEntity<Activite>> = emptyList(),
        val annonces: List<SyncEntity<Annonce>> = emptyList()
    )
}
