/*
 * Shows the watch history as a grid of rows with four cells each, and lets the user open a show or
 * delete entries in a delete mode that the menu key toggles. onCreateView fills rowAdapter from
 * VideoRecordPref. Each SmallVerticalContentPresenter receives this fragment, which is both a key
 * listener and a ResultCallback that reports deleteMode. onKey switches the mode, times center-key
 * presses with lastPressTime and the main-thread handler, and removes deleted cells from both the
 * adapter and the preference store. updateDeleteHint keeps the hint text and the delete-all button
 * in step with deleteMode.
 */
package com.selrevik.video.tv.fragment

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.ItemBridgeAdapter
import androidx.leanback.widget.ListRow
import androidx.recyclerview.widget.RecyclerView
import com.selrevik.video.statistics.Page
import com.selrevik.video.statistics.PageType
import com.selrevik.video.tv.R
import com.selrevik.video.tv.bean.RecommendBlockItemCell
import com.selrevik.video.tv.content.ContentPresenterSelector
import com.selrevik.video.tv.databinding.FragmentHistoryListBinding
import com.selrevik.video.tv.presenter.HistoryNavPresenter
import com.selrevik.video.tv.presenter.SmallVerticalContentPresenter
import history.ShowDetailOpener
import com.selrevik.framework.util.DensityUtils
import grid.refreshItems
import grid.removeCell
import callback.ResultCallback
import image.ImageRequestManager
import listener.DeleteButtonClickListener
import com.selrevik.video.tv.pref.VideoRecordPref
import java.util.concurrent.atomic.AtomicBoolean

class HistoryListFragment : Fragment(), View.OnKeyListener, ResultCallback<Unit, Boolean> {

    private var category: HistoryNavPresenter.Item? = null
    /**
     * Holds one ListRow per grid row, and each row holds up to four cells; the presenter selector
     * is tagged with the HISTORY page.
     */
    private val rowAdapter by lazy {
        ArrayObjectAdapter(ContentPresenterSelector(null, Page(PageType.HISTORY)))
    }

    /**
     * Only the first occurrence of each key word in the formatted hint is colored accent yellow,
     * from its start index through its length.
     */
    private val deleteHint by lazy {
        val menu = getString(R.string.press_to_delete_menu)
        val ok = getString(R.string.press_to_delete_ok)
        val hint = getString(R.string.press_to_delete, menu, ok)
        val spannable = SpannableString(hint)
        //设定需要高亮的关键字及颜色
        val menuSpan = ForegroundColorSpan(resources.getColor(R.color.accent_yellow))
        val menuIndex = hint.indexOf(menu)
        spannable.setSpan(menuSpan, menuIndex, menuIndex + menu.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        val okSpan = ForegroundColorSpan(resources.getColor(R.color.accent_yellow))
        spannable.setSpan(okSpan, hint.indexOf(ok), hint.indexOf(ok) + ok.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        return@lazy spannable
    }

    /**
     * Built the same way as deleteHint, but highlights the back-key word that leaves delete mode.
     */
    private val quitHint by lazy {
        val delete = getString(R.string.press_to_delete_back)
        val hint = getString(R.string.press_to_quit_delete, delete)
        val spannable = SpannableString(hint)
        //设定需要高亮的关键字及颜色
        val deleteSpan = ForegroundColorSpan(resources.getColor(R.color.accent_yellow))
        spannable.setSpan(deleteSpan, hint.indexOf(delete), hint.indexOf(delete) + delete.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        return@lazy spannable
    }

    /**
     * Runs the 1200 ms press-reset task; onDestroyView and every center-key release clear
     * everything posted to it.
     */
    val handler by lazy { Handler(Looper.getMainLooper()) }
    private var deleteMode = false

    /**
     * Ignores its argument and returns the current mode, so presenters can ask whether they are
     * drawing cells in delete mode.
     */
    override fun invoke(data: Unit?): Boolean = deleteMode

    fun getAdapter() = rowAdapter

    fun updateDeleteHint() {
        // The delete-all button is shown only while deleting, and the hint then switches to the
        // text for leaving delete mode.
        binding.btnDeleteAll.visibility = if (deleteMode) View.VISIBLE else View.GONE
        binding.tvHint.text = if (deleteMode) quitHint else deleteHint
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        category = arguments?.getParcelable("item")
    }

    /**
     * Set in onCreateView; setUserVisibleHint checks isInitialized because it can run before any
     * view exists.
     */
    lateinit var binding: FragmentHistoryListBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_history_list, container, false)

        binding.hgContent.verticalSpacing = DensityUtils.dpToPx(context, 24)
        val bridgeAdapter = ItemBridgeAdapter(rowAdapter, rowAdapter.presenterSelector)
        binding.hgContent.adapter = bridgeAdapter

        binding.tvHint.visibility = View.VISIBLE
        binding.tvHint.text = deleteHint
        binding.btnDeleteAll.visibility = View.GONE
        binding.btnDeleteAll.setOnClickListener(DeleteButtonClickListener(this))

        binding.hgContent.addOnScrollListener(scrollListener)

        // getAndSet skips the build when the flag is already true; the build runs synchronously
        // and clears the flag at its end, so each new view normally rebuilds from the stored
        // history.
        if (!loading.getAndSet(true)) {
            binding.loadingView.visibility = View.VISIBLE
            binding.hgContent.visibility = View.INVISIBLE
            val rows = ArrayList<ListRow>()
            // This first adapter is replaced at i == 0 before anything is added, so it never
            // reaches rows.
            var rowItems = ArrayObjectAdapter(SmallVerticalContentPresenter(this, this))
            // i counts cells: with six history entries, i = 0 starts row one with cells 0 to 3, i
            // = 4 starts row two with cells 4 and 5, and two rows result.
            var i = 0
            for (item in VideoRecordPref.getHistorySeries()) {
                // four items per row
                if (i % 4 == 0) {
                    rowItems = ArrayObjectAdapter(SmallVerticalContentPresenter(this, this))
                    rows.add(ListRow(rowItems))
                }
                val cell = RecommendBlockItemCell()
                cell.title = item.showTitle
                cell.img = item.showImg
                cell.show = item
                rowItems.add(cell)
                i++
            }
            // Passing no diff callback replaces the whole list with the new rows.
            rowAdapter.setItems(rows, null)
            binding.loadingView.visibility = View.GONE
            binding.hgContent.visibility = View.VISIBLE
            loading.set(false)
        }

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding.hgContent.removeOnScrollListener(scrollListener)
        // Drops a pending press reset so it cannot run after the view is gone.
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * Image loading pauses while the grid is dragged or settling and resumes when it is idle;
     * nothing happens once the activity is null or destroyed.
     */
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            val activity = activity
            if (activity != null && !activity.isDestroyed) {
                when (newState) {
                    RecyclerView.SCROLL_STATE_DRAGGING, RecyclerView.SCROLL_STATE_SETTLING -> {
                        ImageRequestManager.with(activity).pauseRequests()
                    }

                    RecyclerView.SCROLL_STATE_IDLE -> ImageRequestManager.with(activity).resumeRequests()
                }
            }
        }
    }


