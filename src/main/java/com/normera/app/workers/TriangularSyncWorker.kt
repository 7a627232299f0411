/*
 * Schedules background sync through WorkManager and runs it by calling
 * TriangularSyncManager.performTriangularSync. The companion functions enqueue three kinds of work
 * under three unique names: immediate one-time, full one-time and periodic. Each kind carries a
 * "sync_type" input value. doWork reads that value and hands off to one of three private routines,
 * which turn the manager's TriangularSyncResult into output Data. Immediate and full requests
 * replace pending work of the same name, while the periodic request leaves an existing schedule in
 * place, and cancelAllTriangularSync clears all three names.
 */
package com.normera.app.workers

import android.content.Context
import android.util.Log
import androidx.work.BackoffPolicy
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
import com.normera.app.remote.TriangularSyncManager
import com.normera.app.remote.TriangularSyncResult
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * The context and parameters are assisted arguments supplied when the worker is created. The sync
 * manager comes from the dependency graph.
 */
class TriangularSyncWorker @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted workerParams: WorkerParameters,
    private val triangularSyncManager: TriangularSyncManager
) : CoroutineWorker(context, workerParams) {

    companion object {
        /**
         * Only the periodic work uses this name, and the status query reads only this name. The
         * one-time requests use their own literal names, so they never collide with the periodic
         * schedule.
         */
        const val WORK_NAME = "triangular_sync_work"
        
        /**
         * REPLACE cancels any pending or running work named "immediate_triangular_sync" before
         * enqueuing, so rapid repeated calls end with only the latest request. These input values
         * never include "api_id", so doWork logs it as "unknown".
         */
        fun triggerImmediateTriangularSync(context: Context) {
            // Passing false here matches the builder's default, so a connected network is the only
            // constraint that actually holds the work back.
            val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .setRequiresBatteryNotLow(false)
                .build()
            
            val syncRequest = OneTimeWorkRequestBuilder<TriangularSyncWorker>()
                .setConstraints(constraints)
                .setInputData(
                    workDataOf(
                        "sync_type" to "triangular_immediate",
                        "timestamp" to System.currentTimeMillis()
                    )
                )
                .build()
            
            WorkManager.getInstance(context).enqueueUniqueWork(
                "immediate_triangular_sync",
                ExistingWorkPolicy.REPLACE,
                syncRequest
            )
        }
        
        /**
         * Differs from the immediate trigger only in its sync_type and unique name. Because the
         * names differ, a full sync and an immediate sync can both be queued or running at once.
         */
        fun triggerFullTriangularSync(context: Context) {
            val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .setRequiresBatteryNotLow(false)
                .build()
            
            val syncRequest = OneTimeWorkRequestBuilder<TriangularSyncWorker>()
                .setConstraints(constraints)
                .setInputData(
                    workDataOf(
                        "sync_type" to "triangular_full",
                        "timestamp" to System.currentTimeMillis()
                    )
                )
                .build()
            
            WorkManager.getInstance(context).enqueueUniqueWork(
                "full_triangular_sync",
                ExistingWorkPolicy.REPLACE,
                syncRequest
            )
        }
        
        /**
         * Fifteen minutes is WorkManager's minimum periodic interval. Under KEEP, a schedule that
         * already exists is left untouched, so its original input data, including this timestamp,
         * stays fixed for every run.
         */
        fun schedulePeriodicTriangularSync(context: Context) {
            val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .setRequiresBatteryNotLow(false)
                .setRequiresCharging(false)
                .build()
            
            val syncRequest = PeriodicWorkRequestBuilder<TriangularSyncWorker>(
                15, TimeUnit.MINUTES // Every 15 minutes
            )
                .setConstraints(constraints)
                .setInputData(
                    workDataOf(
                        "sync_type" to "triangular_periodic",
                        "timestamp" to System.currentTimeMillis()
                    )
                )
                .setBackoffCriteria(
                    BackoffPolicy.LINEAR,
                    10000L, TimeUnit.MILLISECONDS
                )
                .build()
            
            WorkManager.getInstance(context).enqueueUniquePeriodicWork(
                WORK_NAME,
                ExistingPeriodicWorkPolicy.KEEP,
                syncRequest
            )
        }
        
        /**
         * Cancels by all three unique names. Cancelling a name that has no enqueued work has no
         * effect.
         */
        fun cancelAllTriangularSync(context: Context) {
            WorkManager.getInstance(context).cancelUniqueWork(WORK_NAME)
            WorkManager.getInstance(context).cancelUniqueWork("immediate_triangular_sync")
            WorkManager.getInstance(context).cancelUniqueWork("full_triangular_sync")
        }
        
        /**
         * Calling get() blocks the calling thread until WorkManager answers. The result covers
         * only the periodic work, and any exception produces an empty list, so an empty result can
         * mean either that nothing is scheduled or that the query failed.
         */
        fun getTriangularSyncStatus(context: Context): List<androidx.work.WorkInfo> {
            return try {
                WorkManager.getInstance(context).getWorkInfosForUniqueWork(WORK_NAME).get()
            } catch (e: Exception) {
                emptyList()
            }
        }
    }
    
    /**
     * The body runs on the IO dispatcher. A missing or unrecognised sync_type falls back to the
     * periodic routine. Each routine catches its own exceptions, so the catch here handles
     * failures outside those routines, such as reading the input.
     */
    override suspend fun doWork(): Result = withContext(Dispatchers.IO) {
        try {
            val syncType = inputData.getString("sync_type") ?: "triangular_periodic"
            val apiId = inputData.getString("api_id") ?: "unknown"
            
            Log.d("TriangularSyncWorker", "Starting triangular sync: type=$syncType, api=$apiId")
            
            when (syncType) {
                "triangular_periodic" -> performPeriodicTriangularSync()
                "triangular_immediate" -> performImmediateTriangularSync()
                "triangular_full" -> performFullTriangularSync()
                else -> performPeriodicTriangularSync()
            }
        } catch (e: Exception) {
            Log.e("TriangularSyncWorker", "Triangular sync failed", e)
            // The error message and both input strings may be null here. workDataOf accepts null
            // values, so the failure output is still built.
            Result.failure(
                workDataOf(
                    "error" to e.message,
                    "sync_type" to inputData.getString("sync_type"),
                    "api_id" to inputData.getString("api_id"),
                    "timestamp" to System.currentTimeMillis()
                )
            )
        }
    }
    
    /**
     * Returns failure rather than retry when the manager throws. For periodic work, a failed run
     * does not cancel the schedule; the next interval still runs.
     */
    private suspend fun performPeriodicTriangularSync(): Result {
        return try {
            Log.d("TriangularSyncWorker", "Starting periodic triangular sync")
            
            val result = triangularSyncManager.performTriangularSync()
            
            Log.d("TriangularSyncWorker", "Periodic triangular sync completed: ${result.successfulSyncs}/${result.totalApis} successful")
            
            // Passes the manager's counts through unchanged, for example 5 total, 4 successful and
            // 1 failed, tagged with the fixed periodic type.
            Result.success(workDataOf(
                "sync_type" to "triangular_periodic",
                "total_apis" to result.totalApis,
                "successful_syncs" to result.successfulSyncs,
                "failed_syncs" to result.failedSyncs,
                "total_changes_transferred" to result.totalChangesTransferred,
                "duration" to result.duration,
                "timestamp" to System.currentTimeMillis()
            ))
        } catch (e: Exception) {
            Log.e("TriangularSyncWorker", "Periodic triangular sync failed", e)
            Result.failure(workDataOf(
                "error" to e.message,
                "sync_type" to "triangular_periodic",
                "timestamp" to System.currentTimeMillis()
            ))
        }
    }
    
    /**
     * Produces the same output fields as the periodic routine, but it does not log a completion
     * line with the success ratio.
     */
    private suspend fun performImmediateTriangularSync(): Result {
        return try {
            Log.d("TriangularSyncWorker", "Starting immediate triangular sync")
            
            val result = triangularSyncManager.performTriangularSync()
            
            Result.success(workDataOf(
                "sync_type" to "triangular_immediate",
                "total_apis" to result.totalApis,
                "successful_syncs" to result.successfulSyncs,
                "failed_syncs" to result.failedSyncs,
                "total_changes_transferred" to result.totalChangesTransferred,
                "duration" to result.duration,
                "timestamp" to System.currentTimeMillis()
            ))
        } catch (e: Exception) {
            Log.e("TriangularSyncWorker", "Immediate triangular sync failed", e)
            Result.failure(workDataOf(
                "error" to e.message,
                "sync_type" to "triangular_immediate",
                "timestamp" to System.currentTimeMillis()
            ))
        }
    }
    
    /**
     * Runs the manager twice, five seconds apart, inside one try block. If either round throws,
     * the whole run fails and nothing from the first round is reported.
     */
    private suspend fun performFullTriangularSync(): Result {
        return try {
            Log.d("TriangularSyncWorker", "Starting full triangular sync")
            
            // Perform multiple rounds of triangular sync for full data distribution
            val results = mutableListOf<TriangularSyncResult>()
            
            // Round 1: Initial sync
            val round1 = triangularSyncManager.performTriangularSync()
            // The list holds both rounds so their totals can be summed below, while each round's
            // individual counts are read straight from round1 and round2.
            results.add(round1)
            
            // Wait a bit between rounds
            delay(5000)
            
            // Round 2: Final sync to ensure all changes are propagated
            val round2 = triangularSyncManager.performTriangularSync()
            results.add(round2)
            
            // Totals add across rounds. For example, 12 changes in round one and 3 in round two
            // report 15, and durations of 800 and 300 report 1100. The failed-sync counts are not
            // included in this output.
            val totalChanges = results.sumOf { it.totalChangesTransferred }
            val totalDuration = results.sumOf { it.duration }
            
            Result.success(workDataOf(
                "sync_type" to "triangular_full",
                "initial_total_apis" to round1.totalApis,
                "initial_successful_syncs" to round1.successfulSyncs,
                "final_total_apis" to round2.totalApis,
                "final_successful_syncs" to round2.successfulSyncs,
                "total_changes_transferred" to totalChanges,
                "duration" to totalDuration,
                "timestamp" to System.currentTimeMillis()
            ))
        } catch (e: Exception) {
            Log.e("TriangularSyncWorker", "Full triangular sync failed", e)
            Result.failure(workDataOf(
                "error" to e.message,
                "sync_type" to "triangular_full",
                "timestamp" to System.currentTimeMillis()
            ))
        }
    }
}
