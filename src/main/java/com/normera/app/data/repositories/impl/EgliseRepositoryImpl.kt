/*
 * Serves church records: the paged list comes from the remote API through EglisePagingSource,
 * while single lookups, circuit queries and writes go through the local DAO. Each successful write
 * is then reported to SyncRepository so it can be synchronised later. String ids from the API
 * model are parsed to numbers for the DAO, and any id that is not numeric becomes 0. Reads turn
 * exceptions into null or an empty list, and writes turn them into Result.failure. The two private
 * extension functions at the end convert between the API Eglise and the local model Eglise.
 */
package com.normera.app.data.repositories.impl

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import com.normera.app.data.api.NormeraApiService
import com.normera.app.data.dao.EgliseDao
import com.normera.app.data.models.Eglise
import com.normera.app.data.paging.EglisePagingSource
import com.normera.app.data.repositories.EgliseRepository
import com.normera.app.data.repositories.SyncRepository
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

@Singleton
class EgliseRepositoryImpl @Inject constructor(
    private val egliseDao: EgliseDao,
    private val apiService: NormeraApiService,
    private val syncRepository: SyncRepository
) : EgliseRepository {

    /**
     * A new Pager is built on every call, and its factory creates a fresh EglisePagingSource
     * whenever paging needs a new source. Pages hold 20 items, and the next page is requested when
     * the list is within 5 items of the loaded end.
     */
    override fun getEglises(): Flow<PagingData<Eglise>> {
        return Pager(
            config = PagingConfig(
                pageSize = 20,
                prefetchDistance = 5,
                enablePlaceholders = false
            ),
            pagingSourceFactory = { EglisePagingSource(apiService) }
        ).flow
    }

    override suspend fun getEgliseById(id: String): Eglise? {
        return try {
            // A non-numeric id such as "abc" is looked up as 0, and a DAO exception also gives
            // null, the same result as a missing row.
            egliseDao.getEgliseById(id.toLongOrNull() ?: 0)?.toApiEglise()
        } catch (e: Exception) {
            null
        }
    }

    override suspend fun insertEglise(eglise: Eglise): Result<String> {
        return try {
            val egliseData = eglise.toLocalEglise()
            val insertedId = egliseDao.insertEglise(egliseData)
            
            // On s'assure que l'eglise a son ID après insertion
            val insertedEglise = egliseData.copy(id = insertedId)
            
            // Enregistrer l'opération pour synchronisation
            syncRepository.recordChange(insertedEglise, "CREATE")
            
            Result.success("Église ajoutée avec succès")
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    override suspend fun updateEglise(eglise: Eglise): Result<String> {
        return try {
            val existing = egliseDao.getEgliseById(eglise.id.toLongOrNull() ?: 0)
            // Starting from the stored row keeps the values the API model cannot carry, instead of
            // the zero and null defaults from toLocalEglise. Contact is not among the copied
            // fields, so an existing row keeps its stored contact. If no row is found, the fully
            // mapped object is passed to the update instead.
            val localEglise = eglise.toLocalEglise().let { e ->
                existing?.copy(
                    nom = e.nom,
                    circuitNom = e.circuitNom,
                    districtNom = e.districtNom,
                    adresse = e.adresse,
                    pasteurResponsable = e.pasteurResponsable,
                    circuitId = e.circuitId,
                    dateModification = e.dateModification
                ) ?: e
            }
            egliseDao.updateEglise(localEglise)
            
            // Enregistrer l'opération pour synchronisation
            syncRepository.recordChange(localEglise, "UPDATE")
            
            Result.success("Église modifiée avec succès")
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    override suspend fun deleteEglise(id: String): Result<String> {
        return try {
            val egliseId = id.toLongOrNull() ?: 0L
            // A non-numeric id becomes 0L, and that value is both deleted and marked for sync.
            egliseDao.deleteEgliseById(egliseId)
            
            // Enregistrer l'opération pour synchronisation
            syncRepository.markForSync("eglise", egliseId, "DELETE")
            
            Result.success("Église supprimée avec succès")
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    override suspend fun getEglisesByCircuit(circuitId: String): List<Eglise> {
        return try {
            // Only the first emission of the DAO flow is collected, so the caller gets a one-time
            // snapshot rather than live updates.
            egliseDao.getEglisesByCircuit(circuitId)
                .map { list -> list.map { it.toApiEglise() } }
                .first()
        } catch (e: Exception) {
            emptyList()
        }
    }

    /**
     * The local model lacks districtId and contact, so these come back empty and statut
     * is always "ACTIVE". A round trip through this mapping loses those values.
     */
    private fun com.normera.app.data.model.Eglise.toApiEglise(): Eglise {
        return Eglise(
            id = id.toString(),
            nom = nom,
            adresse = adresse,
            circuitId = circuitId.toString(),
            circuitNom = circuitNom,
            districtId = "", // Champ non présent
            districtNom = districtNom,
            contact = "", // Champ non présent
            statut = "ACTIVE" // Valeur par défaut
        )
    }

    /**
     * The arguments are positional, so they must follow the local constructor's parameter order. A
     * circuitId such as "C12" becomes 0, and districtId and statut are not stored.
     */
    private fun Eglise.toLocalEglise(): com.normera.app.data.model.Eglise {
        return com.normera.app.data.model.Eglise(
            id.toLongOrNull() ?: 0L,
            nom,
            circuitNom,
            districtNom,
            adresse,
            contact,
            0, // Valeurs par défaut pour les champs non présents
            0,
            0.0,
            circuitId.toIntOrNull() ?: 0, // Extraire l'ID du circuit
            null
        )
    }
}
