/*
 * Holds the hooks that NetClients copies into the Retrofit client's ApiInterceptor: transformers
 * that rewrite JSON response bodies and callbacks that only read them. Each of the two
 * transformers handles one exact URL path. Each overwrites the showIdCode field of every object in
 * one array with the request's show_id_code query parameter. Any parse or shape problem makes a
 * transformer return the body it was given, never a partly edited copy. The single callback reads
 * the body as BaseResponse and clears the stored user info when code is 103.
 */
package com.selrevik.video.tv.netapi

import com.google.gson.JsonNull
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import com.selrevik.video.tv.pref.SessionPref
import app.json.GsonHolder
import okhttp3.HttpUrl
import okhttp3.Request

object ResponseHooks {
    val responseModifiers = hashSetOf<ApiInterceptor.ContentTransformer>().apply {
        // Replace the showIdCode of every play item in a show detail response with the requested
        // query parameter, or with null when the parameter is absent.
        add(object : ApiInterceptor.ContentTransformer {
            // Only the path is compared, so query parameters such as show_id_code never affect
            // matching, while any other path or a trailing slash does not match.
            override fun matches(url: HttpUrl): Boolean =
                url.uri().path == "/show/detail/TV/1.1"

            override fun transform(request: Request, content: String): String {
                val showIdCode = request.url().queryParameter("show_id_code")
                // A body that is not JSON, or whose root is an array or primitive, throws here and
                // is passed through unchanged.
                val root = try {
                    JsonParser.parseString(content).asJsonObject
                } catch (e: Exception) {
                    return content
                }
                // Gson returns null for a missing key, which skips the loop, and throws
                // ClassCastException when the key holds another type, which returns the original
                // body.
                val plays = try {
                    root.getAsJsonObject("entity")?.getAsJsonArray("plays")
                } catch (e: Exception) {
                    return content
                }
                if (plays != null) {
                    // Items are edited in place on root. If a later item is not an object, the
                    // original content is returned. Example: with ?show_id_code=abc, every
                    // plays[i].showIdCode becomes "abc"; without the parameter, each becomes JSON
                    // null.
                    for (item in plays) {
                        try {
                            item.asJsonObject.apply {
                                remove("showIdCode")
                                add("showIdCode", if (showIdCode != null) JsonPrimitive(showIdCode) else JsonNull.INSTANCE)
                            }
                        } catch (e: Exception) {
                            return content
                        }
                    }
                }
                return try {
                    root.toString()
                } catch (e: Exception) {
                    content
                }
            }
        })

        // Replace the showIdCode of every element in a play list response with the requested
        // query parameter, or with null when the parameter is absent.
        add(object : ApiInterceptor.ContentTransformer {
            override fun matches(url: HttpUrl): Boolean =
                url.uri().path == "/show/play/list/TV/1.1"

            override fun transform(request: Request, content: String): String {
                val showIdCode = request.url().queryParameter("show_id_code")
                val root = try {
                    JsonParser.parseString(content).asJsonObject
                } catch (e: Exception) {
                    return content
                }
                // Same steps as the detail transformer, except that the array is the top-level
                // list key rather than entity.plays.
                val list = try {
                    root.getAsJsonArray("list")
                } catch (e: Exception) {
                    return content
                }
                if (list != null) {
                    for (item in list) {
                        try {
                            item.asJsonObject.apply {
                                remove("showIdCode")
                                add("showIdCode", if (showIdCode != null) JsonPrimitive(showIdCode) else JsonNull.INSTANCE)
                            }
                        } catch (e: Exception) {
                            return content
                        }
                    }
                }
                return try {
                    root.toString()
                } catch (e: Exception) {
                    content
                }
            }
        })
    }

    /**
     * Callbacks return nothing, so they can observe a body but not change what the caller
     * receives.
     */
    val responseValidators = hashSetOf<ApiInterceptor.ContentCallback>().apply {
        // When the server returns code 103, clear the stored user info.
        add(object : ApiInterceptor.ContentCallback {
            override fun onContent(request: Request, content: String) {
                // A null result from GsonHolder.fromJson ends the callback without touching the
                // session.
                val response = GsonHolder.fromJson(BaseResponse::class.java, content) ?: return
               // Only code 103 clears the user info; every other code leaves SessionPref as it is.
               if  (response.code==103){
                   SessionPref.setUserInfo(null)
               }
            }
        })

    }
}
