// Stand-in for the app's API server (https://api.*.example/, which can't be had): a small HTTPS
// server on loopback with a self-signed certificate made at start. It answers each path the app
// calls by computing from the catalog file (stubs/catalog.json) and the request, in the
// {status, code, msg, ...} envelope, hex-encoded the way CryptoHelper decodes, or plain when the
// request carries _No_Encrypt_=1. Per-user state (favorites, history, settings) is keyed by _key;
// an unknown _key where a user is needed gets code 103.
package stubserver

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.File
import java.net.InetAddress
import java.security.MessageDigest
import java.util.concurrent.ConcurrentHashMap
import okhttp3.HttpUrl
import okhttp3.Protocol
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okhttp3.tls.HandshakeCertificates
import okhttp3.tls.HeldCertificate

class ApiStubServer(catalogFile: File = File("stubs/catalog.json")) : Dispatcher() {
    private val catalog: JsonObject = JsonParser.parseString(catalogFile.readText()).asJsonObject
    private val server = MockWebServer()
    private val gson = Gson()
    private val shows: List<JsonObject> = catalog.getAsJsonArray("shows").map { it.asJsonObject }
    private val pageSize = catalog.get("pageSize").asInt

    /** Host names this server answers 503 for, as a host that is down. */
    val downHosts: MutableSet<String> = ConcurrentHashMap.newKeySet()
    private val adult = ConcurrentHashMap<String, Int>()
    private val favorites = ConcurrentHashMap<String, MutableList<String>>()
    private val history = ConcurrentHashMap<String, MutableList<String>>()
    private val loginCodes = ConcurrentHashMap<String, String>()
    /** Feedback received: its description and the size of the uploaded body. */
    val feedbacks: MutableList<Pair<String, Long>> = java.util.Collections.synchronizedList(ArrayList())
    val requests: MutableList<HttpUrl> = java.util.Collections.synchronizedList(ArrayList())

    val port: Int get() = server.port
    val hostName: String get() = server.hostName

    fun start(): ApiStubServer {
        val loopback = InetAddress.getLoopbackAddress()
        val certificate = HeldCertificate.Builder()
            .addSubjectAlternativeName(loopback.hostName)
            .addSubjectAlternativeName(loopback.hostAddress)
            .build()
        val certificates = HandshakeCertificates.Builder().heldCertificate(certificate).build()
        server.useHttps(certificates.sslSocketFactory(), false)
        // HTTP/1.1 keeps the Host header, by which a host is told apart from another.
        server.setProtocols(listOf(Protocol.HTTP_1_1))
        server.setDispatcher(this)
        server.start(loopback, 0)
        return this
    }

    fun stop() = server.shutdown()

