/*
 * Declares the contract for Activite data: a paged Flow of items, a nullable suspend lookup by id,
 * Result<String> writes, and an unpaged List filtered by egliseId.
 */
package com.normera.app.data.repositories

import androidx.paging.PagingData
import com.normera.app.data.models.Activite
import kotlinx.coroutines.flow.Flow

interface ActiviteRepository {
    fun getActivites(): Flow<PagingData<Activite>>
    suspend fun getActiviteById(id: String): Activite?
    suspend fun insertActivite(activite: Activite): Result<String>
    suspend fun updateActivite(activite: Activite): Result<String>
    suspend fun deleteActivite(id: String): Result<String>
    suspend fun getActivitesByEglise(egliseId: String): List<Activite>
}
