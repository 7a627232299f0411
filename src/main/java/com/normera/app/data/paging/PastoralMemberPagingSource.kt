/*
 * Serves pastoral members from the local DAO to Paging with the same page-index scheme as the LAIC
 * source. load queries the DAO by limit and offset, and getRefreshKey restores an index near the
 * viewport anchor.
 */
package com.normera.app.data.paging

import android.util.Log
import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.normera.app.data.dao.PastoralMemberDao
import com.normera.app.data.model.PastoralMember

class PastoralMemberPagingSource(
    private val dao: PastoralMemberDao
) : PagingSource<Int, PastoralMember>() {

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, PastoralMember> {
        return try {
            val pageNumber = params.key ?: 0
            val pageSize = params.loadSize

            Log.d("PastoralMemberPagingSource", "Loading pastoral page $pageNumber with size $pageSize")

            // Offset is pageNumber times loadSize, e.g. page 3 with loadSize 10 starts at row 30.
            val members = dao.getPastoralMembersPaged(
                limit = pageSize,
                offset = pageNumber * pageSize
            )

            LoadResult.Page(
                data = members,
                prevKey = if (pageNumber == 0) null else pageNumber - 1,
                nextKey = if (members.isEmpty()) null else pageNumber + 1
            )
        } catch (e: Exception) {
            Log.e("PastoralMemberPagingSource", "Error loading pastoral members page", e)
            LoadResult.Error(e)
        }
    }

    override fun getRefreshKey(state: PagingState<Int, PastoralMember>): Int? {
        return state.anchorPosition?.let { anchorPosition ->
            val anchorPage = state.closestPageToPosition(anchorPosition)
            // Page 0 has no prevKey, so its index comes from nextKey minus one; e.g. nextKey 1
            // gives 0.
            anchorPage?.prevKey?.plus(1) ?: anchorPage?.nextKey?.minus(1)
        }
    }
}
