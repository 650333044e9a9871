package api

import com.selrevik.video.tv.bean.resp.ChannelListResponse
import com.selrevik.video.tv.bean.resp.GlobalConfigResponse
import com.selrevik.video.tv.bean.resp.IdentityResponse
import retrofit2.http.GET

interface ContentApi {
    @GET("config/global/TV/1.0")
    suspend fun getGlobalConfig(): GlobalConfigResponse

    @GET("device/identity/TV/1.0")
    suspend fun fetchIdentity(): IdentityResponse

    @GET("show/channel/list/TV/1.0")
    suspend fun getChannelList(): ChannelListResponse
}
