package com.selrevik.video.tv.activity

import android.content.Intent
import android.view.KeyEvent
import android.widget.EditText
import com.selrevik.video.tv.R
import com.selrevik.video.tv.page.SearchActivity
import com.selrevik.video.tv.startStubServer
import com.selrevik.video.tv.waitFor
import com.selrevik.video.tv.widgets.VerticalGridView
import com.selrevik.video.tv.widgets.keyboard.SkbContainer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television")
class SearchActivityTest {
    private val server = startStubServer()

    @After
    fun stop() = server.stop()

    /**
     * This calls the activity's key handlers directly, not through focus dispatch.
     */
    private fun SearchActivity.press(keyCode: Int) {
        onKeyDown(keyCode, KeyEvent(KeyEvent.ACTION_DOWN, keyCode))
        onKeyUp(keyCode, KeyEvent(KeyEvent.ACTION_UP, keyCode))
    }

    @Test
    fun typingOnTheKeyboardFindsKeywordsAndTheirShows() {
        val intent = Intent(RuntimeEnvironment.getApplication(), SearchActivity::class.java).putExtra("cat2", false)
        val activity = Robolectric.buildActivity(SearchActivity::class.java, intent).setup().get()
        val keywords = activity.findViewById<VerticalGridView>(R.id.keyword_content)
        // Hot words come first, for the empty text.
        waitFor("hot words") { keywords.adapter?.itemCount == 3 }

        activity.findViewById<SkbContainer>(R.id.skbContainer).requestFocus()
        // From "A", two rows down and one key right is "N".
        activity.press(KeyEvent.KEYCODE_DPAD_DOWN)
        activity.press(KeyEvent.KEYCODE_DPAD_DOWN)
        activity.press(KeyEvent.KEYCODE_DPAD_RIGHT)
        activity.press(KeyEvent.KEYCODE_DPAD_CENTER)
        assertEquals("N", activity.findViewById<EditText>(R.id.tv_search_key).text.toString())
        // Three titles contain "n" (Northern Lights, Harbour Nights, Northern Line), then the hot words.
        waitFor("keywords for N") { keywords.adapter?.itemCount == 6 }

        // Position 0 is the first keyword, a matching title.
        keywords.layoutManager!!.findViewByPosition(0)!!.performClick()
        val results = activity.findViewById<VerticalGridView>(R.id.search_content)
        // One row of shows and the footer.
        waitFor("results") { results.adapter?.itemCount == 2 }
        // distinct keeps first-seen order, so this also checks keyword search ran before show
        // search.
        assertEquals(listOf("keyword/search/TV/1.0", "show/search/TV/1.1"),
            server.requests.map { it.encodedPath().trimStart('/') }.distinct().filter { "search" in it })

        // A result opens the show, as seen from the search page.
        lateinit var card: android.view.View
        waitFor("a result card") { results.findViewById<android.view.View>(R.id.item_root)?.also { card = it } != null }
        // LEFT from the row's first card goes back to the keyword list.
        card.requestFocus()
        // Dispatching through the activity lets its focus handling move LEFT out of the row.
        activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_LEFT))
        assertEquals(true, keywords.hasFocus())
        card.performClick()
        val detail = org.robolectric.Shadows.shadowOf(activity).nextStartedActivity
        assertEquals("m1001", detail.getStringExtra("show_id_code"))
        assertEquals(com.selrevik.video.statistics.PageType.SEARCH,
            detail.getParcelableExtra<com.selrevik.video.statistics.Page>("click_page")!!.type)

        // The actor tab asks for actors' names.
        activity.findViewById<android.view.View>(R.id.tv_search_author).performClick()
        // type 1 on the latest request marks the actor search.
        waitFor("actor keywords") { server.requests.last().queryParameter("type") == "1" }
    }
}
