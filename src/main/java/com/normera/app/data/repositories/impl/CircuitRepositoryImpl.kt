/*
 * Maps circuits between the API model that callers use and the local model stored through
 * CircuitDao. Reads fetch local rows, convert them, and turn any exception into null or an empty
 * list. Writes change the local store first and then record a "circuit" sync entry through
 * SyncRepository. String ids are parsed to Long, and any id that does not parse becomes 0.
 */
package com.normera.app.data.repositories.impl

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.normera.app.data.dao.CircuitDao
import com.normera.app.data.models.Circuit
import com.normera.app.data.repositories.CircuitRepository
import com.normera.app.data.repositories.SyncRepository
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import com.normera.app.data.model.Circuit as LocalCircuit

@Singleton
class CircuitRepositoryImpl @Inject constructor(
    private val circuitDao: CircuitDao,
    private val syncRepository: SyncRepository
) : CircuitRepository {
    
    /**
     * Convertit un Circuit local vers Circuit API
     */
    private fun toApiCircuit(circuit: LocalCircuit): Circuit {
        // Local id 42 becomes "42". Description is always empty and statut is always "ACTIF",
        // whatever the stored row holds.
        return Circuit(
            id = circuit.id.toString(),
            nom = circuit.nom,
            districtNom = circuit.districtNom,
            description = "",
            statut = "ACTIF"
        )
    }
    
    /**
     * Convertit un Circuit API vers Circuit local
     */
    private fun toLocalCircuit(circuit: Circuit): LocalCircuit {
        // Local-only counters start at zero and email at null, since the API model does not
        // carry them.
        return LocalCircuit(
            id = circuit.id.toLongOrNull() ?: 0L,
            nom = circuit.nom,
            districtNom = circuit.districtNom,
            region = "",
            pasteurResponsable = "",
            nombreEglises = 0,
            nombreMembres = 0,
            budgetAnnuel = 0.0,
            email = null
        )
    }
    
    override fun getCircuits(): Flow<PagingData<Circuit>> {
        return Pager(
            config = PagingConfig(pageSize = 20),
            pagingSourceFactory = {
                object : PagingSource<Int, Circuit>() {
                    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Circuit> {
                        return try {
                            // Retourne toujours une page vide
                            LoadResult.Page(
                                data = emptyList(),
                                prevKey = null,
                                nextKey = null
                            )
                        } catch (e: Exception) {
                            LoadResult.Error(e)
                        }
                    }
                    
                    override fun getRefreshKey(state: PagingState<Int, Circuit>): Int? {
                        return null
                    }
                }
            }
        ).flow
    }
    
    override suspend fun getCircuitById(id: String): Circuit? {
        return try {
            // A non-numeric id such as "abc" is looked up as 0. Because failures also return null,
            // a null result does not tell a missing row apart from an error.
            val circuit = circuitDao.getCircuitById(id.toLongOrNull() ?: 0L)
            circuit?.let { toApiCircuit(it) }
        } catch (e: Exception) {
            null
        }
    }
    
    override suspend fun insertCircuit(circuit: Circuit): Result<String> {
        return try {
            val localCircuit = toLocalCircuit(circuit)
            // The id that the DAO returns, not the incoming string id, becomes the sync key.
            val circuitId = circuitDao.insertCircuit(localCircuit)
            // Sync is marked only after the insert succeeds. If markForSync throws, the row stays
            // inserted but the caller still receives a failure.
            syncRepository.markForSync("circuit", circuitId, "CREATE")
            Result.success("Circuit ajouté avec succès")
        } catch (e: Exception) {
            Result.failure(e)
        }
    }
    
    override suspend fun updateCircuit(circuit: Circuit): Result<String> {
        return try {
            val existing = circuitDao.getCircuitById(circuit.id.toLongOrNull() ?: 0L)
            // Copying the existing row keeps local-only fields such as region and budgetAnnuel,
            // and only nom and districtNom are overwritten. With no existing row, a fresh record
            // with zeroed counters is passed to update.
            val localCircuit = existing?.copy(nom = circuit.nom, districtNom = circuit.districtNom)
                ?: toLocalCircuit(circuit)
            circuitDao.updateCircuit(localCircuit)
            // The sync id is parsed again from the incoming string, so "abc" is queued as 0.
            syncRepository.markForSync("circuit", circuit.id.toLongOrNull() ?: 0L, "UPDATE")
            Result.success("Circuit modifié avec succès")
        } catch (e: Exception) {
            Result.failure(e)
        }
    }
    
    override suspend fun deleteCircuit(id: String): Result<String> {
        return try {
            // A missing circuit returns failure before anything is deleted or queued for sync.
            val circuit = circuitDao.getCircuitById(id.toLongOrNull() ?: 0L) ?: return Result.failure(Exception("Circuit non trouvé"))
            circuitDao.deleteCircuit(circuit)
            syncRepository.markForSync("circuit", id.toLongOrNull() ?: 0L, "DELETE")
            Result.success("Circuit supprimé avec succès")
        } catch (e: Exception) {
            Result.failure(e)
        }
    }
    
    override suspend fun getCircuitsByDistrict(districtId: String): List<Circuit> {
        return try {
            // first() takes only the DAO flow's current emission and stops collecting, so callers
            // get a snapshot rather than live updates.
            circuitDao.getCircuitsByDistrict(districtId)
                .map { circuits -> circuits.map { toApiCircuit(it) } }
                .first()
        } catch (e: Exception) {
            // An error looks the same as a district with no circuits.
            emptyList()
        }
    }
}
