/*
 * Runs a self-rescheduling background sync that pushes queued local changes to a server and pulls
 * server changes into the local database. doWork counts the pending queue entries, then either
 * uploads and downloads and reschedules itself 10 seconds later, or only downloads and reschedules
 * 30 seconds later. Companion functions start, force, cancel and observe runs through WorkManager,
 * where the unique name WORK_NAME keeps a single unfinished chain run. Forced runs use their own
 * unique name and tag, so they never extend or replace that chain.
 */
package com.normera.app.workers

import android.content.Context
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.work.BackoffPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import com.normera.app.data.dao.SyncQueueDao
import com.normera.app.data.repositories.SyncRepository
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking

/**
 * 🧠 SmartSyncWorker - Ramasse TOUT : Pull + Push
 * 
 * Logique :
 * - 🚀 Immédiat si NOUVEAUTÉS détectées
 * - 😴 Périodique si AUCUNE nouveauté
 * 
 * Architecture:
 * - uploadChanges(): push pending entities to server (PUSH)
 * - downloadChanges(): fetch server changes, apply to Room (PULL)
 */
class SmartSyncWorker @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted params: WorkerParameters,
    private val syncQueueDao: SyncQueueDao,
    private val syncRepository: SyncRepository  // API + Room sync
) : Worker(context, params) {

    companion object {
        /**
         * Unique-work key shared by start, stop and scheduleNextSync, so all three act on the same
         * chain.
         */
        const val WORK_NAME = "smart_sync_worker"
        
        fun start(context: Context) {
            Log.d("SmartSyncWorker", "🚀 Démarrage du SmartSyncWorker")
            
            // With exponential backoff at 10 seconds, a run that returns retry waits about 10,
            // then 20, then 40 seconds on later attempts. The "smart_sync" tag is what
            // scheduleNextSync checks before rescheduling.
            val workRequest = OneTimeWorkRequestBuilder<SmartSyncWorker>()
                .setInitialDelay(5, TimeUnit.SECONDS) // Délai initial court
                .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 10, TimeUnit.SECONDS)
                .addTag("smart_sync")
                .build()
                
            // REPLACE cancels any unfinished run under WORK_NAME, so calling start again restarts
            // the chain rather than adding a second one.
            WorkManager.getInstance(context).enqueueUniqueWork(
                WORK_NAME,
                ExistingWorkPolicy.REPLACE, // Remplacer si déjà en cours
                workRequest
            )
        }
        
        fun forceSyncNow(context: Context) {
            Log.d("SmartSyncWorker", "⚡ FORCAGE SYNC IMMÉDIATE")
            
            // No backoff criteria are set here, so a retry of a forced run uses the library's
            // default backoff.
            val workRequest = OneTimeWorkRequestBuilder<SmartSyncWorker>()
                .setInitialDelay(2, TimeUnit.SECONDS) // Délai ultra court
                .addTag("smart_sync_force")
                .build()
                
            // This uses a separate unique name, so a forced run does not cancel the regular chain.
            // Repeated calls within the 2-second delay collapse into one run.
            WorkManager.getInstance(context).enqueueUniqueWork(
                "smart_sync_force",
                ExistingWorkPolicy.REPLACE,
                workRequest
            )
        }
        
        fun stop(context: Context) {
            Log.d("SmartSyncWorker", "🛑 Arrêt du SmartSyncWorker")
            // This only cancels work under WORK_NAME. A pending forced run keeps its own name and
            // still executes.
            WorkManager.getInstance(context).cancelUniqueWork(WORK_NAME)
        }
        
        fun observeSyncStatus(context: Context): LiveData<List<WorkInfo>> {
            // The tag filter leaves out forced runs, which carry "smart_sync_force" instead.
            return WorkManager.getInstance(context)
                .getWorkInfosByTagLiveData("smart_sync")
        }
    }

    override fun doWork(): Result {
        // Worker.doWork runs on a background thread, so blocking it here lets the suspend
        // repository calls finish before a Result is returned.
        return runBlocking {
            try {
                // Vérifier s'il y a des nouveautés à synchroniser
                val pendingCount = runCatching {
                    // A failing query is treated as zero pending. For example, a database error
                    // sends the run down the download-only path instead of failing it.
                    syncQueueDao.getPending().size
                }.getOrDefault(0)
                
                // Only the queue count picks the path. Server-side changes are picked up by the
                // download in both branches.
                if (pendingCount > 0) {
                    // 🚀 NOUVEAUTÉS DÉTECTÉES -> SYNC IMMÉDIATE
                    performImmediateSync(pendingCount)
                } else {
                    // 😴 AUCUNE NOUVEAUTÉ -> SYNC PÉRIODIQUE (réduite)
                    performPeriodicSync()
                }
                
            } catch (e: Exception) {
                Log.e("SmartSyncWorker", "Erreur during sync", e)
                // Asks WorkManager to rerun this request with its backoff, keeping the same tags.
                Result.retry()
            }
        }
    }
    
    /**
     * 🚀 SYNCHRONISATION IMMÉDIATE - Nouveautés détectées
     * Logique pull/push:
     * 1. Upload pending changes to server (push)
     * 2. Download server changes, applied to Room (pull)
     */
    private suspend fun performImmediateSync(pendingCount: Int): Result {
        Log.d("SmartSyncWorker", "🚀 NOUVEAUTÉS DÉTECTÉES: $pendingCount entités à synchroniser")
        
        try {
            // PHASE 1: 📤 UPLOAD - Envoyer les nouveautés au serveur
            val uploadResult = syncRepository.uploadChanges()
            
            // A failed upload does not stop the run. The download below still executes, so server
            // changes still reach the local database.
            if (uploadResult.isFailure) {
                Log.w("SmartSyncWorker", "❌ Upload échoué: ${uploadResult.exceptionOrNull()?.message}")
                // Continue quand même au download
            } else {
                // This is non-null because this branch is reached only when the upload result is
                // not a failure.
                val uploadResponse = uploadResult.getOrNull()!!
                Log.d("SmartSyncWorker", "✅ Upload réussi: ${uploadResponse.syncedCount} entités envoyées")
            }
            
            // PHASE 2: 📥 DOWNLOAD - Ramasser les changements serveur vers Room
            val downloadResult = syncRepository.downloadChanges()
            
            if (downloadResult.isSuccess) {
                val changes = downloadResult.getOrNull()!!
                // The sum covers only the listed collections and is used just for the log line.
                // For example, 3 churches plus 2 users gives 5.
                val totalEntities = changes.laicMembers.size + changes.pastoralMembers.size + 
                                   changes.eglises.size + changes.circuits.size + changes.districts.size +
                                   changes.activites.size + changes.annonces.size + changes.budgets.size +
                                   changes.contributions.size + changes.depenses.size + changes.typesContributions.size +
                                   changes.nouveauxChretiens.size + changes.registresDominical.size + changes.registresTransfert.size +
                                   changes.registresMariage.size + changes.registresBapteme.size + changes.registresDeces.size +
                                   changes.registresNaissance.size + changes.users.size + changes.transferts.size +
                                   changes.projets.size + changes.documents.size + changes.shareCounts.size
                Log.d("SmartSyncWorker", "✅ Download réussi: $totalEntities entités reçues, appliquées à Room")
            } else {
                Log.w("SmartSyncWorker", "❌ Download échoué: ${downloadResult.exceptionOrNull()?.message}")
            }
            
            // 🚀 Programmer la prochaine sync rapide (10 secondes)
            scheduleNextSync(fastMode = true)
            
            // Success is reported even when the upload or download failed. Retry happens only when
            // an exception escapes to the catch. pending_remaining queries the queue again after
            // the upload, so it shows entries the upload left behind.
            return Result.success(
                workDataOf(
                    "sync_type" to "immediate",
                    "synced_count" to (uploadResult.getOrNull()?.syncedCount ?: 0),
                    "pending_remaining" to syncQueueDao.getPending().size,
                    "timestamp" to System.currentTimeMillis()
                )
            )
            
        } catch (e: Exception) {
            Log.e("SmartSyncWorker", "❌ Erreur sync immédiate", e)
            // Reached on a thrown exception. In that case scheduleNextSync may not have run, and
            // WorkManager's retry takes the place of the next scheduled run.
            return Result.retry()
        }
    }
    
    /**
     * 😴 SYNCHRONISATION PÉRIODIQUE - Pas de nouveautés
     * Cherche seulement les mises à jour côté API/serveur
     */
    private suspend fun performPeriodicSync(): Result {
        Log.d("SmartSyncWorker", "😴 SYNC PÉRIODIQUE: Check serveur")
        
        try {
            // 📥 TÉLÉCHARGER les changements serveur
            val downloadResult = syncRepository.downloadChanges()
            
            if (downloadResult.isSuccess) {
                val changes = downloadResult.getOrNull()!!
                // This sum lists fewer collections than the one in performImmediateSync. It only
                // decides which of the two log messages is written below.
                val totalEntities = changes.laicMembers.size + changes.pastoralMembers.size + 
                                   changes.eglises.size + changes.circuits.size + changes.districts.size +
                                   changes.activites.size + changes.annonces.size + changes.budgets.size +
                                   changes.contributions.size + changes.depenses.size + changes.typesContributions.size +
                                   changes.nouveauxChretiens.size + changes.users.size + changes.transferts.size +
                                   changes.projets.size + changes.documents.size + changes.shareCounts.size
                if (totalEntities > 0) {
                    Log.d("SmartSyncWorker", "✅ Download périodique: $totalEntities entités reçues")
                } else {
                    Log.d("SmartSyncWorker", "✅ Check serveur OK, pas de nouveautés")
                }
            } else {
                Log.w("SmartSyncWorker", "❌ Download périodique échoué: ${downloadResult.exceptionOrNull()?.message}")
            }
            
            // 😴 Programmer la prochaine sync lente (30 secondes)
            scheduleNextSync(fastMode = false)
            
            // pending_count is written as 0 because this path is chosen only when the queue count
            // was zero or unreadable.
            return Result.success(
                workDataOf(
                    "sync_type" to "periodic", 
                    "pending_count" to 0,
                    "timestamp" to System.currentTimeMillis()
                )
            )
            
        } catch (e: Exception) {
            Log.e("SmartSyncWorker", "❌ Erreur sync périodique", e)
            return Result.retry()
        }
    }
    
    private fun scheduleNextSync(fastMode: Boolean) {
        // In fast mode the next run is 10 seconds away; otherwise it is 30 seconds away.
        val delaySeconds = if (fastMode) 10L else 30L // 10s en mode rapide, 30s sinon
        val mode = if (fastMode) "FAST (10s)" else "SLOW (5min)"
        
        Log.d("SmartSyncWorker", "⏰ Prochaine sync dans $delaySeconds secondes (mode $mode)")
        
        // The new request carries the "smart_sync" tag, so it stays eligible to reschedule itself
        // in turn and remains visible to observeSyncStatus.
        val nextWorkRequest = OneTimeWorkRequestBuilder<SmartSyncWorker>()
            .setInitialDelay(delaySeconds, TimeUnit.SECONDS)
            .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 10, TimeUnit.SECONDS)
            .addTag("smart_sync")
            .build()
            
        // Forced runs are outside the WORK_NAME chain and do not reschedule it.
        if (!tags.contains("smart_sync")) return

        // REPLACE under WORK_NAME keeps one pending follow-up. A start call made in the meantime
        // and this reschedule replace each other rather than stacking.
        WorkManager.getInstance(applicationContext).enqueueUniqueWork(
            WORK_NAME,
            ExistingWorkPolicy.REPLACE,
            nextWorkRequest
        )
    }
}
