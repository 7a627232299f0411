/*
 * Serves announcements from the local DAO and converts between the stored model and the Annonce
 * type used by the repository interface. Reads go through a paged source keyed by row offset, or
 * through one-shot lookups. Each write converts to the stored model, calls the DAO, then records a
 * CREATE, UPDATE or DELETE change in the sync repository. DAO failures are caught and returned as
 * null, an empty list, a failed Result or a paging error instead of being thrown.
 */
package com.normera.app.data.repositories.impl

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import androidx.paging.PagingState

import com.normera.app.data.dao.AnnonceDao
import com.normera.app.data.models.Annonce
import com.normera.app.data.repositories.AnnonceRepository
import com.normera.app.data.repositories.SyncRepository

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

/**
 * Implémentation de l'AnnonceRepository
 */
@Singleton
class AnnonceRepositoryImpl @Inject constructor(
    private val annonceDao: AnnonceDao,
    private val syncRepository: SyncRepository
) : AnnonceRepository {
    
    /**
     * The factory lambda builds a new PagingSource each time the pager needs one. Pages are
     * fetched with limit/offset queries, with a page size of 20.
     */
    override fun getAnnonces(): Flow<PagingData<Annonce>> {
        return Pager(
            config = PagingConfig(pageSize = 20),
            pagingSourceFactory = {
                object : PagingSource<Int, Annonce>() {
                    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Annonce> {
                        return try {
                            // The key is a row offset. The first load has no key, so it starts at
                            // row 0.
                            val offset = params.key ?: 0
                            val limit = params.loadSize
                            
                            val localAnnonces = annonceDao.getAnnoncesPaged(limit, offset)
                            val apiAnnonces = localAnnonces.map { it.toApiAnnonce() }
                            
                            // A short page ends the list. With limit 20 at offset 40, 15 rows give
                            // nextKey null, while 20 rows give nextKey 60. prevKey is null only at
                            // offset 0.
                            LoadResult.Page(
                                data = apiAnnonces,
                                prevKey = if (offset == 0) null else offset - 20,
                                nextKey = if (apiAnnonces.size < limit) null else offset + limit
                            )
                        } catch (e: Exception) {
                            LoadResult.Error(e)
                        }
                    }
                    
                    /**
                     * Picks the offset to reload around the anchor position. A nearby page with
                     * prevKey 20 yields 40. If that page has no prevKey, its nextKey of 60 also
                     * yields 40.
                     */
                    override fun getRefreshKey(state: PagingState<Int, Annonce>): Int? {
                        return state.anchorPosition?.let { anchorPosition ->
                            state.closestPageToPosition(anchorPosition)?.prevKey?.plus(20)
                                ?: state.closestPageToPosition(anchorPosition)?.nextKey?.minus(20)
                        }
                    }
                }
            }
        ).flow
    }
    
    override suspend fun getAnnonceById(id: String): Annonce? {
        return try {
            // A numeric id is looked up directly, and any other string is looked up by its
            // hashCode as a Long. A missing row or a thrown exception both give null.
            annonceDao.getAnnonceById(id.toLongOrNull() ?: id.hashCode().toLong())?.toApiAnnonce()
        } catch (e: Exception) {
            null
        }
    }
    
    override suspend fun insertAnnonce(annonce: Annonce): Result<String> {
        return try {
            val localAnnonce = annonce.toLocalAnnonce()
            // The DAO returns the generated row id. It is copied into the model so the recorded
            // CREATE change carries the stored id rather than the one the conversion produced.
            val id = annonceDao.insertAnnonce(localAnnonce)
            val insertedAnnonce = localAnnonce.copy(id = id)
            
            // Enregistrer le changement pour la synchronisation
            syncRepository.recordChange(insertedAnnonce, "CREATE")
            
            // On success the Result carries a user-facing message, not the new id.
            Result.success("Annonce ajoutée avec succès")
        } catch (e: Exception) {
            Result.failure(e)
        }
    }
    
    override suspend fun updateAnnonce(annonce: Annonce): Result<String> {
        return try {
            val converted = annonce.toLocalAnnonce()
            // toLocalAnnonce always sets district to null and cible to TOUS, so the stored row's
            // values are copied back in. If no row exists, the converted values are written
            // unchanged.
            val localAnnonce = annonceDao.getAnnonceById(converted.id)
                ?.let { converted.copy(district = it.district, cible = it.cible) } ?: converted
            annonceDao.updateAnnonce(localAnnonce)
            
            // Enregistrer le changement pour la synchronisation
            syncRepository.recordChange(localAnnonce, "UPDATE")
            
            Result.success("Annonce modifiée avec succès")
        } catch (e: Exception) {
            Result.failure(e)
        }
    }
    
    override suspend fun deleteAnnonce(id: String): Result<String> {
        return try {
            // A non-numeric id is looked up as 0.
            val annonce = annonceDao.getAnnonceById(id.toLongOrNull() ?: 0L)
            if (annonce != null) {
                // The delete runs before the change is recorded, so if it throws, the catch
                // returns a failure and no DELETE change is recorded.
                annonceDao.deleteAnnonce(annonce)
                
                // Enregistrer le changement pour la synchronisation
                syncRepository.recordChange(annonce, "DELETE")
                
                Result.success("Annonce supprimée avec succès")
            } else {
                Result.failure(Exception("Annonce non trouvée"))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }
    
    override suspend fun getAnnoncesActives(): List<Annonce> {
        return try {
            // Only the first emission of the status flow is taken, so the result is a one-time
            // snapshot. Only PUBLIEE rows are kept and converted.
            annonceDao.getAllAnnoncesWithStatus()
                .map { annonces -> 
                    annonces.filter { it.statut == com.normera.app.data.model.StatutAnnonce.PUBLIEE }
                        .map { it.toApiAnnonce() }
                }
                .first()
        } catch (e: Exception) {
            emptyList()
        }
    }
    
    // =============================================
    // MÉTHODES DE CONVERSION
    // =============================================
    
    private fun com.normera.app.data.model.Annonce.toApiAnnonce(): Annonce {
        // Enum fields become their names, the stored eglise value fills egliseNom, and egliseId is
        // always null.
        return Annonce(
            id = this.id.toString(),
            titre = this.titre,
            contenu = this.contenu,
            typeAnnonce = this.typeAnnonce.name,
            priorite = this.priorite.name,
            auteur = this.auteur,
            auteurRole = this.auteurRole,
            dateCreation = this.dateCreation,
            datePublication = this.datePublication,
            statut = this.statut.name,
            imageUrl = this.imageUrl,
            lienExterne = this.lienExterne,
            egliseId = null,
            egliseNom = this.eglise
        )
    }
    
    /**
     * Unknown enum names fall back to GENERALE, NORMALE and BROUILLON. A non-numeric id becomes 0,
     * cible is always TOUS, and dateModification is set to the current time on every conversion.
     */
    private fun Annonce.toLocalAnnonce(): com.normera.app.data.model.Annonce {
        return com.normera.app.data.model.Annonce(
            id = this.id.toLongOrNull() ?: 0L,
            titre = this.titre,
            contenu = this.contenu,
            typeAnnonce = try { com.normera.app.data.model.TypeAnnonce.valueOf(this.typeAnnonce) } catch (e: Exception) { com.normera.app.data.model.TypeAnnonce.GENERALE },
            priorite = try { com.normera.app.data.model.PrioriteAnnonce.valueOf(this.priorite) } catch (e: Exception) { com.normera.app.data.model.PrioriteAnnonce.NORMALE },
            dateCreation = this.dateCreation,
            datePublication = this.datePublication,
            auteur = this.auteur,
            auteurRole = this.auteurRole,
            statut = try { com.normera.app.data.model.StatutAnnonce.valueOf(this.statut) } catch (e: Exception) { com.normera.app.data.model.StatutAnnonce.BROUILLON },
            eglise = this.egliseNom,
            district = null,
            cible = com.normera.app.data.model.CibleAnnonce.TOUS,
            imageUrl = this.imageUrl,
            lienExterne = this.lienExterne,
            dateModification = System.currentTimeMillis()
        )
    }
}
