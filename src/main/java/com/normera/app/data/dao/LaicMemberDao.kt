/*
 * Room data access for laic_members, with every list sorted by nom and then prenom. Flow functions
 * stream results that refresh on table changes, and suspend functions return one snapshot. The
 * district, eglise and circuit filters match a substring of the stored attachment text. Writes
 * upsert by key, singly or in bulk. A cleanup query keeps one row per name and phone combination.
 */
package com.normera.app.data.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.normera.app.data.model.LaicMember
import kotlinx.coroutines.flow.Flow

@Dao
interface LaicMemberDao {
    
    @Query("SELECT * FROM laic_members ORDER BY nom, prenom")
    fun getAllLaicMembers(): Flow<List<LaicMember>>
    
    /**
     * Same query as getAllLaicMembersSync below. Both return one snapshot.
     */
    @Query("SELECT * FROM laic_members ORDER BY nom, prenom")
    suspend fun getAllLaicMembersOnce(): List<LaicMember>

    @Query("SELECT * FROM laic_members ORDER BY nom, prenom")
    suspend fun getAllLaicMembersSync(): List<LaicMember>
    
    @Query("SELECT * FROM laic_members WHERE id = :id")
    suspend fun getLaicMemberById(id: Int): LaicMember?
    
    @Query("SELECT * FROM laic_members WHERE district_rattachement LIKE '%' || :district || '%' ORDER BY nom, prenom")
    fun getLaicMembersByDistrict(district: String): Flow<List<LaicMember>>
    
    /**
     * Substring match, so an eglise value of Nord also matches a stored Nord-Est.
     */
    @Query("SELECT * FROM laic_members WHERE eglise_rattachement LIKE '%' || :eglise || '%' ORDER BY nom, prenom")
    fun getLaicMembersByEglise(eglise: String): Flow<List<LaicMember>>
    
    @Query("SELECT * FROM laic_members WHERE circuit_rattachement LIKE '%' || :circuit || '%' ORDER BY nom, prenom")
    fun getLaicMembersByCircuit(circuit: String): Flow<List<LaicMember>>
    
    /**
     * Stream form of searchLaicMembers. It matches query anywhere in nom, prenom or telephone.
     */
    @Query("SELECT * FROM laic_members WHERE nom LIKE '%' || :query || '%' OR prenom LIKE '%' || :query || '%' OR telephone LIKE '%' || :query || '%' ORDER BY nom, prenom")
    fun searchLaicMembersFlow(query: String): Flow<List<LaicMember>>
    
    /**
     * One-time form of the same search, with the same columns and order.
     */
    @Query("SELECT * FROM laic_members WHERE nom LIKE '%' || :query || '%' OR prenom LIKE '%' || :query || '%' OR telephone LIKE '%' || :query || '%' ORDER BY nom, prenom")
    suspend fun searchLaicMembers(query: String): List<LaicMember>
    
    /**
     * Paging by offset. For example, the second page of 20 uses limit 20 and offset 20, which
     * returns rows 21 to 40 of the sorted list.
     */
    @Query("SELECT * FROM laic_members ORDER BY nom, prenom LIMIT :limit OFFSET :offset")
    suspend fun getLaicMembersPaged(limit: Int, offset: Int): List<LaicMember>
    
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertLaicMember(member: LaicMember): Long
    
    /**
     * Same REPLACE insert as insertLaicMember. A conflicting key deletes the old row before
     * inserting the new one.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertOrUpdate(member: LaicMember): Long
    
    /**
     * Returns one rowid for each member, in input order. Room runs the whole list in one
     * transaction.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertOrUpdateAll(members: List<LaicMember>): List<Long>
    
    /**
     * Returns the number of rows updated, which is 0 when no row has this primary key.
     */
    @Update
    suspend fun updateLaicMember(member: LaicMember): Int
    
    // Default implementation does nothing
    suspend fun updateSyncStatus(id: Int, status: String) {
    }
    
    /**
     * Returns the number of rows deleted, which is 0 when the key is absent.
     */
    @Delete
    suspend fun deleteLaicMember(member: LaicMember): Int
    
    @Query("DELETE FROM laic_members WHERE id = :id")
    suspend fun deleteLaicMemberById(id: Int)
    
    @Query("DELETE FROM laic_members")
    suspend fun clearAllLaicMembers()
    
    /**
     * Keeps the lowest id in each (nom, prenom, telephone) group and deletes the rest. For
     * example, ids 3, 7 and 9 with equal values leave only 3. GROUP BY treats null values as
     * equal.
     */
    @Query("DELETE FROM laic_members WHERE id NOT IN (SELECT MIN(id) FROM laic_members GROUP BY nom, prenom, telephone)")
    suspend fun deleteDuplicateLaicMembers()
    
    @Query("SELECT COUNT(*) FROM laic_members")
    suspend fun getCount(): Int
    
    @Query("SELECT * FROM laic_members ORDER BY nom, prenom")
    suspend fun getModifiedSince(): List<LaicMember>
}
