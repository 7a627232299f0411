/*
 * Wraps the activity DAO so callers get paged data or Result values instead of thrown exceptions.
 * List reads are cold flows that load every activity through getAllActivitesSync, filter in memory
 * and emit once per collection. A thrown error is logged and emitted as Result.failure. Single
 * lookups and writes go through safeCall, and the paged path builds its own ActivitePagingSource
 * from the same DAO.
 */
package com.normera.app.data.repository

import android.util.Log
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import com.normera.app.data.dao.ActiviteDao
import com.normera.app.data.model.Activite
import com.normera.app.data.model.StatutActivite
import com.normera.app.data.model.TypeActivite
import com.normera.app.data.paging.ActivitePagingSource
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onStart

@Singleton
class ActiviteRepository @Inject constructor(
    private val activiteDao: ActiviteDao
) {
    /**
     * The factory builds a new ActivitePagingSource whenever Paging needs one, such as after
     * invalidation. With the default prefetch distance equal to pageSize, maxSize 60 still exceeds
     * 15 + 2 × 15 = 45, and holds at most four pages before older ones are dropped.
     */
    fun getAllActivitesPaged(): Flow<PagingData<Activite>> = Pager(
        config = PagingConfig(
            pageSize = 15,
            enablePlaceholders = false,
            maxSize = 60               // ✅ Limite la mémoire totale
        ),
        pagingSourceFactory = { ActivitePagingSource(activiteDao) }
    ).flow
    /**
     * Nothing is read until collection, and each new collector runs a fresh query.
     */
    fun getAllActivites(): Flow<Result<List<Activite>>> = flow {
        val activites = activiteDao.getAllActivitesSync()
        emit(Result.success(activites))
    }.onStart {
        Log.d("ActiviteRepository", "Loading activites...")
    }.catch { e ->
        Log.e("ActiviteRepository", "Error loading activites", e)
        // The failure replaces the success value, and the flow then completes.
        emit(Result.failure(e))
    }

    suspend fun getActiviteById(id: String): Result<Activite?> = safeCall {
        activiteDao.getActiviteByStringId(id)
    }

    fun getActivitesByStatut(statut: StatutActivite): Flow<Result<List<Activite>>> = flow {
        val allActivites = activiteDao.getAllActivitesSync()
        // The whole list is loaded first, so a status with no matches gives an empty success list,
        // not a failure.
        val filtered = allActivites.filter { it.statut == statut }
        emit(Result.success(filtered))
    }.catch { e ->
        Log.e("ActiviteRepository", "Error filtering activites by statut", e)
        emit(Result.failure(e))
    }

    fun getActivitesByType(type: TypeActivite): Flow<Result<List<Activite>>> = flow {
        val allActivites = activiteDao.getAllActivitesSync()
        val filtered = allActivites.filter { it.typeActivite == type }
        emit(Result.success(filtered))
    }.catch { e ->
        Log.e("ActiviteRepository", "Error filtering activites by type", e)
        emit(Result.failure(e))
    }

    fun searchActivites(query: String): Flow<Result<List<Activite>>> = flow {
        val allActivites = activiteDao.getAllActivitesSync()
        // A blank query such as "  " skips filtering and returns every activity.
        val results = if (query.isNotBlank()) {
            // Matching ignores case on titre or description, so "yoga" matches "Cours de Yoga". A
            // null description never matches, because null == true is false.
            allActivites.filter { activite ->
                activite.titre.contains(query, ignoreCase = true) ||
                        activite.description?.contains(query, ignoreCase = true) == true
            }
        } else {
            allActivites
        }
        emit(Result.success(results))
    }.catch { e ->
        Log.e("ActiviteRepository", "Error searching activites", e)
        emit(Result.failure(e))
    }

    suspend fun addActivite(activite: Activite): Result<Long> = safeCall {
        val id = activiteDao.insertActivite(activite)
        Log.d("ActiviteRepository", "Added activite with id: $id")
        // The Long returned by the insert becomes the success value.
        id
    }

    suspend fun updateActivite(activite: Activite): Result<Unit> = safeCall {
        activiteDao.updateActivite(activite)
        Log.d("ActiviteRepository", "Updated activite: ${activite.id}")
    }

    suspend fun deleteActivite(activite: Activite): Result<Unit> = safeCall {
        activiteDao.deleteActivite(activite)
        Log.d("ActiviteRepository", "Deleted activite: ${activite.id}")
    }

    suspend fun validerActivite(activiteId: String, publiee: Boolean): Result<Unit> = safeCall {
        activiteDao.validerActivite(activiteId, publiee)
        Log.d("ActiviteRepository", "Validated activite: $activiteId, publiee: $publiee")
    }

    suspend fun updateFichierJoint(activiteId: String, fichierJoint: String): Result<Unit> = safeCall {
        activiteDao.updateFichierJointActivite(activiteId, fichierJoint)
        Log.d("ActiviteRepository", "Updated fichier joint for activite: $activiteId")
    }

    /**
     * The block's value becomes Result.success, and any Exception it throws is logged and returned
     * as Result.failure instead of being rethrown.
     */
    private suspend fun <T> safeCall(block: suspend () -> T): Result<T> {
        return try {
            Result.success(block())
        } catch (e: Exception) {
            Log.e("ActiviteRepository", "ActiviteRepository operation failed", e)
            Result.failure(e)
        }
    }
}
