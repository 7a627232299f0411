/*
 * Room data-access interface that appends audit_logs rows and streams them newest first by
 * dateAction, optionally filtered by user name or action type, with a purge of old entries.
 */
package com.normera.app.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.normera.app.data.model.ActionAudit
import com.normera.app.data.model.AuditLog
import kotlinx.coroutines.flow.Flow

@Dao
interface AuditLogDao {
    
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAuditLog(auditLog: AuditLog): Long
    
    @Query("SELECT * FROM audit_logs ORDER BY dateAction DESC")
    fun getAllAuditLogs(): Flow<List<AuditLog>>
    
    @Query("SELECT * FROM audit_logs WHERE userName = :userName ORDER BY dateAction DESC")
    fun getAuditLogsByUser(userName: String): Flow<List<AuditLog>>
    
    @Query("SELECT * FROM audit_logs WHERE actionType = :actionType ORDER BY dateAction DESC")
    fun getAuditLogsByAction(actionType: ActionAudit): Flow<List<AuditLog>>
    
    /**
     * Deletes rows strictly older than cutoffDate, so a log whose dateAction equals the cutoff is
     * kept.
     */
    @Query("DELETE FROM audit_logs WHERE dateAction < :cutoffDate")
    suspend fun deleteOldLogs(cutoffDate: Long)
}
