/*
 * Runs device-level background jobs through WorkManager and picks the job from the "task" input
 * key: registration, a periodic heartbeat or a peer listing, each handed to DeviceSyncManager. The
 * companion functions queue unique named work that needs a connected network. WorkManager later
 * builds the worker through Hilt assisted injection and calls doWork. Registration needs a device
 * token first, and most failures become retries rather than permanent failure.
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
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import com.normera.app.sync.DeviceSyncManager
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Worker de l'appareil : enregistrement, heartbeat ou récupération des peers,
 * selon la tâche "task" passée en entrée (par défaut "register").
 */
@HiltWorker
class DeviceRegistrationWorker @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted params: WorkerParameters,
    private val deviceSyncManager: DeviceSyncManager
) : CoroutineWorker(context, params) {

    companion object {
        private const val TAG = "DeviceRegistrationWorker"

        /**
         * Queues a one-off registration under the unique name device_register. With KEEP, a call
         * made while that work is still pending or running is ignored, so repeated calls don't
         * stack. Retries start after 30 seconds and grow exponentially.
         */
        fun scheduleRegistration(context: Context, installationName: String = "NormeRa Android") {
            val request = OneTimeWorkRequestBuilder<DeviceRegistrationWorker>()
                .setConstraints(
                    Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()
                )
                .setInputData(
                    workDataOf(
                        "task" to "register",
                        "installation_name" to installationName
                    )
                )
                .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 30, TimeUnit.SECONDS)
                .build()
            WorkManager.getInstance(context).enqueueUniqueWork(
                "device_register",
                ExistingWorkPolicy.KEEP,
                request
            )
        }

        fun scheduleHeartbeat(context: Context) {
            // The heartbeat repeats every 30 minutes while a network is connected. KEEP leaves an
            // existing device_heartbeat schedule in place, so calling this again does not reset
            // its period.
            val request = PeriodicWorkRequestBuilder<DeviceRegistrationWorker>(30, TimeUnit.MINUTES)
                .setConstraints(
                    Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()
                )
                .setInputData(workDataOf("task" to "heartbeat"))
                .build()
            WorkManager.getInstance(context).enqueueUniquePeriodicWork(
                "device_heartbeat",
                ExistingPeriodicWorkPolicy.KEEP,
                request
            )
        }
    }

    /**
     * Runs on the IO dispatcher, and any exception thrown below is turned into a retry.
     */
    override suspend fun doWork(): Result = withContext(Dispatchers.IO) {
        try {
            // Input without a task key falls back to registration. An unrecognised task is the
            // only case that ends in permanent failure.
            when (inputData.getString("task") ?: "register") {
                "register" -> {
                    val name = inputData.getString("installation_name") ?: "NormeRa Android"
                    // If claiming the token fails, the worker asks for a retry and never calls
                    // registerDevice.
                    val tokenResult = deviceSyncManager.claimDeviceToken()
                    if (tokenResult.isFailure) {
                        Log.w(TAG, "Jeton appareil non obtenu: ${tokenResult.exceptionOrNull()?.message}")
                        return@withContext Result.retry()
                    }
                    val result = deviceSyncManager.registerDevice(name)
                    if (result.isSuccess) {
                        Log.d(TAG, "Enregistré: slot=${result.getOrNull()}")
                        Result.success(workDataOf("api_slot" to result.getOrNull()))
                    } else {
                        Log.w(TAG, "Enregistrement échoué: ${result.exceptionOrNull()?.message}")
                        Result.retry()
                    }
                }
                "heartbeat" -> {
                    // The result of sendHeartbeat is not checked, so the run succeeds unless the
                    // call throws.
                    deviceSyncManager.sendHeartbeat()
                    Result.success()
                }
                "peer_sync" -> {
                    val peers = deviceSyncManager.fetchPeers()
                    Log.d(TAG, "Peers disponibles: ${peers.size}")
                    // Only the number of peers is passed on as output; for example, 3 peers gives
                    // peers_count 3.
                    Result.success(workDataOf("peers_count" to peers.size))
                }
                else -> Result.failure()
            }
        } catch (e: Exception) {
            Log.e(TAG, "Erreur worker: ${e.message}")
            Result.retry()
        }
    }
}
