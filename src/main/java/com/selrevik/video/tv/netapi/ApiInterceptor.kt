/*
 * Rewrites each outgoing API request, retries it across hosts and decodes the body before handing
 * it on. originRequest swaps in the current host, appends common query parameters and an MD5 sign.
 * intercept sends that request through FsRetryHandler, rotating HostConfig.currentHost and
 * rebuilding the request in the retry callback. A successful body is decoded unless
 * _No_Encrypt_=1, shown to every contentListener, passed through each matching transformer and
 * returned as a new response body. Any Throwable thrown inside intercept becomes a synthetic 400
 * response instead of an exception.
 */
package com.selrevik.video.tv.netapi

import com.selrevik.framework.util.Md5Util
import com.selrevik.video.tv.pref.DecoderPref
import com.selrevik.video.tv.pref.SessionPref
import com.selrevik.video.tv.utils.AppConfig
import com.selrevik.video.tv.utils.CryptoHelper
import com.selrevik.video.tv.utils.ReflectionHelper
import com.selrevik.video.tv.vm.GlobalConfigViewModel
import com.tencent.mars.xlog.Log
import framework.StringUtils
import java.io.IOException
import java.util.TreeMap
import java.util.concurrent.CopyOnWriteArraySet
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody
import okhttp3.internal.connection.StreamAllocation
import okhttp3.internal.http.RetryAndFollowUpInterceptor
import retry.FsRetryHandler

class ApiInterceptor : Interceptor {

