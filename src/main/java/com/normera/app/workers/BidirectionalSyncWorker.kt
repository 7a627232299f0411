/*
 * Enqueues, cancels and runs a WorkManager job that syncs data through SyncRepository. The
 * companion helpers build one-time or periodic requests, and each one stores a "trigger_type" in
 * its input data. doWork reads that value to pick a path: real-time requests only upload local
 * changes, while manual, periodic and unknown triggers run the full syncData call. Unique work
 * names control overlap: a one-time request replaces a pending one with the same name, and the
 * periodic schedule keeps the one that already exists. Each run reports sync_type, synced_count or
 * error, and a timestamp in its output data.
 */
package com.normera.app.workers

import android.content.Context
import android.util.Log

import androidx.hilt.work.HiltWorker
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.workDataOf

import com.normera.app.data.repositories.SyncRepository
import com.normera.app.managers.SyncManager

import dagger.assisted.Assisted
import dagger.assisted.AssistedInject

import java.util.concurrent.TimeUnit

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Hilt builds the worker through assisted injection: WorkManager supplies the context and
 * parameters, and the dependency graph supplies the two sync collaborators.
 */
@HiltWorker
class BidirectionalSyncWorker @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted workerParams: WorkerParameters,
    private val syncManager: SyncManager,
    private val syncRepository: SyncRepository
) : CoroutineWorker(context, workerParams) {
    
    companion object {
        const val WORK_NAME = "bidirectional_sync_work"
        
        /**
         * The unique name is built from the entity type, so "orders" and "all" queue separately.
         * With REPLACE, a second call for the same type cancels the queued or running request and
         * keeps only the newest one. A null entityType becomes "all" in both the input data and
         * the name. The "immediate_sync" tag lets cancelAllSync reach every entity-specific
         * variant at once.
         */
        fun triggerImmediateSync(context: Context, entityType: String? = null) {
            val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .setRequiresBatteryNotLow(false)
                .build()
            
            val syncRequest = OneTimeWorkRequestBuilder<BidirectionalSyncWorker>()
                .setConstraints(constraints)
                .setInputData(workDataOf(
                    "trigger_type" to "real_time",
                    "entity_type" to (entityType ?: "all"),
                    "timestamp" to System.currentTimeMillis()
                ))
                .addTag("immediate_sync")
                .build()
            
            WorkManager.getInstance(context)
                .enqueueUniqueWork(
                    "immediate_sync_${entityType ?: "all"}",
                    ExistingWorkPolicy.REPLACE,
                    syncRequest
                )
        }
        
        /**
         * No entity_type is sent, so doWork falls back to "all". The "manual" trigger goes to
         * performFullSync, which reports failure instead of asking WorkManager to retry.
         */
        fun triggerManualSync(context: Context) {
            val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .setRequiresBatteryNotLow(false)
                .build()
            
            val syncRequest = OneTimeWorkRequestBuilder<BidirectionalSyncWorker>()
                .setConstraints(constraints)
                .setInputData(workDataOf(
                    "trigger_type" to "manual",
                    "timestamp" to System.currentTimeMillis()
                ))
                .build()
            
            WorkManager.getInstance(context)
                .enqueueUniqueWork(
                    "manual_sync",
                    ExistingWorkPolicy.REPLACE,
                    syncRequest
                )
        }
        
        /**
         * Unlike the one-time helpers, this schedule waits until the battery is not low. With
         * KEEP, calling this again leaves the existing schedule untouched, including the input
         * data and timestamp from the first enqueue.
         */
        fun schedulePeriodicSync(context: Context) {
            val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .setRequiresBatteryNotLow(true)
                .setRequiresCharging(false)
                .build()
            
            // Fifteen minutes is the shortest repeat interval that WorkManager allows for periodic
            // work.
            val syncRequest = PeriodicWorkRequestBuilder<BidirectionalSyncWorker>(15, TimeUnit.MINUTES)
                .setConstraints(constraints)
                .setInputData(workDataOf(
                    "trigger_type" to "periodic",
                    "timestamp" to System.currentTimeMillis()
                ))
                .setBackoffCriteria(BackoffPolicy.LINEAR, 10000, TimeUnit.MILLISECONDS)
                .build()
            
            WorkManager.getInstance(context)
                .enqueueUniquePeriodicWork(
                    WORK_NAME,
                    ExistingPeriodicWorkPolicy.KEEP,
                    syncRequest
                )
        }
        
        /**
         * The tag cancel already covers "immediate_sync_all". It also reaches the per-entity names
         * that the explicit unique-name calls miss.
         */
        fun cancelAllSync(context: Context) {
            WorkManager.getInstance(context).cancelUniqueWork(WORK_NAME)
            WorkManager.getInstance(context).cancelUniqueWork("manual_sync")
            WorkManager.getInstance(context).cancelUniqueWork("immediate_sync_all")
            WorkManager.getInstance(context).cancelAllWorkByTag("immediate_sync")
        }
        
        /**
         * get() blocks the calling thread until WorkManager's future completes. Only the periodic
         * unique work is reported, and any exception returns an empty list.
         */
        fun getSyncStatus(context: Context): List<WorkInfo> {
            return try {
                WorkManager.getInstance(context)
                    .getWorkInfosForUniqueWork(WORK_NAME)
                    .get()
            } catch (e: Exception) {
                emptyList()
            }
        }
    }
    
    /**
     * The work runs on the IO dispatcher. A missing trigger_type is treated as periodic, and
     * unknown values fall through to a full sync. entity_count falls back to 0 when the key is
     * absent. An exception that escapes the path methods becomes a failure carrying its message.
     */
    override suspend fun doWork(): Result = withContext(Dispatchers.IO) {
        try {
            val triggerType = inputData.getString("trigger_type") ?: "periodic"
            val entityType = inputData.getString("entity_type") ?: "all"
            val entityCount = inputData.getInt("entity_count", 0)
            
            Log.d("BidirectionalSync", "Starting sync: trigger=$triggerType, entity=$entityType, count=$entityCount")
            
            // Déterminer le type de synchronisation basé sur le trigger
            when (triggerType) {
                "real_time" -> performRealTimeSync(entityType)
                "manual" -> performFullSync()
                "periodic" -> performPeriodicSync()
                else -> performFullSync()
            }
            
        } catch (exception: Exception) {
            Log.e("BidirectionalSync", "Sync failed", exception)
            Result.failure(workDataOf(
                "error" to exception.message,
                "timestamp" to System.currentTimeMillis()
            ))
        }
    }
    
    /**
     * Only local changes are uploaded here. entityType is echoed into the output data but is not
     * passed to the repository. A failed Result and a thrown exception both return retry, so the
     * request is rescheduled under WorkManager's default backoff, because the one-time builders
     * set none.
     */
    private suspend fun performRealTimeSync(entityType: String): Result {
        return try {
            Log.d("BidirectionalSync", "Real-time sync for: $entityType")
            val result = syncRepository.uploadChanges()
            
            if (result.isSuccess) {
                Result.success(workDataOf(
                    "sync_type" to "real_time",
                    "entity_type" to entityType,
                    "synced_count" to (result.getOrNull()?.syncedCount ?: 0),
                    "timestamp" to System.currentTimeMillis()
                ))
            } else {
                Result.retry()
            }
        } catch (exception: Exception) {
            Log.e("BidirectionalSync", "Real-time sync failed", exception)
            Result.retry()
        }
    }
    
    /**
     * Both a failed Result and an exception return retry. This uses the linear backoff set in
     * schedulePeriodicSync, while the 15-minute schedule itself continues.
     */
    private suspend fun performPeriodicSync(): Result {
        return try {
            Log.d("BidirectionalSync", "Starting periodic sync")
            val result = syncRepository.syncData()
            
            if (result.isSuccess) {
                val data = result.getOrNull()!!
                Log.d("BidirectionalSync", "Periodic sync OK: ${data.syncedCount} entités")
                Result.success(workDataOf(
                    "sync_type" to "periodic",
                    "synced_count" to data.syncedCount,
                    "timestamp" to System.currentTimeMillis()
                ))
            } else {
                // The exception message may be null, and that is logged as the text "null".
                Log.w("BidirectionalSync", "Periodic sync failed: ${result.exceptionOrNull()?.message}")
                Result.retry()
            }
        } catch (exception: Exception) {
            Log.e("BidirectionalSync", "Periodic sync exception", exception)
            Result.retry()
        }
    }
    
    /**
     * This path never retries: a failed Result or an exception ends the work as failed. The error
     * message, which may be null, is written to the output data alongside sync_type "full".
     */
    private suspend fun performFullSync(): Result {
        return try {
            Log.d("BidirectionalSync", "Starting full sync")
            val result = syncRepository.syncData()
            
            if (result.isSuccess) {
                val data = result.getOrNull()!!
                Log.d("BidirectionalSync", "Full sync OK: ${data.syncedCount} entités")
                Result.success(workDataOf(
                    "sync_type" to "full",
                    "synced_count" to data.syncedCount,
                    "timestamp" to System.currentTimeMillis()
                ))
            } else {
                Result.failure(workDataOf(
                    "error" to result.exceptionOrNull()?.message,
                    "sync_type" to "full",
                    "timestamp" to System.currentTimeMillis()
                ))
            }
        } catch (exception: Exception) {
            Log.e("BidirectionalSync", "Full sync exception", exception)
            Result.failure(workDataOf(
                "error" to exception.message,
                "sync_type" to "full",
                "timestamp" to System.currentTimeMillis()
            ))
        }
    }
}
