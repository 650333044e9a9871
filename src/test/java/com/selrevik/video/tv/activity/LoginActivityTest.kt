/*
 * Follows QR sign-in from start to end. The home screen's user button starts the login screen,
 * which is then built from that same intent. The test reads code_id from the screen's poll
 * requests to the stub server and confirms it through the shared HTTP client, as a phone would. It
 * then expects the login screen to finish, the session to hold the key, and the still-open home
 * screen to show the signed-in label.
 */
package com.selrevik.video.tv.activity

import android.widget.TextView
import com.selrevik.video.tv.R
import com.selrevik.video.tv.netapi.NetClients
import com.selrevik.video.tv.pref.SessionPref
import com.selrevik.video.tv.startStubServer
import com.selrevik.video.tv.waitFor
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television")
class LoginActivityTest {
    private val server = startStubServer()

    @After
    fun stop() = server.stop()

    @Test
    fun scannedAndConfirmedCodeSignsInAndHomeShowsIt() {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        home.findViewById<android.view.View>(R.id.btn_user).performClick()
        // The start is only recorded, so the login activity is built from this intent by hand.
        val intent = shadowOf(home).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, intent.component!!.className)

        val controller = Robolectric.buildActivity(LoginActivity::class.java, intent).setup()
        val login = controller.get()
        // The screen polls the server with the code its QR code carries.
        waitFor("the login poll") { server.requests.any { it.encodedPath().endsWith("user/login/qrcode/TV/1.0") } }
        // The QR image is not read; the code is taken from the first poll request instead.
        val codeId = server.requests.first { it.encodedPath().endsWith("user/login/qrcode/TV/1.0") }.queryParameter("code_id")!!
        // Leaving the screen and coming back goes on polling with the same code.
        controller.pause().resume()
        // Counting the polls that carry this code_id before and after pause/resume shows that
        // polling restarts with the same code, not a new one.
        val polls = server.requests.count { it.queryParameter("code_id") == codeId }
        waitFor("polling after a pause") { server.requests.count { it.queryParameter("code_id") == codeId } > polls }

        // A phone confirms the code for Ada.
        NetClients.client.newCall(Request.Builder()
            .url("https://${server.hostName}:${server.port}/user/login/qrcode/confirm/TV/1.0?code_id=$codeId&key=key-ada").build())
            .execute().close()
        waitFor("the sign-in") { login.isFinishing }
        assertEquals("key-ada", SessionPref.userKey)
        // The home activity built earlier must update its label once the session changes.
        waitFor("the label") { home.findViewById<TextView>(R.id.tv_login).text.toString() == home.getString(R.string.logged) }
        assertTrue(SessionPref.isUserLoggedIn)
    }
}
