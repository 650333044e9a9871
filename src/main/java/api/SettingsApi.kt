/*
 * Reads the user's settings from the server and updates one setting, sent as a key and a string
 * value.
 */
package api

import com.selrevik.video.tv.bean.resp.SettingsResponse
import com.selrevik.video.tv.netapi.SimpleResponse
import retrofit2.http.GET
import retrofit2.http.Query

interface SettingsApi {
    @GET("user/settings/TV/1.0")
    suspend fun getSettings(): SettingsResponse

    @GET("user/settings/update/TV/1.0")
    suspend fun uploadAdultFlag(@Query("key") key: String, @Query("value") value: String): SimpleResponse
}
