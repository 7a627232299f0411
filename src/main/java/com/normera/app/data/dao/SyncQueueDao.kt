/*
 * Queue of entity changes with two separate flags, is_synced and is_synced_firebase, each set by
 * its own mark call. Pending entries are read oldest first by created_at, and deduplicatePending
 * and the clear queries remove rows.
 */
package com.normera.app.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import com.normera.app.data.model.SyncQueue

import kotlinx.coroutines.flow.Flow

@Dao
interface SyncQueueDao {
    /**
     * Returns the new row id; REPLACE overwrites a row that clashes on a unique key.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun enqueue(entry: SyncQueue): Long

    @Query("SELECT * FROM sync_queue WHERE is_synced = 0 ORDER BY created_at ASC")
    suspend fun getPending(): List<SyncQueue>

    // Alias of getPending()
    suspend fun getPendingSyncItems(): List<SyncQueue> = getPending()

    /**
     * Checks only is_synced_firebase, so a row already marked is_synced can still be returned
     * here.
     */
    @Query("SELECT * FROM sync_queue WHERE is_synced_firebase = 0 ORDER BY created_at ASC")
    suspend fun getPendingForFirebase(): List<SyncQueue>

    @Query("SELECT COUNT(*) FROM sync_queue WHERE is_synced = 0")
    suspend fun getPendingCount(): Int

    @Query("SELECT * FROM sync_queue WHERE entity_type = :entityType AND is_synced = 0")
    suspend fun getPendingForType(entityType: String): List<SyncQueue>

    @Query("UPDATE sync_queue SET is_synced = 1 WHERE id = :id")
    suspend fun markAsSynced(id: Long)

    @Query("UPDATE sync_queue SET is_synced = 1 WHERE id IN (:ids)")
    suspend fun markSynced(ids: List<Long>)

    @Query("UPDATE sync_queue SET is_synced_firebase = 1 WHERE id = :id")
    suspend fun markAsSyncedFirebase(id: Long)

    /**
     * Removal depends on is_synced alone; is_synced_firebase is not checked.
     */
    @Query("DELETE FROM sync_queue WHERE is_synced = 1")
    suspend fun clearSynced()

    @Query("DELETE FROM sync_queue WHERE entity_type = :entityType AND entity_id IN (:ids) AND is_synced = 0")
    suspend fun clearByEntityTypeAndIds(entityType: String, ids: List<Long>)

    /**
     * Counts rows with both flags at 0, so it can be lower than getPendingCount.
     */
    @Query("SELECT COUNT(*) FROM sync_queue WHERE is_synced_firebase = 0 AND is_synced = 0")
    fun observePendingCount(): Flow<Int>

    @Query("DELETE FROM sync_queue")
    suspend fun clearAll()

    /**
     * Within each entity_type, entity_id and operation group, keeps the pending row with the
     * smallest id and deletes the other pending rows. For example, pending ids 4, 7 and 9 in one
     * group leave only 4. Synced rows are never deleted.
     */
    @Query("""
        DELETE FROM sync_queue WHERE id NOT IN (
            SELECT MIN(id) FROM sync_queue 
            WHERE is_synced = 0 
            GROUP BY entity_type, entity_id, operation
        ) AND is_synced = 0
    """)
    suspend fun deduplicatePending()
}
