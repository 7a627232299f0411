/*
 * Room data access for nouveaux_chretiens, mostly ordered by newest date_inscription. Fixed
 * filters match circuit, eglise, district or statut exactly. getNouveauxChretiensFiltres combines
 * optional filters with a chosen sort key in one query. A text search spans names and contact
 * fields. Counts, status updates and a full clear complete the set.
 */
package com.normera.app.data.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.normera.app.data.model.NouveauChretien
import com.normera.app.data.model.StatutNouveauChretien
import kotlinx.coroutines.flow.Flow

/**
 * DAO pour l'accès aux données des nouveaux chrétiens
 */
@Dao
interface NouveauChretienDao {
    
    /**
     * Stream that Room re-emits on each change to the table.
     */
    @Query("SELECT * FROM nouveaux_chretiens ORDER BY date_inscription DESC")
    fun getAllNouveauxChretiens(): Flow<List<NouveauChretien>>
    
    /**
     * One-time snapshot in the same order as the stream above.
     */
    @Query("SELECT * FROM nouveaux_chretiens ORDER BY date_inscription DESC")
    suspend fun getAllNouveauxChretiensOnce(): List<NouveauChretien>
    
    /**
     * Returns null when the id is absent.
     */
    @Query("SELECT * FROM nouveaux_chretiens WHERE id = :id")
    suspend fun getNouveauChretienById(id: Int): NouveauChretien?
    
    @Query("SELECT * FROM nouveaux_chretiens WHERE circuit_rattachement = :circuit ORDER BY date_inscription DESC")
    fun getNouveauxChretiensByCircuit(circuit: String): Flow<List<NouveauChretien>>
    
    /**
     * Exact equality on eglise_rattachement, not a substring match.
     */
    @Query("SELECT * FROM nouveaux_chretiens WHERE eglise_rattachement = :eglise ORDER BY date_inscription DESC")
    fun getNouveauxChretiensByEglise(eglise: String): Flow<List<NouveauChretien>>
    
    @Query("SELECT * FROM nouveaux_chretiens WHERE district_rattachement = :district ORDER BY date_inscription DESC")
    fun getNouveauxChretiensByDistrict(district: String): Flow<List<NouveauChretien>>
    
    /**
     * Compares statut with the value Room stores for the enum.
     */
    @Query("SELECT * FROM nouveaux_chretiens WHERE statut_nouveau_chretien = :statut ORDER BY date_inscription DESC")
    fun getNouveauxChretiensByStatut(statut: StatutNouveauChretien): Flow<List<NouveauChretien>>
    
    /**
     * Each (:x IS NULL OR column = :x) pair turns a filter off when its argument is null. For
     * example, circuit null with eglise set filters only by eglise.
     */
    @Query("""
        SELECT * FROM nouveaux_chretiens 
        WHERE (:circuit IS NULL OR circuit_rattachement = :circuit)
        AND (:eglise IS NULL OR eglise_rattachement = :eglise)
        AND (:statut IS NULL OR statut_nouveau_chretien = :statut)
        ORDER BY 
        CASE WHEN :triPar = 'nom' THEN nom END ASC,
        CASE WHEN :triPar = 'dateInscription' THEN date_inscription END DESC,
        CASE WHEN :triPar = 'derniereVisite' THEN date_derniere_visite END DESC
    """)
    /**
     * Only the CASE that matches triPar yields values, and the others are null for every row, so
     * they do not affect the order. nom sorts A to Z, dateInscription and derniereVisite sort
     * newest first. Any other triPar value leaves the order undefined.
     */
    fun getNouveauxChretiensFiltres(
        circuit: String? = null,
        eglise: String? = null,
        statut: StatutNouveauChretien? = null,
        triPar: String = "dateInscription"
    ): Flow<List<NouveauChretien>>
    
    /**
     * A row matches when recherche appears anywhere in nom, prenom, telephone or email. Results
     * are sorted by name, not by date.
     */
    @Query("""
        SELECT * FROM nouveaux_chretiens 
        WHERE (nom LIKE '%' || :recherche || '%'
        OR prenom LIKE '%' || :recherche || '%'
        OR telephone LIKE '%' || :recherche || '%'
        OR email LIKE '%' || :recherche || '%')
        ORDER BY nom, prenom
    """)
    fun rechercherNouveauxChretiens(recherche: String): Flow<List<NouveauChretien>>
    
    /**
     * Total rows, regardless of status.
     */
    @Query("SELECT COUNT(*) FROM nouveaux_chretiens")
    suspend fun getTotalNouveauxChretiens(): Int
    
    /**
     * Counts rows with one status value.
     */
    @Query("SELECT COUNT(*) FROM nouveaux_chretiens WHERE statut_nouveau_chretien = :statut")
    suspend fun getCountByStatut(statut: StatutNouveauChretien): Int
    
    /**
     * Counts rows whose circuit_rattachement equals circuit exactly.
     */
    @Query("SELECT COUNT(*) FROM nouveaux_chretiens WHERE circuit_rattachement = :circuit")
    suspend fun getCountByCircuit(circuit: String): Int
    
    @Query("SELECT COUNT(*) FROM nouveaux_chretiens WHERE eglise_rattachement = :eglise")
    suspend fun getCountByEglise(eglise: String): Int
    
    /**
     * With REPLACE, an existing row with the same key is deleted and reinserted. The result is the
     * rowid.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertNouveauChretien(chretien: NouveauChretien): Long
    
    @Update
    suspend fun updateNouveauChretien(chretien: NouveauChretien)
    
    /**
     * Changes the status column only and leaves the other fields untouched. An unknown id updates
     * nothing.
     */
    @Query("UPDATE nouveaux_chretiens SET statut_nouveau_chretien = :statut WHERE id = :id")
    suspend fun updateStatut(id: Int, statut: StatutNouveauChretien)
    
    /**
     * Deletes by the entity's primary key.
     */
    @Delete
    suspend fun deleteNouveauChretien(chretien: NouveauChretien)
    
    /**
     * Empties the whole table.
     */
    @Query("DELETE FROM nouveaux_chretiens")
    suspend fun clearAllNouveauxChretiens()
}
