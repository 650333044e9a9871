/*
 * Checks under Robolectric that the test application's startup graph has run. Results of
 * main-thread work are asserted as soon as the application exists. Results of background and
 * idle-handler work are polled with a local waitFor, which drains the main looper between checks.
 */
package com.selrevik.video.tv

import android.os.Looper
import com.facebook.drawee.backends.pipeline.Fresco
import com.selrevik.video.statistics.Statistics
import com.selrevik.video.tv.startup.AppStartup
import com.selrevik.video.tv.utils.AppConfig
import com.selrevik.video.util.video.Exo2PlayerManager
import java.io.File
import kv.storage.MmkvHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import playerconfig.PlayerConfig

@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    /**
     * Polls for up to 20 s of wall time. Unlike the shared waitFor, each turn idles the main
     * looper without advancing its clock, so only messages already due run; the 20 ms sleep lets
     * the background startup thread progress.
     */
    private fun waitFor(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun applicationRunsTheStartupGraphInOrder() {
        val app = RuntimeEnvironment.getApplication()
        // Robolectric creates the manifest's application class and runs its onCreate before the
        // test body, so main-thread startup work is already done here.
        assertTrue(app is TvApplication)
        // Basic, Core and Video ran on the main thread during onCreate.
        assertTrue(Fresco.hasBeenInitialized())
        assertEquals(File(app.filesDir, "mmkv"), MmkvHolder.rootDir)
        assertEquals(Exo2PlayerManager::class.java, PlayerConfig.playerManagerClass)
        // HighPriority read the manifest's channel before Delay reported it.
        waitFor("the delayed task") { Statistics.userInfo.isNotEmpty() }
        assertEquals("tv_store", AppConfig.currentChannel())
        assertEquals("tv_store", Statistics.userInfo["channel"])
        assertEquals("2.2.2", Statistics.appInfo["app_version"])
        // The idle handler HighPriority posted initialises statistics once the main thread idles.
        waitFor("the idle init") { AppStartup.asyncInitDone }
        assertEquals("tv_store", Statistics.channel)
    }
}
