/*
 * Checks the QR-code login of a code id and returns the server's LoginResponse.
 */
package api

import com.selrevik.video.tv.bean.resp.LoginResponse
import retrofit2.http.GET
import retrofit2.http.Query

interface AccountApi {
    @GET("user/login/qrcode/TV/1.0")
    suspend fun checkLogin(@Query("code_id") codeId: String): LoginResponse
}
