/*
 * Wraps AnnonceDao so that listings come back either as a paged Flow or as single-value Flows of
 * Result, and every lookup or write comes back as a Result from a suspend call. The read flows run
 * their DAO query only when collected and emit one value. Any thrown error is logged and emitted
 * as Result.failure rather than ending the collector with an exception. Lookups and writes go
 * through safeCall, which gives them the same log-and-wrap handling. Filtering by status happens
 * in memory over the full list from getAllAnnoncesSync.
 */
package com.normera.app.data.repository

import android.util.Log
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import com.normera.app.data.dao.AnnonceDao
import com.normera.app.data.model.Annonce
import com.normera.app.data.model.StatutAnnonce
import com.normera.app.data.paging.AnnoncePagingSource
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onStart

@Singleton
class AnnonceRepository @Inject constructor(
    private val annonceDao: AnnonceDao
) {
    /**
     * Paging asks for a new PagingSource on each refresh, so the factory lambda builds a fresh
     * AnnoncePagingSource every time. Pages hold 15 items, and maxSize 60 lets Paging drop older
     * pages once about four pages are held.
     */
    fun getAllAnnoncesPaged(): Flow<PagingData<Annonce>> =
        Pager(
            config = PagingConfig(
                pageSize = 15,
                initialLoadSize = 15,
                enablePlaceholders = false,
                maxSize = 60
            ),
            pagingSourceFactory = { AnnoncePagingSource(annonceDao) }
        ).flow

    fun getAllAnnonces(): Flow<Result<List<Annonce>>> = flow {
        val annonces = annonceDao.getAllAnnoncesSync()
        emit(Result.success(annonces))
    }.onStart {
        Log.d("AnnonceRepository", "Loading annonces...")
    }.catch { e ->
        Log.e("AnnonceRepository", "Error loading annonces", e)
        // catch only intercepts exceptions thrown upstream, here the DAO call, so the failure
        // becomes the flow's single emitted value.
        emit(Result.failure(e))
    }

    fun getAnnoncesByStatut(statut: StatutAnnonce): Flow<Result<List<Annonce>>> = flow {
        val allAnnonces = annonceDao.getAllAnnoncesSync()
        val filteredAnnonces = allAnnonces.filter { it.statut == statut }
        emit(Result.success(filteredAnnonces))
    }.catch { e ->
        Log.e("AnnonceRepository", "Error filtering annonces by statut", e)
        emit(Result.failure(e))
    }

    fun getAnnoncesApprouvees(): Flow<Result<List<Annonce>>> = flow {
        val allAnnonces = annonceDao.getAllAnnoncesSync()
        // Only PUBLIEE passes this filter, so the result is the same as
        // getAnnoncesByStatut(StatutAnnonce.PUBLIEE).
        val approvedAnnonces = allAnnonces.filter { 
            it.statut == StatutAnnonce.PUBLIEE
        }
        emit(Result.success(approvedAnnonces))
    }.catch { e ->
        Log.e("AnnonceRepository", "Error loading approved annonces", e)
        emit(Result.failure(e))
    }

    suspend fun getAnnonceById(id: Long): Result<Annonce?> = safeCall { 
        annonceDao.getAnnonceById(id) 
    }

    fun searchAnnonces(query: String): Flow<Result<List<Annonce>>> = flow {
        // A blank query such as "  " skips the search and returns every annonce. Otherwise "abc"
        // becomes "%abc%", a pattern that matches the text anywhere.
        val annonces = if (query.isBlank()) {
            annonceDao.getAllAnnoncesSync()
        } else {
            annonceDao.searchAnnonces("%$query%")
        }
        emit(Result.success(annonces))
    }.catch { e ->
        Log.e("AnnonceRepository", "Error searching annonces", e)
        emit(Result.failure(e))
    }

    suspend fun addAnnonce(annonce: Annonce): Result<Long> = safeCall { 
        val id = annonceDao.insertAnnonce(annonce)
        Log.d("AnnonceRepository", "Added annonce with id: $id")
        id
    }

    suspend fun updateAnnonce(annonce: Annonce): Result<Unit> = safeCall {
        annonceDao.updateAnnonce(annonce)
        Log.d("AnnonceRepository", "Updated annonce: ${annonce.id}")
    }

    suspend fun deleteAnnonce(annonce: Annonce): Result<Unit> = safeCall {
        annonceDao.deleteAnnonce(annonce)
        Log.d("AnnonceRepository", "Deleted annonce: ${annonce.id}")
    }

    suspend fun validerAnnonce(
        annonceId: Long, 
        statut: StatutAnnonce, 
        validePar: String, 
        dateValidation: String, 
        commentaire: String
    ): Result<Unit> = safeCall {
        annonceDao.validerAnnonce(annonceId, statut, validePar, dateValidation, commentaire)
        Log.d("AnnonceRepository", "Validated annonce: $annonceId")
    }

    suspend fun publierAnnonce(
        annonceId: Long, 
        statut: StatutAnnonce, 
        datePublication: String
    ): Result<Unit> = safeCall {
        annonceDao.publierAnnonce(annonceId, statut, datePublication)
        Log.d("AnnonceRepository", "Published annonce: $annonceId")
    }

    suspend fun incrementerVues(annonceId: Long): Result<Unit> = safeCall {
        annonceDao.incrementerVues(annonceId)
        Log.d("AnnonceRepository", "Incremented views for annonce: $annonceId")
    }

    /**
     * Any Exception from block, including one thrown inside the DAO, is logged and returned as
     * Result.failure. Throwables that are not Exceptions still propagate to the caller.
     */
    private suspend fun <T> safeCall(block: suspend () -> T): Result<T> {
        return try {
            Result.success(block())
        } catch (e: Exception) {
            Log.e("AnnonceRepository", "AnnonceRepository operation failed", e)
            Result.failure(e)
        }
    }
}
