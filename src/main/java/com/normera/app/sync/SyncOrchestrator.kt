/*
 * Runs app data sync as a WorkManager coroutine worker and schedules its own runs. The companion
 * enqueues one-time requests under two unique names: one for the recurring chain and one with an
 * "_immediate" suffix for on-demand runs, so an on-demand sync never replaces the recurring one.
 * Recurrence works by each non-immediate run enqueuing the next one when it finishes, so
 * schedulePeriodic only has to be called once to start the chain. doWork picks its steps from the
 * "mode" input: immediate runs REST then incremental unified sync, while other runs do a full
 * unified sync with REST as fallback.
 */
package com.normera.app.sync

import android.content.Context
import android.util.Log
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import com.normera.app.data.repositories.SyncRepository
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import java.util.concurrent.TimeUnit

/**
 * SyncOrchestrator — central background sync scheduler.
 *
 * Coordinates MySQL REST sync (SyncRepository) with the unified
 * MySQL/Firebase sync (UnifiedSyncManager). Runs periodically via WorkManager
 * and supports immediate manual sync.
 */
class SyncOrchestrator @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted params: WorkerParameters,
    private val syncRepository: SyncRepository,
    private val unifiedSyncManager: UnifiedSyncManager
) : CoroutineWorker(context, params) {

    companion object {
        /**
         * Names the recurring chain; syncNow adds a suffix to this so its requests are tracked and
         * cancelled separately.
         */
        private const val UNIQUE_WORK_NAME = "sync_orchestrator"

        /**
         * Schedule periodic background sync (first run ~15 s after constraints met).
         */
        fun schedulePeriodic(context: Context) {
            // REPLACE drops any pending run, so repeated calls leave one chain instead of stacking
            // several.
            scheduleNext(context)
        }

        /** Schedule or reschedule the next periodic run. */
        private fun scheduleNext(context: Context, policy: ExistingWorkPolicy = ExistingWorkPolicy.REPLACE) {
            // Recurring runs also wait for battery not low; syncNow requires only a network
            // connection.
            val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .setRequiresBatteryNotLow(true)
                .build()

            // Linear backoff spaces retries 30 s per attempt, so the third retry waits about 90 s.
            val request = OneTimeWorkRequestBuilder<SyncOrchestrator>()
                .setConstraints(constraints)
                .setBackoffCriteria(
                    BackoffPolicy.LINEAR,
                    30, TimeUnit.SECONDS
                )
                .setInitialDelay(15, TimeUnit.SECONDS)
                .setInputData(workDataOf("mode" to "periodic"))
                .build()

            WorkManager.getInstance(context)
                .enqueueUniqueWork(
                    UNIQUE_WORK_NAME,
                    policy,
                    request
                )
        }

        /**
         * Trigger an immediate one-time sync.
         */
        fun syncNow(context: Context) {
            val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()

            val request = OneTimeWorkRequestBuilder<SyncOrchestrator>()
                .setConstraints(constraints)
                .setInputData(workDataOf("mode" to "immediate"))
                .build()

            WorkManager.getInstance(context)
                .enqueueUniqueWork(
                    UNIQUE_WORK_NAME + "_immediate",
                    ExistingWorkPolicy.REPLACE,
                    request
                )
        }

        /** Cancel all scheduled syncs. */
        fun cancelAll(context: Context) {
            WorkManager.getInstance(context).cancelUniqueWork(UNIQUE_WORK_NAME)
            // Both names must be cancelled, because an immediate request does not belong to the
            // recurring chain.
            WorkManager.getInstance(context).cancelUniqueWork(UNIQUE_WORK_NAME + "_immediate")
        }
    }

    override suspend fun doWork(): Result {
        // Missing input is handled as a recurring run, so that run reschedules itself.
        val mode = inputData.getString("mode") ?: "periodic"

        return try {
            when (mode) {
                "immediate" -> {
                    // Run REST sync + unified incremental sync
                    val restResult = syncRepository.syncData()
                    // A REST failure is only logged; unified sync still runs, and this branch
                    // returns success whatever either step reports.
                    if (restResult.isFailure) {
                        Log.w("SyncOrchestrator", "REST sync failed, trying unified sync")
                    }
                    val unifiedResult = unifiedSyncManager.performIncrementalSync()
                    if (!unifiedResult.success) {
                        Log.w("SyncOrchestrator", "Unified incremental had errors: ${unifiedResult.errors}")
                    }
                }
                "periodic", "manual" -> {
                    // Run full unified sync
                    val unifiedResult = unifiedSyncManager.performFullSync()
                    if (unifiedResult.success) {
                        // Downloads from both sources are summed: 3 uploaded, 2 MySQL and 4
                        // Firebase downloaded logs "3↑ 6↓".
                        Log.d("SyncOrchestrator", "Unified sync OK: ${unifiedResult.mysqlUploaded}↑ ${unifiedResult.mysqlDownloaded + unifiedResult.firebaseDownloaded}↓")
                    } else {
                        Log.w("SyncOrchestrator", "Unified sync had errors: ${unifiedResult.errors}")
                        // Fallback to REST-only sync if unified fails
                        val restResult = syncRepository.syncData()
                        // Returning here skips the reschedule below, so the chain continues only
                        // through WorkManager's retry of this same request.
                        if (restResult.isFailure) return Result.retry()
                    }
                }
            }

            // Re-schedule next periodic sync
            if (mode != "immediate") {
                // This worker still holds the unique name, so REPLACE would cancel it;
                // APPEND_OR_REPLACE queues the next run after this one and starts a new chain if
                // the old one failed or was cancelled.
                scheduleNext(applicationContext, ExistingWorkPolicy.APPEND_OR_REPLACE)
            }

            Result.success(workDataOf("timestamp" to System.currentTimeMillis()))
        } catch (e: Exception) {
            Log.e("SyncOrchestrator", "Sync failed: ${e.message}", e)
            // Any thrown exception is retried under the request's backoff, and no next run is
            // scheduled from here.
            Result.retry()
        }
    }
}
