/*
 * Declares the same seven Flow and suspend query pairs as RoomSyncTriggerCleanDao. Here every
 * query keeps only rows whose dateModification is greater than 0 and sorts them by that column,
 * oldest first. The Flow versions emit the filtered list again after any write to their table,
 * even when the write leaves the filtered result unchanged.
 */
package com.normera.app.data.database

import androidx.room.Dao
import androidx.room.Query
import com.normera.app.data.model.Activite
import com.normera.app.data.model.Annonce
import com.normera.app.data.model.Circuit
import com.normera.app.data.model.District
import com.normera.app.data.model.Eglise
import com.normera.app.data.model.LaicMember
import com.normera.app.data.model.PastoralMember
import kotlinx.coroutines.flow.Flow

/**
 * RoomSyncTriggerFixedDao - Observe les changements pour déclencher la synchronisation
 */
@Dao
interface RoomSyncTriggerFixedDao {

    // ==================== LAIC MEMBERS ====================

    @Query("SELECT * FROM laic_members WHERE dateModification > 0 ORDER BY dateModification ASC")
    fun observeLaicMembersChanges(): Flow<List<LaicMember>>

    /**
     * In SQL, NULL > 0 is not true. Rows whose dateModification is still NULL are left out, such
     * as those given the column by MIGRATION_22_23 and never rewritten, and so are rows holding 0.
     */
    @Query("SELECT * FROM laic_members WHERE dateModification > 0 ORDER BY dateModification ASC")
    suspend fun getModifiedLaicMembers(): List<LaicMember>

    // ==================== PASTORAL MEMBERS ====================

    @Query("SELECT * FROM pastoral_members WHERE dateModification > 0 ORDER BY dateModification ASC")
    fun observePastoralMembersChanges(): Flow<List<PastoralMember>>

    /**
     * Rows with equal dateModification have no further ORDER BY key, so their order relative to
     * each other is not fixed.
     */
    @Query("SELECT * FROM pastoral_members WHERE dateModification > 0 ORDER BY dateModification ASC")
    suspend fun getModifiedPastoralMembers(): List<PastoralMember>

    // ==================== DISTRICTS ====================

    @Query("SELECT * FROM districts WHERE dateModification > 0 ORDER BY dateModification ASC")
    fun observeDistrictChanges(): Flow<List<District>>

    @Query("SELECT * FROM districts WHERE dateModification > 0 ORDER BY dateModification ASC")
    suspend fun getModifiedDistricts(): List<District>

    // ==================== CIRCUITS ====================

    @Query("SELECT * FROM circuits WHERE dateModification > 0 ORDER BY dateModification ASC")
    fun observeCircuitChanges(): Flow<List<Circuit>>

    @Query("SELECT * FROM circuits WHERE dateModification > 0 ORDER BY dateModification ASC")
    suspend fun getModifiedCircuits(): List<Circuit>

    // ==================== ÉGLISES ====================

    @Query("SELECT * FROM eglises WHERE dateModification > 0 ORDER BY dateModification ASC")
    fun observeEgliseChanges(): Flow<List<Eglise>>

    @Query("SELECT * FROM eglises WHERE dateModification > 0 ORDER BY dateModification ASC")
    suspend fun getModifiedEglises(): List<Eglise>

    // ==================== ACTIVITÉS ====================

    @Query("SELECT * FROM activites WHERE dateModification > 0 ORDER BY dateModification ASC")
    fun observeActiviteChanges(): Flow<List<Activite>>

    @Query("SELECT * FROM activites WHERE dateModification > 0 ORDER BY dateModification ASC")
    suspend fun getModifiedActivites(): List<Activite>

    // ==================== ANNONCES ====================

    @Query("SELECT * FROM annonces WHERE dateModification > 0 ORDER BY dateModification ASC")
    fun observeAnnonceChanges(): Flow<List<Annonce>>

    /**
     * Example: rows with dateModification 0, 1700 and 1200 come back as the 1200 row, then the
     * 1700 row; the 0 row is dropped.
     */
    @Query("SELECT * FROM annonces WHERE dateModification > 0 ORDER BY dateModification ASC")
    suspend fun getModifiedAnnonces(): List<Annonce>
}