    /**
     * Turns the text of response bodies into plain content for requests that lack _No_Encrypt_=1.
     */
    @JvmField
    val cipher = CryptoHelper()

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val url = request.url()
        return try {
            // A var because the retry callback replaces it; the proceed lambda reads the current
            // value on every attempt.
            var newRequest = originRequest(request, url)

            // The callback is handed the retry count, the last response and the throwable, and the
            // second lambda performs the call.
            var response = FsRetryHandler.retry(
                6,
                { retry: Int, retryResponse: Response?, tr: Throwable? ->
                    Log.w(TAG, "Request[ $url ] retry : $retry, response : $retryResponse")
                    val failedHost: String? = newRequest.url().host()
                    // Locking on HostConfig keeps reading and advancing currentHost atomically
                    // when several calls fail at once.
                    synchronized(HostConfig) {
                        val host = failedHost ?: HostConfig.currentHost
                        val hosts = HostConfig.hosts
                        // Move on to the next host, wrapping around to the first one
                        val nextIndex = hosts.indexOf(host) + 1
                        val nextHost = if (nextIndex >= 0 && nextIndex <= hosts.lastIndex) {
                            hosts[nextIndex]
                        } else {
                            hosts[0]
                        }
                        Log.w("HOSTS", "Change hosts : [ $host ] ===> [ $nextHost ]")
                        HostConfig.currentHost = nextHost
                    }
                    // Rebuilding points the retry at the new host and gives it a fresh _ts and
                    // sign.
                    newRequest = originRequest(request, url)
                    if (tr != null) {
                        Log.printErrStackTrace(TAG, tr, "")
                    }
                },
                { chain.proceed(newRequest) }
            )
            // A null result from the retry handler is turned into the same 400 response used for
            // exceptions.
            response = response ?: errorResponse(request, url, null)

            // Failed responses are returned undecoded; a 403 also cancels the underlying
            // connection first.
            if (!response.isSuccessful) {
                if (response.code() == 403) {
                    closeForbiddenConnection(chain)
                }
                Log.e(TAG, "Error response : $response")
                return response
            }

            // bytes() reads and consumes the whole body, so the returned response must carry the
            // newly built body.
            val bytes = response.body()!!.bytes()
            var content: String
            // Checks the request actually sent, which carries _No_Encrypt_=1 only when the test
            // host is enabled.
            val encrypt = newRequest.url().queryParameter("_No_Encrypt_")
            if (encrypt == "1") {
                content = bytes.toString(Charsets.UTF_8)
            } else {
                val hexStr = bytes.toString(Charsets.UTF_8)
                content = String(cipher.decodeFrom(hexStr))
            }
            // An empty result throws, which the catch below turns into a 400 whose message
            // includes the raw body.
            if (StringUtils.isNullOrEmpty(content)) {
                throw IOException("decrypt content failed : ${bytes.toString(Charsets.UTF_8)}")
            }

            // Listeners see the decoded content before any transformer changes it.
            for (callback in contentListeners) {
                callback.onContent(newRequest, content)
            }
            // Transformers run in insertion order, each matching one receiving the previous one's
            // output.
            for (transformer in transformers) {
                if (transformer.matches(newRequest.url())) {
                    content = transformer.transform(newRequest, content)
                }
            }
            // Keeps the original code, message, protocol and headers, replacing only the body with
            // the UTF-8 bytes of content under the original content type.
            response.newBuilder()
                .code(response.code())
                .message(response.message())
                .protocol(response.protocol())
                .body(response.body()!!.contentType().let {
                    ResponseBody.create(it, content.toByteArray())
                })
                .build()
        } catch (tr: Throwable) {
            // Catching Throwable means intercept hands back a 400 response rather than throwing
            // for the failures caught here.
            errorResponse(request, url, tr)
        }
    }

    /**
     * A copy-on-write set lets transformers be added or removed while requests iterate over it;
     * adding the same instance twice has no effect.
     */
    @JvmField
    val transformers: CopyOnWriteArraySet<ContentTransformer> = CopyOnWriteArraySet()

    interface ContentTransformer {
        fun transform(request: Request, content: String): String
        fun matches(url: HttpUrl): Boolean
    }

    @JvmField
    val contentListeners: CopyOnWriteArraySet<ContentCallback> = CopyOnWriteArraySet()

    interface ContentCallback {
        fun onContent(request: Request, content: String)
    }

    companion object {
        private const val TAG = "FSNetworkInterceptor"
        /**
         * Builds the request to send: host, shared query parameters and a sign over the sorted
         * parameters.
         */
        private fun originRequest(request: Request, url: HttpUrl): Request {
            val builder = request.newBuilder()
            val urlBuilder = url.newBuilder()
            val originHost = url.host()
            val operatorHost =
                HostConfig.hosts.any {
                    ("https://$it/").contains(originHost)
                }

            if (operatorHost) {
                //切换
                urlBuilder.host(
                    if (DecoderPref.isTestHostEnabled) "backend.example" else HostConfig.currentHost
                )
                // A port of zero or less leaves the URL's own port unchanged.
                if (HostConfig.port > 0) urlBuilder.port(HostConfig.port)
            } else {
                urlBuilder.host(url.host())
            }
            val extraParams: MutableMap<String, String> = java.util.HashMap()
            extraParams["market_id"] = AppConfig.marketId
            extraParams["_key"] = SessionPref.userKey
            extraParams["device_code"] = AppConfig.deviceCode
            extraParams["versioncode"] = AppConfig.versionCode.toString()
            extraParams["app_version"] = AppConfig.versionName
            extraParams["app_name"] = AppConfig.context.packageName
            extraParams["platform"] = "5"
            extraParams["_ts"] = System.currentTimeMillis().toString()
            extraParams["oid"] = GlobalConfigViewModel.identity
            if (DecoderPref.isTestHostEnabled) {
                extraParams["_No_Encrypt_"] = "1"
            }
            // HashMap order is unspecified, so parameter order in the URL varies, but the sign
            // does not depend on it.
            for (key in extraParams.keys) {
                urlBuilder.addQueryParameter(key, extraParams[key])
            }
            val queryParams: MutableMap<String, String> = java.util.HashMap()
            url.queryParameterNames().onEach {
                // Only the first value of a repeated parameter is kept for signing.
                queryParams[it] = url.queryParameter(it)!!
            }
            // Extras override original values for the same key in the sign, though both copies
            // stay in the URL.
            queryParams.putAll(extraParams)
            // Never filled, so the body section of the signed string is just "__BODY::".
            val paramBody: MutableMap<String, String> = java.util.HashMap()
            val signBuilder = StringBuffer("__QUERY::")
            // Sorted by key; pairs that StringUtils.isNullOrEmpty flags and any existing sign are
            // skipped. Example: {b=2, a=1} gives "__QUERY::a=1&b=2&__BODY::" before the key suffix
            // is appended.
            val treeMap: MutableMap<String, String> = TreeMap(queryParams)
            for ((key, value) in treeMap) {
                if (StringUtils.isNullOrEmpty(key).not() && StringUtils.isNullOrEmpty(value).not()) {
                    if ("sign" == key) {
                        continue
                    }
                    signBuilder.append(key).append('=').append(value).append('&')
                }
            }

            signBuilder.append("__BODY::")
            for ((key, value) in TreeMap(paramBody)) {
                if (StringUtils.isNullOrEmpty(key).not() && StringUtils.isNullOrEmpty(value).not()) {
                    signBuilder.append(key).append('=').append(value).append('&')
                }
            }
            // The lowercase MD5 hex of the full string is appended as the sign parameter.
            val sign =
                Md5Util.md5("${signBuilder}__KEY::SIGN_KEY_PLACEHOLDER").lowercase()
            urlBuilder.addQueryParameter("sign", sign)
            return builder
                .url(urlBuilder.build())
                .build()
        }

        // Reaches the live connection of the call by reflection and cancels it
        private fun closeForbiddenConnection(chain: Interceptor.Chain) {
            // Reads the call's private retryAndFollowUpInterceptor field, then that interceptor's
            // streamAllocation, and cancels its connection.
            try {
                val call = chain.call()
                val callReflection = ReflectionHelper()
                callReflection.type = call.javaClass
                callReflection.checkObject(call)
                callReflection.target = call
                callReflection.findField("retryAndFollowUpInterceptor")
                val callTarget = callReflection.target
                callReflection.checkMember(callTarget, callReflection.field, "Field")
                val interceptorValue = try {
                    callReflection.field.get(callTarget)
                } catch (tr: Throwable) {
                    // Access failures are wrapped so the outer catch logs them rather than letting
                    // them escape.
                    throw Exception("Oops!", tr)
                }
                val retryAndFollowUpInterceptor = interceptorValue as RetryAndFollowUpInterceptor
                val interceptorReflection = ReflectionHelper()
                interceptorReflection.type = retryAndFollowUpInterceptor.javaClass
                interceptorReflection.checkObject(retryAndFollowUpInterceptor)
                interceptorReflection.target = retryAndFollowUpInterceptor
                interceptorReflection.findField("streamAllocation")
                val interceptorTarget = interceptorReflection.target
                interceptorReflection.checkMember(interceptorTarget, interceptorReflection.field, "Field")
                val allocationValue = try {
                    interceptorReflection.field.get(interceptorTarget)
                } catch (tr: Throwable) {
                    throw Exception("Oops!", tr)
                }
                // A null allocation or connection means there is nothing to cancel, and the call
                // is skipped.
                val streamAllocation = allocationValue as StreamAllocation?
                streamAllocation?.connection()?.cancel()
            } catch (tr: Exception) {
                Log.printErrStackTrace(TAG, tr, "Failed to closeRawConnectionWhenForbidden")
            }
        }

        /**
         * Builds a 400 HTTP/1.1 response for the original request with a fixed text body; the
         * message holds the original URI and the throwable's message, or "NULL" when there is
         * none.
         */
        private fun errorResponse(
            request: Request,
            originUrl: HttpUrl,
            throwable: Throwable?
        ): Response {
            return Response.Builder()
                .request(request)
                .body(
                    ResponseBody.create(
                        MediaType.get("application/json; charset=UTF-8"),
                        "EXAMPLEAPP BAD REQUEST"
                    )
                )
                .protocol(Protocol.HTTP_1_1)
                .code(400)
                .message("${originUrl.uri()} unknown exception by exampleapp : ${throwable?.message ?: "NULL"}")
                .build()
        }
    }
}
