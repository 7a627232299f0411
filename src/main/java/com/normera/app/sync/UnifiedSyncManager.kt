/*
 * Pulls data into the local Room database from three sources in a fixed order and reports the
 * result as a SyncSummary. First it pushes local changes and pulls server changes through
 * SyncRepository, writing each received change into the matching DAO. Then it asks the Firestore
 * bridge and the RTDB bridge for rows newer than a cutoff kept in SharedPreferences. That cutoff
 * drops to 0, asking for everything, when no full pass is recorded or the last one is over six
 * hours old. Each step catches its own failure, appends a message to one shared error list and
 * counts 0, so later steps still run. The public entry points move to Dispatchers.IO and hand a
 * fresh list and start time to a private worker of the same name.
 */
package com.normera.app.sync

import android.content.Context
import com.normera.app.data.api.SyncChanges
import com.normera.app.data.api.SyncOperation
import com.normera.app.data.database.AppDatabase
import com.normera.app.data.model.Activite
import com.normera.app.data.model.Annonce
import com.normera.app.data.model.Budget
import com.normera.app.data.model.Circuit
import com.normera.app.data.model.ContributionEntity
import com.normera.app.data.model.Depense
import com.normera.app.data.model.District
import com.normera.app.data.model.Document
import com.normera.app.data.model.Eglise
import com.normera.app.data.model.LaicMember
import com.normera.app.data.model.NouveauChretien
import com.normera.app.data.model.PastoralMember
import com.normera.app.data.model.Projet
import com.normera.app.data.model.RegistreBapteme
import com.normera.app.data.model.RegistreDeces
import com.normera.app.data.model.RegistreDominical
import com.normera.app.data.model.RegistreMariage
import com.normera.app.data.model.RegistreNaissance
import com.normera.app.data.model.RegistreTransfert
import com.normera.app.data.model.ShareCount
import com.normera.app.data.model.Transfert
import com.normera.app.data.model.TypeContributionPersonnalise
import com.normera.app.data.model.User
import com.normera.app.data.repositories.SyncRepository
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Gestionnaire unifié de synchronisation combinant :
 * 1. Sync incrémental Firebase → Room (via SyncRepository)
 * 2. Sync full Firestore → Room
 * 3. Sync full RTDB → Room
 *
 * Usage :
 * ```
 * val summary = unifiedSyncManager.performFullSync()
 * // ou
 * val summary = unifiedSyncManager.performIncrementalSync()
 * ```
 */