    private val loading = AtomicBoolean(false)

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // A hidden page scrolls back to the first position, once its view has been created.
        if (!isVisibleToUser && ::binding.isInitialized) {
            binding.hgContent.scrollToPosition(0)
        }
    }

    /**
     * Only events from item_root views are handled, and returning true consumes them. After a menu
     * or back toggle, refreshItems makes the presenters redraw against the new deleteMode.
     */
    override fun onKey(v: View, keyCode: Int, event: KeyEvent): Boolean {
        if (v.id == R.id.item_root && event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_MENU) {
            deleteMode = !deleteMode
            binding.hgContent.refreshItems()
            updateDeleteHint()
            return true
        } else if (deleteMode && v.id == R.id.item_root
            && event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK
        ) {
            deleteMode = false
            updateDeleteHint()
            binding.hgContent.refreshItems()
            return true
        } else if (v.id == R.id.item_root
            && event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DPAD_CENTER
        ) {

            // a press held for 1200 ms or longer does not count as a click; its key repeats start
            // no new press
            if (lastPressTime == 0L && event.repeatCount == 0) {
                // A press starts only when no earlier one is pending; the posted task sets the
                // time back to 0 after 1200 ms, which marks a held press as too long.
                lastPressTime = SystemClock.elapsedRealtime()
                handler.postDelayed({
                    lastPressTime = 0L
                }, 1200)
            }
            return true
        } else if (v.id == R.id.item_root
            && event.action == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_DPAD_CENTER
        ) {
            // Cancels the pending reset because the press has ended.
            handler.removeCallbacksAndMessages(null)
            // Down at 5000 and up at 5800 gives 800, so it counts as a click. Up at 6300 gives
            // 1300, so it is not a click. Once the reset has run, lastPressTime is 0 and the
            // difference is far above 1200.
            if (SystemClock.elapsedRealtime() - lastPressTime < 1200) {
                lastPressTime = 0L
                val data = v.tag
                if (data is RecommendBlockItemCell) {
                    if (deleteMode) {
                        // The stored record is removed only when removeCell reports that the cell
                        // was actually taken out of the grid.
                        if (rowAdapter.removeCell(data)) {
                            VideoRecordPref.remove(data.show)
                        }
                    } else {
                        val show = data.show
                        // Opens the show's details by its showIdCode with the HISTORY page; a cell
                        // without a show does nothing.
                        if (show != null) ShowDetailOpener.openShow(show.showIdCode, Page(PageType.HISTORY))
                    }
                }
                return true
            } else {
                // Falls through to return false, so a long press is not consumed.
                lastPressTime = 0L
            }
        } else if (deleteMode && v.id == R.id.item_root
            && event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DPAD_UP
        ) {
            val cell = v.tag as RecommendBlockItemCell
            // moving up from the first row focuses the delete button
            if (VideoRecordPref.getHistorySeries().indexOf(cell.show) / 4 == 0) {
                binding.btnDeleteAll.requestFocus()
                return true
            }
        }
        return false
    }

    /**
     * A value of 0 means no center-key press is being timed.
     */
    private var lastPressTime = 0L
}
