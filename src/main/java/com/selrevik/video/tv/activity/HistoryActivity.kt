/*
 * Shows a two-entry side navigation for viewing history and favorites, and swaps the matching
 * fragment into the content area when an entry is selected. onCreate fills the list adapter, wraps
 * it in an ItemBridgeAdapter with focus zoom, and sends the list's child-selection events to
 * selectItem. selectItem skips the entry that is already selected, records the choice on the
 * presenter and replaces the content fragment. The search view opens SearchActivity.
 */
package com.selrevik.video.tv.activity

import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.FocusHighlight
import androidx.leanback.widget.FocusHighlightHelper
import androidx.leanback.widget.ItemBridgeAdapter
import com.selrevik.video.tv.R
import com.selrevik.video.tv.base.BaseActivity
import com.selrevik.video.tv.databinding.ActivityHistoryBinding
import com.selrevik.video.tv.fragment.FavoriteFragment
import com.selrevik.video.tv.fragment.HistoryListFragment
import com.selrevik.video.tv.presenter.HistoryNavPresenter
import com.selrevik.video.tv.page.SearchActivity

class HistoryActivity : BaseActivity(), View.OnKeyListener, View.OnClickListener,
    ViewTreeObserver.OnGlobalFocusChangeListener {

    /**
     * Binding, presenter, adapter and network icon are each created on first access; the adapter
     * reads presenter and the icon reads binding, so reading either one creates its dependency
     * first.
     */
    private val bindingLazy = lazy { bindContentView<ActivityHistoryBinding>(R.layout.activity_history) }

    private val presenterLazy = lazy { HistoryNavPresenter(this, this) }

    private val adapterLazy = lazy {
        ArrayObjectAdapter(presenter)
    }

    private val networkIconLazy = lazy { binding.ivNetwork }

    override val networkIcon get() = networkIconLazy.value

    private val rowsAdapter: ArrayObjectAdapter
        get() = adapterLazy.value

    private val binding: ActivityHistoryBinding
        get() = bindingLazy.value

    private val presenter: HistoryNavPresenter
        get() = presenterLazy.value


    private fun selectItem(item: HistoryNavPresenter.Item) {
        // Without this check, each repeated selection event for the current entry would replace
        // the fragment with a fresh copy.
        if (presenter.selectedItem == item) {
            return
        }
        presenter.selectedItem = item
        val fragment = when (item.id) {
            HistoryNavPresenter.NavSection.VIEW_HISTORY -> HistoryListFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("item", item)
                }
            }

            HistoryNavPresenter.NavSection.VIEW_FAVORITE -> FavoriteFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("item", item)
                }
            }

            else -> throw IllegalArgumentException("wrong tag [ $item ].")
        }
        supportFragmentManager.beginTransaction().apply {
            replace(R.id.content, fragment, item.id.toString())
            // commitAllowingStateLoss lets the replacement go through even after state has been
            // saved, where commit would throw; such a transaction can be lost if the activity is
            // later restored.
            commitAllowingStateLoss()
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.search_view -> {
                val intent = Intent(this, SearchActivity::class.java)
                intent.putExtra("cat2", false)
                startActivity(intent)
            }
            R.id.title_root -> {
                // The view's tag must hold its Item; a tag of any other type makes the cast throw.
                selectItem(v.tag as HistoryNavPresenter.Item)
            }
            else -> {}
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Adding history first and favorites second puts them at adapter positions 0 and 1, which
        // the selection listener below reads by position.
        rowsAdapter.add(
            HistoryNavPresenter.Item(
                HistoryNavPresenter.NavSection.VIEW_HISTORY,
                "观看历史"
            )
        )

        rowsAdapter.add(
            HistoryNavPresenter.Item(
                HistoryNavPresenter.NavSection.VIEW_FAVORITE,
                "我的收藏"
            )
        )

        ItemBridgeAdapter(rowsAdapter).also { adapter ->
            binding.navList.adapter = adapter

            // Focused items zoom by the medium factor, and false turns off dimming of the other
            // items.
            FocusHighlightHelper.setupBrowseItemFocusHighlight(
                adapter,
                FocusHighlight.ZOOM_FACTOR_MEDIUM,
                false
            )
        }

        // Both branches select the item at the given position, so moving focus to position 1 loads
        // FavoriteFragment.
        binding.navList.setOnChildSelectedListener { _: ViewGroup?, _: View?, position: Int, _: Long ->
            if (position == 0) {
                // Each position picks its own item: history is 0 and favorite is 1.
                selectItem(rowsAdapter[0] as HistoryNavPresenter.Item)
            } else {
                selectItem(rowsAdapter[position] as HistoryNavPresenter.Item)
            }


        }

        binding.navList.setOnChildLaidOutListener { _, _, _, _ -> }

        window.decorView.viewTreeObserver.addOnGlobalFocusChangeListener(this)

        binding.searchView.setOnClickListener(this)
        binding.searchView.setOnKeyListener(this)
    }

    override fun onDestroy() {
        // Removed before super.onDestroy so that the decor view's tree observer stops calling into
        // this activity.
        window.decorView.viewTreeObserver.removeOnGlobalFocusChangeListener(this)
        super.onDestroy()
    }

    override fun onKey(v: View, keyCode: Int, event: KeyEvent): Boolean {
        // Only entry views (R.id.title_root) react: a D-pad right press moves focus into the
        // content area and consumes the event. Key-up events, other keys and the search view,
        // which also uses this listener, return false and keep their default handling.
        return when (v.id) {
            R.id.title_root -> {
                if (event.action == KeyEvent.ACTION_DOWN) {
                    when (keyCode) {
                        KeyEvent.KEYCODE_DPAD_RIGHT -> {
                            binding.content.requestFocus()
                            true
                        }
                        else -> false
                    }
                } else {
                    false
                }
            }
            else -> {
                false
            }
        }
    }

    override fun onGlobalFocusChanged(oldFocus: View?, newFocus: View?) {
    }

    companion object {
        const val defaultIndex = 0
    }
}
