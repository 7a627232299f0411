/*
 * Sets the contract for Eglise data: a PagingData Flow for browsing, a nullable suspend lookup by
 * id, Result<String> for writes, and an unpaged List filtered by circuitId.
 */
package com.normera.app.data.repositories

import androidx.paging.PagingData
import com.normera.app.data.models.Eglise
import kotlinx.coroutines.flow.Flow

interface EgliseRepository {
    fun getEglises(): Flow<PagingData<Eglise>>
    suspend fun getEgliseById(id: String): Eglise?
    suspend fun insertEglise(eglise: Eglise): Result<String>
    suspend fun updateEglise(eglise: Eglise): Result<String>
    suspend fun deleteEglise(id: String): Result<String>
    suspend fun getEglisesByCircuit(circuitId: String): List<Eglise>
}
