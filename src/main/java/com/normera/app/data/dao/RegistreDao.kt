/*
 * Room data access for six parish registers: dominical, bapteme, mariage, naissance, deces and
 * transferts. Each register has a full stream ordered by newest date, a lookup by id, a REPLACE
 * insert and a delete by id. The dominical, bapteme, mariage and naissance registers can also be
 * filtered by exact district, circuit or eglise text. Transfers are queried by church in either
 * direction and counted as entries and exits over a date range. A final group of statements
 * empties each register.
 */
package com.normera.app.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.normera.app.data.model.RegistreBapteme
import com.normera.app.data.model.RegistreDeces
import com.normera.app.data.model.RegistreDominical
import com.normera.app.data.model.RegistreMariage
import com.normera.app.data.model.RegistreNaissance
import com.normera.app.data.model.RegistreTransfert
import kotlinx.coroutines.flow.Flow

@Dao
interface RegistreDao {
    
    // Registre Dominical
    @Query("SELECT * FROM registre_dominical ORDER BY date DESC")
    fun getAllRegistreDominical(): Flow<List<RegistreDominical>>
    
    /**
     * Returns null when the id is absent.
     */
    @Query("SELECT * FROM registre_dominical WHERE id = :id")
    suspend fun getRegistreDominicalById(id: Int): RegistreDominical?
    
    @Query("SELECT * FROM registre_dominical WHERE district = :district ORDER BY date DESC")
    fun getRegistreDominicalByDistrict(district: String): Flow<List<RegistreDominical>>
    
    /**
     * Exact match on the circuit text, newest first.
     */
    @Query("SELECT * FROM registre_dominical WHERE circuit = :circuit ORDER BY date DESC")
    fun getRegistreDominicalByCircuit(circuit: String): Flow<List<RegistreDominical>>
    
    @Query("SELECT * FROM registre_dominical WHERE eglise = :eglise ORDER BY date DESC")
    fun getRegistreDominicalByEglise(eglise: String): Flow<List<RegistreDominical>>
    
    /**
     * With REPLACE, an entry with the same key is deleted and the new one inserted. The returned
     * Long is the rowid.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertRegistreDominical(registre: RegistreDominical): Long
    
    /**
     * Deletes one entry. An unknown id deletes nothing.
     */
    @Query("DELETE FROM registre_dominical WHERE id = :id")
    suspend fun deleteRegistreDominicalById(id: Int)
    
    /**
     * Compares the date column with a Long timestamp and keeps rows dated exactly at the cutoff.
     * For example, a cutoff of 1000 deletes a row dated 999 and keeps one dated 1000.
     */
    @Query("DELETE FROM registre_dominical WHERE date < :cutoffTimestamp")
    suspend fun deleteRegistreDominicalOlderThan(cutoffTimestamp: Long)
    
    // Registre Bapteme
    @Query("SELECT * FROM registre_bapteme ORDER BY date DESC")
    fun getAllRegistreBapteme(): Flow<List<RegistreBapteme>>
    
    /**
     * Returns null when the id is absent.
     */
    @Query("SELECT * FROM registre_bapteme WHERE id = :id")
    suspend fun getRegistreBaptemeById(id: Int): RegistreBapteme?
    
    @Query("SELECT * FROM registre_bapteme WHERE district = :district ORDER BY date DESC")
    fun getRegistreBaptemeByDistrict(district: String): Flow<List<RegistreBapteme>>
    
    /**
     * Exact circuit match, newest date first.
     */
    @Query("SELECT * FROM registre_bapteme WHERE circuit = :circuit ORDER BY date DESC")
    fun getRegistreBaptemeByCircuit(circuit: String): Flow<List<RegistreBapteme>>
    
    /**
     * Exact eglise match, newest date first.
     */
    @Query("SELECT * FROM registre_bapteme WHERE eglise = :eglise ORDER BY date DESC")
    fun getRegistreBaptemeByEglise(eglise: String): Flow<List<RegistreBapteme>>
    
    /**
     * REPLACE insert. A conflicting key removes the old entry before the new one is inserted.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertRegistreBapteme(registre: RegistreBapteme): Long
    
    /**
     * Deletes one baptism entry by id.
     */
    @Query("DELETE FROM registre_bapteme WHERE id = :id")
    suspend fun deleteRegistreBaptemeById(id: Int)
    
    // Registre Mariage
    @Query("SELECT * FROM registre_mariage ORDER BY date DESC")
    fun getAllRegistreMariage(): Flow<List<RegistreMariage>>
    
    /**
     * Returns null when the id is absent.
     */
    @Query("SELECT * FROM registre_mariage WHERE id = :id")
    suspend fun getRegistreMariageById(id: Int): RegistreMariage?
    
    @Query("SELECT * FROM registre_mariage WHERE district = :district ORDER BY date DESC")
    fun getRegistreMariageByDistrict(district: String): Flow<List<RegistreMariage>>
    
    /**
     * Exact circuit match, newest date first.
     */
    @Query("SELECT * FROM registre_mariage WHERE circuit = :circuit ORDER BY date DESC")
    fun getRegistreMariageByCircuit(circuit: String): Flow<List<RegistreMariage>>
    
