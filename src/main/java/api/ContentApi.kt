/*
 * Reads the catalogue and app settings from the server: global config, device identity, the
 * channel list, a channel's recommended items, a show's detail and where one episode plays. Each
 * call is a suspending GET that returns its typed response.
 */
package api

import com.selrevik.video.tv.bean.resp.ChannelListResponse
import com.selrevik.video.tv.bean.resp.GlobalConfigResponse
import com.selrevik.video.tv.bean.resp.IdentityResponse
import com.selrevik.video.tv.bean.resp.PlayDetailResponse
import com.selrevik.video.tv.bean.resp.PlayInfoResponse
import com.selrevik.video.tv.bean.resp.RecommendResponse
import retrofit2.http.Query
import retrofit2.http.GET

interface ContentApi {
    @GET("config/global/TV/1.0")
    suspend fun getGlobalConfig(): GlobalConfigResponse

    @GET("device/identity/TV/1.0")
    suspend fun fetchIdentity(): IdentityResponse

    @GET("show/channel/list/TV/1.0")
    suspend fun getChannelList(): ChannelListResponse

    /**
     * The channel is picked by its numeric id, and the start value is sent as a string.
     */
    @GET("index/tv/TV/1.0")
    suspend fun getRecommend(@Query("channel_id") channelId: Int, @Query("start") start: String): RecommendResponse

    @GET("show/detail/TV/1.1")
    suspend fun getShowDetail(@Query("show_id_code") showIdCode: String): PlayDetailResponse

    /**
     * An episode's play code is sent with its show's code, so both are required.
     */
    @GET("show/play/info/TV/1.0")
    suspend fun getPlayInfo(@Query("show_id_code") showIdCode: String, @Query("play_id_code") playIdCode: String): PlayInfoResponse
}
