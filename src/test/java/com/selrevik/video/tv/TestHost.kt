package com.selrevik.video.tv

import android.os.Looper
import com.selrevik.video.tv.netapi.HostConfig
import com.selrevik.video.tv.pref.DecoderPref
import com.selrevik.video.tv.pref.SessionPref
import com.selrevik.video.tv.vm.AdultSettingManager
import com.selrevik.video.tv.pref.VideoRecordPref
import java.net.InetAddress
import org.robolectric.Shadows.shadowOf
import stubserver.ApiStubServer

/**
 * Starts the stub API server and points the app at it, as the start command does, for an app as
 * freshly installed: signed out, no watch history, no settings (the stores outlive one test's
 * application).
 */
fun startStubServer(): ApiStubServer {
    // These stores persist across tests, so each test starts signed out, with no history and no
    // adult setting.
    SessionPref.setUserInfo(null)
    VideoRecordPref.prefs.getAllKeys()?.forEach { VideoRecordPref.prefs.remove(it) }
    DecoderPref.prefs.getAllKeys()?.forEach { DecoderPref.prefs.remove(it) }
    AdultSettingManager.adultStatus.value = -1
    val server = ApiStubServer().start()
    // Index 1 gets the loopback name and index 2 its numeric address. The app starts on the name.
    HostConfig.hosts[1] = InetAddress.getLoopbackAddress().hostName
    HostConfig.hosts[2] = InetAddress.getLoopbackAddress().hostAddress
    HostConfig.currentHost = HostConfig.hosts[1]
    HostConfig.port = server.port
    return server
}

/** Runs the main looper, its clock going on 50 ms a turn, while the network threads work, until [condition] holds. */
fun waitFor(what: String = "the condition", condition: () -> Boolean) {
    // The limit is wall-clock time, not the looper clock that idleFor advances.
    val end = System.currentTimeMillis() + 20_000
    while (!condition()) {
        check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
        // Advancing 50 ms a turn lets delayed posts, such as polls and timers, fire.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
        Thread.sleep(20)
    }
}