    @Query("SELECT * FROM registre_mariage WHERE eglise = :eglise ORDER BY date DESC")
    fun getRegistreMariageByEglise(eglise: String): Flow<List<RegistreMariage>>
    
    /**
     * REPLACE insert that returns the rowid.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertRegistreMariage(registre: RegistreMariage): Long
    
    /**
     * Deletes one marriage entry by id.
     */
    @Query("DELETE FROM registre_mariage WHERE id = :id")
    suspend fun deleteRegistreMariageById(id: Int)
    
    // Registre Naissance
    @Query("SELECT * FROM registre_naissance ORDER BY date DESC")
    fun getAllRegistreNaissance(): Flow<List<RegistreNaissance>>
    
    /**
     * Returns null when the id is absent.
     */
    @Query("SELECT * FROM registre_naissance WHERE id = :id")
    suspend fun getRegistreNaissanceById(id: Int): RegistreNaissance?
    
    @Query("SELECT * FROM registre_naissance WHERE district = :district ORDER BY date DESC")
    fun getRegistreNaissanceByDistrict(district: String): Flow<List<RegistreNaissance>>
    
    /**
     * Exact circuit match on naissance entries, newest first.
     */
    @Query("SELECT * FROM registre_naissance WHERE circuit = :circuit ORDER BY date DESC")
    fun getRegistreNaissanceByCircuit(circuit: String): Flow<List<RegistreNaissance>>
    
    @Query("SELECT * FROM registre_naissance WHERE eglise = :eglise ORDER BY date DESC")
    fun getRegistreNaissanceByEglise(eglise: String): Flow<List<RegistreNaissance>>
    
    /**
     * REPLACE insert that returns the rowid.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertRegistreNaissance(registre: RegistreNaissance): Long
    
    /**
     * Deletes one birth entry by id.
     */
    @Query("DELETE FROM registre_naissance WHERE id = :id")
    suspend fun deleteRegistreNaissanceById(id: Int)
    
    // Registre Deces
    @Query("SELECT * FROM registre_deces ORDER BY date DESC")
    fun getAllRegistreDeces(): Flow<List<RegistreDeces>>
    
    /**
     * The death register has no district, circuit or eglise filters, only the full list and this
     * lookup.
     */
    @Query("SELECT * FROM registre_deces WHERE id = :id")
    suspend fun getRegistreDecesById(id: Int): RegistreDeces?
    
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertRegistreDeces(registre: RegistreDeces): Long
    
    /**
     * Deletes one death entry by id.
     */
    @Query("DELETE FROM registre_deces WHERE id = :id")
    suspend fun deleteRegistreDecesById(id: Int)
    
    // Registre Transfert
    @Query("SELECT * FROM registre_transferts ORDER BY date DESC")
    fun getAllRegistreTransferts(): Flow<List<RegistreTransfert>>
    
    /**
     * Transfer ids are Long here, while the other registers use Int.
     */
    @Query("SELECT * FROM registre_transferts WHERE id = :id")
    suspend fun getRegistreTransfertById(id: Long): RegistreTransfert?
    
    @Query("SELECT * FROM registre_transferts WHERE eglise_destination = :eglise OR eglise_origine = :eglise ORDER BY date_transfert DESC")
    fun getRegistreTransfertsByEglise(eglise: String): Flow<List<RegistreTransfert>>
    
    /**
     * REPLACE insert that returns the rowid.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertRegistreTransfert(registre: RegistreTransfert): Long
    
    /**
     * Deletes one transfer by its Long id.
     */
    @Query("DELETE FROM registre_transferts WHERE id = :id")
    suspend fun deleteRegistreTransfertById(id: Long)
    
    // Statistiques de transfert
    @Query("SELECT COUNT(*) FROM registre_transferts WHERE eglise_destination = :eglise AND date_transfert BETWEEN :dateDebut AND :dateFin")
    suspend fun getTotalEntreesParEglise(eglise: String, dateDebut: Long, dateFin: Long): Int?
    
    @Query("SELECT COUNT(*) FROM registre_transferts WHERE eglise_origine = :eglise AND date_transfert BETWEEN :dateDebut AND :dateFin")
    suspend fun getTotalSortiesParEglise(eglise: String, dateDebut: Long, dateFin: Long): Int?
    
    // Delete all
    @Query("DELETE FROM registre_dominical")
    suspend fun clearAllRegistreDominical()
    
    /**
     * Empties the baptism register.
     */
    @Query("DELETE FROM registre_bapteme")
    suspend fun clearAllRegistreBapteme()
    
    /**
     * Empties the marriage register.
     */
    @Query("DELETE FROM registre_mariage")
    suspend fun clearAllRegistreMariage()
    
    /**
     * Empties the birth register.
     */
    @Query("DELETE FROM registre_naissance")
    suspend fun clearAllRegistreNaissance()
    
    /**
     * Empties the death register.
     */
    @Query("DELETE FROM registre_deces")
    suspend fun clearAllRegistreDeces()
    
    /**
     * Empties the transfer register, which also resets the entry and exit counts to 0.
     */
    @Query("DELETE FROM registre_transferts")
    suspend fun clearAllRegistreTransfert()
}