    override fun dispatch(request: RecordedRequest): MockResponse {
        val url = request.requestUrl
        requests.add(url)
        val host = request.getHeader("Host")?.substringBefore(':')
        if (host in downHosts) return MockResponse().setResponseCode(503)
        val q = { name: String -> url.queryParameter(name) ?: "" }
        // The update package itself: a plain download, neither signed nor encoded.
        if (url.encodedPath().startsWith("/apk/")) {
            return MockResponse().setHeader("Content-Type", "application/vnd.android.package-archive")
                .setBody(okio.Buffer().write(apkBytes(url.encodedPath())))
        }
        // The catalog keeps no ad images, so an ad's image is not found.
        if (url.encodedPath().startsWith("/ad/")) return MockResponse().setResponseCode(404)
        val key = q("_key")
        val body: JsonObject? = when (url.encodedPath().trimStart('/')) {
            "config/global/TV/1.0" -> ok().apply {
                add("configs", catalog.getAsJsonObject("config").deepCopy().apply {
                    addProperty("qrcodeLoginUrl", url.newBuilder("/user/login/qrcode/confirm/TV/1.0")!!.query(null).build().toString())
                })
                add("notices", catalog.get("notices"))
                add("commercials", JsonArray().apply {
                    catalog.getAsJsonArray("commercials").forEach { ad ->
                        add(ad.asJsonObject.deepCopy().apply {
                            addProperty("mediaUrl", url.newBuilder(get("mediaUrl").asString)!!.query(null).build().toString())
                        })
                    }
                })
            }
            "device/identity/TV/1.0" -> ok().apply { addProperty("oid", "oid-" + md5(q("device_code")).take(16)) }
            "show/channel/list/TV/1.0" -> ok().apply { add("list", catalog.get("channels")) }
            "show/detail/TV/1.1" -> show(q("show_id_code"))?.let { show ->
                ok().apply { add("entity", show.deepCopy().apply { add("plays", plays(show)) }) }
            } ?: fail(404, "no such show")
            "index/tv/TV/1.0" -> page(blocks(q("channel_id").toIntOrNull() ?: 0), q("start"))
            "show/play/info/TV/1.0" -> show(q("show_id_code"))?.let { show ->
                show.getAsJsonArray("plays").firstOrNull { it.asJsonObject.get("playIdCode").asString == q("play_id_code") }?.let {
                    ok().apply {
                        add("entity", JsonObject().apply {
                            addProperty("playIdCode", q("play_id_code"))
                            addProperty("playUrl", url.newBuilder("/media/${q("show_id_code")}/${q("play_id_code")}.m3u8")!!.query(null).build().toString())
                            addProperty("resolution", "1080p")
                        })
                    }
                }
            } ?: fail(404, "no such episode")
            "user/login/qrcode/TV/1.0" -> loginCodes[q("code_id")]?.let { key ->
                ok().apply { add("entity", user(key)) }
            } ?: fail(0, "waiting for the code to be confirmed")
            "user/login/qrcode/confirm/TV/1.0" -> if (user(q("key")) != null && q("code_id").isNotEmpty()) {
                loginCodes[q("code_id")] = q("key"); ok()
            } else fail(400, "unknown user")
            "show/play/list/TV/1.1" -> show(q("show_id_code"))?.let { ok().apply { add("list", plays(it)) } }
                ?: fail(404, "no such show")
            "keyword/search/TV/1.0" -> searchKeywords(q("keyword"), q("type"), q("cat_code") == "adult")
            "show/search/TV/1.1" -> page(shows.filter { s ->
                isCat2(s) == (q("cat_id") == "2") && matches(s, q("keyword"), q("keyword_type"))
            }, q("start"))
            "version/update/check/TV/1.0" -> ok().apply {
                add("entity", catalog.getAsJsonObject("version").deepCopy().apply {
                    val path = get("url").asString
                    addProperty("url", url.newBuilder(path)!!.query(null).build().toString())
                })
            }
            else -> null
        } ?: userCall(url, key, q, request) ?: fail(404, "unknown path ${url.encodedPath()}")
        val json = gson.toJson(body)
        val text = if (q("_No_Encrypt_") == "1") json else json.toByteArray(Charsets.UTF_8).joinToString("") { "%02x".format(it) }
        return MockResponse().setHeader("Content-Type", "application/json; charset=UTF-8").setBody(text)
    }

    /** Paths that need a signed-in user. */
    private fun userCall(url: HttpUrl, key: String, q: (String) -> String, request: RecordedRequest): JsonObject? {
        val path = url.encodedPath().trimStart('/')
        if (path !in USER_PATHS) return null
        if (user(key) == null) return fail(103, "please sign in")
        return when (path) {
            "user/settings/TV/1.0" -> ok().apply { addProperty("adult", adult[key] ?: 0) }
            "user/settings/update/TV/1.0" ->
                if (q("key") == "adult" && q("value") in setOf("0", "1")) {
                    adult[key] = q("value").toInt(); ok()
                } else fail(400, "bad setting")
            "user/logout/TV/1.0" -> ok()
            "user/history/TV/1.0" -> page(ids(history, key).mapNotNull { show(it) }, q("start"))
            "user/favorite/list/TV/1.0" -> page(ids(favorites, key).mapNotNull { show(it) }, q("start"))
            "user/favorite/add/TV/1.0" -> show(q("show_id_code"))?.let {
                ids(favorites, key).apply { remove(q("show_id_code")); add(0, q("show_id_code")) }; ok()
            } ?: fail(404, "no such show")
            "user/favorite/remove/TV/1.0" -> ok().also { ids(favorites, key).remove(q("show_id_code")) }
            "user/favorite/check/TV/1.0" -> ok().apply { addProperty("favorite", if (q("show_id_code") in ids(favorites, key)) 1 else 0) }
            "feedback/upload/TV/1.0" -> ok().also { feedbacks.add(q("content") to request.bodySize) }
            "user/history/add/TV/1.0" -> ok().also { ids(history, key).apply { remove(q("show_id_code")); add(0, q("show_id_code")) } }
            else -> null
        }
    }

