package download

import java.io.IOException
import java.util.concurrent.ConcurrentHashMap
import okhttp3.Call
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Plain GETs of absolute URLs. [download] runs on the caller's thread and has told its callback
 * before it returns; [cancel] stops the running download of that URL.
 */
class OkDownloader(private val client: OkHttpClient) {
    private val calls = ConcurrentHashMap<String, Call>()

    fun download(url: String, callback: DownloadCallback) {
        val call = client.newCall(Request.Builder().url(url).build())
        // Replaces any call already held for the same URL.
        calls[url] = call
        try {
            call.execute().use { response ->
                if (!response.isSuccessful) throw IOException("HTTP ${response.code()} for $url")
                // An exception thrown by onSuccess is reported to onFailure as well.
                response.body()!!.byteStream().use { callback.onSuccess(it) }
            }
        } catch (e: Exception) {
            // A cancel() makes the read fail, and that is reported as onCancel.
            if (call.isCanceled) callback.onCancel() else callback.onFailure(e)
        } finally {
            // Removes only this call, not a newer one for the same URL.
            calls.remove(url, call)
        }
    }

    /** Forgets a call left over for [url], so a new download of it starts clean. */
    fun reset(url: String) {
        calls.remove(url)
    }

    fun cancel(url: String) {
        calls.remove(url)?.cancel()
    }
}
