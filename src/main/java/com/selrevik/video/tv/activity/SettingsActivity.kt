/*
 * Builds a settings screen with a side list of three sections (VIEW_SETTINGS, VIEW_FEEDBACK,
 * VIEW_ACCOUNT), drawn through a leanback ItemBridgeAdapter, plus a search view that opens
 * SearchActivity. Row selection goes to SettingsNavListener, which is given this activity. The
 * public savedStates and fragments arrays and requestFocus can therefore be reached from outside
 * this class. The focus listener added in onCreate is removed in onDestroy.
 */
package com.selrevik.video.tv.activity

import android.content.Intent
import android.os.Bundle
import android.util.SparseArray
import android.view.KeyEvent
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.FocusHighlight
import androidx.leanback.widget.FocusHighlightHelper
import androidx.leanback.widget.ItemBridgeAdapter
import com.selrevik.video.tv.R
import com.selrevik.video.tv.base.BaseActivity
import com.selrevik.video.tv.databinding.ActivityHistoryBinding
import com.selrevik.video.tv.presenter.HistoryNavPresenter
import app.tv.listener.SettingsNavListener
import com.selrevik.video.tv.page.SearchActivity

class SettingsActivity : BaseActivity(),
    View.OnKeyListener, View.OnClickListener, ViewTreeObserver.OnGlobalFocusChangeListener {

    /**
     * Public and keyed by int; nothing in this class reads or writes either array.
     */
    val savedStates = SparseArray<Fragment.SavedState>()
    val fragments = SparseArray<Fragment>()

    /**
     * bindContentView runs on first access, which is when navList gets its adapter in onCreate.
     */
    private val binding: ActivityHistoryBinding by lazy {
        bindContentView<ActivityHistoryBinding>(R.layout.activity_history)
    }

    /**
     * Gets this activity for both arguments; navAdapter draws every Item through it.
     */
    val navPresenter: HistoryNavPresenter by lazy {
        HistoryNavPresenter(this, this)
    }
    private val navAdapter: ArrayObjectAdapter by lazy {
        ArrayObjectAdapter(navPresenter)
    }

    override val networkIcon: ImageView by lazy {
        binding.ivNetwork
    }

    override fun onClick(v: View) {
        if (v.id == R.id.search_view) {
            val intent = Intent(this@SettingsActivity, SearchActivity::class.java)
            intent.putExtra("cat2", false)
            startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        // The order of the adds is the order of the rows: settings, feedback, account.
        val settings =
            HistoryNavPresenter.Item(HistoryNavPresenter.NavSection.VIEW_SETTINGS, "个人设置")
        navAdapter.add(settings)

        val feedback = HistoryNavPresenter.Item(HistoryNavPresenter.NavSection.VIEW_FEEDBACK, "上报反馈")
        navAdapter.add(feedback)

        val account = HistoryNavPresenter.Item(HistoryNavPresenter.NavSection.VIEW_ACCOUNT, "账号管理")
        navAdapter.add(account)

        val adapter = ItemBridgeAdapter(navAdapter)
        binding.navList.adapter = adapter
        // Zooms the focused row by a medium factor; false turns the dimmer off.
        FocusHighlightHelper.setupBrowseItemFocusHighlight(adapter, FocusHighlight.ZOOM_FACTOR_MEDIUM, false)
        binding.navList.setOnChildSelectedListener(SettingsNavListener(this))
        binding.navList.setOnChildLaidOutListener { _, _, _, _ -> }
        // Registered on the window's decor view, so onDestroy must remove it or the observer keeps
        // this activity alive.
        window.decorView.viewTreeObserver.addOnGlobalFocusChangeListener(this)

        binding.searchView.setOnClickListener(this)
        binding.searchView.setOnKeyListener(this)
    }

    override fun onDestroy() {
        window.decorView.viewTreeObserver.removeOnGlobalFocusChangeListener(this)
        super.onDestroy()
    }

    override fun onKey(v: View, keyCode: Int, event: KeyEvent): Boolean {
        // Only a key-down DPAD_RIGHT on the search view is consumed, moving focus to content;
        // every other key returns false so default focus handling goes on.
        if (v.id == R.id.search_view && event.action == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                binding.content.requestFocus()
                return true
            }
        }
        return false
    }

    /** Keeps the focus on the section list after a section was shown. */
    fun requestFocus() {
        binding.navList.requestFocus()
    }

    override fun onGlobalFocusChanged(oldFocus: View?, newFocus: View?) {

    }

}
