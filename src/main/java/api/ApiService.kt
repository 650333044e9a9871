package api

import app.json.GsonHolder
import framework.StringUtils
import okhttp3.ResponseBody
import retrofit2.http.GET
import retrofit2.http.Url

/** Calls by path, for answers that no typed interface names. */
interface ApiService {
    @GET
    suspend fun getRaw(@Url path: String): ResponseBody

    companion object {
        /**
         * Created on first use, from the shared Retrofit instance.
         */
        val client: ApiService by lazy { StringUtils.retrofit.create(ApiService::class.java) }
    }
}

/** The answer at [path], read as a [T]. */
suspend inline fun <reified T> ApiService.get(path: String): T = GsonHolder.gson.fromJson(getRaw(path).string(), T::class.java)
