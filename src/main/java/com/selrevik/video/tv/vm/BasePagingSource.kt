/*
 * Connects a cursor-paged network endpoint to Jetpack Paging. Subclasses supply fetchPage for a
 * string cursor, and load hands off to loadPage, which fetches, tags the response with its cursor
 * and maps it through the transform into a page. Paging only moves forward: prevKey is null and
 * nextKey is the response's start while hasMore holds.
 */
package com.selrevik.video.tv.vm

import android.os.Parcelable
import android.util.Log
import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.selrevik.video.tv.netapi.BaseMoreResponse
import com.selrevik.video.tv.net.exception.ErrorResponseException
import com.selrevik.video.tv.net.exception.FailureResponseException
import transform.ResponseTransform

abstract class BasePagingSource<P : Parcelable, V : Parcelable, out PR : BaseMoreResponse<P>>(
    val transform: ResponseTransform<P, V, @UnsafeVariance PR>,
) : PagingSource<String, V>() {

    /**
     * Paging accepts a key equal to one already loaded instead of treating the repeat as an error.
     */
    override val keyReuseSupported = true

    override suspend fun load(params: LoadParams<String>): LoadResult<String, V> {
        return loadPage(this, params)
    }

    override fun getRefreshKey(state: PagingState<String, V>): String? {
        val anchorPosition = state.anchorPosition ?: return null
        // Pages are built with a null prevKey, so this returns null, and loadPage ignores the
        // refresh key anyway.
        return state.closestPageToPosition(anchorPosition)?.prevKey
    }

    abstract suspend fun fetchPage(key: String): @UnsafeVariance PR

    companion object {

        private suspend fun <P : Parcelable, V : Parcelable, PR : BaseMoreResponse<P>> loadPage(
            source: BasePagingSource<P, V, PR>,
            params: LoadParams<String>,
        ): LoadResult<String, V> {
            // A refresh always starts from the first page; other loads continue from the given key.
            val offset = when (params) {
                is LoadParams.Refresh -> {
                    ""
                }

                else -> {
                    // A null key also maps to the empty first-page cursor.
                    params.key ?: ""
                }
            }
            try {
                val response = source.fetchPage(offset)
                response.reqStart = offset

                if (response.isSucceed) {
                    // A null transform result becomes an empty page, not an error.
                    val transformed = source.transform.transform(response, offset) ?: emptyList()
                    return LoadResult.Page(
                        data = transformed,
                        prevKey = null,
                        nextKey = if (response.hasMore) response.start else null,
                    )
                } else {
                    Log.e("BasePagingSource", "load failed: ${response.code}, ${response.msg}, ${response.list}")
                    // The server's code is only logged; the exception carries 0.
                    return LoadResult.Error(FailureResponseException(0, response.msg))
                }
            } catch (e: Throwable) {
                // Exceptions from fetchPage or the transform are turned into an error result here
                // instead of escaping load.
                com.tencent.mars.xlog.Log.printErrStackTrace("BasePagingSource", e, "load error")
                return LoadResult.Error(ErrorResponseException(e))
            }
        }
    }
}
