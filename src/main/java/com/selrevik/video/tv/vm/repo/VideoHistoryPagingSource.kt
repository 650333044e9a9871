/*
 * Loads watch history for the Paging library, choosing the data source on every load. A logged-in
 * user gets server pages on the IO dispatcher, each linked to the next by the response's start
 * cursor. Without a login, the history kept locally by VideoRecordPref comes back as one page with
 * no next key. Every page sets prevKey to null, so Paging never loads backward. Cancellation is
 * rethrown, and every other exception is logged with its stack trace and returned as
 * ErrorResponseException.
 */
package com.selrevik.video.tv.vm.repo

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.selrevik.video.tv.bean.resp.VideoHistoryResponse
import com.selrevik.video.tv.net.exception.ErrorResponseException
import com.selrevik.video.tv.net.exception.FailureResponseException
import com.selrevik.video.tv.pref.SessionPref
import com.selrevik.video.tv.pref.VideoRecordPref
import com.tencent.mars.xlog.Log
import api.HistoryApi
import dispatch.AppDispatchers
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.withContext

/**
 * @param api 接口
 */
class VideoHistoryPagingSource(private val api: HistoryApi) : PagingSource<String, Any>() {

    /**
     * Lets two loads in a row use the same cursor without Paging raising an error.
     */
    override val keyReuseSupported = true

    /**
     * load always sets prevKey to null, so this returns null and a refresh starts again at the
     * first page.
     */
    override fun getRefreshKey(state: PagingState<String, Any>): String? {
        return state.anchorPosition?.let { anchorPosition ->
            state.closestPageToPosition(anchorPosition)?.prevKey
        }
    }

    override suspend fun load(params: LoadParams<String>): LoadResult<String, Any> {

        // A missing key on the first load or on a refresh becomes the empty string.
        val key = params.key ?: ""

        try {
            // Login is checked on every load, so a source created before login keeps paging local
            // data until Paging makes a new source.
            if (SessionPref.isUserLoggedIn) {
                val response: VideoHistoryResponse = withContext(AppDispatchers.io) {
                    // The request sends only the cursor, with no user id.
                    api.getHistory(key)
                }

                if (response.isSucceed) {
                    return LoadResult.Page(
                        response.list ?: emptyList(),
                        null,
                        if (response.hasMore) response.start else null,
                    )
                }

                Log.e("VideoHistoryPS", "load failed: ${response.code}, ${response.msg}, ${response.list}")
                // The error code is always 0, whatever response.code holds.
                return LoadResult.Error(FailureResponseException(0, response.msg))
            } else {
                // Not logged in: show the locally stored history in a single page
                val data = withContext(AppDispatchers.io) { VideoRecordPref.getHistorySeries() }
                // Local history comes back as a single page with a null next key, so there are no
                // further loads. A null result becomes an empty list.
                return LoadResult.Page(
                    data ?: emptyList(),
                    null,
                    null
                )
            }
        } catch (e: CancellationException) {
            // A cancelled load is handed on to Paging, not turned into an error.
            throw e
        } catch (e: Throwable) {
            // Failures from the server request and from the local read both get here and are
            // logged with their stack trace before being returned.
            Log.printErrStackTrace("VideoHistoryPS", e, "load error")
            return LoadResult.Error(ErrorResponseException(e))
        }
    }
}
