/*
 * Reads the user's video history, one request per start value, and signs the user out on the
 * server.
 */
package api

import com.selrevik.video.tv.bean.resp.VideoHistoryResponse
import com.selrevik.video.tv.netapi.SimpleResponse
import retrofit2.http.GET
import retrofit2.http.Query

interface HistoryApi {
    @GET("user/history/TV/1.0")
    suspend fun getHistory(@Query("start") start: String): VideoHistoryResponse

    @GET("user/logout/TV/1.0")
    suspend fun logout(): SimpleResponse
}
