/*
 * Drives the history screen against the stub server. The first test seeds two watch records and
 * one server favorite, waits for the grid, and works delete mode by key events; it then checks the
 * favorites section and the search button. The second test only checks that hiding the three page
 * fragments before they have views does not throw. JUnit creates a new instance for each test, so
 * each test gets its own stub server through the field and stops it afterwards.
 */
package com.selrevik.video.tv.activity

import android.os.Looper
import android.view.KeyEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.selrevik.video.bean.parcel.UserInfo
import com.selrevik.video.tv.R
import com.selrevik.video.tv.bean.RecommendBlockItemCell
import com.selrevik.video.tv.fragment.FavoriteFragment
import com.selrevik.video.tv.fragment.HistoryListFragment
import com.selrevik.video.tv.fragment.SettingsFragment
import com.selrevik.video.tv.page.SearchActivity
import com.selrevik.video.tv.pref.SessionPref
import com.selrevik.video.tv.pref.VideoRecordPref
import com.selrevik.video.tv.startStubServer
import com.selrevik.video.tv.vm.repo.FavoriteApiHolder
import com.selrevik.video.tv.waitFor
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television")
class HistoryActivityTest {
    /**
     * As a field initializer, this resets the stores and points the app at the stub before any
     * activity is built.
     */
    private val server = startStubServer()

    @After
    fun stop() = server.stop()

    /** A key press on the focused item. */
    private fun press(view: View, keyCode: Int) {
        // The view gets focus before the down/up pair, as a remote key would land on the focused
        // item.
        view.requestFocus()
        view.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, keyCode))
        view.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, keyCode))
    }

    @Test
    fun watchedShowsAreListedAndDeletedAndFavoritesComeFromTheServer() {
        // Two shows watched, as the detail page records them.
        VideoRecordPref.prefs.putString("key_show_id_m1001", """{"showIdCode":"m1001","showTitle":"Northern Lights","clientHistoryTs":1}""")
        // a3001 has the larger clientHistoryTs, and the list is expected newest first, so Paper
        // Robots is the first card checked below.
        VideoRecordPref.prefs.putString("key_show_id_a3001", """{"showIdCode":"a3001","showTitle":"Paper Robots","clientHistoryTs":2}""")
        SessionPref.setUserInfo(UserInfo(7, "key-ada", "Ada"))
        // runBlocking waits until the favorite is stored on the stub server, so it exists before
        // the activity asks for it.
        runBlocking { FavoriteApiHolder.api.addFavorite("s2002") }

        val activity = Robolectric.buildActivity(HistoryActivity::class.java).setup().get()
        lateinit var grid: RecyclerView
        // The grid is captured inside the poll, because the fragment's view and its first card
        // appear only after the history loads.
        waitFor("the history list") {
            val view = activity.supportFragmentManager.fragments.firstOrNull()?.view
            view?.findViewById<RecyclerView>(R.id.hg_content)?.also { grid = it }?.findViewById<View>(R.id.item_root) != null
        }
        val first = grid.findViewById<View>(R.id.item_root)
        // Each card's tag holds the cell it displays.
        assertEquals("Paper Robots", (first.tag as RecommendBlockItemCell).title)

        // MENU starts the delete mode and redraws the cards; OK held past 1200 ms, its key
        // repeating, deletes nothing.
        press(first, KeyEvent.KEYCODE_MENU)
        // Lets the delete-mode redraw run before the card is looked up again, rather than reusing
        // the earlier view.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val card = grid.findViewById<View>(R.id.item_root)
        card.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER))
        // Advances the clock 1300 ms, past the 1200 ms hold, then sends a DOWN with repeat count
        // 1, as a held key would.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1300))
        card.dispatchKeyEvent(KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER, 1))
        card.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_CENTER))
        // Both records remain, so the long press deleted nothing.
        assertEquals(2, VideoRecordPref.getHistorySeries().size)
        // A short OK deletes the show.
        press(card, KeyEvent.KEYCODE_DPAD_CENTER)
        // After a short press on the Paper Robots card, only m1001 is left.
        assertEquals(listOf("m1001"), VideoRecordPref.getHistorySeries().map { it.showIdCode })
        // "Delete all", shown in delete mode, clears the rest.
        val fragmentView = activity.supportFragmentManager.fragments.first().requireView()
        fragmentView.findViewById<View>(R.id.btn_delete_all).performClick()
        assertEquals(emptyList<String>(), VideoRecordPref.getHistorySeries().map { it.showIdCode })
        // The adapter is emptied as well, not just the store.
        assertEquals(0, grid.adapter!!.itemCount)

        // The second section, once selected, lists the user's favorites from the server.
        val nav = activity.findViewById<RecyclerView>(R.id.nav_list)
        // Position 1 of the nav list is the second section, which is selected by giving it focus.
        waitFor("the sections") { nav.layoutManager?.findViewByPosition(1) != null }
        nav.layoutManager!!.findViewByPosition(1)!!.requestFocus()
        waitFor("the favorites") {
            val view = activity.supportFragmentManager.findFragmentByTag("VIEW_FAVORITE")?.view
            (view?.findViewById<View>(R.id.item_root)?.tag as? RecommendBlockItemCell)?.show?.showIdCode == "s2002"
        }

        // The search button opens the search page.
        activity.findViewById<View>(R.id.search_view).performClick()
        // Robolectric records the started intent without launching it, so only its target class is
        // checked.
        assertEquals(SearchActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun pagesHiddenBeforeTheirViewIsMadeDoNotCrash() {
        // None of these fragments is attached and none has a view; the test passes if these calls
        // throw nothing.
        listOf(HistoryListFragment(), FavoriteFragment(), SettingsFragment()).forEach { it.setUserVisibleHint(false) }
    }
}
