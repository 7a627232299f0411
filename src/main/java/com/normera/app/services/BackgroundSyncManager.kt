package com.normera.app.services

import android.content.Context
import com.normera.app.data.repositories.SyncRepository
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

/**
 * Pilote la synchronisation en arrière-plan : le service AutoSyncService et des synchronisations
 * silencieuses ponctuelles, avec leurs statistiques.
 */
@Singleton
class BackgroundSyncManager @Inject constructor(
    @ApplicationContext private val context: Context,
    private val syncRepository: SyncRepository
) {

    private val _stats = MutableStateFlow(SyncStats())
    val stats: StateFlow<SyncStats> = _stats.asStateFlow()

    fun start() {
        AutoSyncService.startService(context)
        _stats.update { it.copy(isRunning = true) }
    }

    fun stop() {
        AutoSyncService.stopService(context)
        _stats.update { it.copy(isRunning = false) }
    }

    suspend fun syncNow(): Boolean {
        val ok = syncRepository.syncData().getOrNull()?.success == true
        _stats.update {
            if (ok) it.copy(lastSyncTime = System.currentTimeMillis(), syncCount = it.syncCount + 1)
            else it.copy(errorCount = it.errorCount + 1)
        }
        return ok
    }
}
