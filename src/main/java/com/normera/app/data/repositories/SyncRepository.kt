package com.normera.app.data.repositories

import com.normera.app.data.api.SyncChanges
import com.normera.app.data.api.SyncResult
import com.normera.app.data.api.SyncStatus
import kotlinx.coroutines.flow.Flow

/**
 * Repository pour la synchronisation backend
 */
interface SyncRepository {
    /**
     * Synchronise les données avec le serveur
     */
    suspend fun syncData(): Result<SyncResult>
    
    /**
     * Télécharge les changements depuis le serveur
     */
    suspend fun downloadChanges(): Result<SyncChanges>
    
    /**
     * Upload les changements locaux vers le serveur
     */
    suspend fun uploadChanges(): Result<SyncResult>
    
    /**
     * Enregistre une modification pour synchronisation ultérieure
     */
    suspend fun recordChange(entity: Any, operation: String)
    
    /**
     * Marque une entité locale pour synchronisation
     */
    suspend fun markForSync(entityType: String, entityId: Long, operation: String)
    
    /**
     * Récupère le statut de synchronisation
     */
    suspend fun getSyncStatus(): Result<SyncStatus>
    
    /**
     * Observe le statut de synchronisation
     */
    fun observeSyncStatus(): Flow<SyncStatus>
    
    /**
     * Efface la queue de synchronisation
     */
    suspend fun clearSyncQueue()

    suspend fun hasLocalChanges(since: Long): Boolean

    suspend fun getPendingChanges(): List<String>

    suspend fun markSynced(typeMetier: String, localId: Long, remoteId: Long)

    suspend fun getSyncStats(): Map<String, Int>

    suspend fun exportAllData(): Map<String, List<Any>>?

    suspend fun computeDataFingerprint(): Long
}
