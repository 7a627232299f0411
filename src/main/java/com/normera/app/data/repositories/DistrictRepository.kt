/*
 * Declares District operations: getDistricts pages results, whereas getAllDistricts returns a
 * plain List in one suspend call, and mutations report success or failure through Result<String>.
 */
package com.normera.app.data.repositories

import androidx.paging.PagingData
import com.normera.app.data.models.District
import kotlinx.coroutines.flow.Flow

interface DistrictRepository {
    fun getDistricts(): Flow<PagingData<District>>
    suspend fun getDistrictById(id: String): District?
    suspend fun insertDistrict(district: District): Result<String>
    suspend fun updateDistrict(district: District): Result<String>
    suspend fun deleteDistrict(id: String): Result<String>
    suspend fun getAllDistricts(): List<District>
}
