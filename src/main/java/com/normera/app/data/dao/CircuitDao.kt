/*
 * Declares Room queries for the `circuits` table, with lists always ordered by `nom`. List reads
 * come both as an observing Flow and as a one-shot suspend list, alongside single-row lookups,
 * existence and count checks, and the inserts, updates and deletes.
 */
package com.normera.app.data.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

import com.normera.app.data.model.Circuit

import kotlinx.coroutines.flow.Flow

@Dao
interface CircuitDao {
    @Query("SELECT * FROM circuits ORDER BY nom ASC")
    fun getAllCircuits(): Flow<List<Circuit>>

    /**
     * The same query as getAllCircuits, read once as a snapshot instead of being observed.
     */
    @Query("SELECT * FROM circuits ORDER BY nom ASC")
    suspend fun getAllCircuitsOnce(): List<Circuit>

    @Query("SELECT * FROM circuits WHERE id = :id")
    suspend fun getCircuitById(id: Long): Circuit?

    @Query("SELECT * FROM circuits WHERE nom = :nom LIMIT 1")
    suspend fun getCircuitByNom(nom: String): Circuit?

    @Query("SELECT * FROM circuits WHERE districtNom = :districtNom ORDER BY nom ASC")
    fun getCircuitsByDistrict(districtNom: String): Flow<List<Circuit>>

    /**
     * Throws on a key or unique conflict instead of replacing, and otherwise returns the new
     * rowid.
     */
    @Insert(onConflict = OnConflictStrategy.ABORT)
    suspend fun insertCircuit(circuit: Circuit): Long

    /**
     * Returns how many rows matched the primary key, so 0 means nothing was updated.
     */
    @Update
    suspend fun updateCircuit(circuit: Circuit): Int

    /**
     * Returns the number of rows deleted, 0 when the circuit was not found.
     */
    @Delete
    suspend fun deleteCircuit(circuit: Circuit): Int

    @Query("DELETE FROM circuits")
    suspend fun deleteAllCircuits()

    /**
     * Runs the same unfiltered DELETE as deleteAllCircuits.
     */
    @Query("DELETE FROM circuits")
    suspend fun clearAllCircuits()

    /**
     * Yields true only when one row matches both the name and the district; EXISTS returns 0 or 1.
     */
    @Query("SELECT EXISTS(SELECT 1 FROM circuits WHERE nom = :nom AND districtNom = :districtNom)")
    suspend fun circuitExists(nom: String, districtNom: String): Boolean

    @Query("SELECT COUNT(*) FROM circuits WHERE districtNom = :districtNom")
    suspend fun getCircuitCountByDistrict(districtNom: String): Int

    @Query("SELECT COUNT(*) FROM circuits")
    suspend fun getTotalCircuitCount(): Int
}