    /**
     * A channel's page: "最新" (newest first: one big picture, then rows of small posters) and
     * "热门" (most watched first, small landscape pictures), four shows a row.
     */
    private fun blocks(channelId: Int): List<JsonObject> {
        val shows = shows.filter { it.get("channelId").asInt == channelId }
        fun block(id: Int, title: String, sorted: List<JsonObject>, types: (Int) -> Int) = JsonObject().apply {
            addProperty("channelId", channelId)
            addProperty("blockId", id)
            addProperty("title", title)
            add("rows", JsonArray().apply {
                sorted.chunked(4).forEachIndexed { r, chunk ->
                    val type = types(r)
                    add(JsonObject().apply {
                        addProperty("blockId", id)
                        addProperty("rowId", id * 100 + r)
                        addProperty("type", type)
                        add("cells", JsonArray().apply {
                            (if (type == 1) chunk.take(1) else chunk).forEachIndexed { c, show ->
                                add(JsonObject().apply {
                                    addProperty("cellId", id * 1000 + r * 10 + c)
                                    addProperty("rowId", id * 100 + r)
                                    addProperty("title", show.get("showTitle").asString)
                                    addProperty("img", "/img/" + show.get("showIdCode").asString)
                                    add("show", show)
                                })
                            }
                        })
                    })
                }
            })
        }
        return listOf(
            block(channelId * 10 + 1, "最新", shows.sortedByDescending { it.get("postYear").asInt }) { if (it == 0) 1 else 2 },
            block(channelId * 10 + 2, "热门", shows.sortedByDescending { it.get("hot").asInt }) { 3 }
        )
    }

    private fun searchKeywords(keyword: String, type: String, adultMode: Boolean): JsonObject {
        val pool = shows.filter { isCat2(it) == adultMode }
        val words = LinkedHashSet<String>()
        if (keyword.isNotEmpty()) {
            for (s in pool) {
                val fields = if (type == "1") s.get("actors").asString.split(",") else listOf(s.get("showTitle").asString)
                fields.filter { it.contains(keyword, ignoreCase = true) }.forEach { words.add(it) }
            }
        }
        val list = JsonArray().apply { words.forEach { add(word(it, type.toIntOrNull() ?: 2)) } }
        val hot = JsonArray().apply { catalog.getAsJsonArray("hotWords").forEach { add(word(it.asString, 2)) } }
        return ok().apply { add("list", list); add("recommendedWords", hot) }
    }

    /** The bytes of the update package a path names, made from the version it is for. */
    fun apkBytes(path: String): ByteArray = ("APK:" + path.substringAfterLast('/')).toByteArray()

    private fun word(text: String, type: Int) = JsonObject().apply { addProperty("text", text); addProperty("type", type) }

    private fun matches(show: JsonObject, keyword: String, type: String): Boolean =
        if (type == "1") show.get("actors").asString.split(",").any { it.equals(keyword, ignoreCase = true) }
        else show.get("showTitle").asString.contains(keyword, ignoreCase = true)

    /** [start] is the index of the page's first item; "" is the first page. */
    private fun page(items: List<JsonObject>, start: String): JsonObject {
        val from = start.toIntOrNull()?.coerceIn(0, items.size) ?: 0
        val to = minOf(items.size, from + pageSize)
        return ok().apply {
            add("list", JsonArray().apply { items.subList(from, to).forEach { add(it) } })
            addProperty("start", to.toString())
            addProperty("more", if (to < items.size) 1 else 0)
        }
    }

    /** The plays as the server lists them: each names its show by an internal code. */
    private fun plays(show: JsonObject): JsonElement = show.getAsJsonArray("plays").deepCopy().apply {
        forEach { it.asJsonObject.addProperty("showIdCode", "internal-" + show.get("showIdCode").asString) }
    }

    private fun show(id: String) = shows.firstOrNull { it.get("showIdCode").asString == id }
    private fun isCat2(show: JsonObject) = catalog.getAsJsonArray("channels").any {
        it.asJsonObject.get("channelId").asInt == show.get("channelId").asInt && it.asJsonObject.get("catCode").asString == "cat2"
    }
    private fun user(key: String) = catalog.getAsJsonArray("users").firstOrNull { it.asJsonObject.get("key").asString == key }
    private fun ids(map: ConcurrentHashMap<String, MutableList<String>>, key: String) =
        map.getOrPut(key) { java.util.Collections.synchronizedList(ArrayList()) }

    private fun ok() = JsonObject().apply { addProperty("status", 1); addProperty("code", 0); addProperty("msg", "ok") }
    private fun fail(code: Int, msg: String) = JsonObject().apply { addProperty("status", 0); addProperty("code", code); addProperty("msg", msg) }
    private fun md5(text: String) = MessageDigest.getInstance("MD5").digest(text.toByteArray()).joinToString("") { "%02x".format(it) }

    companion object {
        private val USER_PATHS = setOf(
            "user/settings/TV/1.0", "user/settings/update/TV/1.0", "user/logout/TV/1.0", "user/history/TV/1.0",
            "user/history/add/TV/1.0", "user/favorite/list/TV/1.0", "user/favorite/add/TV/1.0",
            "user/favorite/remove/TV/1.0", "user/favorite/check/TV/1.0", "feedback/upload/TV/1.0"
        )
    }
}
