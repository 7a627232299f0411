/*
 * Defines Annonce access for implementers: getAnnonces streams PagingData, while single reads,
 * writes and the active-only query are suspend calls returning nullable, Result or List values.
 */
package com.normera.app.data.repositories

import androidx.paging.PagingData
import com.normera.app.data.models.Annonce
import kotlinx.coroutines.flow.Flow

interface AnnonceRepository {
    fun getAnnonces(): Flow<PagingData<Annonce>>
    suspend fun getAnnonceById(id: String): Annonce?
    suspend fun insertAnnonce(annonce: Annonce): Result<String>
    suspend fun updateAnnonce(annonce: Annonce): Result<String>
    suspend fun deleteAnnonce(id: String): Result<String>
    suspend fun getAnnoncesActives(): List<Annonce>
}
