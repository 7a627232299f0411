package com.normera.app.data.paging

import android.util.Log
import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.normera.app.data.dao.ActiviteDao
import com.normera.app.data.model.Activite

class ActivitePagingSource(
    private val dao: ActiviteDao
) : PagingSource<Int, Activite>() {

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Activite> {
        return try {
            val currentPage = params.key ?: 0
            val pageSize = params.loadSize
            
            Log.d("ActivitePagingSource", "Loading activites page $currentPage with size $pageSize")
            
            // Pages are numbered from 0, so page 2 with a load size of 20 reads rows 40 to 59.
            val results = dao.getActivitesPaged(
                limit = pageSize,
                offset = currentPage * pageSize
            )
            
            LoadResult.Page(
                data = results,
                prevKey = if (currentPage == 0) null else currentPage - 1,
                nextKey = if (results.isNotEmpty()) currentPage + 1 else null
            )
        } catch (e: Exception) {
            Log.e("ActivitePagingSource", "Error loading activites page", e)
            LoadResult.Error(e)
        }
    }

    /**
     * Refresh restarts at the page nearest the anchor: its prevKey plus one, or its nextKey minus
     * one when it is page 0.
     */
    override fun getRefreshKey(state: PagingState<Int, Activite>): Int? {
        return state.anchorPosition?.let { anchorPosition ->
            state.closestPageToPosition(anchorPosition)?.prevKey?.plus(1)
                ?: state.closestPageToPosition(anchorPosition)?.nextKey?.minus(1)
        }
    }
}
