/*
 * Stores districts through the DAO and records each insert, update and delete with the sync
 * repository, translating between the API District model and the local model in both directions.
 * Reads turn local rows into API objects, and writes turn API objects into local rows before
 * calling markForSync with the entity kind, a numeric id and an action name. Exceptions are caught
 * and returned as null, an empty list or a failed Result instead of being thrown. getDistricts
 * builds its pager without using the DAO.
 */
package com.normera.app.data.repositories.impl

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import androidx.paging.PagingState

import com.normera.app.data.dao.DistrictDao
import com.normera.app.data.models.District
import com.normera.app.data.repositories.DistrictRepository
import com.normera.app.data.repositories.SyncRepository

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

@Singleton
class DistrictRepositoryImpl @Inject constructor(
    private val districtDao: DistrictDao,
    private val syncRepository: SyncRepository
) : DistrictRepository {
    
    /**
     * Null description and dateCreation become empty strings. statut is always "ACTIF" in the
     * result, whatever the stored row holds.
     */
    private fun com.normera.app.data.model.District.toApiDistrict(): District {
        return District(
            id = this.id.toString(),
            nom = this.nom,
            description = this.description ?: "",
            dateCreation = this.dateCreation ?: "",
            statut = "ACTIF"
        )
    }
    
    /**
     * Only nom, dateCreation and description carry over, and every other local field gets an
     * empty, zero or null default. A non-numeric id such as "abc" becomes 0L.
     */
    private fun District.toLocalDistrict(): com.normera.app.data.model.District {
        return com.normera.app.data.model.District(
            id = this.id.toLongOrNull() ?: 0L,
            nom = this.nom,
            code = "",
            region = "",
            surintendant = "",
            nombreCircuits = 0,
            nombreEglises = 0,
            budgetAnnuel = 0.0,
            pays = "",
            adresse = "",
            telephone = "",
            email = null,
            secretaireSurintendant = null,
            dateCreation = this.dateCreation,
            description = this.description
        )
    }
    
    override fun getDistricts(): Flow<PagingData<District>> {
        return Pager(
            config = PagingConfig(pageSize = 20),
            pagingSourceFactory = {
                // Placeholder source: always yields a single empty page
                object : PagingSource<Int, District>() {
                    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, District> {
                        return try {
                            LoadResult.Page(
                                data = emptyList(),
                                prevKey = null,
                                nextKey = null
                            )
                        } catch (e: Exception) {
                            LoadResult.Error(e)
                        }
                    }
                    
                    /**
                     * Returning null makes a refresh restart from the initial key.
                     */
                    override fun getRefreshKey(state: PagingState<Int, District>): Int? = null
                }
            }
        ).flow
    }
    
    override suspend fun getDistrictById(id: String): District? {
        return try {
            val localDistrict = districtDao.getDistrictByStringId(id)
            // Yields null when no row matches the given id.
            localDistrict?.toApiDistrict()
        } catch (e: Exception) {
            null
        }
    }
    
    override suspend fun insertDistrict(district: District): Result<String> {
        return try {
            // markForSync receives the id returned by the DAO insert, not the string id on the
            // incoming district.
            val localId = districtDao.insertDistrict(district.toLocalDistrict())
            syncRepository.markForSync("district", localId, "CREATE")
            Result.success("District ajouté avec succès")
        } catch (e: Exception) {
            Result.failure(e)
        }
    }
    
    override suspend fun updateDistrict(district: District): Result<String> {
        return try {
            val existing = districtDao.getDistrictByStringId(district.id)
            // When a row exists, copy keeps its other fields and overwrites only the three fields
            // the API model carries. Otherwise a new entity with defaulted fields is written.
            districtDao.updateDistrict(
                existing?.copy(
                    nom = district.nom,
                    dateCreation = district.dateCreation,
                    description = district.description
                ) ?: district.toLocalDistrict()
            )
            // Unlike insert, this id is parsed from the string id, so "abc" is reported for sync
            // as 0.
            val localId = district.id.toLongOrNull() ?: 0L
            syncRepository.markForSync("district", localId, "UPDATE")
            Result.success("District modifié avec succès")
        } catch (e: Exception) {
            Result.failure(e)
        }
    }
    
    override suspend fun deleteDistrict(id: String): Result<String> {
        return try {
            // Looking the row up first means a missing district returns a failure and records no
            // DELETE for sync.
            val district = districtDao.getDistrictByStringId(id)
            if (district != null) {
                districtDao.deleteDistrict(district)
                val localId = id.toLongOrNull() ?: 0L
                syncRepository.markForSync("district", localId, "DELETE")
                Result.success("District supprimé avec succès")
            } else {
                Result.failure(Exception("District non trouvé"))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }
    
    override suspend fun getAllDistricts(): List<District> {
        return try {
            // first() takes only the list the DAO flow emits first and then stops collecting, so
            // the call returns once instead of following later changes.
            districtDao.getAllDistricts().map { localDistricts ->
                localDistricts.map { it.toApiDistrict() }
            }.first()
        } catch (e: Exception) {
            emptyList()
        }
    }
}
