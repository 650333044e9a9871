package com.selrevik.video.tv.netapi

import com.selrevik.framework.util.Md5Util
import com.google.gson.JsonParser
import com.selrevik.video.bean.parcel.UserInfo
import com.selrevik.video.tv.pref.SessionPref
import com.selrevik.video.tv.vm.repo.ContentApiHolder
import com.selrevik.video.tv.vm.repo.SettingsApiHolder
import java.util.TreeMap
import kotlinx.coroutines.runBlocking
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import com.selrevik.video.tv.startStubServer

/** The program's own Retrofit client against the stub API server on loopback. */
@RunWith(RobolectricTestRunner::class)
class ApiTransportTest {
    private val server = startStubServer()

    @After
    fun stop() = server.stop()

    @Test
    fun callReturnsParsedBeanAndSignsItsQuery() = runBlocking {
        val response = ContentApiHolder.api.getGlobalConfig()
        assertTrue(response.isSucceed)
        assertEquals("Northern Lights,Paper Robots", response.configs?.searchSuggestions)

        val url = server.requests.single()
        assertEquals("5", url.queryParameter("platform"))
        assertEquals("tv_store", url.queryParameter("market_id"))
        assertEquals("", url.queryParameter("_key"))
        val params = TreeMap<String, String>()
        url.queryParameterNames().filter { it != "sign" }.forEach { params[it] = url.queryParameter(it)!! }
        val signed = params.filter { it.key.isNotEmpty() && it.value.isNotEmpty() }.entries
            .joinToString("") { "${it.key}=${it.value}&" }
        assertEquals(Md5Util.md5("__QUERY::${signed}__BODY::__KEY::SIGN_KEY_PLACEHOLDER").lowercase(), url.queryParameter("sign"))
    }

    @Test
    fun failingHostMovesOnToTheNext() = runBlocking {
        server.downHosts.add(HostConfig.hosts[1])
        assertTrue(ContentApiHolder.api.getChannelList().isSucceed)
        assertEquals(HostConfig.hosts[2], HostConfig.currentHost)
        assertEquals(2, server.requests.size)

        // With every host failing, the call ends in the interceptor's own 400 after six attempts.
        server.downHosts.add(HostConfig.hosts[2])
        HostConfig.currentHost = HostConfig.hosts[1]
        val failed = NetClients.retrofit.callFactory()
            .newCall(Request.Builder().url("https://api.alpha.example/show/channel/list/TV/1.0").build()).execute()
        assertEquals(400, failed.code())
        assertEquals("EXAMPLEAPP BAD REQUEST", failed.body()!!.string())
    }

    @Test
    fun code103LogsTheSessionOut() = runBlocking {
        SessionPref.setUserInfo(UserInfo(5, "stale-key", "Old"))
        val response = SettingsApiHolder.api.getSettings()
        assertEquals(103, response.code)
        assertNull(SessionPref.userInfo)
        assertEquals("stale-key", server.requests.single().queryParameter("_key"))
    }

    @Test
    fun detailAndPlayListGetTheRequestedShowIdCode() {
        val client = NetClients.retrofit.callFactory()
        fun get(path: String) = client.newCall(Request.Builder().url("https://api.alpha.example/$path?show_id_code=s2001").build())
            .execute().body()!!.string().let { JsonParser.parseString(it).asJsonObject }
        val plays = get("show/detail/TV/1.1").getAsJsonObject("entity").getAsJsonArray("plays")
        assertEquals(3, plays.size())
        plays.forEach { assertEquals("s2001", it.asJsonObject.get("showIdCode").asString) }
        get("show/play/list/TV/1.1").getAsJsonArray("list").forEach {
            assertEquals("s2001", it.asJsonObject.get("showIdCode").asString)
        }
    }
}
