package com.selrevik.video.tv.activity

import android.content.Intent
import android.widget.TextView
import androidx.leanback.widget.HorizontalGridView
import com.selrevik.video.tv.R
import com.selrevik.video.tv.startStubServer
import com.selrevik.video.tv.vm.GlobalConfigViewModel
import com.selrevik.video.tv.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television")
class HomeActivityTest {
    private val server = startStubServer()

    @After
    fun stop() = server.stop()

    @Test
    fun launcherShowsTheTitleBarAndTheChannels() {
        val app = RuntimeEnvironment.getApplication()
        // This checks that the manifest's launcher entry is HomeActivity, not only that it opens.
        val launch = app.packageManager.resolveActivity(
            Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName), 0
        )!!
        assertEquals(HomeActivity::class.java.name, launch.activityInfo.name)
        val activity = Robolectric.buildActivity(HomeActivity::class.java, Intent(Intent.ACTION_MAIN)).setup().get()

        for (id in listOf(R.id.btn_history, R.id.btn_user, R.id.btn_search, R.id.btn_settings)) {
            assertNotNull(activity.findViewById(id))
        }
        // The reset stores mean the signed-out label shows.
        assertEquals(activity.getString(R.string.not_login), activity.findViewById<TextView>(R.id.tv_login).text.toString())
        val grid = activity.findViewById<HorizontalGridView>(R.id.title_grid)
        // The stub serves four channels.
        waitFor { (grid.adapter?.itemCount ?: 0) == 4 }
        // The global config's popup ad has no image to download, so no popup is readied.
        waitFor { GlobalConfigViewModel.globalConfigLiveData.value != null }
        assertEquals(false, GlobalConfigViewModel.popupReady.value)

        // The first channel's page shows its recommend blocks: two blocks' rows and the footer.
        val rows = activity.findViewById<androidx.viewpager.widget.ViewPager>(R.id.view_pager)
            .findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.hg_content)
        // Two block rows plus the footer make at least 3 items.
        waitFor { (rows?.adapter?.itemCount ?: 0) >= 3 }

        // The footer: the channel has one page, so "more" says there is nothing more; "back to top"
        // goes to the first row.
        rows.scrollToPosition(rows.adapter!!.itemCount - 1)
        lateinit var more: android.view.View
        waitFor { rows.findViewById<android.view.View>(R.id.tv_look_around)?.also { more = it } != null }
        more.performClick()
        // The toast text must match this literal exactly.
        assertEquals("没有更多了", org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
        rows.findViewById<android.view.View>(R.id.tv_back_to_top).performClick()
        assertEquals(0, (rows as com.selrevik.video.tv.widgets.VerticalGridView).selectedPosition)

        // A show of a row opens its detail page, as seen from the home page.
        lateinit var card: android.view.View
        // The card is the image's parent, the view that takes the click.
        waitFor { rows.findViewById<android.view.View>(R.id.content_img)?.also { card = it.parent as android.view.View } != null }
        card.performClick()
        val detail = org.robolectric.Shadows.shadowOf(activity).nextStartedActivity
        assertEquals(MovieActivity::class.java.name, detail.component!!.className)
        // The first row's first show is m1001.
        assertEquals("m1001", detail.getStringExtra("show_id_code"))

        // The adult channel, with its lock never set up, asks for consent and shows nothing.
        grid.selectedPosition = 3
        waitFor { org.robolectric.Shadows.shadowOf(activity).peekNextStartedActivity() != null }
        val consent = org.robolectric.Shadows.shadowOf(activity).nextStartedActivity
        assertEquals(Cat2SettingsActivity::class.java.name, consent.component!!.className)
        assertEquals("午夜", consent.getParcelableExtra<com.selrevik.video.tv.bean.Channel>("channel")!!.channelName)

        // Its search is adult only while the lock is open.
        activity.findViewById<android.view.View>(R.id.btn_search).performClick()
        // The default is true, so false proves the extra was put as false.
        assertEquals(false, org.robolectric.Shadows.shadowOf(activity).nextStartedActivity.getBooleanExtra("cat2", true))
        com.selrevik.video.tv.vm.AdultSettingManager.adultStatus.value = 1
        activity.findViewById<android.view.View>(R.id.btn_search).performClick()
        // The default is false, so true proves the extra was put as true.
        assertEquals(true, org.robolectric.Shadows.shadowOf(activity).nextStartedActivity.getBooleanExtra("cat2", false))
    }
}
