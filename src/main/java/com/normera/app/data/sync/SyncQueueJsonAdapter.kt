package com.normera.app.data.sync

import android.util.Log
import com.normera.app.data.dao.SyncQueueDao
import com.normera.app.data.json.JsonDataManager
import com.normera.app.data.json.JsonSerializer
import com.normera.app.data.model.SyncQueue
import com.normera.app.data.utils.DeviceIdProvider
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Adaptateur de synchronisation entre SyncQueue et JSON multi-entités
 */
@Singleton
class SyncQueueJsonAdapter @Inject constructor(
    private val syncQueueDao: SyncQueueDao,
    private val jsonDataManager: JsonDataManager,
    private val jsonSerializer: JsonSerializer,
    private val deviceIdProvider: DeviceIdProvider
) {

    /**
     * Exporte la SyncQueue vers JSON
     * Retourne true si réussite
     */
    suspend fun exportSyncQueueToJson(): Boolean = withContext(Dispatchers.IO) {
        try {
            Log.d("SyncQueueJsonAdapter", "Export de la SyncQueue vers JSON")
            
            // Récupère les entrées en attente
            val pending = syncQueueDao.getPending()
            if (pending.isEmpty()) {
                Log.d("SyncQueueJsonAdapter", "Aucune entrée en attente dans la SyncQueue")
                // An empty queue counts as success without writing any file, so syncQueueWithJson
                // goes on.
                return@withContext true
            }

            Log.d("SyncQueueJsonAdapter", "${pending.size} entrées à exporter")

            // Groupe les entrées par entité
            val grouped = pending.groupBy { it.entityType }

            val deviceId = deviceIdProvider.getDeviceId()

            // Crée une nouvelle structure vide
            val entities = JsonDataManager.Entities()

            // Les entrées groupées ne sont pas encore ajoutées aux entités
            for ((entityType, _) in grouped) {
                when (entityType) {
                    "eglises" -> {}
                    "circuits" -> {}
                    "laic_members" -> {}
                }
            }

            // Tagged "pending" with the wall-clock time of this export in milliseconds.
            val metadata = JsonDataManager.Metadata(
                deviceId = deviceId,
                lastSyncTimestamp = System.currentTimeMillis(),
                syncStatus = "pending"
            )

            val jsonData = JsonDataManager.JsonDataStructure(metadata, entities)

            // Sauvegarde vers JSON
            jsonDataManager.saveData(jsonData)

            Log.d("SyncQueueJsonAdapter", "Export réussi")
            return@withContext true
        } catch (e: Exception) {
            Log.e("SyncQueueJsonAdapter", "Erreur lors de l'export", e)
            return@withContext false
        }
    }

    /**
     * Synchronise la SyncQueue avec les données JSON
     */
    suspend fun syncQueueWithJson(): Boolean = withContext(Dispatchers.IO) {
        try {
            Log.d("SyncQueueJsonAdapter", "Synchronisation SyncQueue <-> JSON")
            
            // Read before the export, so only entries that the export also holds are marked below
            val pending = syncQueueDao.getPending()

            // Exporte d'abord les modifications en attente
            val exportSuccess = exportSyncQueueToJson()
            if (!exportSuccess) {
                Log.e("SyncQueueJsonAdapter", "Échec de l'export")
                return@withContext false
            }

            // Marque les entrées comme synchronisées
            if (pending.isNotEmpty()) {
                // Every entry read here is marked synced before clearSynced runs, so the entries
                // just marked are covered by the clear.
                syncQueueDao.markSynced(pending.map { it.id })
                syncQueueDao.clearSynced()
                Log.d("SyncQueueJsonAdapter", "${pending.size} entrées marquées comme synchronisées")
            }

            return@withContext true
        } catch (e: Exception) {
            Log.e("SyncQueueJsonAdapter", "Erreur lors de la synchronisation", e)
            return@withContext false
        }
    }

    /**
     * Importe les données JSON dans la SyncQueue
     */
    suspend fun importJsonToSyncQueue(jsonData: JsonDataManager.JsonDataStructure): Boolean {
        // Runs on the caller's dispatcher. If an exception is thrown midway, entries already
        // enqueued stay in the queue and the method returns false.
        try {
            Log.d("SyncQueueJsonAdapter", "Import JSON vers SyncQueue")
            
            deviceIdProvider.getDeviceId()
            var importCount = 0

            // Import des membres laïcs
            jsonData.entities.laicMembers.forEach { entity ->
                if (!entity.synced) {
                    // Only entries with synced false are enqueued. The device id is taken from the
                    // entry, not from this device.
                    val syncEntry = SyncQueue(
                        entityType = "laic_members",
                        entityId = extractEntityId(entity.entity),
                        operation = entity.operation,
                        timestamp = entity.timestamp,
                        sourceDeviceId = entity.deviceId
                    )
                    syncQueueDao.enqueue(syncEntry)
                    importCount++
                }
            }

            // Import des églises
            jsonData.entities.eglises.forEach { entity ->
                if (!entity.synced) {
                    val syncEntry = SyncQueue(
                        entityType = "eglises",
                        entityId = extractEntityId(entity.entity),
                        operation = entity.operation,
                        timestamp = entity.timestamp,
                        sourceDeviceId = entity.deviceId
                    )
                    syncQueueDao.enqueue(syncEntry)
                    importCount++
                }
            }

            // Only laicMembers and eglises are read, so importCount covers those two lists only.
            Log.d("SyncQueueJsonAdapter", "$importCount entrées importées dans la SyncQueue")
            return true
        } catch (e: Exception) {
            Log.e("SyncQueueJsonAdapter", "Erreur lors de l'import", e)
            return false
        }
    }

    /**
     * Obtient le nombre d'entrées en attente
     */
    suspend fun getPendingCount(): Int {
        // Loads the full pending list just to count it.
        val count = syncQueueDao.getPending().size
        return count
    }

    /**
     * Nettoie les entrées synchronisées
     */
    suspend fun cleanupSyncedEntries() {
        // Errors are logged only, and the caller gets no signal that the cleanup failed.
        try {
            syncQueueDao.clearSynced()
            Log.d("SyncQueueJsonAdapter", "Entrées synchronisées nettoyées")
        } catch (e: Exception) {
            Log.e("SyncQueueJsonAdapter", "Erreur lors du nettoyage", e)
        }
    }

    /**
     * Utilitaire pour extraire l'ID d'une entité
     */
    private fun extractEntityId(entity: Any): Long {
        return try {
            // Reads a field named exactly "id" by reflection, private or not. An Int is widened
            // (42 becomes 42L), a Long is kept, and any other type, a missing field or any failure
            // gives 0L.
            val field = entity.javaClass.getDeclaredField("id")
            field.isAccessible = true
            val value = field.get(entity)
            when (value) {
                is Int -> value.toLong()
                is Long -> value
                else -> 0L
            }
        } catch (e: Exception) {
            Log.w("SyncQueueJsonAdapter", "Impossible d'extraire l'ID", e)
            0L
        }
    }
}
