/*
 * Shows the signed-in user's favorite shows as a leanback grid of rows with four items each and a
 * trailing footer, or a login prompt when nobody is logged in. onCreateView wires the adapter and
 * observes the view model's data through a FavoriteListObserver that is given this fragment, and
 * it either loads at once or waits on the session state. New pages reach onFavoritesLoaded, which
 * appends rows. Key events on item roots switch a delete mode with MENU and leave it with BACK. A
 * DPAD_CENTER release within 1200 ms then either removes the item or opens the show, and invoke
 * reports that mode to callers.
 */
package com.selrevik.video.tv.fragment

import com.selrevik.video.tv.pref.SessionPref
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.ItemBridgeAdapter
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.RecyclerView
import callback.ResultCallback
import com.selrevik.video.statistics.Page
import com.selrevik.video.statistics.PageType
import com.selrevik.video.tv.R
import androidx.leanback.widget.ListRow
import com.selrevik.video.tv.bean.Footer
import com.selrevik.video.tv.bean.RecommendBlockItemCell
import com.selrevik.video.tv.bean.ShowItem
import com.selrevik.video.tv.presenter.SmallVerticalContentPresenter
import com.selrevik.video.tv.content.ContentPresenterSelector
import com.selrevik.video.tv.databinding.FragmentHistoryListBinding
import com.selrevik.video.tv.presenter.HistoryNavPresenter
import com.selrevik.video.tv.vm.FavoriteViewModel
import com.tencent.mars.xlog.Log
import grid.refreshItems
import grid.removeCell
import history.ShowDetailOpener
import image.ImageRequestManager
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import listener.DeleteResultObserver
import com.selrevik.video.tv.page.fragment.LoginClickListener
import observer.FavoriteListObserver
import com.selrevik.framework.util.DensityUtils

class FavoriteFragment : Fragment(), View.OnKeyListener, ResultCallback<Unit, Boolean>, View.OnClickListener {

    lateinit var binding: FragmentHistoryListBinding
    /**
     * Top-level adapter of ListRow entries plus at most one Footer, which onFavoritesLoaded always
     * keeps as the last item.
     */
    private val adapter by lazy {
        return@lazy ArrayObjectAdapter(
            ContentPresenterSelector(this, Page(PageType.FAVORITE))
        )
    }

    private val viewModel by viewModels<FavoriteViewModel>()
    /**
     * True while the grid is in delete mode; only onKey changes it, and while it is set a short
     * confirm press removes the item instead of opening it.
     */
    private var menuMode = false
    /**
     * Ignores its argument and returns menuMode as it is at call time, so any holder of this
     * fragment as a ResultCallback sees the current mode.
     */
    override fun invoke(data: Unit?): Boolean {
        return menuMode
    }

