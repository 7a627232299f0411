/*
 * Declares Room queries for seven tables, each as a pair. The Flow emits the table's full row list
 * and emits again whenever Room records a write to that table; the suspend function returns one
 * snapshot. No query filters or orders rows, so each getModified function returns every row of its
 * table in whatever order SQLite yields.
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
 * RoomSyncTriggerCleanDao - Observe les changements pour déclencher la synchronisation
 */
@Dao
interface RoomSyncTriggerCleanDao {

    // ==================== LAIC MEMBERS ====================

    @Query("SELECT * FROM laic_members")
    fun observeLaicMembersChanges(): Flow<List<LaicMember>>

    /**
     * Same SELECT as the Flow above, run once; a caller needing only changed rows has to filter
     * the result itself.
     */
    @Query("SELECT * FROM laic_members")
    suspend fun getModifiedLaicMembers(): List<LaicMember>

    // ==================== PASTORAL MEMBERS ====================

    @Query("SELECT * FROM pastoral_members")
    fun observePastoralMembersChanges(): Flow<List<PastoralMember>>

    @Query("SELECT * FROM pastoral_members")
    suspend fun getModifiedPastoralMembers(): List<PastoralMember>

    // ==================== DISTRICTS ====================

    @Query("SELECT * FROM districts")
    fun observeDistrictChanges(): Flow<List<District>>

    @Query("SELECT * FROM districts")
    suspend fun getModifiedDistricts(): List<District>

    // ==================== CIRCUITS ====================

    @Query("SELECT * FROM circuits")
    fun observeCircuitChanges(): Flow<List<Circuit>>

    @Query("SELECT * FROM circuits")
    suspend fun getModifiedCircuits(): List<Circuit>

    // ==================== ÉGLISES ====================

    @Query("SELECT * FROM eglises")
    fun observeEgliseChanges(): Flow<List<Eglise>>

    @Query("SELECT * FROM eglises")
    suspend fun getModifiedEglises(): List<Eglise>

    // ==================== ACTIVITÉS ====================

    @Query("SELECT * FROM activites")
    fun observeActiviteChanges(): Flow<List<Activite>>

    @Query("SELECT * FROM activites")
    suspend fun getModifiedActivites(): List<Activite>

    // ==================== ANNONCES ====================

    @Query("SELECT * FROM annonces")
    fun observeAnnonceChanges(): Flow<List<Annonce>>

    /**
     * An empty table gives an empty list, both here and as a Flow emission, not null.
     */
    @Query("SELECT * FROM annonces")
    suspend fun getModifiedAnnonces(): List<Annonce>
}
