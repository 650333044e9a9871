/*
 * Searches in two steps: keyword suggestions for a category code and the typed text, then shows
 * for a chosen keyword and its keyword type. Both answers are nullable, so callers must handle a
 * null.
 */
package api

import com.selrevik.video.bean.netapi.response.SearchResponse
import com.selrevik.video.tv.bean.resp.KeywordResponse
import retrofit2.http.GET
import retrofit2.http.Query

interface SearchApi {
    @GET("keyword/search/TV/1.0")
    suspend fun searchKeywords(
        @Query("cat_code") catCode: String,
        @Query("keyword") keyword: String,
        @Query("type") type: Int
    ): KeywordResponse?

    @GET("show/search/TV/1.1")
    suspend fun searchSeries(
        @Query("cat_id") catId: Int,
        @Query("keyword") keyword: String,
        @Query("keyword_type") keywordType: Int,
        @Query("start") start: String
    ): SearchResponse?
}
