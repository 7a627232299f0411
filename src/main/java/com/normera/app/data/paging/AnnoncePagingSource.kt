/*
 * Loads annonces from the local DAO in pages keyed by a page index starting at 0, and turns that
 * index into a row offset for each query. Paging calls load for each page, and calls getRefreshKey
 * to choose the page to restart from after invalidation.
 */
package com.normera.app.data.paging

import android.util.Log
import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.normera.app.data.dao.AnnonceDao
import com.normera.app.data.model.Annonce

class AnnoncePagingSource(
    private val dao: AnnonceDao
) : PagingSource<Int, Annonce>() {

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Annonce> {
        return try {
            val currentPage = params.key ?: 0
            val pageSize = params.loadSize
            
            Log.d("AnnoncePagingSource", "Loading annonces page $currentPage with size $pageSize")
            
            // The offset is the page index times the load size: page 2 with loadSize 20 reads rows
            // 40 to 59.
            val results = dao.getAnnoncesPaged(
                limit = pageSize,
                offset = currentPage * pageSize
            )
            
            LoadResult.Page(
                data = results,
                prevKey = if (currentPage == 0) null else currentPage - 1,
                nextKey = if (results.isNotEmpty()) currentPage + 1 else null
            )
        } catch (e: Exception) {
            Log.e("AnnoncePagingSource", "Error loading annonces page", e)
            LoadResult.Error(e)
        }
    }

    override fun getRefreshKey(state: PagingState<Int, Annonce>): Int? {
        return state.anchorPosition?.let { anchorPosition ->
            state.closestPageToPosition(anchorPosition)?.prevKey?.plus(1)
                ?: state.closestPageToPosition(anchorPosition)?.nextKey?.minus(1)
        }
    }
}
