package com.normera.app.workers

import android.content.Context
import android.util.Log

import androidx.hilt.work.HiltWorker
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.workDataOf

import com.normera.app.data.database.AppDatabase
import com.normera.app.data.sync.FirebaseFirestoreSyncManager

import dagger.assisted.Assisted
import dagger.assisted.AssistedInject

import java.util.concurrent.TimeUnit

/**
 * Rapatrie périodiquement les collections Firestore dans la base Room.
 */
@HiltWorker
class FirebaseSyncWorker @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted workerParams: WorkerParameters,
    private val database: AppDatabase,
    private val firestoreSyncManager: FirebaseFirestoreSyncManager
) : CoroutineWorker(context, workerParams) {

    companion object {
        const val WORK_NAME = "firebase_sync_work"

        fun schedulePeriodicSync(context: Context) {
            val syncRequest = PeriodicWorkRequestBuilder<FirebaseSyncWorker>(15, TimeUnit.MINUTES)
                .setConstraints(
                    Constraints.Builder()
                        .setRequiredNetworkType(NetworkType.CONNECTED)
                        .build()
                )
                .build()

            WorkManager.getInstance(context)
                .enqueueUniquePeriodicWork(WORK_NAME, ExistingPeriodicWorkPolicy.KEEP, syncRequest)
        }
    }

    /**
     * A collection that fails to load is skipped; the others are still written.
     */
    private suspend fun <T> pull(fetch: suspend () -> kotlin.Result<List<T>>, save: suspend (T) -> Unit): Int =
        fetch().getOrNull()?.onEach { save(it) }?.size ?: 0

    override suspend fun doWork(): Result {
        return try {
            val fs = firestoreSyncManager
            val count =
                pull({ fs.syncLaicMembersFromFirestore() }, { database.laicMemberDao().insertOrUpdate(it) }) +
                pull({ fs.syncPastoralMembersFromFirestore() }, { database.pastoralMemberDao().insertPastoralMember(it) }) +
                pull({ fs.syncEglisesFromFirestore() }, { database.egliseDao().insertEglise(it) }) +
                pull({ fs.syncCircuitsFromFirestore() }, { database.circuitDao().insertCircuit(it) }) +
                pull({ fs.syncDistrictsFromFirestore() }, { database.districtDao().insertDistrict(it) }) +
                pull({ fs.syncAnnoncesFromFirestore() }, { database.annonceDao().insertAnnonce(it) }) +
                pull({ fs.syncActivitesFromFirestore() }, { database.activiteDao().insertActivite(it) }) +
                pull({ fs.syncBudgetsFromFirestore() }, { database.budgetDao().insertBudget(it) }) +
                pull({ fs.syncContributionsFromFirestore() }, { database.budgetDao().insertContribution(it) }) +
                pull({ fs.syncDepensesFromFirestore() }, { database.budgetDao().insertDepense(it) }) +
                pull({ fs.syncTypesContributionsFromFirestore() }, { database.budgetDao().insertTypeContribution(it) }) +
                pull({ fs.syncNouveauxChretiensFromFirestore() }, { database.nouveauChretienDao().insertNouveauChretien(it) }) +
                pull({ fs.syncRegistresDominicalFromFirestore() }, { database.registreDao().insertRegistreDominical(it) }) +
                pull({ fs.syncRegistresTransfertFromFirestore() }, { database.registreDao().insertRegistreTransfert(it) }) +
                pull({ fs.syncRegistresMariageFromFirestore() }, { database.registreDao().insertRegistreMariage(it) }) +
                pull({ fs.syncRegistresBaptemeFromFirestore() }, { database.registreDao().insertRegistreBapteme(it) }) +
                pull({ fs.syncRegistresDecesFromFirestore() }, { database.registreDao().insertRegistreDeces(it) }) +
                pull({ fs.syncRegistresNaissanceFromFirestore() }, { database.registreDao().insertRegistreNaissance(it) }) +
                pull({ fs.syncUsersFromFirestore() }, { database.userDao().insertUser(it) })
            Log.d("FirebaseSyncWorker", "Firestore -> Room: $count entités")
            Result.success(workDataOf("synced_count" to count))
        } catch (e: Exception) {
            Log.e("FirebaseSyncWorker", "Firestore sync failed", e)
            Result.retry()
        }
    }
}
