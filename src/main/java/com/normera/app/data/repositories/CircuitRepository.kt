/*
 * Specifies Circuit storage operations: paged streaming of circuits, nullable fetch by id,
 * Result-wrapped insert, update and delete, plus an unpaged list filtered by districtId.
 */
package com.normera.app.data.repositories

import androidx.paging.PagingData
import com.normera.app.data.models.Circuit
import kotlinx.coroutines.flow.Flow

interface CircuitRepository {
    fun getCircuits(): Flow<PagingData<Circuit>>
    suspend fun getCircuitById(id: String): Circuit?
    suspend fun insertCircuit(circuit: Circuit): Result<String>
    suspend fun updateCircuit(circuit: Circuit): Result<String>
    suspend fun deleteCircuit(id: String): Result<String>
    suspend fun getCircuitsByDistrict(districtId: String): List<Circuit>
}
