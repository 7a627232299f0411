/*
 * Room data access for the eglises table. Churches are linked to their district and circuit by
 * name strings, not by ids, so filters and counts compare those text columns exactly. Streams come
 * back sorted by nom, and member totals change by an in-place increment rather than by rewriting
 * the row.
 */
package com.normera.app.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.normera.app.data.model.Eglise
import kotlinx.coroutines.flow.Flow

@Dao
interface EgliseDao {
    @Query("SELECT * FROM eglises ORDER BY nom ASC")
    fun getAllEglises(): Flow<List<Eglise>>
    
    @Query("SELECT * FROM eglises WHERE id = :id")
    suspend fun getEgliseById(id: Long): Eglise?
    
    @Query("SELECT * FROM eglises WHERE nom = :nom LIMIT 1")
    suspend fun getEgliseByName(nom: String): Eglise?
    
    @Query("SELECT * FROM eglises WHERE district = :districtNom ORDER BY nom")
    fun getEglisesByDistrict(districtNom: String): Flow<List<Eglise>>
    
    /**
     * Exact, case-sensitive equality on circuit. A church whose circuit is stored with a different
     * spelling is not returned.
     */
    @Query("SELECT * FROM eglises WHERE circuit = :circuitNom ORDER BY nom")
    fun getEglisesByCircuit(circuitNom: String): Flow<List<Eglise>>
    
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertEglise(eglise: Eglise): Long
    
    /**
     * Room matches the row by primary key. No matching row means no change.
     */
    @Update
    suspend fun updateEglise(eglise: Eglise)
    
    /**
     * Unknown ids delete nothing.
     */
    @Query("DELETE FROM eglises WHERE id = :id")
    suspend fun deleteEgliseById(id: Long)
    
    /**
     * Runs the same statement as clearAllEglises below.
     */
    @Query("DELETE FROM eglises")
    suspend fun deleteAllEglises()
    
    @Query("DELETE FROM eglises")
    suspend fun clearAllEglises()
    
    @Query("SELECT COUNT(*) FROM eglises")
    suspend fun getEglisesCount(): Int
    
    /**
     * Counts churches whose district text equals districtNom exactly.
     */
    @Query("SELECT COUNT(*) FROM eglises WHERE district = :districtNom")
    suspend fun getEglisesCountByDistrict(districtNom: String): Int
    
    @Query("SELECT COUNT(*) FROM eglises WHERE circuit = :circuitNom")
    suspend fun getEglisesCountByCircuit(circuitNom: String): Int
    
    /**
     * Adds delta inside SQL, so concurrent callers do not overwrite each other. For example, with
     * nombre_membres 12 and delta -1 the value becomes 11. An unknown id updates no row.
     */
    @Query("UPDATE eglises SET nombre_membres = nombre_membres + :delta WHERE id = :egliseId")
    suspend fun updateNombreMembres(egliseId: Long, delta: Int)
    
    /**
     * One-time list in nom order, the non-stream form of getAllEglises.
     */
    @Query("SELECT * FROM eglises ORDER BY nom ASC")
    suspend fun getAllEglisesOnce(): List<Eglise>
}
