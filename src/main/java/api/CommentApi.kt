/*
 * Sends user feedback to the server as a multipart POST, with the text in the query and the log as
 * a form part.
 */
package api

import com.selrevik.video.tv.netapi.SimpleResponse
import okhttp3.MultipartBody
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query

interface CommentApi {
    @Multipart
    @POST("feedback/upload/TV/1.0")
    suspend fun uploadFeedback(@Query("content") content: String, @Part log: MultipartBody.Part): SimpleResponse
}