    /**
     * Built on first use, because getString and resources need an attached fragment; both key
     * names inside the formatted hint are coloured.
     */
    private val menuHint by lazy {
        val menu = getString(R.string.press_to_delete_menu)
        val ok = getString(R.string.press_to_delete_ok)
        val hint = getString(R.string.press_to_delete, menu, ok)
        val spannable = SpannableString(hint)
        val menuSpan =
            ForegroundColorSpan(resources.getColor(R.color.highlight_video_title_color_dark))
        // The span covers the first occurrence of menu inside the formatted text. If the format
        // string did not contain it, indexOf would return -1 and setSpan would throw.
        spannable.setSpan(
            menuSpan,
            hint.indexOf(menu),
            hint.indexOf(menu) + menu.length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        val okSpan =
            ForegroundColorSpan(resources.getColor(R.color.highlight_video_title_color_dark))
        spannable.setSpan(
            okSpan,
            hint.indexOf(ok),
            hint.indexOf(ok) + ok.length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        return@lazy spannable
    }

    /**
     * Hint shown while menuMode is true, with the back key name coloured; it needs the same
     * indexOf precondition as menuHint.
     */
    private val deleteHint by lazy {
        val back = getString(R.string.press_to_delete_back)
        val hint = getString(R.string.press_to_quit_delete, back)
        val spannable = SpannableString(hint)
        val backSpan =
            ForegroundColorSpan(resources.getColor(R.color.highlight_video_title_color_dark))
        spannable.setSpan(
            backSpan,
            hint.indexOf(back),
            hint.indexOf(back) + back.length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        return@lazy spannable
    }

    /**
     * Called after every menuMode change in onKey, so the hint always matches the mode.
     */
    private fun updateDeleteHint() {
        binding.tvHint.text = if (menuMode) deleteHint else menuHint
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.getParcelable<HistoryNavPresenter.Item>("item")
    }

    /**
     * Logged out: the grid is hidden and the login tip and button are shown, while tvHint and
     * tvEmpty keep their state. Logged in: tvHint is reset to menuHint whatever menuMode is, and
     * tvEmpty stays hidden until onFavoritesLoaded decides.
     */
    private fun updateViewVisibility() {
        val hasUserInfo = SessionPref.isUserLoggedIn
        if (!hasUserInfo) {
            binding.hgContent.isVisible = false
            binding.tvLoginTip.isVisible = true
            binding.btnLogin.isVisible = true
        } else {
            binding.hgContent.isVisible = true
            binding.tvLoginTip.isVisible = false
            binding.btnLogin.isVisible = false

            binding.tvHint.isVisible = true
            binding.tvHint.text = menuHint

            binding.tvEmpty.isVisible = false
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_history_list, container, false)
        // 24 dp converted to pixels is the gap between rows.
        binding.hgContent.verticalSpacing = DensityUtils.dpToPx(context, 24)
        // The bridge adapter turns the leanback ObjectAdapter into a RecyclerView adapter that
        // uses the same presenter selector.
        binding.hgContent.adapter = ItemBridgeAdapter(adapter, adapter.presenterSelector)

        updateViewVisibility()
        binding.btnLogin.setOnClickListener(LoginClickListener())

        binding.hgContent.addOnScrollListener(scrollListener)

        // Tied to the view lifecycle, so delivery stops with the view; the observer receives this
        // fragment.
        viewModel.data.observe(viewLifecycleOwner, FavoriteListObserver(this))

        // Logged in: show the spinner and load the first page. Logged out: focus the login button
        // and wait for a session.
        if (SessionPref.isUserLoggedIn) {
            binding.loadingView.isVisible = true
            viewModel.loadData()
        } else {
            binding.btnLogin.requestFocus()

            // Reload the list once the user has logged in
            viewLifecycleOwner.lifecycleScope.launch {
                // Collection restarts each time the view reaches STARTED and is cancelled below
                // it; collectLatest drops the handling of an older user state when a newer one
                // arrives.
                viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    launch {
                        SessionPref.userInfoState.collectLatest { userInfo ->
                            updateViewVisibility()

                            if (userInfo != null) {
                                binding.loadingView.isVisible = true
                                // Paging state is cleared so the new user's list is loaded from
                                // the start.
                                viewModel.cursor = null
                                viewModel.hasMore = false
                                viewModel.loadData()
                            }
                        }
                    }
                }
            }
        }

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The scroll listener refers to this fragment, so it is detached along with the view;
        // pending long-press resets are dropped so they cannot run after the view is
        // gone.
        binding.hgContent.removeOnScrollListener(scrollListener)
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Posts the 1200 ms resets of lastPressTime on the main thread; the UP branch of onKey and
     * onDestroyView clear all of its callbacks.
     */
    private val handler by lazy {
        Handler(Looper.getMainLooper())
    }

    /**
     * Image requests are paused while the grid is dragged or settling and resumed when it is idle.
     * The activity check skips this once the fragment is detached or its activity is destroyed.
     */
    private val scrollListener: RecyclerView.OnScrollListener =
        object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (activity != null && !activity!!.isDestroyed) {
                    when (newState) {
                        RecyclerView.SCROLL_STATE_IDLE -> ImageRequestManager.with(activity!!).resumeRequests()
                        RecyclerView.SCROLL_STATE_DRAGGING -> ImageRequestManager.with(activity!!)
                            .pauseRequests()

                        RecyclerView.SCROLL_STATE_SETTLING -> ImageRequestManager.with(activity!!)
                            .pauseRequests()
                    }
                }
            }
        }

    /**
     * elapsedRealtime of the first DOWN of the current confirm press, or 0 when no press is
     * pending.
     */
    private var lastPressTime: Long = 0
    override fun onKey(v: View, keyCode: Int, event: KeyEvent): Boolean {
        // Every branch needs an item_root view. MENU toggles the mode both ways and refreshes the
        // items so they redraw for the new mode.
        if (v.id == R.id.item_root && event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_MENU) {
            menuMode = !menuMode
            binding.hgContent.refreshItems()
            updateDeleteHint()
            return true
        } else if (menuMode && v.id == R.id.item_root && event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            // BACK is only consumed in menu mode; otherwise it falls through to return false, so
            // normal back handling runs.
            menuMode = false
            updateDeleteHint()
            binding.hgContent.refreshItems()
            return true
        } else if (v.id == R.id.item_root && event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
            // Only the first DOWN of a press is recorded; key auto-repeat sends more DOWN events
            // while the button is held, and these must not restart the 1200 ms timer or post more
            // resets, also once the first reset has run.
            if (lastPressTime == 0L && event.repeatCount == 0) {
                lastPressTime = SystemClock.elapsedRealtime()
                handler.postDelayed({ lastPressTime = 0L }, 1200)
            }
            return true
        } else if (v.id == R.id.item_root && event.action == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
            // Cancels the pending 1200 ms callback, so only a hold that outlasts it lets the
            // reset run.
            handler.removeCallbacksAndMessages(null);
            // A release within 1200 ms counts as a short press
            if (SystemClock.elapsedRealtime() - lastPressTime < 1200) {
                // Example: DOWN at 5000 ms and UP at 5600 ms gives 600 < 1200, a short press. If
                // the button is held 1500 ms, the reset at 6200 sets lastPressTime to 0, so UP at
                // 6500 computes 6500 - 0, which is not below 1200.
                lastPressTime = 0L
                // The tag holds the cell bound to this item view; a view without such a tag is
                // consumed with no action.
                val recommendBlockItemCell = v.tag
                if (recommendBlockItemCell is RecommendBlockItemCell) {
                    if (menuMode) {
                        // The cell is first taken out of the grid, and the unsubscribe request is
                        // sent only if that removal succeeded; its result goes to
                        // DeleteResultObserver.
                        if (adapter.removeCell(recommendBlockItemCell)) {
                            viewModel.cancelSubscribe(recommendBlockItemCell.show.showIdCode)
                                .observe(viewLifecycleOwner, DeleteResultObserver)
                        } else {
                            Log.d("FavoriteFragment", "not delete favorite : $recommendBlockItemCell")
                        }
                    } else {
                        val show = recommendBlockItemCell.show
                        // With no show attached to the cell, nothing is opened.
                        if (show != null) {
                            ShowDetailOpener.openShow(
                                show.showIdCode,
                                Page(PageType.FAVORITE)
                            )
                        }
                    }
                }
                return true
            } else {
                // A long hold is reset here and not consumed, so the event returns false.
                lastPressTime = 0L
            }
        }
        return false
    }

    /** A page of favorites: four to a row, after the rows already shown, and the footer last. */
    internal fun onFavoritesLoaded(shows: List<ShowItem>) {
        // The spinner started in onCreateView or by the login collector ends here.
        binding.loadingView.isVisible = false
        // The old footer is removed so new rows follow earlier ones. Example: 2 rows plus a footer
        // give size 3, so index 2 is removed. Nine shows then add rows of 4, 4 and 1 for size 5,
        // and the footer makes 6. A partly filled last row from an earlier page is never topped
        // up, because row starts as null on each call.
        if (adapter.size() > 0 && adapter.get(adapter.size() - 1) is Footer) {
            adapter.removeItems(adapter.size() - 1, 1)
        }
        var row: ArrayObjectAdapter? = null
        for (show in shows) {
            if (row == null || row.size() == 4) {
                row = ArrayObjectAdapter(SmallVerticalContentPresenter(this, this))
                adapter.add(ListRow(row))
            }
            row.add(RecommendBlockItemCell().apply {
                title = show.showTitle
                img = show.showImg
                this.show = show
            })
        }
        // The empty text shows only when no rows exist after this page, and a footer is added only
        // when something is listed.
        binding.tvEmpty.isVisible = adapter.size() == 0
        if (adapter.size() > 0) adapter.add(Footer())
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.tv_back_to_top -> {
                binding.hgContent.scrollToPosition(0)
            }

            R.id.tv_look_around -> {
                // The last item is the footer added by onFavoritesLoaded; it is taken off before
                // the next page is requested.
                if (viewModel.hasMore) {
                    adapter.removeItems(adapter.size() - 1, 1)
                    viewModel.loadData()
                }
            }
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // When the page is hidden the grid returns to the top. The isInitialized check covers
        // calls made before onCreateView has run.
        if (isVisibleToUser.not() && ::binding.isInitialized) {
            binding.hgContent.scrollToPosition(0)
        }
    }
}
