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

import com.normera.app.data.repositories.SyncRepository

import dagger.assisted.Assisted
import dagger.assisted.AssistedInject

import java.util.concurrent.TimeUnit

/**
 * Synchronisation périodique avec le serveur (upload puis download via SyncRepository).
 */
@HiltWorker
class SyncWorker @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted workerParams: WorkerParameters,
    private val syncRepository: SyncRepository
) : CoroutineWorker(context, workerParams) {

    companion object {
        const val WORK_NAME = "sync_work"

        fun schedulePeriodicSync(context: Context) {
            val syncRequest = PeriodicWorkRequestBuilder<SyncWorker>(15, TimeUnit.MINUTES)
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

    override suspend fun doWork(): Result {
        val result = syncRepository.syncData()
        return if (result.isSuccess) {
            Result.success(workDataOf("synced_count" to (result.getOrNull()?.syncedCount ?: 0)))
        } else {
            Log.w("SyncWorker", "Sync failed: ${result.exceptionOrNull()?.message}")
            Result.retry()
        }
    }
}
