/*
 * Manages favourite shows on the server. The list is read by user id and start value, and a single
 * show is added, removed or checked by its show code.
 */
package api

import com.selrevik.video.tv.bean.resp.ShowFavoriteCheck
import com.selrevik.video.tv.bean.resp.VideoFavoriteResponse
import com.selrevik.video.tv.netapi.SimpleResponse
import retrofit2.http.GET
import retrofit2.http.Query

interface FavoriteApi {
    @GET("user/favorite/list/TV/1.0")
    suspend fun getFavorites(@Query("user_id") userId: Long, @Query("start") start: String): VideoFavoriteResponse

    /**
     * Adding and removing return only a SimpleResponse, so the caller gets no updated list.
     */
    @GET("user/favorite/remove/TV/1.0")
    suspend fun removeFavorite(@Query("show_id_code") showIdCode: String): SimpleResponse

    @GET("user/favorite/add/TV/1.0")
    suspend fun addFavorite(@Query("show_id_code") showIdCode: String): SimpleResponse

    @GET("user/favorite/check/TV/1.0")
    suspend fun checkFavorite(@Query("show_id_code") showIdCode: String): ShowFavoriteCheck
}
