/*
 * Exposes JSON-based and older data synchronisation to the UI as observable state and one-shot
 * actions. Each action runs in viewModelScope, calls one of three injected collaborators, and
 * reports the outcome through the shared isLoading, errorMessage and successMessage flows. Status,
 * auto-sync flag, statistics and JSON sync state come from the managers' flows, converted to
 * StateFlows. The JSON manager is initialised once at construction, so every later call assumes
 * that has already happened.
 */
package com.normera.app.viewmodel

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.normera.app.data.api.SyncStatus
import com.normera.app.data.repositories.SyncRepository
import com.normera.app.data.sync.JsonSyncManager
import com.normera.app.managers.SyncManager
import com.normera.app.managers.SyncStats
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

@HiltViewModel
class JsonSyncViewModel @Inject constructor(
    private val syncRepository: SyncRepository,
    private val syncManager: SyncManager,
    private val jsonSyncManager: JsonSyncManager,
    @ApplicationContext private val context: Context
) : ViewModel() {

    /**
     * Shared by every action that shows progress. Each one sets it true before its work and clears
     * it in finally, so it is reset even when the call throws.
     */
    private val _isLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = _isLoading.asStateFlow()

    /**
     * Most actions clear both messages before starting, so the UI sees only the latest outcome.
     * toggleAutoSync and loadJsonStats do not clear them.
     */
    private val _errorMessage = MutableStateFlow<String?>(null)
    val errorMessage: StateFlow<String?> = _errorMessage.asStateFlow()

    private val _successMessage = MutableStateFlow<String?>(null)
    val successMessage: StateFlow<String?> = _successMessage.asStateFlow()

    // Flux exposés depuis les gestionnaires de synchronisation
    val syncStatus: StateFlow<SyncStatus?> = syncManager.syncStatus.stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(5000),
        initialValue = null
    )

    /**
     * WhileSubscribed(5000) keeps the upstream collection alive for 5 seconds after the last
     * collector leaves. A screen rotation therefore does not restart it. Until the manager emits,
     * observers see true.
     */
    val isAutoSyncEnabled: StateFlow<Boolean> = syncManager.isAutoSyncEnabled.stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(5000),
        initialValue = true
    )

    /**
     * A default SyncStats() stands in until the manager emits its first value.
     */
    val syncStats: StateFlow<SyncStats> = syncManager.syncStats.stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(5000),
        initialValue = SyncStats()
    )

    // État JSON spécifique
    val jsonSyncState: StateFlow<JsonSyncManager.JsonSyncState> = jsonSyncManager.observeSyncState().stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(5000),
        initialValue = JsonSyncManager.JsonSyncState(false, 0L, 0, 0, 0, JsonSyncManager.SyncStatus.IDLE)
    )

    /**
     * Runs once per ViewModel instance, before any action can be called. The injected context is
     * the application context, so it outlives any screen.
     */
    init {
        // Initialiser le JsonSyncManager
        jsonSyncManager.initialize(context)
    }

    /**
     * The success text reports only that forceSync returned without throwing. It says nothing
     * about the sync's result.
     */
    fun syncNow() {
        viewModelScope.launch {
            _isLoading.value = true
            _errorMessage.value = null
            _successMessage.value = null

            try {
                jsonSyncManager.forceSync(context)
                _successMessage.value = "Synchronisation JSON déclenchée"
            } catch (e: Exception) {
                _errorMessage.value = e.message ?: "Erreur lors de la synchronisation"
            } finally {
                _isLoading.value = false
            }
        }
    }

    /**
     * Same flow as syncNow, but through SyncManager instead of the JSON manager.
     */
    fun syncNowLegacy() {
        viewModelScope.launch {
            _isLoading.value = true
            _errorMessage.value = null
            _successMessage.value = null

            try {
                syncManager.syncNow()
                _successMessage.value = "Synchronisation manuelle déclenchée (legacy)"
            } catch (e: Exception) {
                _errorMessage.value = e.message ?: "Erreur lors de la synchronisation"
            } finally {
                _isLoading.value = false
            }
        }
    }

    /**
     * Reads the manager's own isAutoSyncEnabled value right after toggling, not the stateIn copy,
     * which may not have updated yet. This action neither shows loading nor clears an earlier
     * error.
     */
    fun toggleAutoSync() {
        viewModelScope.launch {
            try {
                syncManager.toggleAutoSync()
                val newState = syncManager.isAutoSyncEnabled.value
                _successMessage.value = if (newState) {
                    "Synchronisation automatique activée"
                } else {
                    "Synchronisation automatique désactivée"
                }
            } catch (e: Exception) {
                _errorMessage.value = e.message ?: "Erreur lors du changement d'état"
            }
        }
    }

    /**
     * Failure is reported at two levels. A failed Result gives its exception message. A successful
     * Result whose SyncResult.success is false lists its errors, e.g. ["timeout", "409"] gives
     * "Échec de l'envoi: timeout, 409".
     */
    fun uploadChanges() {
        viewModelScope.launch {
            _isLoading.value = true
            _errorMessage.value = null
            _successMessage.value = null

            try {
                val result = syncRepository.uploadChanges()
                if (result.isSuccess) {
                    // This cannot throw here, because isSuccess was checked just before.
                    val syncResult = result.getOrThrow()
                    if (syncResult.success) {
                        _successMessage.value = "Envoi réussi (${syncResult.syncedCount} éléments)"
                    } else {
                        _errorMessage.value = "Échec de l'envoi: ${syncResult.errors.joinToString(", ")}"
                    }
                } else {
                    _errorMessage.value = result.exceptionOrNull()?.message ?: "Erreur lors de l'envoi"
                }
            } catch (e: Exception) {
                _errorMessage.value = e.message ?: "Erreur inconnue"
            } finally {
                _isLoading.value = false
            }
        }
    }

    /**
     * Reports the downloaded count as the sum of six entity lists.
     */
    fun downloadChanges() {
        viewModelScope.launch {
            _isLoading.value = true
            _errorMessage.value = null
            _successMessage.value = null

            try {
                val result = syncRepository.downloadChanges()
                if (result.isSuccess) {
                    val changes = result.getOrThrow()
                    // For example, 3 laicMembers, 1 eglise and nothing else gives 4 éléments.
                    val totalChanges = changes.laicMembers.size + changes.eglises.size + 
                                     changes.circuits.size + changes.districts.size + 
                                     changes.activites.size + changes.annonces.size
                    _successMessage.value = "Téléchargement réussi ($totalChanges éléments)"
                } else {
                    _errorMessage.value = result.exceptionOrNull()?.message ?: "Erreur lors du téléchargement"
                }
            } catch (e: Exception) {
                _errorMessage.value = e.message ?: "Erreur inconnue"
            } finally {
                _isLoading.value = false
            }
        }
    }

    /**
     * No return value is checked. Only an exception turns this into an error message.
     */
    fun clearSyncQueue() {
        viewModelScope.launch {
            _isLoading.value = true
            _errorMessage.value = null
            _successMessage.value = null

            try {
                syncRepository.clearSyncQueue()
                _successMessage.value = "File de synchronisation vidée"
            } catch (e: Exception) {
                _errorMessage.value = e.message ?: "Erreur lors du vidage de la file"
            } finally {
                _isLoading.value = false
            }
        }
    }

    /**
     * cleanup reports failure either as false or as an exception, and each becomes a different
     * error message.
     */
    fun cleanupJson() {
        viewModelScope.launch {
            _isLoading.value = true
            _errorMessage.value = null
            _successMessage.value = null
            try {
                val ok = jsonSyncManager.cleanup()
                if (ok) _successMessage.value = "Nettoyage JSON réussi" else _errorMessage.value = "Échec du nettoyage JSON"
            } catch (e: Exception) {
                _errorMessage.value = e.message ?: "Erreur lors du nettoyage"
            } finally {
                _isLoading.value = false
            }
        }
    }

    /**
     * Same pattern as cleanupJson. A false return and a thrown exception produce distinct
     * messages.
     */
    fun resetJsonSync() {
        viewModelScope.launch {
            _isLoading.value = true
            _errorMessage.value = null
            _successMessage.value = null
            try {
                val ok = jsonSyncManager.reset()
                if (ok) _successMessage.value = "Réinitialisation JSON réussie" else _errorMessage.value = "Échec de la réinitialisation JSON"
            } catch (e: Exception) {
                _errorMessage.value = e.message ?: "Erreur lors de la réinitialisation"
            } finally {
                _isLoading.value = false
            }
        }
    }

    /**
     * Stats are shown through successMessage. joinToString's default ", " separator turns {sent=2,
     * failed=0} into "Stats JSON: sent=2, failed=0". An empty map yields "Stats JJSON: " with
     * nothing after it.
     */
    fun loadJsonStats() {
        viewModelScope.launch {
            try {
                val stats = jsonSyncManager.getSyncStats()
                _successMessage.value = "Stats JSON: ${stats.entries.joinToString { "${it.key}=${it.value}" }}"
            } catch (e: Exception) {
                _errorMessage.value = e.message ?: "Erreur lors du chargement des stats"
            }
        }
    }

    /**
     * The status value itself is discarded, and only success or failure is reported.
     * successMessage is not cleared first, so an older success can stay visible alongside a new
     * error.
     */
    fun loadSyncStatus() {
        viewModelScope.launch {
            _isLoading.value = true
            _errorMessage.value = null

            try {
                val result = syncRepository.getSyncStatus()
                if (result.isSuccess) {
                    _successMessage.value = "Statut chargé avec succès"
                } else {
                    _errorMessage.value = result.exceptionOrNull()?.message ?: "Erreur lors du chargement du statut"
                }
            } catch (e: Exception) {
                _errorMessage.value = e.message ?: "Erreur inconnue"
            } finally {
                _isLoading.value = false
            }
        }
    }

    /**
     * Runs synchronously, so the UI can dismiss a shown message at once without waiting on a
     * coroutine.
     */
    fun clearMessages() {
        _errorMessage.value = null
        _successMessage.value = null
    }
}
