/*
 * Runs a repeating background sync as a started Android service. Intents built by the companion
 * helpers reach onStartCommand, which starts the loop, stops it, or triggers a one-off sync.
 * startAutoSync launches a loop on an IO scope that calls performSync, waits 30 seconds and
 * repeats until _isRunning is cleared or the job is cancelled. performSync calls
 * SyncRepository.syncData and records the outcome in StateFlows for last success time, success
 * count and error count. stopAutoSync and onDestroy shut the loop down, and onDestroy also cancels
 * the whole scope.
 */
package com.normera.app.services

import android.content.Context
import android.content.Intent
import android.os.IBinder
import android.util.Log
import com.normera.app.data.repositories.SyncRepository
import dagger.hilt.android.AndroidEntryPoint
import java.util.concurrent.CancellationException
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Service de synchronisation automatique silencieux en arrière-plan
 */
@AndroidEntryPoint
class AutoSyncService : Hilt_AutoSyncService() {

    @Inject
    lateinit var syncRepository: SyncRepository

    private var syncJob: Job? = null
    /**
     * SupervisorJob keeps one failed child, such as a syncNow launch, from cancelling the loop or
     * the other children; the scope itself is cancelled only in onDestroy.
     */
    private val serviceScope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    private val _isRunning = MutableStateFlow(false)
    val isRunning: StateFlow<Boolean> = _isRunning.asStateFlow()

    /**
     * Stays 0 until the first sync whose result reports success, then holds the wall-clock millis
     * of the latest such sync.
     */
    private val _lastSyncTime = MutableStateFlow(0L)
    val lastSyncTime: StateFlow<Long> = _lastSyncTime.asStateFlow()

    private val _syncCount = MutableStateFlow(0)
    val syncCount: StateFlow<Int> = _syncCount.asStateFlow()

    private val _errorCount = MutableStateFlow(0)
    val errorCount: StateFlow<Int> = _errorCount.asStateFlow()

    companion object {
        // The wait runs from the end of one sync to the start of the next, so a sync taking 2 s
        // starts the next one about 32 s after the previous start.
        private const val SYNC_INTERVAL_MS = 30000L // 30 secondes
        
        const val ACTION_START_SYNC = "com.normera.app.START_SYNC"
        const val ACTION_STOP_SYNC = "com.normera.app.STOP_SYNC"
        const val ACTION_SYNC_NOW = "com.normera.app.SYNC_NOW"

        /**
         * Démarre le service de synchronisation
         */
        fun startService(context: Context) {
            val intent = Intent(context, AutoSyncService::class.java).apply {
                action = ACTION_START_SYNC
            }
            context.startService(intent)
        }

        /**
         * Arrête le service de synchronisation
         */
        fun stopService(context: Context) {
            val intent = Intent(context, AutoSyncService::class.java).apply {
                action = ACTION_STOP_SYNC
            }
            // Stopping also goes through startService so that the stop action reaches
            // onStartCommand, which ends the loop and then calls stopSelf.
            context.startService(intent)
        }

        /**
         * Déclenche une synchronisation immédiate
         */
        fun syncNow(context: Context) {
            val intent = Intent(context, AutoSyncService::class.java).apply {
                action = ACTION_SYNC_NOW
            }
            context.startService(intent)
        }
    }

    override fun onCreate() {
        super.onCreate()
        Log.d("AutoSyncService", "Service créé en arrière-plan")
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        when (intent?.action) {
            ACTION_START_SYNC -> startAutoSync()
            ACTION_STOP_SYNC -> { stopAutoSync(); stopSelf() }
            ACTION_SYNC_NOW -> syncNow()
            else -> startAutoSync() // Démarrage par défaut
        }
        return START_STICKY
    }

    override fun onBind(intent: Intent): IBinder? = null

    private fun startAutoSync() {
        // Prevents a second loop when start is requested repeatedly, since every start intent
        // reaches onStartCommand again.
        if (_isRunning.value) {
            Log.d("AutoSyncService", "Synchronisation déjà en cours")
            return
        }

        Log.d("AutoSyncService", "Démarrage de la synchronisation automatique en arrière-plan")
        _isRunning.value = true

        syncJob = serviceScope.launch {
            // Clearing _isRunning ends the loop at its next check; cancelling the job ends it
            // sooner by interrupting delay.
            while (_isRunning.value && isActive) {
                try {
                    performSync()
                    delay(SYNC_INTERVAL_MS)
                } catch (e: CancellationException) {
                    Log.d("AutoSyncService", "Synchronisation annulée")
                    break
                } catch (e: Exception) {
                    Log.e("AutoSyncService", "Erreur dans la boucle de sync", e)
                    _errorCount.value += 1
                    // After any other exception the loop counts it and waits the same interval
                    // before trying again.
                    delay(SYNC_INTERVAL_MS) // Réessayer après l'intervalle
                }
            }
        }
    }

    private fun stopAutoSync() {
        Log.d("AutoSyncService", "Arrêt de la synchronisation automatique")
        _isRunning.value = false
        syncJob?.cancel()
        syncJob = null
    }

    private fun syncNow() {
        // Runs alongside the periodic loop without waiting for it, so both may call syncData at
        // the same time and both update the same counters.
        serviceScope.launch {
            performSync()
        }
    }

    /**
     * Effectue une synchronisation silencieuse en arrière-plan
     */
    private suspend fun performSync() {
        try {
            Log.d("AutoSyncService", "Synchronisation silencieuse en cours...")
            
            val result = syncRepository.syncData()
            
            // There are three outcomes: a successful Result whose success flag is true counts as a
            // sync, while a flag of false or a failed Result counts as an error.
            if (result.isSuccess) {
                val syncResult = result.getOrNull()!!
                if (syncResult.success) {
                    _lastSyncTime.value = System.currentTimeMillis()
                    _syncCount.value += 1
                    Log.d("AutoSyncService", "Synchronisation réussie: ${syncResult.syncedCount} éléments")
                } else {
                    _errorCount.value += 1
                    Log.w("AutoSyncService", "Échec de la synchronisation: ${syncResult.errors.joinToString(", ")}")
                }
            } else {
                _errorCount.value += 1
                Log.w("AutoSyncService", "Erreur de synchronisation: ${result.exceptionOrNull()?.message}")
            }
        } catch (e: Exception) {
            _errorCount.value += 1
            Log.e("AutoSyncService", "Erreur lors de la synchronisation", e)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        Log.d("AutoSyncService", "Service détruit")
        stopAutoSync()
        // Cancelling the scope after stopAutoSync also cancels any pending syncNow work.
        serviceScope.cancel()
    }
}
