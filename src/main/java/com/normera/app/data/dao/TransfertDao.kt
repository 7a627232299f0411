package com.normera.app.data.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.normera.app.data.model.Transfert
import kotlinx.coroutines.flow.Flow

@Dao
interface TransfertDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertTransfert(transfert: Transfert): Long

    @Update(onConflict = OnConflictStrategy.REPLACE)
    suspend fun updateTransfert(transfert: Transfert)

    @Delete
    suspend fun deleteTransfert(transfert: Transfert)

    @Query("SELECT * FROM transferts ORDER BY dateCreation DESC")
    fun getAllTransferts(): Flow<List<Transfert>>

    @Query("SELECT * FROM transferts WHERE id = :id")
    suspend fun getTransfertById(id: Long): Transfert?

    @Query("SELECT * FROM transferts WHERE membreId = :membreId ORDER BY dateCreation DESC")
    fun getTransfertsByMembre(membreId: Long): Flow<List<Transfert>>

    @Query("SELECT * FROM transferts WHERE statut = :statut ORDER BY dateCreation DESC")
    fun getTransfertsByStatut(statut: String): Flow<List<Transfert>>

    @Query("SELECT * FROM transferts WHERE circuitOrigine = :circuit OR circuitDestination = :circuit ORDER BY dateCreation DESC")
    fun getTransfertsByCircuit(circuit: String): Flow<List<Transfert>>

    @Query("SELECT * FROM transferts WHERE egliseOrigine = :eglise OR egliseDestination = :eglise ORDER BY dateCreation DESC")
    fun getTransfertsByEglise(eglise: String): Flow<List<Transfert>>

    @Query("SELECT COUNT(*) FROM transferts WHERE statut = 'En attente'")
    suspend fun getTransfertsEnAttenteCount(): Int

    @Query("SELECT COUNT(*) FROM transferts WHERE statut = 'Approuvé' AND dateTransfert BETWEEN :dateDebut AND :dateFin")
    suspend fun getTransfertsApprouvesCount(dateDebut: String, dateFin: String): Int

    @Query("DELETE FROM transferts WHERE id = :id")
    suspend fun deleteTransfertById(id: Long)
}
