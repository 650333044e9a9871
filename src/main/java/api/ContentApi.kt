package api

import com.selrevik.video.tv.bean.resp.ChannelListResponse
import com.selrevik.video.tv.bean.resp.GlobalConfigResponse
import retrofit2.http.GET

interface ContentApi {
    @GET("config/global/TV/1.0")
    suspend fun getGlobalConfig(): GlobalConfigResponse

    @GET("show/channel/list/TV/1.0")
    suspend fun getChannelList(): ChannelListResponse
}
