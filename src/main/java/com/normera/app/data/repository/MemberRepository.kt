/*
 * Wraps the laic and pastoral member DAOs so callers get Paging flows, one-shot list flows, or
 * suspend calls that return Result instead of throwing. Every write goes to the DAO first and then
 * reports the same member to SyncRepository with a CREATE, UPDATE or DELETE tag. Errors are logged
 * and turned into Result.failure, either by safeCall for suspend methods or by a catch operator
 * for flows.
 */
package com.normera.app.data.repository

import android.util.Log
import com.normera.app.data.dao.LaicMemberDao
import com.normera.app.data.dao.PastoralMemberDao
import com.normera.app.data.model.Genre
import com.normera.app.data.model.LaicMember
import com.normera.app.data.model.PastoralMember
import com.normera.app.data.repositories.SyncRepository
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onStart

/**
 * Repository class for member-related operations.
 */
@Singleton
class MemberRepository @Inject constructor(
    private val laicMemberDao: LaicMemberDao,
    private val pastoralMemberDao: PastoralMemberDao,
    private val syncRepository: SyncRepository
) {
    // Helper function to wrap suspend calls in a try-catch block and return a Result
    private suspend fun <T> safeCall(call: suspend () -> T): Result<T> {
        // Any Exception thrown inside call, even from several DAO calls in one block, ends the
        // block and becomes a failure; Error subclasses are not caught and still propagate.
        return try {
            Result.success(call())
        } catch (e: Exception) {
            Log.e("MemberRepository", "Repository operation failed", e)
            Result.failure(e)
        }
    }
    fun getLaicMembersPaged(): Flow<androidx.paging.PagingData<com.normera.app.data.model.LaicMember>> {
        // Each collection builds a Pager whose factory makes a fresh paging source over the DAO
        // whenever the data is invalidated; pages hold 20 rows, and maxSize 100 keeps at most five
        // pages in memory, dropping the farthest ones as the user scrolls.
        return androidx.paging.Pager(
            config = androidx.paging.PagingConfig(
                pageSize = 20,
                initialLoadSize = 20,
                enablePlaceholders = false,
                maxSize = 100
            ),
            pagingSourceFactory = { com.normera.app.data.paging.LaicMemberPagingSource(this.laicMemberDao) }
        ).flow
    }

    /**
     * Uses the same paging settings as the laic list, so both lists load and trim alike.
     */
    fun getPastoralMembersPaged(): Flow<androidx.paging.PagingData<com.normera.app.data.model.PastoralMember>> {
        return androidx.paging.Pager(
            config =
                androidx.paging.PagingConfig(
                    pageSize = 20,
                    initialLoadSize = 20,
                    enablePlaceholders = false,
                    maxSize = 100
                ),
            pagingSourceFactory = { com.normera.app.data.paging.PastoralMemberPagingSource(this.pastoralMemberDao) }
        ).flow
    }

    // Get all laic members, logging the start of loading
    fun getAllLaicMembers(): Flow<Result<List<LaicMember>>> = flow {
        // The flow is cold, so the DAO is queried once for each collector and emits a single list,
        // not later changes.
        val members = laicMemberDao.getAllLaicMembersSync()
        emit(Result.success(members))
    }.onStart {
        Log.d("MemberRepository", "Loading laic members...")
    }.catch { e ->
        Log.e("MemberRepository", "Error loading laic members", e)
        // The catch sits after onStart, so a failure in either the start log or the query ends as
        // one failure emission.
        emit(Result.failure(e))
    }

    // Get all pastoral members, logging the start of loading
    fun getAllPastoralMembers(): Flow<Result<List<PastoralMember>>> = flow {
        val members = pastoralMemberDao.getAllPastoralMembersSync()
        emit(Result.success(members))
    }.onStart {
        Log.d("MemberRepository", "Loading pastoral members...")
    }.catch { e ->
        Log.e("MemberRepository", "Error loading pastoral members", e)
        emit(Result.failure(e))
    }

    // Search laic members by query; genre and circuit are not applied
    fun searchMembers(
        query: String,
        genre: Genre? = null,
        circuit: String? = null
    ): Flow<Result<List<LaicMember>>> = flow {
        // A blank or whitespace-only query skips the search and returns every laic member;
        // otherwise a query such as ann is passed as %ann%.
        val results = if (query.isBlank()) {
            laicMemberDao.getAllLaicMembersSync()
        } else {
            // Use search query for filtering
            val searchQuery = "%$query%"
            laicMemberDao.searchLaicMembers(searchQuery)
        }
        emit(Result.success(results))
    }.catch { e ->
        Log.e("MemberRepository", "Error searching members", e)
        emit(Result.failure(e))
    }

    // Get member by ID with proper error handling
    suspend fun getLaicMemberById(id: Int): Result<LaicMember?> {
        return safeCall {
            laicMemberDao.getLaicMemberById(id)
        }
    }

    // Get pastoral member by ID with error handling
    suspend fun getPastoralMemberById(id: Int): Result<PastoralMember?> {
        return safeCall {
            pastoralMemberDao.getPastoralMemberById(id)
        }
    }

    // Add new laic member with sync tracking
    suspend fun addLaicMember(member: LaicMember): Result<Long> {
        return safeCall {
            val id = laicMemberDao.insertLaicMember(member)
            // The copy carries the id the insert returned, so the CREATE record names the stored
            // row rather than the caller's unsaved id.
            val savedMember = member.copy(id = id.toInt())
            // The insert runs before recording, so if recordChange throws, the row stays inserted
            // while the Result is a failure.
            syncRepository.recordChange(savedMember, "CREATE")
            Log.d("MemberRepository", "Successfully added laic member with id: $id")
            id
        }
    }

    // Add new pastoral member with sync tracking
    suspend fun addPastoralMember(member: PastoralMember): Result<Long> {
        return safeCall {
            val id = pastoralMemberDao.insertPastoralMember(member)
            val savedMember = member.copy(id = id.toInt())
            syncRepository.recordChange(savedMember, "CREATE")
            Log.d("MemberRepository", "Successfully added pastoral member with id: $id")
            id
        }
    }

    // Update laic member with sync tracking
    suspend fun updateLaicMember(member: LaicMember): Result<Unit> {
        return safeCall {
            laicMemberDao.updateLaicMember(member)
            // The member is recorded as given, so its id must already match the row the DAO
            // updated.
            syncRepository.recordChange(member, "UPDATE")
            Log.d("MemberRepository", "Updated laic member: ${member.id}")
        }
    }

    // Update pastoral member with sync tracking
    suspend fun updatePastoralMember(member: PastoralMember): Result<Unit> {
        return safeCall {
            pastoralMemberDao.updatePastoralMember(member)
            syncRepository.recordChange(member, "UPDATE")
            Log.d("MemberRepository", "Updated pastoral member: ${member.id}")
        }
    }

    // Delete laic member with sync tracking
    suspend fun deleteLaicMember(member: LaicMember): Result<Unit> {
        return safeCall {
            laicMemberDao.deleteLaicMember(member)
            syncRepository.recordChange(member, "DELETE")
            Log.d("MemberRepository", "Deleted laic member: ${member.id}")
        }
    }

    // Delete pastoral member with sync tracking
    suspend fun deletePastoralMember(member: PastoralMember): Result<Unit> {
        return safeCall {
            pastoralMemberDao.deletePastoralMember(member)
            syncRepository.recordChange(member, "DELETE")
            Log.d("MemberRepository", "Deleted pastoral member: ${member.id}")
        }
    }

    // Get total member count
    suspend fun getTotalMemberCount(): Result<Int> {
        return safeCall {
            val laicCount = laicMemberDao.getCount()
            val pastoralCount = pastoralMemberDao.getCount()
            // Both counts must succeed; with 30 laic and 5 pastoral members the result is
            // success(35), while an exception from either query makes the whole Result a failure.
            laicCount + pastoralCount
        }
    }
}
