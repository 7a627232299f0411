/*
 * Fetches églises from the remote API page by page, keyed by a zero-based page index that is sent
 * along with the load size. Any failure, including a non-success status or a missing body, is
 * returned as LoadResult.Error instead of being thrown.
 */
package com.normera.app.data.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.normera.app.data.api.NormeraApiService
import com.normera.app.data.models.Eglise
import java.io.IOException
import retrofit2.HttpException

/**
 * PagingSource pour les églises
 */
class EglisePagingSource(
    private val apiService: NormeraApiService
) : PagingSource<Int, Eglise>() {

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Eglise> {
        return try {
            val page = params.key ?: 0
            val pageSize = params.loadSize
            
            val response = apiService.getEglises(page = page, size = pageSize)
            
            if (response.isSuccessful) {
                // A null body or null data throws here, and the final catch turns that into
                // LoadResult.Error.
                val apiResponse = response.body()!!
                val pageData = apiResponse.data!!
                
                // The server's hasNext flag, not the number of items returned, decides whether
                // another page is requested.
                LoadResult.Page(
                    data = pageData.content,
                    prevKey = if (page == 0) null else page - 1,
                    nextKey = if (pageData.hasNext) page + 1 else null
                )
            } else {
                LoadResult.Error(HttpException(response))
            }
        } catch (e: IOException) {
            LoadResult.Error(e)
        } catch (e: HttpException) {
            LoadResult.Error(e)
        } catch (e: Exception) {
            LoadResult.Error(e)
        }
    }

    /**
     * Rebuilds the key of the page nearest the anchor from its neighbour's key; returns null when
     * no anchor is known.
     */
    override fun getRefreshKey(state: PagingState<Int, Eglise>): Int? {
        return state.anchorPosition?.let { anchorPosition ->
            val page = state.closestPageToPosition(anchorPosition)
            page?.prevKey?.plus(1)
                ?: page?.nextKey?.minus(1)
        }
    }
}
