/*
 * Serves LAIC members from the local DAO to Paging in pages keyed by a zero-based page index. load
 * turns that index into a limit/offset query, and getRefreshKey recovers an index near the
 * viewport anchor when the data is refreshed.
 */
package com.normera.app.data.paging

import android.util.Log
import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.normera.app.data.dao.LaicMemberDao
import com.normera.app.data.model.LaicMember

/**
 * PagingSource pour charger les membres LAIC de manière progressive
 */
class LaicMemberPagingSource(
    private val dao: LaicMemberDao
) : PagingSource<Int, LaicMember>() {

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, LaicMember> {
        return try {
            val pageNumber = params.key ?: 0
            val pageSize = params.loadSize
            
            Log.d("LaicMemberPagingSource", "Loading page $pageNumber with size $pageSize")
            
            // Offset is page index times loadSize, e.g. page 2 with loadSize 20 starts at row 40.
            val members = dao.getLaicMembersPaged(
                limit = pageSize,
                offset = pageNumber * pageSize
            )

            // Only an empty result ends forward paging, so a short last page still schedules one
            // more query that returns nothing.
            LoadResult.Page(
                data = members,
                prevKey = if (pageNumber == 0) null else pageNumber - 1,
                nextKey = if (members.isEmpty()) null else pageNumber + 1
            )
        } catch (e: Exception) {
            Log.e("LaicMemberPagingSource", "Error loading laic members page", e)
            LoadResult.Error(e)
        }
    }

    override fun getRefreshKey(state: PagingState<Int, LaicMember>): Int? {
        return state.anchorPosition?.let { anchorPosition ->
            val anchorPage = state.closestPageToPosition(anchorPosition)
            anchorPage?.prevKey?.plus(1) ?: anchorPage?.nextKey?.minus(1)
        }
    }
}
