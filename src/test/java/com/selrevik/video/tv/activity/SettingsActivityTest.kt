/*
 * Tests the settings screen against the stub server. The first test walks the adult-content switch
 * through setting a password, switching off, a wrong password and the right one, then tries the
 * decoder row and the search button. The second test uploads feedback after writing a log line,
 * then signs out from the account page. Each password screen is built by hand from the intent the
 * last settings click started, in enterPassword, because Robolectric only records starts.
 */
package com.selrevik.video.tv.activity

import android.text.InputType
import android.view.View
import androidx.leanback.app.GuidedStepSupportFragment
import androidx.recyclerview.widget.RecyclerView
import com.selrevik.video.bean.parcel.UserInfo
import com.selrevik.video.tv.R
import com.selrevik.video.tv.fragment.Cat2PasswordFragment
import com.selrevik.video.tv.page.SearchActivity
import com.selrevik.video.tv.pref.SessionPref
import com.selrevik.video.tv.startStubServer
import com.selrevik.video.tv.vm.AdultSettingManager
import com.selrevik.video.tv.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television")
class SettingsActivityTest {
    private val server = startStubServer()

    @After
    fun stop() = server.stop()

    /**
     * Polls until the grid has laid out position 0, which these tests click as the adult-content
     * row. The row is looked up on every call rather than kept.
     */
    private fun SettingsActivity.cat2Row(): View {
        lateinit var row: View
        waitFor("the settings rows") {
            val grid = findViewById<RecyclerView>(R.id.hg_content)
            grid?.layoutManager?.findViewByPosition(0)?.also { row = it } != null
        }
        return row
    }

    /** Answers the password screen that the last click opened. */
    private fun SettingsActivity.enterPassword(vararg passwords: String): Cat2PasswordActivity {
        // Consumes the intent that the last click recorded; that intent must exist, or the
        // password screen cannot be built.
        val intent = shadowOf(this).nextStartedActivity
        val screen = Robolectric.buildActivity(Cat2PasswordActivity::class.java, intent).setup().get()
        // The cast fails if the screen's current guided step is not the password fragment.
        val fragment = GuidedStepSupportFragment.getCurrentGuidedStepSupportFragment(screen.supportFragmentManager) as Cat2PasswordFragment
        // The password is typed into a masked text field.
        assertEquals(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD, fragment.findActionById(1).descriptionEditInputType)
        // Passwords fill action ids 1, 2 and so on in order: one argument fills only id 1, two
        // fill ids 1 and 2.
        passwords.forEachIndexed { i, pwd -> fragment.findActionById(i + 1L).description = pwd }
        // Clicking action 3 submits the entered text.
        fragment.onGuidedActionClicked(fragment.findActionById(3))
        return screen
    }

    @Test
    fun adultContentTurnsOnOnlyWithThePassword() {
        SessionPref.setUserInfo(UserInfo(7, "key-ada", "Ada"))
        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()

        // No password yet: the first switch-on sets one.
        settings.cat2Row().performClick()
        // No password exists yet, so two equal entries set it.
        settings.enterPassword("2468", "2468")
        // Waits for both the local status and a stub-server request with value=1, so the change
        // has also reached the server.
        waitFor("adult mode on") { AdultSettingManager.adultStatus.value == 1 && server.requests.any { it.queryParameter("value") == "1" } }

        // Switching off needs no password.
        settings.cat2Row().performClick()
        // A click while the mode is on switches it off at once, with no password screen to answer.
        waitFor("adult mode off") { AdultSettingManager.adultStatus.value == 0 }

        // Switching on again asks for the password, and a wrong one changes nothing.
        settings.cat2Row().performClick()
        val wrong = settings.enterPassword("1111")
        // A wrong password leaves the screen open and the status at 0.
        assertFalse(wrong.isFinishing)
        assertEquals(0, AdultSettingManager.adultStatus.value)
        settings.cat2Row().performClick()
        val right = settings.enterPassword("2468")
        // The right password finishes the screen and turns the mode back on.
        assertTrue(right.isFinishing)
        waitFor("adult mode on again") { AdultSettingManager.adultStatus.value == 1 }

        // The player-core row switches between the hardware and the software decoders.
        lateinit var playerCore: View
        // Position 1 of the settings grid is the player-core row.
        waitFor("the player-core row") {
            settings.findViewById<RecyclerView>(R.id.hg_content).layoutManager?.findViewByPosition(1)?.also { playerCore = it } != null
        }
        playerCore.performClick()
        // The first click gives decoder mode 2 and the second gives 0.
        assertEquals(2, com.selrevik.video.tv.pref.DecoderPref.decoderMode)
        playerCore.performClick()
        assertEquals(0, com.selrevik.video.tv.pref.DecoderPref.decoderMode)

        // The search button opens the search page.
        settings.findViewById<View>(R.id.search_view).performClick()
        assertEquals(SearchActivity::class.java.name, shadowOf(settings).nextStartedActivity.component!!.className)
    }

    @Test
    fun feedbackUploadsTheLogAndTheAccountSignsOut() {
        SessionPref.setUserInfo(UserInfo(7, "key-ada", "Ada"))
        // Writes a line so the log has content for the upload.
        com.tencent.mars.xlog.Log.i("SettingsActivityTest", "a line for the log file")
        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        val nav = settings.findViewById<RecyclerView>(R.id.nav_list)

        // Focusing position 1 of the nav list brings up the feedback page.
        nav.layoutManager!!.findViewByPosition(1)!!.requestFocus()
        lateinit var upload: View
        waitFor("the feedback page") { settings.findViewById<View>(R.id.upload_view)?.also { upload = it } != null }
        upload.performClick()
        // server.feedbacks holds one entry per upload; the first field of the single entry is the
        // description, compared with the expected default text.
        waitFor("the upload") { server.feedbacks.isNotEmpty() }
        assertEquals("tv默认描述", server.feedbacks.single().first)
        waitFor("the result") {
            settings.findViewById<android.widget.TextView>(R.id.tv_empty)?.text == settings.getString(R.string.feedback_uploaded)
        }

        // Focusing position 2 brings up the account page.
        nav.layoutManager!!.findViewByPosition(2)!!.requestFocus()
        lateinit var logout: android.widget.TextView
        waitFor("the account page") { settings.findViewById<android.widget.TextView>(R.id.logout)?.also { logout = it } != null }
        // The account line shows the signed-in user's name, Ada, after its prefix.
        waitFor("the account") { settings.findViewById<android.widget.TextView>(R.id.account).text == "当前账户：Ada" }
        logout.performClick()
        // Sign-out both clears the session and changes the button to the expected sign-in text.
        waitFor("the sign-out") { !SessionPref.isUserLoggedIn && logout.text == "登录" }
    }
}
