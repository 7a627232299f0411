package com.normera.app.utils

import android.content.Context
import com.normera.app.data.dao.SyncQueueDao
import com.normera.app.data.model.SyncQueue
import com.normera.app.data.utils.DeviceIdProvider
import com.normera.app.workers.SmartSyncWorker
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * SmartSyncManager - Enregistre les événements de modification dans SyncQueue
 *
 * - Création/modification/suppression d'une entité → SyncQueue
 * - Déclenche ensuite SmartSyncWorker pour une synchronisation immédiate
 *
 * Design:
 * - Fire & Forget: Enregistrement en arrière-plan, aucun blocage du thread UI
 */
@Singleton
class SmartSyncManager @Inject constructor(
    private val syncQueueDao: SyncQueueDao,
    private val deviceIdProvider: DeviceIdProvider
) {
    /**
     * initialize() must run before any event. Otherwise reading this property throws inside the
     * coroutine, the catch only logs it, and the row stays queued with no sync triggered.
     */
    private lateinit var applicationContext: Context
    /**
     * This scope is never cancelled, so it lives as long as the singleton. The IO dispatcher keeps
     * Room writes off the caller's thread.
     */
    private val scope = CoroutineScope(Dispatchers.IO)

    companion object {
        // Volatile makes an instance set on one thread visible to readers on others. getInstance()
        // returns null until setInstance() has run.
        @Volatile
        private var INSTANCE: SmartSyncManager? = null

        fun getInstance(): SmartSyncManager? = INSTANCE

        fun setInstance(instance: SmartSyncManager) {
            INSTANCE = instance
        }
    }

    /**
     * Enregistre une création dans SyncQueue
     * @param entityType Type d'entité
     * @param entityId ID local de l'entité
     */
    fun onEntityCreated(entityType: String, entityId: Long) {
        android.util.Log.d("SyncManager", "📝 NOUVEAU $entityType #$entityId → SyncQueue")
        // Returns before the row is written, so callers never see a failure; errors only reach the
        // log.
        scope.launch {
            try {
                // The row is written before forceSyncNow so the worker can find it. If enqueue
                // throws, no sync is triggered for this event.
                enqueue(entityType, entityId, "CREATE")
                // Déclenche immédiatement la synchronisation
                SmartSyncWorker.forceSyncNow(applicationContext)
            } catch (e: Exception) {
                android.util.Log.e("SyncManager", "Erreur lors de l'enregistrement CREATE", e)
            }
        }
    }

    /**
     * Enregistre une modification dans SyncQueue
     * @param entityType Type d'entité
     * @param entityId ID local de l'entité
     */
    fun onEntityUpdated(entityType: String, entityId: Long) {
        android.util.Log.d("SyncManager", "✏️ UPDATE $entityType #$entityId → SyncQueue")
        scope.launch {
            try {
                enqueue(entityType, entityId, "UPDATE")
                // Déclenche immédiatement la synchronisation
                SmartSyncWorker.forceSyncNow(applicationContext)
            } catch (e: Exception) {
                android.util.Log.e("SyncManager", "Erreur lors de l'enregistrement UPDATE", e)
            }
        }
    }

    /**
     * Enregistre une suppression dans SyncQueue
     * @param entityType Type d'entité
     * @param entityId ID local de l'entité
     */
    fun onEntityDeleted(entityType: String, entityId: Long) {
        android.util.Log.d("SyncManager", "🗑️ DELETE $entityType #$entityId → SyncQueue")
        scope.launch {
            try {
                enqueue(entityType, entityId, "DELETE")
                // Déclenche immédiatement la synchronisation
                SmartSyncWorker.forceSyncNow(applicationContext)
            } catch (e: Exception) {
                android.util.Log.e("SyncManager", "Erreur lors de l'enregistrement DELETE", e)
            }
        }
    }

    /**
     * Interne: Enregistre l'entrée dans SyncQueue (suspend pour Room)
     */
    private suspend fun enqueue(
        entityType: String,
        entityId: Long,
        operation: String
    ) {
        // Every entry starts with a wall-clock timestamp in milliseconds.
        val syncEntry = SyncQueue(
            entityType = entityType,
            entityId = entityId,
            operation = operation,
            timestamp = System.currentTimeMillis(),
            sourceDeviceId = deviceIdProvider.getDeviceId()
        )
        syncQueueDao.enqueue(syncEntry)
        android.util.Log.d("SyncManager", "✅ Enregistré: $entityType #$entityId [$operation]")
    }

    /**
     * Initialise le contexte applicatif (pour les workers)
     */
    fun initialize(context: Context) {
        // Keeps the application context rather than the caller's, so this singleton does not hold
        // on to an Activity.
        this.applicationContext = context.applicationContext
        android.util.Log.d("SyncManager", "🚀 SyncManager initialisé")
    }
}
