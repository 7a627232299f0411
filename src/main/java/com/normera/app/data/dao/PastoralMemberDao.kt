/*
 * Room data access for pastoral_members, with every list sorted by nom and then prenom. Flow
 * functions give streams that refresh on table changes, and suspend functions give snapshots. The
 * district, eglise and circuit filters match substrings. The stream search and the one-time search
 * cover different columns. Writes upsert by key, and a cleanup query keeps one row per name and
 * phone combination.
 */
package com.normera.app.data.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.normera.app.data.model.PastoralMember
import kotlinx.coroutines.flow.Flow

@Dao
interface PastoralMemberDao {
    @Query("SELECT * FROM pastoral_members ORDER BY nom, prenom")
    fun getAllPastoralMembers(): Flow<List<PastoralMember>>
    
    /**
     * Same query as getAllPastoralMembersSync below. Both return a single snapshot.
     */
    @Query("SELECT * FROM pastoral_members ORDER BY nom, prenom")
    suspend fun getAllPastoralMembersOnce(): List<PastoralMember>

    @Query("SELECT * FROM pastoral_members ORDER BY nom, prenom")
    suspend fun getAllPastoralMembersSync(): List<PastoralMember>
    
    @Query("SELECT * FROM pastoral_members WHERE id = :id")
    suspend fun getPastoralMemberById(id: Int): PastoralMember?
    
    @Query("SELECT * FROM pastoral_members WHERE district_rattachement LIKE '%' || :district || '%' ORDER BY nom, prenom")
    fun getPastoralMembersByDistrict(district: String): Flow<List<PastoralMember>>
    
    /**
     * Substring match on eglise_rattachement, so a short value can match several churches.
     */
    @Query("SELECT * FROM pastoral_members WHERE eglise_rattachement LIKE '%' || :eglise || '%' ORDER BY nom, prenom")
    fun getPastoralMembersByEglise(eglise: String): Flow<List<PastoralMember>>
    
    /**
     * Substring match on circuit_rattachement, so a short value can match several circuits.
     */
    @Query("SELECT * FROM pastoral_members WHERE circuit_rattachement LIKE '%' || :circuit || '%' ORDER BY nom, prenom")
    fun getPastoralMembersByCircuit(circuit: String): Flow<List<PastoralMember>>
    
    /**
     * The stream search matches only nom, prenom and poste.
     */
    @Query("SELECT * FROM pastoral_members WHERE nom LIKE '%' || :query || '%' " +
           "OR prenom LIKE '%' || :query || '%' " +
           "OR poste LIKE '%' || :query || '%' " +
           "ORDER BY nom, prenom")
    fun searchPastoralMembersFlow(query: String): Flow<List<PastoralMember>>

    /**
     * The one-time search adds email, telephone and adresse. The same query can therefore return
     * more rows here than from searchPastoralMembersFlow.
     */
    @Query("SELECT * FROM pastoral_members WHERE nom LIKE '%' || :query || '%' " +
           "OR prenom LIKE '%' || :query || '%' " +
           "OR poste LIKE '%' || :query || '%' " +
           "OR email LIKE '%' || :query || '%' " +
           "OR telephone LIKE '%' || :query || '%' " +
           "OR adresse LIKE '%' || :query || '%' " +
           "ORDER BY nom, prenom")
    suspend fun searchPastoralMembers(query: String): List<PastoralMember>
    
    /**
     * For example, limit 10 and offset 30 return the fourth page of ten.
     */
    @Query("SELECT * FROM pastoral_members ORDER BY nom, prenom LIMIT :limit OFFSET :offset")
    suspend fun getPastoralMembersPaged(limit: Int, offset: Int): List<PastoralMember>
    
    /**
     * With REPLACE, a row with the same key is deleted and the new one inserted.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertPastoralMember(member: PastoralMember): Long
    
    /**
     * Returns the count of updated rows, which is 0 when the primary key matches nothing.
     */
    @Update
    suspend fun updatePastoralMember(member: PastoralMember): Int
    
    @Delete
    suspend fun deletePastoralMember(member: PastoralMember)
    
    @Query("DELETE FROM pastoral_members WHERE id = :id")
    suspend fun deletePastoralMemberById(id: Int)

    @Query("DELETE FROM pastoral_members")
    suspend fun clearAllPastoralMembers()

    /**
     * Keeps the row with the lowest id in each (nom, prenom, telephone) group. For example, ids 2
     * and 5 with the same values leave only 2. Null values group together.
     */
    @Query("DELETE FROM pastoral_members WHERE id NOT IN (SELECT MIN(id) FROM pastoral_members GROUP BY nom, prenom, telephone)")
    suspend fun deleteDuplicatePastoralMembers()

    /**
     * Counts every row, duplicates included.
     */
    @Query("SELECT COUNT(*) FROM pastoral_members")
    suspend fun getCount(): Int
}
