/*
 * Runs peer synchronization as background work managed by WorkManager. The companion functions
 * build requests whose input Data carries a "sync_type" key, and doWork reads that key to pick one
 * of three routines that call PeerSyncManager.syncWithAllPeers and return peer counts as output
 * Data. Each kind of request is enqueued under its own unique name, so at most one of each is
 * queued: periodic work keeps an existing chain, while one-time work replaces the pending one.
 * Exceptions are caught and turned into Result.failure carrying the error message.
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
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import com.normera.app.peersync.PeerSyncManager
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import java.util.concurrent.TimeUnit

/**
 * WorkManager worker for peer synchronization operations.
 * Handles periodic peer sync, immediate sync triggers, and full synchronization.
 */
class PeerSyncWorker @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted workerParams: WorkerParameters,
    private val peerSyncManager: PeerSyncManager
) : CoroutineWorker(context, workerParams) {

    /**
     * Runs on the IO dispatcher. Each helper catches its own exceptions, so this outer catch only
     * sees errors raised while reading input or logging.
     */
    override suspend fun doWork(): Result = withContext(Dispatchers.IO) {
        try {
            // The fallback "periodic" matches no branch below, so it reaches the else branch. For
            // example, a request with no "sync_type" becomes "periodic" and then runs
            // performPeriodicPeerSync.
            val syncType = inputData.getString("sync_type") ?: "periodic"
            // None of the companion functions put "device_id" into the input, so requests built
            // here always log "unknown".
            val deviceId = inputData.getString("device_id") ?: "unknown"
            
            Log.d("PeerSyncWorker", "Starting peer sync: type=$syncType, device=$deviceId")
            
            // The when expression is the last expression of the try, so the Result from the chosen
            // routine becomes the worker's result.
            when (syncType) {
                "periodic_peer_sync" -> performPeriodicPeerSync()
                "immediate_peer_sync" -> performImmediatePeerSync()
                "full_peer_sync" -> performFullPeerSync()
                else -> performPeriodicPeerSync()
            }
            
        } catch (e: Exception) {
            Log.e("PeerSyncWorker", "Peer sync failed", e)
            
            // "sync_type" is null here when the input lacked it. workDataOf accepts null values.
            Result.failure(
                workDataOf(
                    "error" to e.message,
                    "sync_type" to inputData.getString("sync_type"),
                    "timestamp" to System.currentTimeMillis()
                )
            )
        }
    }

    /**
     * Makes one pass over all peers and reports how many peers were tried and how many succeeded.
     */
    private suspend fun performPeriodicPeerSync(): Result {
        return try {
            Log.d("PeerSyncWorker", "Starting periodic peer sync")
            
            // Sync with all peers
            val syncResult = peerSyncManager.syncWithAllPeers()
            
            // Logs the counts as a ratio. For example, 3 successes out of 5 peers logs "3/5
            // successful".
            Log.d("PeerSyncWorker", "Periodic peer sync completed: ${syncResult.successfulSyncs}/${syncResult.totalPeers} successful")
            
            // The output keys "total_peers" and "successful_syncs" are the same ones the immediate
            // routine writes. Readers of WorkInfo output can therefore treat both routines alike.
            Result.success(
                workDataOf(
                    "sync_type" to "periodic_peer_sync",
                    "total_peers" to syncResult.totalPeers,
                    "successful_syncs" to syncResult.successfulSyncs,
                    "timestamp" to System.currentTimeMillis()
                )
            )
            
        } catch (e: Exception) {
            Log.e("PeerSyncWorker", "Periodic peer sync failed", e)
            
            Result.failure(
                workDataOf(
                    "error" to e.message,
                    "sync_type" to "periodic_peer_sync",
                    "timestamp" to System.currentTimeMillis()
                )
            )
        }
    }

    /**
     * Does the same work as the periodic routine but tags the output "immediate_peer_sync" and
     * logs no completion line.
     */
    private suspend fun performImmediatePeerSync(): Result {
        return try {
            Log.d("PeerSyncWorker", "Starting immediate peer sync")
            
            // Immediate sync with all peers
            val syncResult = peerSyncManager.syncWithAllPeers()
            
            Result.success(
                workDataOf(
                    "sync_type" to "immediate_peer_sync",
                    "total_peers" to syncResult.totalPeers,
                    "successful_syncs" to syncResult.successfulSyncs,
                    "timestamp" to System.currentTimeMillis()
                )
            )
            
        } catch (e: Exception) {
            Log.e("PeerSyncWorker", "Immediate peer sync failed", e)
            
            Result.failure(
                workDataOf(
                    "error" to e.message,
                    "sync_type" to "immediate_peer_sync",
                    "timestamp" to System.currentTimeMillis()
                )
            )
        }
    }

    /**
     * Syncs, starts the peer sync service, waits, then syncs again. Both passes are reported under
     * "initial_" and "final_" keys, so the counts before and after the service starts can be
     * compared. The wait uses a suspending delay, so the IO thread is not held.
     */
    private suspend fun performFullPeerSync(): Result {
        return try {
            Log.d("PeerSyncWorker", "Starting full peer sync")
            
            // Initial sync with all peers
            val syncResult = peerSyncManager.syncWithAllPeers()
            
            // Start peer sync service
            peerSyncManager.startPeerSyncService()
            
            // Wait 5 seconds before syncing again
            delay(5000)
            
            // Sync again with all peers
            val finalSyncResult = peerSyncManager.syncWithAllPeers()
            
            Result.success(
                workDataOf(
                    "sync_type" to "full_peer_sync",
                    "initial_total_peers" to syncResult.totalPeers,
                    "initial_successful_syncs" to syncResult.successfulSyncs,
                    "final_total_peers" to finalSyncResult.totalPeers,
                    "final_successful_syncs" to finalSyncResult.successfulSyncs,
                    "timestamp" to System.currentTimeMillis()
                )
            )
            
        } catch (e: Exception) {
            Log.e("PeerSyncWorker", "Full peer sync failed", e)
            
            Result.failure(
                workDataOf(
                    "error" to e.message,
                    "sync_type" to "full_peer_sync",
                    "timestamp" to System.currentTimeMillis()
                )
            )
        }
    }

    companion object {
        /**
         * Names only the periodic chain. The one-time requests use the literal names
         * "immediate_peer_sync" and "full_peer_sync", which equal their sync_type values.
         */
        const val WORK_NAME = "peer_sync_work"

        /**
         * Schedule periodic peer synchronization
         */
        fun schedulePeriodicPeerSync(context: Context) {
            // Requires a connected network. Low battery and lack of charging do not block the run.
            val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .setRequiresBatteryNotLow(false) // Allow running on low battery
                .setRequiresCharging(false)
                .build()

            val periodicSyncRequest = PeriodicWorkRequestBuilder<PeerSyncWorker>(
                10, TimeUnit.MINUTES // Run every 10 minutes
            )
                .setConstraints(constraints)
                .setInputData(workDataOf(
                    "sync_type" to "periodic_peer_sync",
                    "timestamp" to System.currentTimeMillis()
                ))
                .setBackoffCriteria(
                    BackoffPolicy.LINEAR,
                    10000, // 10 seconds
                    TimeUnit.MILLISECONDS
                )
                .build()

            // KEEP means that if periodic work with this name already exists, the new request is
            // dropped. Calling this function again does not reset the schedule or the stored input
            // timestamp.
            WorkManager.getInstance(context).enqueueUniquePeriodicWork(
                WORK_NAME,
                ExistingPeriodicWorkPolicy.KEEP,
                periodicSyncRequest
            )
        }

        /**
         * Trigger immediate peer synchronization
         */
        fun triggerImmediatePeerSync(context: Context) {
            // Sets the network and battery constraints only. Charging is left at its default,
            // which does not require it.
            val syncRequest = OneTimeWorkRequestBuilder<PeerSyncWorker>()
                .setConstraints(
                    Constraints.Builder()
                        .setRequiredNetworkType(NetworkType.CONNECTED)
                        .setRequiresBatteryNotLow(false)
                        .build()
                )
                .setInputData(workDataOf(
                    "sync_type" to "immediate_peer_sync",
                    "timestamp" to System.currentTimeMillis()
                ))
                .build()

            // REPLACE cancels any queued or running work under this name before enqueuing the new
            // request. Rapid repeated triggers therefore leave only the latest request.
            WorkManager.getInstance(context).enqueueUniqueWork(
                "immediate_peer_sync",
                ExistingWorkPolicy.REPLACE,
                syncRequest
            )
        }

        /**
         * Trigger full peer synchronization
         */
        fun triggerFullPeerSync(context: Context) {
            val syncRequest = OneTimeWorkRequestBuilder<PeerSyncWorker>()
                .setConstraints(
                    Constraints.Builder()
                        .setRequiredNetworkType(NetworkType.CONNECTED)
                        .setRequiresBatteryNotLow(false)
                        .build()
                )
                .setInputData(workDataOf(
                    "sync_type" to "full_peer_sync",
                    "timestamp" to System.currentTimeMillis()
                ))
                .build()

            // Uses the same replace rule as the immediate trigger, but under a separate name, so a
            // full sync and an immediate sync can both be queued at once.
            WorkManager.getInstance(context).enqueueUniqueWork(
                "full_peer_sync",
                ExistingWorkPolicy.REPLACE,
                syncRequest
            )
        }

        /**
         * Cancel all peer sync work
         */
        fun cancelAllPeerSync(context: Context) {
            // Cancels the three unique names one by one. A name with no enqueued work is simply a
            // no-op.
            WorkManager.getInstance(context).cancelUniqueWork(WORK_NAME)
            WorkManager.getInstance(context).cancelUniqueWork("immediate_peer_sync")
            WorkManager.getInstance(context).cancelUniqueWork("full_peer_sync")
        }

        /**
         * Get peer sync work status
         */
        fun getPeerSyncStatus(context: Context): List<WorkInfo> {
            // Reports only the periodic chain named WORK_NAME, not the one-time requests. get()
            // blocks the calling thread until WorkManager answers. Any exception yields an empty
            // list, so an empty result may mean either that no work exists or that the query
            // failed.
            return try {
                WorkManager.getInstance(context).getWorkInfosForUniqueWork(WORK_NAME).get()
            } catch (e: Exception) {
                emptyList()
            }
        }
    }
}
