/*
 * Reports the state of a locally stored JSON data file, keeps that file tidy, and hands scheduled
 * or immediate syncs to JsonSyncWorker. Every read goes through jsonDataManager.loadData, and
 * counts come from the synced flag of the eight entity lists in that data. observeSyncState
 * re-reads the file on a fixed interval, so the state it emits can be up to one interval old.
 * Writes either delegate to jsonDataManager or rebuild the structure and persist it with saveData,
 * returning that call's Boolean. Most public methods log exceptions and turn them into false or an
 * ERROR state; getSyncStats lets them propagate.
 */
package com.normera.app.data.sync

import android.content.Context
import android.util.Log
import com.normera.app.data.json.JsonDataManager
import com.normera.app.data.json.JsonSerializer
import com.normera.app.data.repositories.SyncRepository
import com.normera.app.data.utils.DeviceIdProvider
import com.normera.app.workers.JsonSyncWorker
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * Gestionnaire spécialisé dans la synchronisation JSON
 * 
 * Fonctionnalités :
 * - Synchronisation automatique JSON ↔ Room
 * - Gestion des conflits
 * - Historique des synchronisations
 * - Export/Import de données
 * - Surveillance des changements
 */
@Singleton
class JsonSyncManager @Inject constructor(
    private val jsonDataManager: JsonDataManager,
    private val jsonSerializer: JsonSerializer,
    private val syncRepository: SyncRepository,
    private val deviceIdProvider: DeviceIdProvider
) {

    companion object {
        private const val TAG = "JsonSyncManager"
    }

    /**
     * Checked before anything else when deriving the status, so while it is true the status is
     * SYNCING even if conflicts exist or the stored status says error.
     */
    private var isSyncing = false

    /**
     * État de la synchronisation JSON
     */
    data class JsonSyncState(
        val isSyncing: Boolean,
        val lastSyncTime: Long,
        val pendingChanges: Int,
        val syncedEntities: Int,
        val conflicts: Int,
        val syncStatus: SyncStatus
    )

    /**
     * Derived only in getCurrentSyncState, by a fixed priority order over isSyncing, conflicts and
     * the stored metadata status string.
     */
    enum class SyncStatus {
        IDLE, SYNCING, SUCCESS, ERROR, CONFLICTS_DETECTED
    }

    /**
     * Initialise la synchronisation JSON
     */
    fun initialize(context: Context) {
        // Only schedules background work; it neither reads nor writes the JSON file.
        Log.d(TAG, "Initialisation de la synchronisation JSON")
        
        // Planifier la synchronisation périodique
        JsonSyncWorker.schedulePeriodicSync(context)
    }

    /**
     * Déclenche une synchronisation immédiate
     */
    fun forceSync(context: Context) {
        Log.d(TAG, "Forçage de la synchronisation JSON")
        // Hands the work to JsonSyncWorker; nothing in this class changes isSyncing or the stored
        // file here.
        JsonSyncWorker.forceSyncNow(context)
    }

    /**
     * Observe l'état de la synchronisation JSON
     */
    fun observeSyncState(): Flow<JsonSyncState> = flow {
        // Polling simple de l'état
        
        while (true) {
            val state = getCurrentSyncState()
            emit(state)
            
            // The flow is cold, so each collector runs its own loop. The first state is emitted at
            // once, and delay is where cancelling the collector ends the otherwise endless loop.
            delay(5000) // Vérifier toutes les 5 secondes
        }
    }.flowOn(Dispatchers.IO)

    /**
     * Récupère l'état actuel de la synchronisation
     */
    private suspend fun getCurrentSyncState(): JsonSyncState {
        return try {
            val jsonData = jsonDataManager.loadData()
            
            // Each field is computed from the same loaded snapshot, so counts and status within
            // one emission agree with each other.
            JsonSyncState(
                isSyncing = isSyncing,
                lastSyncTime = jsonData?.metadata?.lastSyncTimestamp ?: 0L,
                pendingChanges = countPendingChanges(jsonData),
                syncedEntities = countSyncedEntities(jsonData),
                conflicts = jsonData?.conflicts?.size ?: 0,
                syncStatus = when {
                    // Order matters: with conflicts present and stored status "synced", the result
                    // is CONFLICTS_DETECTED. Any other stored string, such as the "pending"
                    // written by reset, falls through to IDLE.
                    isSyncing -> SyncStatus.SYNCING
                    jsonData?.conflicts?.isNotEmpty() == true -> SyncStatus.CONFLICTS_DETECTED
                    jsonData?.metadata?.syncStatus == "synced" -> SyncStatus.SUCCESS
                    jsonData?.metadata?.syncStatus == "error" -> SyncStatus.ERROR
                    else -> SyncStatus.IDLE
                }
            )
        } catch (e: Exception) {
            Log.e(TAG, "Erreur lors de la récupération de l'état", e)
            // The fallback reports isSyncing as false and all counts as zero whatever the field
            // holds, so a read failure looks like an empty file in ERROR.
            JsonSyncState(false, 0L, 0, 0, 0, SyncStatus.ERROR)
        }
    }

    /**
     * Compte les changements en attente
     */
    private fun countPendingChanges(data: JsonDataManager.JsonDataStructure?): Int {
        if (data == null) return 0
        
        // Sums the unsynced entries of all eight lists. For example, 2 unsynced laic members plus
        // 1 unsynced eglise gives 3. This and countSyncedEntities split every entry, so the two
        // totals add up to the number of stored entities.
        return data.entities.let { entities ->
            entities.laicMembers.count { !it.synced } +
            entities.pastoralMembers.count { !it.synced } +
            entities.eglises.count { !it.synced } +
            entities.circuits.count { !it.synced } +
            entities.districts.count { !it.synced } +
            entities.activites.count { !it.synced } +
            entities.annonces.count { !it.synced } +
            entities.nouveauxChretiens.count { !it.synced }
        }
    }

    /**
     * Compte les entités synchronisées
     */
    private fun countSyncedEntities(data: JsonDataManager.JsonDataStructure?): Int {
        if (data == null) return 0
        
        // The complement of countPendingChanges. Right after cleanup it returns 0, because cleanup
        // drops every synced entry.
        return data.entities.let { entities ->
            entities.laicMembers.count { it.synced } +
            entities.pastoralMembers.count { it.synced } +
            entities.eglises.count { it.synced } +
            entities.circuits.count { it.synced } +
            entities.districts.count { it.synced } +
            entities.activites.count { it.synced } +
            entities.annonces.count { it.synced } +
            entities.nouveauxChretiens.count { it.synced }
        }
    }

    /**
     * Enregistre les entités fournies comme changements dans le fichier JSON
     */
    suspend fun exportToJson(entityType: String, entities: List<Any>): Boolean {
        return try {
            Log.d(TAG, "Export de $entityType vers JSON: ${entities.size} entités")
            
            val deviceId = deviceIdProvider.getDeviceId()
            // Every entity is recorded with the action "CREATE" and this device's id. entityType
            // only appears in the log, and the Boolean from recordChanges is returned as-is.
            jsonDataManager.recordChanges(entities, "CREATE", deviceId)
        } catch (e: Exception) {
            Log.e(TAG, "Erreur lors de l'export JSON", e)
            false
        }
    }

    /**
     * Importe des données depuis JSON vers Room
     */
    suspend fun importFromJson(jsonData: String): Boolean {
        return try {
            Log.d(TAG, "Import des données JSON vers Room")
            
            // Délègue l'import à la synchronisation du SyncRepository
            val result = syncRepository.syncData()
            // Success is read from the Result of syncRepository.syncData. A failure reported by
            // the Result and an exception thrown by the call both become false.
            result.isSuccess
        } catch (e: Exception) {
            Log.e(TAG, "Erreur lors de l'import JSON", e)
            false
        }
    }

    /**
     * Journalise une demande de résolution de conflit
     */
    fun resolveConflict(
        entityType: String,
        entityId: Long,
        useLocal: Boolean
    ): Boolean {
        return try {
            Log.d(TAG, "Résolution du conflit pour $entityType#$entityId (useLocal=$useLocal)")
            
            // Aucune résolution effective : on retourne success
            true
        } catch (e: Exception) {
            Log.e(TAG, "Erreur lors de la résolution du conflit", e)
            false
        }
    }

    /**
     * Nettoie les données obsolètes
     */
    suspend fun cleanup(): Boolean {
        return try {
            Log.d(TAG, "Nettoyage du fichier JSON")
            
            // When loadData gives null, nothing is written and the method reports failure.
            val currentData = jsonDataManager.loadData() ?: return false
            
            // Supprimer les anciens logs (garder les 50 plus récents)
            val recentLogs = currentData.syncLog.takeLast(50)
            
            // Supprimer les entités synchronisées (garder seulement les non-synchronisées)
            val cleanedEntities = currentData.entities.copy(
                laicMembers = currentData.entities.laicMembers.filter { !it.synced }.toMutableList(),
                pastoralMembers = currentData.entities.pastoralMembers.filter { !it.synced }.toMutableList(),
                eglises = currentData.entities.eglises.filter { !it.synced }.toMutableList(),
                circuits = currentData.entities.circuits.filter { !it.synced }.toMutableList(),
                districts = currentData.entities.districts.filter { !it.synced }.toMutableList(),
                activites = currentData.entities.activites.filter { !it.synced }.toMutableList(),
                annonces = currentData.entities.annonces.filter { !it.synced }.toMutableList(),
                nouveauxChretiens = currentData.entities.nouveauxChretiens.filter { !it.synced }.toMutableList()
            )
            
            // Only entities and syncLog are replaced; metadata and conflicts carry over unchanged
            // through copy. With 80 log entries, takeLast keeps the last 50 by list position; with
            // 20 entries, all are kept.
            val cleanedData = currentData.copy(
                entities = cleanedEntities,
                syncLog = recentLogs
            )
            
            // The pruned structure replaces the file in one saveData call, whose result is the
            // method's result.
            jsonDataManager.saveData(cleanedData)
        } catch (e: Exception) {
            Log.e(TAG, "Erreur lors du nettoyage", e)
            false
        }
    }

    /**
     * Réinitialise complètement la synchronisation
     */
    suspend fun reset(): Boolean {
        return try {
            Log.d(TAG, "Réinitialisation de la synchronisation JSON")
            
            // Builds a fresh structure holding only this device's id. The timestamp 0 makes
            // observers show lastSyncTime 0, and "pending" maps to IDLE. Entities, conflicts and
            // the log all start empty.
            val resetData = JsonDataManager.JsonDataStructure(
                metadata = JsonDataManager.Metadata(
                    deviceIdProvider.getDeviceId(),
                    0L,
                    syncStatus = "pending"
                ),
                entities = JsonDataManager.Entities(),
                conflicts = emptyList(),
                syncLog = emptyList()
            )
            
            // Overwrites whatever was stored, pending changes included, so unsynced entries are
            // lost.
            jsonDataManager.saveData(resetData)
        } catch (e: Exception) {
            Log.e(TAG, "Erreur lors de la réinitialisation", e)
            false
        }
    }

    /**
     * Récupère les statistiques de synchronisation
     */
    suspend fun getSyncStats(): Map<String, Any> {
        // Unlike the other operations, nothing is caught here, so an exception from loadData
        // reaches the caller. Null data yields an empty map.
        val data = jsonDataManager.loadData() ?: return emptyMap()
        
        // Mirrors the JsonSyncState counts but adds syncLogEntries and gives syncStatus as the raw
        // stored string rather than the enum.
        return mapOf(
            "lastSyncTime" to data.metadata.lastSyncTimestamp,
            "pendingChanges" to countPendingChanges(data),
            "syncedEntities" to countSyncedEntities(data),
            "conflicts" to data.conflicts.size,
            "syncLogEntries" to data.syncLog.size,
            "syncStatus" to data.metadata.syncStatus
        )
    }
}
