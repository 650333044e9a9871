/*
 * Plays shows through the detail screen against the stub server. The first test shortens the media
 * duration so an episode ends within the looper clock. It follows s2001 from episode 1 to episode
 * 2, forces a decoding error, and checks the saved history on pause. The second test signs in,
 * toggles the favorite on m1001, and drives the fullscreen keys through onKey. Player states are
 * compared as raw numbers: 2 while playing, and 5 after centre pauses.
 */
package com.selrevik.video.tv.activity

import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import com.selrevik.video.statistics.Page
import com.selrevik.video.statistics.PageType
import com.selrevik.video.tv.R
import com.selrevik.video.tv.player.SuperRedVideoPlayer
import com.selrevik.video.tv.pref.VideoRecordPref
import com.selrevik.video.tv.startStubServer
import com.selrevik.video.tv.waitFor
import com.shuyu.gsyvideoplayer.GSYVideoManager
import history.ShowDetailOpener
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television")
class MovieActivityTest {
    private val server = startStubServer()

    @After
    fun stop() {
        server.stop()
        // The duration is set through the class, so it is put back here where a later test could
        // otherwise inherit 30 s.
        GSYVideoManager.mediaDurationMs = 60_000L
    }

    @Test
    fun openedShowPlaysItsEpisodesInTurnAndIsRemembered() {
        // At 30 s per episode, advancing the looper by 31 s below carries episode 1 past its end.
        GSYVideoManager.mediaDurationMs = 30_000L
        ShowDetailOpener.openShow("s2001", Page(PageType.HOME))
        // openShow starts the detail activity through the application; the intent Robolectric
        // recorded is used to build the activity.
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        val controller = Robolectric.buildActivity(MovieActivity::class.java, intent).setup()
        val activity = controller.get()
        val player = activity.findViewById<SuperRedVideoPlayer>(R.id.video_player)

        // playUrl names the episode in ep_info; p1 is the first of the three episodes in the list.
        waitFor("the first episode") { player.currentState == 2 && player.playUrl?.contains("ep_info=s2001p1") == true }
        assertEquals(3, activity.findViewById<RecyclerView>(R.id.episode_content).adapter!!.itemCount)

        // The episode ends; the next one is played.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31))
        waitFor("the second episode") { player.currentState == 2 && player.playUrl?.contains("ep_info=s2001p2") == true }

        // A decoding error: the software decoders are tried and the episode plays again.
        player.onError()
        // After the error the decoder mode is 2, the value the settings test gets when it switches
        // to the software decoders.
        assertEquals(2, com.selrevik.video.tv.pref.DecoderPref.decoderMode)
        waitFor("the retry") { player.currentState == 2 && player.playUrl?.contains("ep_info=s2001p2") == true }

        controller.pause()
        // Pausing saves the record: s2001 points at episode 2's id and is the only show in the
        // history.
        assertEquals("s2001p2", VideoRecordPref.getVideoRecord("s2001")!!.playIdCore)
        assertEquals(listOf("s2001"), VideoRecordPref.getHistorySeries().map { it.showIdCode })
    }

    @Test
    fun favoriteAndFullscreenControls() {
        com.selrevik.video.tv.pref.SessionPref.setUserInfo(com.selrevik.video.bean.parcel.UserInfo(7, "key-ada", "Ada"))
        ShowDetailOpener.openShow("m1001", Page(PageType.HOME))
        // An intent without the click page still opens the show.
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.apply { removeExtra("click_page") }
        val activity = Robolectric.buildActivity(MovieActivity::class.java, intent).setup().get()
        val player = activity.findViewById<SuperRedVideoPlayer>(R.id.video_player)
        waitFor("playing") { player.currentState == 2 }

        // A favorite is added on the server, then removed again.
        val favorite = activity.findViewById<android.view.View>(R.id.tv_favorite)
        favorite.performClick()
        waitFor("the favorite") { server.requests.any { it.encodedPath().endsWith("user/favorite/add/TV/1.0") } }
        // Asks the server directly whether m1001 is now a favorite (favorite == 1), independent of
        // what the screen shows.
        assertTrue(kotlinx.coroutines.runBlocking { com.selrevik.video.tv.vm.repo.FavoriteApiHolder.api.checkFavorite("m1001").favorite == 1 })
        favorite.performClick()
        // Only the remove request is awaited; the server's favorite state is not checked again.
        waitFor("the removal") { server.requests.any { it.encodedPath().endsWith("user/favorite/remove/TV/1.0") } }

        // Fullscreen: the player fills the screen, centre pauses and resumes, down opens the panel.
        activity.findViewById<android.view.View>(R.id.tv_fullscreen).performClick()
        // A MATCH_PARENT width shows the player was enlarged to fill the screen.
        assertEquals(android.view.ViewGroup.LayoutParams.MATCH_PARENT, player.layoutParams.width)
        val center = android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_DPAD_CENTER)
        // onKey is called directly with the player as source, bypassing focus dispatch; the same
        // DOWN event serves both centre presses.
        activity.onKey(player, android.view.KeyEvent.KEYCODE_DPAD_CENTER, center)
        assertEquals(5, player.currentState)
        activity.onKey(player, android.view.KeyEvent.KEYCODE_DPAD_CENTER, center)
        assertEquals(2, player.currentState)
        activity.onKey(player, android.view.KeyEvent.KEYCODE_DPAD_DOWN, android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_DPAD_DOWN))
        // DOWN in fullscreen makes the landscape control panel visible.
        assertEquals(android.view.View.VISIBLE, activity.findViewById<android.view.View>(R.id.landscape_controls).visibility)
    }
}
