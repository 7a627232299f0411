/*
 * Room data-access interface for the activites table, with every list query sorted by dateCreation
 * newest first. Admin reads return all rows, either as a Flow or as one-shot lists. Public reads
 * keep only rows with publiee = 1 and filter on one target column. Writes cover
 * insert-with-replace, update, delete, a publish flag and a file attachment setter, and getCount
 * pairs with getActivitesPaged for paging.
 */
package com.normera.app.data.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.normera.app.data.model.Activite
import kotlinx.coroutines.flow.Flow

@Dao
interface ActiviteDao {

    // ===============================
    // REQUÊTES ADMIN
    // ===============================
    @Query("SELECT * FROM activites ORDER BY dateCreation DESC")
    fun getAllActivites(): Flow<List<Activite>>

    /**
     * Runs the same query as getAllActivites but returns one snapshot list instead of a stream;
     * getAllActivitesSync below runs identical SQL.
     */
    @Query("SELECT * FROM activites ORDER BY dateCreation DESC")
    suspend fun getAllActivitesOnce(): List<Activite>

    @Query("SELECT * FROM activites ORDER BY dateCreation DESC")
    suspend fun getAllActivitesSync(): List<Activite>

    // ===============================
    // REQUÊTES VISITEUR / PUBLIC
    // ===============================
    @Query("SELECT * FROM activites WHERE publiee = 1 ORDER BY dateCreation DESC")
    suspend fun getActivitesPubliees(): List<Activite>

    /**
     * Room re-runs this query and emits a new list whenever the activites table changes; an
     * unknown district yields an empty list, not null.
     */
    @Query("SELECT * FROM activites WHERE districtCible = :district AND publiee = 1 ORDER BY dateCreation DESC")
    fun getActivitesByDistrict(district: String): Flow<List<Activite>>

    @Query("SELECT * FROM activites WHERE circuitCible = :circuit AND publiee = 1 ORDER BY dateCreation DESC")
    fun getActivitesByCircuit(circuit: String): Flow<List<Activite>>

    @Query("SELECT * FROM activites WHERE egliseCible = :eglise AND publiee = 1 ORDER BY dateCreation DESC")
    fun getActivitesByEglise(eglise: String): Flow<List<Activite>>

    // ===============================
    // CRÉATION / MODIFICATION
    // ===============================
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertActivite(activite: Activite): Long

    /**
     * Matches the row by primary key; if no row has that key, nothing changes.
     */
    @Update
    suspend fun updateActivite(activite: Activite)

    @Delete
    suspend fun deleteActivite(activite: Activite)

    // ===============================
    // RÉCUPÉRATION PAR ID
    // ===============================
    @Query("SELECT * FROM activites WHERE id = :id LIMIT 1")
    suspend fun getActiviteById(id: Long): Activite?

    @Query("SELECT * FROM activites WHERE id = :id LIMIT 1")
    suspend fun getActiviteByStringId(id: String): Activite?

    @Query("SELECT * FROM activites ORDER BY dateCreation DESC LIMIT :limit OFFSET :offset")
    suspend fun getActivitesPaged(limit: Int, offset: Int): List<Activite>

    /**
     * Removes every row in one statement; a Flow from getAllActivites then emits an empty list.
     */
    @Query("DELETE FROM activites")
    suspend fun clearAllActivites()

    // ===============================
    // VALIDATION / PUBLICATION
    // ===============================
    @Query("UPDATE activites SET publiee = :publiee WHERE id = :activiteId")
    suspend fun validerActivite(activiteId: String, publiee: Boolean)

    /**
     * Passing null clears the attachment, and all other columns of the row stay untouched.
     */
    @Query("UPDATE activites SET fichierJoint = :fichierJoint WHERE id = :activiteId")
    suspend fun updateFichierJointActivite(activiteId: String, fichierJoint: String?)

    // ===============================
    // PAGINATION / COUNT
    // ===============================
    @Query("SELECT COUNT(*) FROM activites")
    suspend fun getCount(): Int
}
