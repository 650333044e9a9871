/*
 * Builds the shared OkHttp clients and the Retrofit instance used for API calls. Three separate
 * OkHttpClient builders use the same 15-second read, write and connect timeouts, and each goes
 * through SslUtil.setupSsl before build. client and retrofit are created as soon as the NetClients
 * object is first touched. downloadClient and the downloader wrapping it are built only on first
 * access. The Retrofit client adds ApiInterceptor before loggingInterceptor, fills it from the
 * ResponseHooks sets and has no HTTP cache.
 */
package com.selrevik.video.tv.netapi

import android.util.Log
import com.selrevik.framework.util.SslUtil
import com.selrevik.video.tv.utils.AppConfig
import download.OkDownloader
import app.json.GsonHolder
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

object NetClients {
    val loggingInterceptor: HttpLoggingInterceptor = HttpLoggingInterceptor(object : HttpLoggingInterceptor.Logger {
        override fun log(message: String) {
            Log.d("HttpLog", message)
        }
    }).apply {
        // Debug builds log request and response headers; other builds log only the request and
        // response lines.
        level = if (AppConfig.isDebug) {
            HttpLoggingInterceptor.Level.HEADERS
        } else {
            HttpLoggingInterceptor.Level.BASIC
        }
    }

    val client: OkHttpClient = OkHttpClient.Builder()
        .readTimeout(15, TimeUnit.SECONDS)
        .writeTimeout(15, TimeUnit.SECONDS)
        .connectTimeout(15, TimeUnit.SECONDS)
        .addInterceptor(loggingInterceptor)
        .apply { SslUtil.setupSsl(this) }
        .build()

    /**
     * Unlike client, this builder adds no logging interceptor, so download traffic is never
     * logged; being lazy, it is built only when downloadClient or downloader is first read.
     */
    val downloadClient by lazy {
        OkHttpClient.Builder()
            .readTimeout(15, TimeUnit.SECONDS)
            .writeTimeout(15, TimeUnit.SECONDS)
            .connectTimeout(15, TimeUnit.SECONDS)
            .apply { SslUtil.setupSsl(this) }
            .build()
    }

    val downloader: OkDownloader by lazy {
        OkDownloader(downloadClient)
    }

    val retrofit: Retrofit = run {
        val okHttpClient = OkHttpClient.Builder()
            .readTimeout(15, TimeUnit.SECONDS)
            .writeTimeout(15, TimeUnit.SECONDS)
            .connectTimeout(15, TimeUnit.SECONDS)
            .cache(null)
            .addInterceptor(ApiInterceptor().apply {
                // The hook sets are copied into the interceptor at build time, so entries added to
                // ResponseHooks later never reach this client.
                ResponseHooks.responseModifiers.forEach { transformers.add(it) }
                ResponseHooks.responseValidators.forEach { contentListeners.add(it) }
            })
            .addInterceptor(loggingInterceptor)
            .apply { SslUtil.setupSsl(this) }
            .build()

        // The host is read once, when retrofit is first used; later changes to HostConfig.currentHost do
        // not affect it.
        val baseUrl = "https://${HostConfig.currentHost}/"

        Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create(GsonHolder.gson))
            .build()
    }
}
