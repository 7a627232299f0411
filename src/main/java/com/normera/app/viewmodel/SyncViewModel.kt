/*
 * Exposes sync state and manual sync actions to the UI by wrapping SyncRepository and SyncManager
 * in coroutines on viewModelScope. Each action writes its outcome into one of two message flows,
 * errorMessage and successMessage, and the longer repository and manager calls also raise
 * isLoading for their duration. The syncStatus, isAutoSyncEnabled and syncStats flows mirror
 * SyncManager flows and hold no state of their own. Messages stay set until clearMessages runs or
 * a later action resets them.
 */
package com.normera.app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.normera.app.data.api.SyncStatus
import com.normera.app.data.repositories.SyncRepository
import com.normera.app.managers.SyncManager
import com.normera.app.managers.SyncStats
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * Hilt supplies both dependencies: the repository does one-off upload, download, status and queue
 * calls, and the manager holds the auto-sync state and the stats.
 */
@HiltViewModel
class SyncViewModel @Inject constructor(
    private val syncRepository: SyncRepository,
    private val syncManager: SyncManager
) : ViewModel() {

    // États UI
    private val _isLoading = MutableStateFlow(false)
    /**
     * Only loadSyncStatus, syncNow, uploadChanges, downloadChanges and clearSyncQueue raise this
     * flag, and each lowers it in a finally block. The three auto-sync actions never touch it.
     */
    val isLoading: StateFlow<Boolean> = _isLoading.asStateFlow()

    private val _errorMessage = MutableStateFlow<String?>(null)
    /**
     * Null means no error to show, and each action that starts with a reset sets it back to null.
     */
    val errorMessage: StateFlow<String?> = _errorMessage.asStateFlow()

    private val _successMessage = MutableStateFlow<String?>(null)
    /**
     * loadSyncStatus clears only the error before it runs, so an older success text can stay
     * visible until its own result replaces it.
     */
    val successMessage: StateFlow<String?> = _successMessage.asStateFlow()

    // États de synchronisation
    val syncStatus: StateFlow<SyncStatus?> = syncManager.syncStatus
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), null)

    /**
     * WhileSubscribed(5000) keeps the upstream collection alive for 5 s after the last collector
     * leaves, so a quick screen rotation does not restart it. Until the manager emits, this reads
     * true.
     */
    val isAutoSyncEnabled: StateFlow<Boolean> = syncManager.isAutoSyncEnabled
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), true)

    /**
     * A default SyncStats() is shown until the manager's first emission arrives.
     */
    val syncStats: StateFlow<SyncStats> = syncManager.syncStats
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), SyncStats())

    /**
     * Charge le statut de synchronisation
     */
    fun loadSyncStatus() {
        viewModelScope.launch {
            _isLoading.value = true
            _errorMessage.value = null

            // The catch handles exceptions thrown by the call itself, while onFailure handles
            // failures returned inside the Result. The status value on success is not kept here,
            // and only a message is set.
            try {
                val result = syncRepository.getSyncStatus()

                result.onSuccess {
                    _successMessage.value = "Statut chargé avec succès"
                }.onFailure { error ->
                    _errorMessage.value = error.message ?: "Erreur lors du chargement du statut"
                }
            } catch (e: Exception) {
                _errorMessage.value = e.message ?: "Erreur inconnue"
            } finally {
                _isLoading.value = false
            }
        }
    }

    /**
     * Déclenche une synchronisation manuelle
     */
    fun syncNow() {
        viewModelScope.launch {
            _isLoading.value = true
            _errorMessage.value = null
            _successMessage.value = null

            try {
                // A success message here only means syncNow returned without throwing.
                syncManager.syncNow()
                _successMessage.value = "Synchronisation manuelle déclenchée"
            } catch (e: Exception) {
                _errorMessage.value = e.message ?: "Erreur lors de la synchronisation"
            } finally {
                _isLoading.value = false
            }
        }
    }

    /**
     * Active ou désactive la synchronisation automatique
     */
    fun toggleAutoSync() {
        viewModelScope.launch {
            try {
                syncManager.toggleAutoSync()
                // This reads the manager's own StateFlow rather than the stateIn copy above, which
                // may lag or sit at its initial value when nothing collects it.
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
     * Démarre la synchronisation automatique
     */
    fun startAutoSync() {
        // Neither this action nor stopAutoSync clears earlier messages, so an old error can stay
        // shown next to the new success text.
        viewModelScope.launch {
            try {
                syncManager.startAutoSync()
                _successMessage.value = "Synchronisation automatique démarrée"
            } catch (e: Exception) {
                _errorMessage.value = e.message ?: "Erreur lors du démarrage"
            }
        }
    }

    /**
     * Arrête la synchronisation automatique
     */
    fun stopAutoSync() {
        viewModelScope.launch {
            try {
                syncManager.stopAutoSync()
                _successMessage.value = "Synchronisation automatique arrêtée"
            } catch (e: Exception) {
                _errorMessage.value = e.message ?: "Erreur lors de l'arrêt"
            }
        }
    }

    /**
     * Upload manuel des changements locaux
     */
    fun uploadChanges() {
        viewModelScope.launch {
            _isLoading.value = true
            _errorMessage.value = null
            _successMessage.value = null

            try {
                val result = syncRepository.uploadChanges()

                // Failure has two levels: a failed Result, and a successful Result whose success
                // flag is false. In the second case the errors are joined, so ["a","b"] becomes
                // "Échec de l'envoi: a, b".
                result.onSuccess { syncResult ->
                    if (syncResult.success) {
                        _successMessage.value = "Envoi réussi (${syncResult.syncedCount} éléments)"
                    } else {
                        _errorMessage.value = "Échec de l'envoi: ${syncResult.errors.joinToString(", ")}"
                    }
                }.onFailure { error ->
                    _errorMessage.value = error.message ?: "Erreur lors de l'envoi"
                }
            } catch (e: Exception) {
                _errorMessage.value = e.message ?: "Erreur inconnue"
            } finally {
                _isLoading.value = false
            }
        }
    }

    /**
     * Download manuel des changements
     */
    fun downloadChanges() {
        viewModelScope.launch {
            _isLoading.value = true
            _errorMessage.value = null
            _successMessage.value = null

            try {
                val result = syncRepository.downloadChanges()

                result.onSuccess { changes ->
                    val totalChanges = changes.laicMembers.size + changes.pastoralMembers.size +
                            changes.eglises.size + changes.circuits.size + changes.districts.size +
                            changes.activites.size + changes.annonces.size

                    _successMessage.value = "Téléchargement réussi ($totalChanges éléments)"
                }.onFailure { error ->
                    _errorMessage.value = error.message ?: "Erreur lors du téléchargement"
                }
            } catch (e: Exception) {
                _errorMessage.value = e.message ?: "Erreur inconnue"
            } finally {
                _isLoading.value = false
            }
        }
    }

    /**
     * Nettoie la file d'attente de synchronisation
     */
    fun clearSyncQueue() {
        viewModelScope.launch {
            _isLoading.value = true
            _errorMessage.value = null
            _successMessage.value = null

            try {
                // This reports success whenever the call does not throw, and it does not inspect
                // any result.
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
     * Efface les messages d'erreur et de succès
     */
    fun clearMessages() {
        // This runs synchronously, so the UI can dismiss a shown message before the next emission.
        _errorMessage.value = null
        _successMessage.value = null
    }
}
