/*
 * Room data access for the districts table. List reads return Flow streams that Room re-emits
 * whenever the table changes, while suspend functions do a single read or write. Rows are found by
 * numeric id, by exact nom, or by a substring of nom.
 */
package com.normera.app.data.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.normera.app.data.model.District
import kotlinx.coroutines.flow.Flow

@Dao
interface DistrictDao {
    @Query("SELECT * FROM districts ORDER BY nom ASC")
    fun getAllDistricts(): Flow<List<District>>
    
    /**
     * Returns null when no row has this id.
     */
    @Query("SELECT * FROM districts WHERE id = :id")
    suspend fun getDistrictById(id: Long): District?
    
    @Query("SELECT * FROM districts WHERE nom = :nom LIMIT 1")
    suspend fun getDistrictByNom(nom: String): District?
    
    @Query("SELECT * FROM districts WHERE nom LIKE '%' || :nom || '%' COLLATE NOCASE")
    fun getDistrictsByNom(nom: String): Flow<List<District>>
    
    /**
     * Matches the region text exactly, not as a substring, and sorts the result by nom.
     */
    @Query("SELECT * FROM districts WHERE region = :region ORDER BY nom")
    fun getDistrictsByRegion(region: String): Flow<List<District>>
    
    @Query("SELECT * FROM districts WHERE id = :id")
    suspend fun getDistrictByStringId(id: String): District?
    
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertDistrict(district: District): Long
    
    /**
     * Room finds the row by its primary key; if no row has that key nothing changes and no error
     * is raised.
     */
    @Update
    suspend fun updateDistrict(district: District)
    
    @Delete
    suspend fun deleteDistrict(district: District)
    
    /**
     * Deletes each row whose nom equals one of the given names. An empty list deletes nothing.
     */
    @Query("DELETE FROM districts WHERE nom IN (:nomsDistricts)")
    suspend fun deleteDistrictsByNoms(nomsDistricts: List<String>)
    
    /**
     * Runs the same statement as clearAllDistricts below, so either call empties the whole table.
     */
    @Query("DELETE FROM districts")
    suspend fun deleteAllDistricts()
    
    @Query("DELETE FROM districts")
    suspend fun clearAllDistricts()
    
    @Query("SELECT COUNT(*) FROM districts")
    suspend fun getDistrictsCount(): Int
    
    /**
     * One-time snapshot in the same order as getAllDistricts, for callers that need the list once
     * rather than a stream.
     */
    @Query("SELECT * FROM districts ORDER BY nom ASC")
    suspend fun getAllDistrictsOnce(): List<District>
}
