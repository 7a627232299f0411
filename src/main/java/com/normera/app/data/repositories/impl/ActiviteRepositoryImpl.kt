/*
 * Converts between the DAO's local activity entities and the API-facing Activite model, and serves
 * the repository calls through that conversion. Reads go through the DAO and come back as
 * Activite: a paged Flow built from offset-based pages, a lookup by string id, and a one-time list
 * for a church. Writes turn the input into an entity, call the DAO, and only then record a CREATE,
 * UPDATE or DELETE with the sync repository, so a DAO call that throws records nothing. Exceptions
 * become Result.failure, null or an empty list rather than being rethrown.
 */
package com.normera.app.data.repositories.impl

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import androidx.paging.PagingState

import com.normera.app.data.dao.ActiviteDao
import com.normera.app.data.model.StatutActivite
import com.normera.app.data.model.TypeActivite
import com.normera.app.data.models.Activite
import com.normera.app.data.repositories.ActiviteRepository
import com.normera.app.data.repositories.SyncRepository

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

@Singleton
class ActiviteRepositoryImpl @Inject constructor(
    private val activiteDao: ActiviteDao,
    private val syncRepository: SyncRepository
) : ActiviteRepository {

    /**
     * A null church becomes "".
     */
    private fun toApiActivite(localActivite: com.normera.app.data.model.Activite): Activite {
        return Activite(
            id = localActivite.id.toString(),
            titre = localActivite.titre,
            description = localActivite.description,
            dateActivite = localActivite.dateDebut,
            lieu = localActivite.lieu,
            organisateur = localActivite.organisateur,
            egliseNom = localActivite.eglise ?: "",
            statut = when (localActivite.statut) {
                // The when is an expression over the enum and must stay exhaustive, so a new
                // StatutActivite constant needs a branch here. Each status is written as its own
                // constant name, which the reverse mapping in toLocalActivite reads back.
                StatutActivite.PLANIFIEE -> "PLANIFIEE"
                StatutActivite.EN_COURS -> "EN_COURS"
                StatutActivite.TERMINEE -> "TERMINEE"
                StatutActivite.ANNULEE -> "ANNULEE"
                StatutActivite.REPORTEE -> "REPORTEE"
            },
            dateCreation = localActivite.dateCreation
        )
    }

    /**
     * The API model lacks times, type and end date, so fixed defaults fill them. The entity is
     * stamped with the current time.
     */
    private fun toLocalActivite(apiActivite: Activite): com.normera.app.data.model.Activite {
        // The id is parsed with toLongOrNull, so "42" becomes 42 while a non-numeric or empty id
        // becomes 0. An unrecognised status string falls back to PLANIFIEE. An empty egliseNom
        // turns back into a null church, which reverses toApiActivite.
        return com.normera.app.data.model.Activite(
            id = apiActivite.id.toLongOrNull() ?: 0L,
            titre = apiActivite.titre,
            description = apiActivite.description,
            dateDebut = apiActivite.dateActivite,
            dateFin = apiActivite.dateActivite, // Utilisation de dateActivite comme fallback
            heureDebut = "09:00", // Valeurs par défaut
            heureFin = "17:00",   // Valeurs par défaut
            lieu = apiActivite.lieu,
            organisateur = apiActivite.organisateur,
            typeActivite = TypeActivite.AUTRE, // Valeur par défaut
            statut = when (apiActivite.statut) {
                "PLANIFIEE" -> StatutActivite.PLANIFIEE
                "EN_COURS" -> StatutActivite.EN_COURS
                "TERMINEE" -> StatutActivite.TERMINEE
                "ANNULEE" -> StatutActivite.ANNULEE
                "REPORTEE" -> StatutActivite.REPORTEE
                else -> StatutActivite.PLANIFIEE
            },
            eglise = apiActivite.egliseNom.takeIf { it.isNotEmpty() },
            null,
            "",
            0,
            0.0,
            dateCreation = apiActivite.dateCreation,
            creePar = apiActivite.organisateur,
            dateModification = System.currentTimeMillis()
        )
    }

    /**
     * Each refresh builds a new PagingSource from the factory, and each page is read from the DAO
     * by limit and offset.
     */
    override fun getActivites(): Flow<PagingData<Activite>> {
        return Pager(
            config = PagingConfig(pageSize = 20),
            pagingSourceFactory = {
                object : PagingSource<Int, Activite>() {
                    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Activite> {
                        return try {
                            // La clé de page est directement le décalage (offset)
                            val offset = params.key ?: 0
                            // loadSize can be larger than pageSize on the first load, which
                            // defaults to three pages in Paging. For example, key null gives
                            // offset 0 and limit 60, so the next key is 60.
                            val limit = params.loadSize
                            
                            val activites = activiteDao.getActivitesPaged(limit, offset)
                            .map { toApiActivite(it) }
                            
                            // prevKey always steps back a fixed 20 rows, whatever the load size,
                            // so a page at offset 60 has prevKey 40. A short page ends the list:
                            // 13 rows with a limit of 20 give nextKey null.
                            LoadResult.Page(
                                data = activites,
                                prevKey = if (offset == 0) null else maxOf(0, offset - 20),
                                nextKey = if (activites.size < limit) null else offset + limit
                            )
                        } catch (e: Exception) {
                            // DAO failures reach Paging as an error load state instead of being
                            // thrown to the collector.
                            LoadResult.Error(e)
                        }
                    }

                    /**
                     * The offset of the page nearest the anchor is rebuilt from its neighbours:
                     * prevKey 20 plus 20 gives 40, or failing that nextKey minus 20. With no
                     * anchor the result is null, and load then starts again at offset 0.
                     */
                    override fun getRefreshKey(state: PagingState<Int, Activite>): Int? {
                        return state.anchorPosition?.let { anchorPosition ->
                            state.closestPageToPosition(anchorPosition)?.prevKey?.plus(20)
                                ?: state.closestPageToPosition(anchorPosition)?.nextKey?.minus(20)
                        }
                    }
                }
            }
        ).flow
    }

    override suspend fun getActiviteById(id: String): Activite? {
        return try {
            // A missing row and a thrown exception both give null, so callers cannot tell them
            // apart.
            activiteDao.getActiviteByStringId(id)?.let { toApiActivite(it) }
        } catch (e: Exception) {
            null
        }
    }

    override suspend fun insertActivite(activite: Activite): Result<String> {
        return try {
            val localActivite = toLocalActivite(activite)
            // The id the DAO returns replaces the parsed one in the copy passed to sync, so the
            // recorded change carries the stored id. That matters when the API id parsed to 0. The
            // success value is a message, not this id.
            val id = activiteDao.insertActivite(localActivite)
            
            // Enregistrer la création pour la synchronisation
            syncRepository.recordChange(
                localActivite.copy(id = id), 
                "CREATE"
            )
            
            Result.success("Activité ajoutée avec succès")
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    override suspend fun updateActivite(activite: Activite): Result<String> {
        return try {
            val converted = toLocalActivite(activite)
            // When the row exists, only the listed fields are overwritten, and dateFin, the times,
            // the type and any other columns keep their stored values. Without a row, the
            // converted entity with its fixed defaults is written instead.
            val localActivite = activiteDao.getActiviteByStringId(activite.id)?.copy(
                titre = converted.titre,
                description = converted.description,
                dateDebut = converted.dateDebut,
                lieu = converted.lieu,
                organisateur = converted.organisateur,
                statut = converted.statut,
                eglise = converted.eglise,
                dateModification = converted.dateModification
            ) ?: converted
            activiteDao.updateActivite(localActivite)
            
            // Enregistrer la mise à jour pour la synchronisation
            syncRepository.recordChange(
                localActivite,
                "UPDATE"
            )
            
            Result.success("Activité modifiée avec succès")
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    override suspend fun deleteActivite(id: String): Result<String> {
        return try {
            // The entity is loaded first because the DAO deletes by entity. That pre-delete
            // snapshot is also what sync records.
            val activite = activiteDao.getActiviteByStringId(id)
            if (activite != null) {
                activiteDao.deleteActivite(activite)
                
                // Enregistrer la suppression pour la synchronisation
                syncRepository.recordChange(
                    activite,
                    "DELETE"
                )
                
                Result.success("Activité supprimée avec succès")
            } else {
                // An unknown id is reported as a failure value rather than thrown.
                Result.failure(Exception("Activité non trouvée"))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    override suspend fun getActivitesByEglise(egliseId: String): List<Activite> {
        return try {
            // first() takes only the flow's current emission, so callers get a one-time snapshot
            // rather than updates. A failure returns an empty list, which looks the same as a
            // church with no activities.
            activiteDao.getActivitesByEglise(egliseId)
                .map { list -> list.map { toApiActivite(it) } }
                .first()
        } catch (e: Exception) {
            emptyList()
        }
    }
}
