/*
 * Loads the current user's favorites one page at a time, using the string cursor that each
 * response returns as the key for the next load. Paging only moves forward, because every page
 * sets prevKey to null. The request runs on the IO dispatcher. A thrown request becomes
 * ErrorResponseException, and a reply not marked as succeeded becomes FailureResponseException.
 * Cancellation is rethrown so that Paging can stop the load.
 */
package com.selrevik.video.tv.vm.repo

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.selrevik.video.tv.bean.resp.VideoFavoriteResponse
import com.selrevik.video.tv.net.exception.ErrorResponseException
import com.selrevik.video.tv.net.exception.FailureResponseException
import com.selrevik.video.tv.pref.SessionPref
import com.tencent.mars.xlog.Log
import api.FavoriteApi
import dispatch.AppDispatchers
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.withContext

/**
 * @param api 接口
 */
class VideoFavoritePagingSource(private val api: FavoriteApi) : PagingSource<String, Any>() {

    /**
     * Lets two loads in a row use the same key without Paging raising an error, for example when
     * the server returns the same start value again.
     */
    override val keyReuseSupported = true

    /**
     * Pages built by load always have a null prevKey, so this returns null and a refresh starts
     * again from the first page.
     */
    override fun getRefreshKey(state: PagingState<String, Any>): String? {
        return state.anchorPosition?.let { anchorPosition ->
            state.closestPageToPosition(anchorPosition)?.prevKey
        }
    }

    override suspend fun load(params: LoadParams<String>): LoadResult<String, Any> {

        // The first load and every refresh have no key, so the empty string is sent as the
        // starting cursor.
        val start = params.key ?: ""

        val response: VideoFavoriteResponse = try {
            withContext(AppDispatchers.io) {
                val info = SessionPref.userInfo
                // If SessionPref.userInfo is null, the request is sent with userId 0.
                api.getFavorites(info?.userId ?: 0, start)
            }
        } catch (e: CancellationException) {
            // A cancelled load is handed on to Paging, not turned into an error.
            throw e
        } catch (e: Throwable) {
            // Network and parsing failures from the request end up here as a Paging error, not as
            // a crash.
            return LoadResult.Error(ErrorResponseException(e))
        }

        // A second guard catches exceptions thrown while the response fields are read.
        try {
            if (response.isSucceed) {
                return LoadResult.Page(
                    response.list ?: emptyList(),
                    null,
                    if (response.hasMore) response.start else null
                )
            }

            Log.e("VideoHistoryPS", "load failed: ${response.code}, ${response.msg}, ${response.list}")
            // The error code is always 0, whatever response.code holds; only the message is passed
            // on.
            return LoadResult.Error(FailureResponseException(0, response.msg))
        } catch (e: Throwable) {
            return LoadResult.Error(ErrorResponseException(e))
        }
    }
}
