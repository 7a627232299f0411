/*
 * Holds app-wide sync state: an auto-sync flag, a stats snapshot and the repository's sync status
 * shared as a StateFlow. Stats only follow the status after initialize() starts its collector.
 * cleanup() cancels the shared scope, after which initialize() or setupForLifecycle() launch
 * nothing. syncNow() hands the request straight to SyncOrchestrator.
 */
package com.normera.app.managers

import android.content.Context
import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.normera.app.data.api.SyncStatus
import com.normera.app.data.repositories.SyncRepository
import com.normera.app.sync.SyncOrchestrator
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

@Singleton
class SyncManager @Inject constructor(
    @ApplicationContext private val context: Context,
    private val syncRepository: SyncRepository
) {
    /**
     * SupervisorJob keeps one failing collector from cancelling the others in this scope.
     */
    private val syncScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    /**
     * Starts true, so startAutoSync() returns early until stopAutoSync() has run once.
     */
    private val _isAutoSyncEnabled = MutableStateFlow(true)
    val isAutoSyncEnabled: StateFlow<Boolean> = _isAutoSyncEnabled.asStateFlow()

    private val _syncStats = MutableStateFlow(SyncStats())
    val syncStats: StateFlow<SyncStats> = _syncStats.asStateFlow()

    /**
     * The repository flow is collected only while something subscribes, and for 5 s after the last
     * subscriber leaves. It reads null until the first status arrives.
     */
    val syncStatus: StateFlow<SyncStatus?> = syncRepository.observeSyncStatus()
        .stateIn(
            scope = syncScope,
            started = SharingStarted.WhileSubscribed(5000),
            initialValue = null
        )

    fun startAutoSync() {
        if (_isAutoSyncEnabled.value) return

        _isAutoSyncEnabled.value = true
        Log.d("SyncManager", "Synchronisation automatique démarrée")
    }

    fun stopAutoSync() {
        if (!_isAutoSyncEnabled.value) return

        _isAutoSyncEnabled.value = false
        Log.d("SyncManager", "Synchronisation automatique arrêtée")
    }

    fun toggleAutoSync() {
        if (_isAutoSyncEnabled.value) {
            stopAutoSync()
        } else {
            startAutoSync()
        }
    }

    fun syncNow() {
        Log.d("SyncManager", "Synchronisation déclenchée")
        SyncOrchestrator.syncNow(context)
    }

    fun initialize() {
        startAutoSync()

        // Copies only pendingChanges and conflicts into the stats; null statuses are skipped and
        // the other stats fields are kept as they are.
        syncScope.launch {
            syncStatus.collect { status ->
                status?.let {
                    _syncStats.value = _syncStats.value.copy(
                        pendingChanges = it.pendingChanges,
                        conflicts = it.conflicts
                    )
                }
            }
        }
    }

    fun cleanup() {
        stopAutoSync()
        syncScope.cancel()
    }

    fun setupForLifecycle(lifecycleOwner: LifecycleOwner) {
        // Logs each flag value until the owner reaches ON_DESTROY, which cancels just this job,
        // not the scope.
        val job = syncScope.launch {
            isAutoSyncEnabled.collect { enabled ->
                Log.d("SyncManager", "Auto sync enabled: $enabled")
            }
        }
        lifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) job.cancel()
        })
    }

    fun resetStats() {
        // A StateFlow drops repeated values, so the zeroed counts stay until the repository
        // reports a different status.
        _syncStats.value = SyncStats()
    }
}
