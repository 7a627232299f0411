/*
 * Exposes the rows still flagged as not synced in seven Room tables, each in two forms: a Flow
 * that Room re-queries and re-emits whenever its table is written, and a suspend call that returns
 * a single snapshot. A row qualifies only when its flag column equals 0, so a row whose flag is 1
 * or NULL is never returned. The flag column is named is_synced in some tables and isSynced in
 * others, and each query must use the column name its entity maps.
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

@Dao
interface SimplifiedRoomSyncTriggerDao {

    // ------------------ OBSERVATION RÉACTIVE ------------------

    @Query("SELECT * FROM eglises WHERE is_synced = 0")
    fun observeEgliseChanges(): Flow<List<Eglise>>

    /**
     * Uses isSynced rather than is_synced, so renaming this column in the entity means editing
     * both the observer and the snapshot query for circuits.
     */
    @Query("SELECT * FROM circuits WHERE isSynced = 0")
    fun observeCircuitChanges(): Flow<List<Circuit>>

    @Query("SELECT * FROM districts WHERE isSynced = 0")
    fun observeDistrictChanges(): Flow<List<District>>

    @Query("SELECT * FROM activites WHERE is_synced = 0")
    fun observeActiviteChanges(): Flow<List<Activite>>

    @Query("SELECT * FROM pastoral_members WHERE is_synced = 0")
    fun observePastoralMembersChanges(): Flow<List<PastoralMember>>

    @Query("SELECT * FROM laicmembers WHERE isSynced = 0")
    fun observeLaicMembersChanges(): Flow<List<LaicMember>>

    @Query("SELECT * FROM annonces WHERE isSynced = 0")
    fun observeAnnonceChanges(): Flow<List<Annonce>>

    // ------------------ ÉLÉMENTS NON SYNCHRONISÉS ------------------

    @Query("SELECT * FROM eglises WHERE is_synced = 0")
    suspend fun getModifiedEglises(): List<Eglise>

    /**
     * Returns an empty list once every circuit row has its flag set.
     */
    @Query("SELECT * FROM circuits WHERE isSynced = 0")
    suspend fun getModifiedCircuits(): List<Circuit>

    @Query("SELECT * FROM districts WHERE isSynced = 0")
    suspend fun getModifiedDistricts(): List<District>

    @Query("SELECT * FROM activites WHERE is_synced = 0")
    suspend fun getModifiedActivites(): List<Activite>

    @Query("SELECT * FROM pastoral_members WHERE is_synced = 0")
    suspend fun getModifiedPastoralMembers(): List<PastoralMember>

    @Query("SELECT * FROM laicmembers WHERE isSynced = 0")
    suspend fun getModifiedLaicMembers(): List<LaicMember>

    @Query("SELECT * FROM annonces WHERE isSynced = 0")
    suspend fun getModifiedAnnonces(): List<Annonce>
}
