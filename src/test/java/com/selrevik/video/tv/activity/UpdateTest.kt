package com.selrevik.video.tv.activity

import android.app.Activity
import android.content.Intent
import android.provider.Settings
import com.selrevik.video.biz.update.UpdateChecker
import com.selrevik.video.tv.R
import com.selrevik.video.tv.startStubServer
import com.selrevik.video.tv.waitFor
import com.selrevik.video.tv.widgets.ConfirmDialog
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television")
class UpdateTest {
    private val server = startStubServer()

    @After
    fun stop() = server.stop()

    @Test
    fun newerVersionIsDownloadedAndOfferedForInstall() {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        // 2.2.3 (124) is newer than the app's 123: it is downloaded, then installing needs the permission.
        lateinit var ask: Intent
        waitFor("the permission request") {
            shadowOf(home).nextStartedActivityForResult?.intent?.also { ask = it } != null
        }
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, ask.action)
        val apk = UpdateChecker.updateApkFile!!
        assertArrayEquals(server.apkBytes("/apk/update-2.2.3.apk"), apk.readBytes())

        shadowOf(home.packageManager).setCanRequestPackageInstalls(true)
        shadowOf(home).receiveResult(ask, Activity.RESULT_OK, null)
        waitFor("the install prompt") { home.supportFragmentManager.fragments.any { it is ConfirmDialog } }
        val dialog = home.supportFragmentManager.fragments.first { it is ConfirmDialog } as ConfirmDialog
        dialog.binding.tvConfirm.performClick()
        val install = shadowOf(home).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, install.action)
        assertEquals("application/vnd.android.package-archive", install.type)
        assertEquals(home.getString(R.string.res_upgradable), dialog.message)

        // The home screen opened again in the same process finds the package downloaded and offers it again.
        val again = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        waitFor("the install prompt again") { again.supportFragmentManager.fragments.any { it is ConfirmDialog } }
    }
}
