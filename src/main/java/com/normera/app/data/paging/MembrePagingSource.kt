/*
 * Pages members from the remote API for Paging, optionally filtered by query, with a zero-based
 * page index as key. The server's hasNext flag decides whether another page follows, and every
 * failure, thrown or HTTP, becomes LoadResult.Error.
 */
package com.normera.app.data.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.normera.app.data.api.NormeraApiService
import com.normera.app.data.models.Membre
import java.io.IOException
import retrofit2.HttpException

class MembrePagingSource(
    private val apiService: NormeraApiService,
    private val query: String? = null
) : PagingSource<Int, Membre>() {

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Membre> {
        return try {
            val position = params.key ?: 0
            val response = apiService.getMembres(position, params.loadSize, query)
            if (response.isSuccessful) {
                // A missing body or data yields an empty page with no next key, since hasNext is
                // then not true.
                val data = response.body()?.data
                LoadResult.Page(
                    data = data?.content ?: emptyList(),
                    prevKey = if (position == 0) null else position - 1,
                    nextKey = if (data?.hasNext == true) position + 1 else null
                )
            } else {
                // Non-2xx responses do not throw, so they are wrapped in HttpException here.
                LoadResult.Error(HttpException(response))
            }
        } catch (exception: IOException) {
            LoadResult.Error(exception)
        } catch (exception: HttpException) {
            LoadResult.Error(exception)
        } catch (exception: Exception) {
            LoadResult.Error(exception)
        }
    }

    override fun getRefreshKey(state: PagingState<Int, Membre>): Int? {
        // Returns the anchor page's own index, e.g. prevKey 4 gives 5, and falls back to nextKey
        // minus one on the first page, where prevKey is null.
        return state.anchorPosition?.let { anchorPosition ->
            state.closestPageToPosition(anchorPosition)?.prevKey?.plus(1)
                ?: state.closestPageToPosition(anchorPosition)?.nextKey?.minus(1)
        }
    }
}
