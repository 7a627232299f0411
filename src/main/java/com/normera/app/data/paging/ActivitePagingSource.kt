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
            val key = params.key ?: 0
            val offset = if (params is LoadParams.Prepend) maxOf(0, key - params.loadSize) else key
            val pageSize = if (params is LoadParams.Prepend) key - offset else params.loadSize
            
            Log.d("ActivitePagingSource", "Loading activites from row $key with size $pageSize")
            
            // Keys are row offsets, so each load starts where the one before it ended, whatever its size.
            val results = dao.getActivitesPaged(
                limit = pageSize,
                offset = offset
            )
            
            LoadResult.Page(
                data = results,
                prevKey = if (offset == 0) null else offset,
                nextKey = if (results.isNotEmpty()) offset + results.size else null
            )
        } catch (e: Exception) {
            Log.e("ActivitePagingSource", "Error loading activites page", e)
            LoadResult.Error(e)
        }
    }

    /**
     * Refresh restarts at the first row of the page nearest the anchor: its prevKey, or 0 when it
     * has none.
     */
    override fun getRefreshKey(state: PagingState<Int, Activite>): Int? {
        return state.anchorPosition?.let { anchorPosition ->
            state.closestPageToPosition(anchorPosition)?.let { it.prevKey ?: 0 }
        }
    }
}