@Singleton
class UnifiedSyncManager @Inject constructor(
    @ApplicationContext private val context: Context,
    private val database: AppDatabase,
    private val syncRepository: SyncRepository,
    private val firestoreToRoomBridge: FirestoreToRoomBridge,
    private val rtdbToRoomBridge: RtdbToRoomBridge
) {

    companion object {
        private const val TAG = "UnifiedSync"
        private const val PREFS_NAME = "firebase_sync"
        private const val KEY_LAST_SYNC = "last_firebase_sync"
        private const val KEY_LAST_FULL_SYNC = "last_firebase_full_sync"
        /**
         * 6 × 60 × 60 × 1000 = 21,600,000 ms; once the recorded full pass is older than this, the
         * Firebase cutoff becomes 0 again.
         */
        private const val FULL_SYNC_INTERVAL_MS = 6 * 60 * 60 * 1000L // 6 h
    }

    /**
     * Picks the cutoff handed to both bridges. Example: the full mark is T and now is T + 7 h, so
     * 25,200,000 > 21,600,000 and the result is 0. At T + 2 h it returns KEY_LAST_SYNC instead,
     * which is itself 0 if never written. The comparison is strict, so a gap of exactly six hours
     * is not yet due.
     */
    private fun effectiveFirebaseLastSync(): Long {
        val prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        val lastFullSync = prefs.getLong(KEY_LAST_FULL_SYNC, 0)
        val isFullSyncDue = lastFullSync == 0L ||
            (System.currentTimeMillis() - lastFullSync) > FULL_SYNC_INTERVAL_MS
        return if (isFullSyncDue) 0L else prefs.getLong(KEY_LAST_SYNC, 0)
    }

    /**
     * Runs only when the Firestore or RTDB bridge brought rows into Room. Otherwise both timestamps
     * stay unchanged and the next run asks again from the same point.
     */
    private fun recordFirebaseSync(wasFull: Boolean) {
        // One `now` value feeds both keys, so after a full pass the full mark and the incremental
        // mark are equal; apply() writes to disk in the background.
        val now = System.currentTimeMillis()
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
            .edit().putLong(KEY_LAST_SYNC, now).apply()
        // Only a pass made with cutoff 0 moves the full mark, so incremental passes leave the
        // six-hour clock counting from the last full pass.
        if (wasFull) {
            context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
                .edit().putLong(KEY_LAST_FULL_SYNC, now).apply()
        }
    }

    /**
     * Sync complet de toutes les sources de données vers Room.
     */
    suspend fun performFullSync(): SyncSummary = withContext(Dispatchers.IO) {
        // Taken before any network call, so durationMs covers the MySQL steps as well as both
        // Firebase bridges.
        val startTime = System.currentTimeMillis()
        val errors = mutableListOf<String>()

        // The same error list is filled by every step of the private worker and is returned inside
        // the summary.
        performFullSync(errors, startTime)
    }

    private suspend fun performFullSync(
        errors: MutableList<String>,
        startTime: Long
    ): SyncSummary {
        // MySQL sync (upload local changes first, then download)
        val mysqlUploaded = try {
            // A failed Result and a thrown exception are both turned into one error entry and an
            // upload count of 0, so the download below still runs.
            val uploadResult = syncRepository.uploadChanges()
            if (uploadResult.isFailure) {
                errors.add("MySQL upload: ${uploadResult.exceptionOrNull()?.message}")
                0
            } else {
                // A success that carries no value counts as 0 uploaded.
                uploadResult.getOrNull()?.syncedCount ?: 0
            }
        } catch (e: Exception) {
            errors.add("MySQL upload exception: ${e.message}")
            0
        }

        val mysqlDownloaded = try {
            val downloadResult = syncRepository.downloadChanges()
            if (downloadResult.isSuccess) {
                val changes = downloadResult.getOrNull()!!
                // Rows go into Room before they are counted; if applying throws partway, earlier
                // lists are already written but the catch reports 0 downloaded.
                applyMysqlChangesToRoom(changes)
                // This is the number of change entries received, deletes included, not the number
                // of Room rows that changed.
                countChanges(changes)
            } else {
                errors.add("MySQL download: ${downloadResult.exceptionOrNull()?.message}")
                0
            }
        } catch (e: Exception) {
            errors.add("MySQL download exception: ${e.message}")
            0
        }

        // Firebase Firestore + Realtime Database sync
        val firebaseLastSync = effectiveFirebaseLastSync()
        var firebaseDownloaded = 0
        // Snapshot of the error count so the check after the bridges sees only Firebase errors; a
        // MySQL failure alone does not stop the Firebase timestamps from advancing.
        val errorsBeforeFirebase = errors.size

        try {
            // Both bridges get the same cutoff, and the RTDB bridge still runs when Firestore
            // threw.
            firebaseDownloaded += firestoreToRoomBridge.syncAllToRoom(firebaseLastSync)
        } catch (e: Exception) {
            errors.add("Firebase download: ${e.message}")
        }

        try {
            firebaseDownloaded += rtdbToRoomBridge.syncAllToRoom(firebaseLastSync)
        } catch (e: Exception) {
            errors.add("RTDB download: ${e.message}")
        }

        // Example: Firestore returns 12 rows and RTDB throws, so the count is 12 but the error
        // list grew by one; nothing is recorded and the next run reuses the same cutoff.
        if (firebaseDownloaded > 0 && errors.size == errorsBeforeFirebase) {
            // This is recorded only when rows arrived and neither bridge failed. A
            // cutoff of 0 marks the run as full.
            recordFirebaseSync(wasFull = firebaseLastSync == 0L)
        }

        // success is false if any step, MySQL or Firebase, added an error, while the counts still
        // show what the other steps achieved.
        return SyncSummary(
            mysqlUploaded = mysqlUploaded,
            mysqlDownloaded = mysqlDownloaded,
            firebaseDownloaded = firebaseDownloaded,
            errors = errors,
            success = errors.isEmpty(),
            durationMs = System.currentTimeMillis() - startTime
        )
    }

    /**
     * Sync incrémental de toutes les sources de données vers Room.
     * Ne synchronise que les changements depuis le dernier sync.
     */
    suspend fun performIncrementalSync(): SyncSummary = withContext(Dispatchers.IO) {
        // The steps and their order match performFullSync. Whether Firebase runs a full pass is
        // decided by effectiveFirebaseLastSync, not by which entry point was called.
        val startTime = System.currentTimeMillis()
        val errors = mutableListOf<String>()

        performIncrementalSync(errors, startTime)
    }

    private suspend fun performIncrementalSync(
        errors: MutableList<String>,
        startTime: Long
    ): SyncSummary {
        // MySQL incremental sync (upload local changes first, then download)
        val uploaded = try {
            val uploadResult = syncRepository.uploadChanges()
            if (uploadResult.isFailure) {
                // The "Incremental" prefix on each message is the only thing that tells these
                // errors apart from those of the full path.
                errors.add("Incremental upload: ${uploadResult.exceptionOrNull()?.message}")
                0
            } else {
                uploadResult.getOrNull()?.syncedCount ?: 0
            }
        } catch (e: Exception) {
            errors.add("Incremental upload exception: ${e.message}")
            0
        }

        val downloaded = try {
            val downloadResult = syncRepository.downloadChanges()
            if (downloadResult.isSuccess) {
                val changes = downloadResult.getOrNull()!!
                applyMysqlChangesToRoom(changes)
                countChanges(changes)
            } else {
                errors.add("Incremental download: ${downloadResult.exceptionOrNull()?.message}")
                0
            }
        } catch (e: Exception) {
            errors.add("Incremental download exception: ${e.message}")
            0
        }

        // Firebase Firestore + Realtime Database incremental sync
        val firebaseLastSync = effectiveFirebaseLastSync()
        var firebaseDownloaded = 0
        // As in the full path, this snapshot keeps MySQL errors from blocking the Firebase
        // timestamp update.
        val errorsBeforeFirebase = errors.size

        try {
            firebaseDownloaded += firestoreToRoomBridge.syncAllToRoom(firebaseLastSync)
        } catch (e: Exception) {
            errors.add("Firebase incremental: ${e.message}")
        }

        try {
            firebaseDownloaded += rtdbToRoomBridge.syncAllToRoom(firebaseLastSync)
        } catch (e: Exception) {
            errors.add("RTDB incremental: ${e.message}")
        }

        // Example: six hours have passed, so the cutoff is 0; 5 rows arrive with no errors, so
        // both keys are set to now.
        if (firebaseDownloaded > 0 && errors.size == errorsBeforeFirebase) {
            recordFirebaseSync(wasFull = firebaseLastSync == 0L)
        }

        return SyncSummary(
            mysqlUploaded = uploaded,
            mysqlDownloaded = downloaded,
            firebaseDownloaded = firebaseDownloaded,
            errors = errors,
            success = errors.isEmpty(),
            durationMs = System.currentTimeMillis() - startTime
        )
    }

    /**
     * Applique à Room les changements reçus du serveur, entité par entité,
     * dans l'ordre de réception.
     */
    private suspend fun applyMysqlChangesToRoom(changes: SyncChanges) {
        // `dao` is the database itself; each branch fetches its own DAO from it on every entry.
        val dao = database

        // Lists are applied one after another and each list in its own order. The cast throws if
        // an entry holds another type, which stops all remaining lists and is reported by the
        // caller's catch as a download error.
        changes.laicMembers.forEach {
            when (it.operation) {
                // CREATE and UPDATE go through the same insert call, so an update of a row Room
                // has never seen is written as a new row.
                SyncOperation.CREATE, SyncOperation.UPDATE -> dao.laicMemberDao().insertOrUpdate(it.entity as LaicMember)
                // Deletion by id reads only the id from the received entity; the other fields are
                // ignored.
                SyncOperation.DELETE -> dao.laicMemberDao().deleteLaicMemberById((it.entity as LaicMember).id)
            }
        }

        changes.pastoralMembers.forEach {
            when (it.operation) {
                SyncOperation.CREATE, SyncOperation.UPDATE -> dao.pastoralMemberDao().insertPastoralMember(it.entity as PastoralMember)
                SyncOperation.DELETE -> dao.pastoralMemberDao().deletePastoralMemberById((it.entity as PastoralMember).id)
            }
        }

        changes.activites.forEach {
            when (it.operation) {
                SyncOperation.CREATE, SyncOperation.UPDATE -> dao.activiteDao().insertActivite(it.entity as Activite)
                // Here the whole received entity object is passed to the DAO's delete rather than
                // its id.
                SyncOperation.DELETE -> dao.activiteDao().deleteActivite(it.entity as Activite)
            }
        }

        changes.annonces.forEach {
            when (it.operation) {
                SyncOperation.CREATE, SyncOperation.UPDATE -> dao.annonceDao().insertAnnonce(it.entity as Annonce)
                SyncOperation.DELETE -> dao.annonceDao().deleteAnnonce(it.entity as Annonce)
            }
        }

        changes.eglises.forEach {
            when (it.operation) {
                SyncOperation.CREATE, SyncOperation.UPDATE -> dao.egliseDao().insertEglise(it.entity as Eglise)
                // Églises are deleted by id, while circuits and districts below pass the whole
                // entity.
                SyncOperation.DELETE -> dao.egliseDao().deleteEgliseById((it.entity as Eglise).id)
            }
        }

        changes.circuits.forEach {
            when (it.operation) {
                SyncOperation.CREATE, SyncOperation.UPDATE -> dao.circuitDao().insertCircuit(it.entity as Circuit)
                SyncOperation.DELETE -> dao.circuitDao().deleteCircuit(it.entity as Circuit)
            }
        }

        changes.districts.forEach {
            when (it.operation) {
                SyncOperation.CREATE, SyncOperation.UPDATE -> dao.districtDao().insertDistrict(it.entity as District)
                SyncOperation.DELETE -> dao.districtDao().deleteDistrict(it.entity as District)
            }
        }

        changes.nouveauxChretiens.forEach {
            when (it.operation) {
                SyncOperation.CREATE, SyncOperation.UPDATE -> dao.nouveauChretienDao().insertNouveauChretien(it.entity as NouveauChretien)
                SyncOperation.DELETE -> dao.nouveauChretienDao().deleteNouveauChretien(it.entity as NouveauChretien)
            }
        }

        // Registres
        changes.registresDominical.forEach {
            // All six register kinds go through registreDao, and each is deleted by id.
            when (it.operation) {
                SyncOperation.CREATE, SyncOperation.UPDATE -> dao.registreDao().insertRegistreDominical(it.entity as RegistreDominical)
                SyncOperation.DELETE -> dao.registreDao().deleteRegistreDominicalById((it.entity as RegistreDominical).id)
            }
        }

        changes.registresTransfert.forEach {
            when (it.operation) {
                SyncOperation.CREATE, SyncOperation.UPDATE -> dao.registreDao().insertRegistreTransfert(it.entity as RegistreTransfert)
                SyncOperation.DELETE -> dao.registreDao().deleteRegistreTransfertById((it.entity as RegistreTransfert).id)
            }
        }

        changes.registresMariage.forEach {
            when (it.operation) {
                SyncOperation.CREATE, SyncOperation.UPDATE -> dao.registreDao().insertRegistreMariage(it.entity as RegistreMariage)
                SyncOperation.DELETE -> dao.registreDao().deleteRegistreMariageById((it.entity as RegistreMariage).id)
            }
        }

        changes.registresBapteme.forEach {
            when (it.operation) {
                SyncOperation.CREATE, SyncOperation.UPDATE -> dao.registreDao().insertRegistreBapteme(it.entity as RegistreBapteme)
                SyncOperation.DELETE -> dao.registreDao().deleteRegistreBaptemeById((it.entity as RegistreBapteme).id)
            }
        }

        changes.registresDeces.forEach {
            when (it.operation) {
                SyncOperation.CREATE, SyncOperation.UPDATE -> dao.registreDao().insertRegistreDeces(it.entity as RegistreDeces)
                SyncOperation.DELETE -> dao.registreDao().deleteRegistreDecesById((it.entity as RegistreDeces).id)
            }
        }

        changes.registresNaissance.forEach {
            when (it.operation) {
                SyncOperation.CREATE, SyncOperation.UPDATE -> dao.registreDao().insertRegistreNaissance(it.entity as RegistreNaissance)
                SyncOperation.DELETE -> dao.registreDao().deleteRegistreNaissanceById((it.entity as RegistreNaissance).id)
            }
        }

        // Budgets / contributions / dépenses
        changes.budgets.forEach {
            when (it.operation) {
                // Budgets, contributions, expenses and custom contribution types all share
                // budgetDao and pass whole entities on delete.
                SyncOperation.CREATE, SyncOperation.UPDATE -> dao.budgetDao().insertBudget(it.entity as Budget)
                SyncOperation.DELETE -> dao.budgetDao().deleteBudget(it.entity as Budget)
            }
        }

        changes.contributions.forEach {
            when (it.operation) {
                SyncOperation.CREATE, SyncOperation.UPDATE -> dao.budgetDao().insertContribution(it.entity as ContributionEntity)
                SyncOperation.DELETE -> dao.budgetDao().deleteContribution(it.entity as ContributionEntity)
            }
        }

        changes.depenses.forEach {
            when (it.operation) {
                SyncOperation.CREATE, SyncOperation.UPDATE -> dao.budgetDao().insertDepense(it.entity as Depense)
                SyncOperation.DELETE -> dao.budgetDao().deleteDepense(it.entity as Depense)
            }
        }

        changes.typesContributions.forEach {
            when (it.operation) {
                SyncOperation.CREATE, SyncOperation.UPDATE -> dao.budgetDao().insertTypeContribution(it.entity as TypeContributionPersonnalise)
                SyncOperation.DELETE -> dao.budgetDao().deleteTypeContribution(it.entity as TypeContributionPersonnalise)
            }
        }

        // Users / transferts / projets / documents / share counts
        changes.users.forEach {
            when (it.operation) {
                // Users are removed by passing the received entity object.
                SyncOperation.CREATE, SyncOperation.UPDATE -> dao.userDao().insertUser(it.entity as User)
                SyncOperation.DELETE -> dao.userDao().deleteUser(it.entity as User)
            }
        }

        changes.transferts.forEach {
            when (it.operation) {
                SyncOperation.CREATE, SyncOperation.UPDATE -> dao.transfertDao().insertTransfert(it.entity as Transfert)
                // Transfers and documents are deleted by id; projects pass the whole entity.
                SyncOperation.DELETE -> dao.transfertDao().deleteTransfertById((it.entity as Transfert).id)
            }
        }

        changes.projets.forEach {
            when (it.operation) {
                SyncOperation.CREATE, SyncOperation.UPDATE -> dao.projetDao().insertProjet(it.entity as Projet)
                SyncOperation.DELETE -> dao.projetDao().deleteProjet(it.entity as Projet)
            }
        }

        changes.documents.forEach {
            when (it.operation) {
                SyncOperation.CREATE, SyncOperation.UPDATE -> dao.documentDao().insertDocument(it.entity as Document)
                SyncOperation.DELETE -> dao.documentDao().deleteDocumentById((it.entity as Document).id)
            }
        }

        // Une suppression de share count vide toute la table
        changes.shareCounts.forEach {
            when (it.operation) {
                SyncOperation.CREATE, SyncOperation.UPDATE -> dao.shareCountDao().insert(it.entity as ShareCount)
                // Example: the entries [UPDATE a, DELETE x, UPDATE b] leave only b in the table,
                // because the DELETE wipes a and b is inserted afterwards.
                SyncOperation.DELETE -> dao.shareCountDao().deleteAll()
            }
        }
    }

    /**
     * Total des changements synchronisés depuis Firebase ERP
     */
    private fun countChanges(changes: SyncChanges): Int {
        // Adds up the sizes of the same 23 lists that applyMysqlChangesToRoom walks, for the
        // download returned by SyncRepository. Example: 3 laic-member updates plus 1 document
        // delete gives 4.
        return changes.laicMembers.size + changes.pastoralMembers.size +
                changes.eglises.size + changes.circuits.size + changes.districts.size +
                changes.activites.size + changes.annonces.size +
                changes.registresDominical.size + changes.registresTransfert.size +
                changes.registresMariage.size + changes.registresBapteme.size +
                changes.registresDeces.size + changes.registresNaissance.size +
                changes.budgets.size + changes.contributions.size +
                changes.depenses.size + changes.typesContributions.size +
                changes.nouveauxChretiens.size + changes.transferts.size +
                changes.projets.size + changes.documents.size + changes.shareCounts.size +
                changes.users.size
    }
}
