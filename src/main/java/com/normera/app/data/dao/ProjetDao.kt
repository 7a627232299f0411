/*
 * Room data access for projets, with lists ordered by newest createdAt. Filters match district,
 * circuit, eglise, responsable or statut exactly. Statistics count rows and sum the budget
 * columns. Targeted updates change progression, budgetUtilise or statut together with
 * dateModification, without loading the project.
 */
package com.normera.app.data.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.normera.app.data.model.Projet
import com.normera.app.data.model.StatutProjet
import kotlinx.coroutines.flow.Flow

@Dao
interface ProjetDao {
    
    @Query("SELECT * FROM projets ORDER BY createdAt DESC")
    fun getAllProjets(): Flow<List<Projet>>
    
    /**
     * Returns null when the id is absent.
     */
    @Query("SELECT * FROM projets WHERE id = :id")
    suspend fun getProjetById(id: Long): Projet?
    
    @Query("SELECT * FROM projets WHERE statut = :statut ORDER BY createdAt DESC")
    fun getProjetsByStatut(statut: StatutProjet): Flow<List<Projet>>
    
    /**
     * Exact equality on the district text.
     */
    @Query("SELECT * FROM projets WHERE district = :district ORDER BY createdAt DESC")
    fun getProjetsByDistrict(district: String): Flow<List<Projet>>
    
    @Query("SELECT * FROM projets WHERE circuit = :circuit ORDER BY createdAt DESC")
    fun getProjetsByCircuit(circuit: String): Flow<List<Projet>>
    
    @Query("SELECT * FROM projets WHERE eglise = :eglise ORDER BY createdAt DESC")
    fun getProjetsByEglise(eglise: String): Flow<List<Projet>>
    
    /**
     * Matches responsableProjet exactly as stored.
     */
    @Query("SELECT * FROM projets WHERE responsableProjet = :responsable ORDER BY createdAt DESC")
    fun getProjetsByResponsable(responsable: String): Flow<List<Projet>>
    
    /**
     * With REPLACE, a project with the same key is deleted and reinserted. The result is the
     * rowid.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertProjet(projet: Projet): Long
    
    @Update
    suspend fun updateProjet(projet: Projet)
    
    /**
     * Deletes by primary key.
     */
    @Delete
    suspend fun deleteProjet(projet: Projet)
    
    @Query("DELETE FROM projets")
    suspend fun clearAllProjets()
    
    // Requêtes statistiques
    @Query("SELECT COUNT(*) FROM projets")
    suspend fun getTotalProjets(): Int
    
    /**
     * Counts rows with one status, compared as Room stores the enum.
     */
    @Query("SELECT COUNT(*) FROM projets WHERE statut = :statut")
    suspend fun getProjetsByStatutCount(statut: StatutProjet): Int
    
    /**
     * SUM returns null on an empty table, which is why the result is nullable.
     */
    @Query("SELECT SUM(budget) FROM projets")
    suspend fun getTotalBudget(): Double?
    
    @Query("SELECT SUM(budgetUtilise) FROM projets")
    suspend fun getTotalBudgetUtilise(): Double?
    
    @Query("UPDATE projets SET progression = :progression, dateModification = :dateModification WHERE id = :id")
    suspend fun updateProgressionProjet(id: Long, progression: Int, dateModification: String)
    
    /**
     * Overwrites budgetUtilise rather than adding to it, and stamps dateModification.
     */
    @Query("UPDATE projets SET budgetUtilise = :budgetUtilise, dateModification = :dateModification WHERE id = :id")
    suspend fun updateBudgetUtilise(id: Long, budgetUtilise: Double, dateModification: String)
    
    /**
     * Changes the status and dateModification together, so the timestamp follows each status
     * change.
     */
    @Query("UPDATE projets SET statut = :statut, dateModification = :dateModification WHERE id = :id")
    suspend fun updateStatutProjet(id: Long, statut: StatutProjet, dateModification: String)
}
