package com.normera.app.workers

import android.content.Context
import android.util.Log

import androidx.hilt.work.HiltWorker
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.workDataOf

import com.normera.app.data.json.JsonDataManager
import com.normera.app.data.repositories.SyncRepository
import com.normera.app.data.utils.DeviceIdProvider

import dagger.assisted.Assisted
import dagger.assisted.AssistedInject

import java.util.concurrent.TimeUnit

/**
 * Synchronise le fichier JSON local (data.json) avec le serveur et inscrit le résultat dans son
 * journal de synchronisation.
 */
@HiltWorker
class JsonSyncWorker @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted workerParams: WorkerParameters,
    private val jsonDataManager: JsonDataManager,
    private val syncRepository: SyncRepository,
    private val deviceIdProvider: DeviceIdProvider
) : CoroutineWorker(context, workerParams) {

    companion object {
        const val WORK_NAME = "json_sync_work"

        private val constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()

        fun schedulePeriodicSync(context: Context) {
            val syncRequest = PeriodicWorkRequestBuilder<JsonSyncWorker>(15, TimeUnit.MINUTES)
                .setConstraints(constraints)
                .build()

            WorkManager.getInstance(context)
                .enqueueUniquePeriodicWork(WORK_NAME, ExistingPeriodicWorkPolicy.KEEP, syncRequest)
        }

        fun forceSyncNow(context: Context) {
            val syncRequest = OneTimeWorkRequestBuilder<JsonSyncWorker>()
                .setConstraints(constraints)
                .build()

            WorkManager.getInstance(context)
                .enqueueUniqueWork(WORK_NAME + "_now", ExistingWorkPolicy.REPLACE, syncRequest)
        }
    }

    override suspend fun doWork(): Result {
        Log.d("JsonSyncWorker", "Sync JSON de l'appareil ${deviceIdProvider.getDeviceId()}")
        val result = syncRepository.syncData()
        val syncResult = result.getOrNull()
        val error = result.exceptionOrNull()?.message ?: syncResult?.errors?.takeIf { it.isNotEmpty() }?.joinToString("; ")

        jsonDataManager.addSyncLogEntry(
            JsonDataManager.SyncLogEntry(
                timestamp = System.currentTimeMillis(),
                direction = "bidirectional",
                status = if (error == null) "success" else "error",
                recordsCount = syncResult?.syncedCount ?: 0,
                errorMessage = error
            )
        )

        return if (result.isSuccess) {
            Result.success(workDataOf("synced_count" to (syncResult?.syncedCount ?: 0)))
        } else {
            Result.retry()
        }
    }
}
