package api

import com.selrevik.video.tv.bean.resp.VideoFavoriteResponse
import retrofit2.http.GET
import retrofit2.http.Query

interface FavoriteApi {
    @GET("user/favorite/list/TV/1.0")
    suspend fun getFavorites(@Query("user_id") userId: Long, @Query("start") start: String): VideoFavoriteResponse
}
