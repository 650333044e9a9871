/*
 * Runs a search screen driven by an on-screen soft keyboard in SkbContainer and an EditText. Every
 * text change calls search(), which fills the keyword column with suggestions. Clicking a keyword
 * resets paging and calls searchByKeyword(), which loads result pages into a grid of four-item
 * rows ending with a Footer. A global focus listener moves the remembered key selection between
 * the keyboard and the text field, and slides the three panels out or back as focus moves. While
 * the keyboard has focus, onKeyDown and onKeyUp handle its keys, and findNextKey moves the
 * selection, caching each key's computed neighbours.
 */
package com.selrevik.video.tv.page

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.Context
import android.graphics.RectF
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView

import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.ItemBridgeAdapter
import androidx.leanback.widget.ListRow
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.selrevik.framework.util.DensityUtils
import com.selrevik.video.bean.netapi.response.SearchResponse
import com.selrevik.video.tv.R
import com.selrevik.video.tv.bean.KeywordInfo
import com.selrevik.video.tv.bean.ShowItem
import com.selrevik.video.statistics.Page
import com.selrevik.video.statistics.PageType
import com.selrevik.video.tv.bean.Footer
import com.selrevik.video.tv.base.BaseActivity
import com.selrevik.video.tv.presenter.KeywordPresenter
import com.selrevik.video.tv.presenter.SmallVerticalContentPresenter
import com.selrevik.video.tv.content.ContentPresenterSelector
import com.selrevik.video.tv.vm.repo.SearchApiHolder
import com.selrevik.video.tv.widgets.LeftTabVerticalGridView
import com.selrevik.video.tv.widgets.VerticalGridView
import com.selrevik.video.tv.widgets.focus.MyItemBridgeAdapter
import com.selrevik.video.tv.widgets.keyboard.SkbContainer
import com.selrevik.video.tv.widgets.keyboard.SoftKey
import com.tencent.mars.xlog.Log

import dispatch.AppDispatchers
import keyboard.OnSoftKeyBoardListener

import java.util.LinkedList

import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Registers itself as the window's global focus listener in onCreate and removes that listener in
 * onDestroy.
 */
class SearchActivity : BaseActivity(), ViewTreeObserver.OnGlobalFocusChangeListener {
    companion object {
        /**
         * Insertion index for the keyword list, so the new suggestions go at the front of the
         * just-cleared keyword adapter.
         */
        const val DEFAULT_INDEX = 0
    }

    /**
     * Last keyword clicked. searchByKeyword reads it when it sends a request and compares it again
     * when the reply arrives, dropping replies for a keyword that is no longer selected.
     */
    private var selectedKeyword: KeywordInfo? = null
    private lateinit var mSkbContainer: SkbContainer
    /**
     * Keyboard key stashed while focus is away from the keyboard and restored when focus comes
     * back; null makes the restore clear the selection instead.
     */
    private var selectedKey: SoftKey? = null
    private lateinit var mSearchKeyTextView: EditText
    private lateinit var mKeywordGridView: VerticalGridView
    private lateinit var mKeywordAdapter: ArrayObjectAdapter
    /**
     * Paging token for searchByKeyword: empty asks for the first page and scrolls to the top,
     * otherwise it holds the value of result.start from the last page.
     */
    private var nextPageToken = ""
    private lateinit var mSearchNameTextView: TextView
    private lateinit var mSearchAuthorTextView: TextView
    private lateinit var mSearchGridView: LeftTabVerticalGridView
    private lateinit var mSearchAdapter: ArrayObjectAdapter
    private lateinit var mKeyboardLinear: LinearLayoutCompat
    private lateinit var mKeywordLinear: LinearLayoutCompat
    private lateinit var mSearchLinear: LinearLayoutCompat
    /**
     * Panel x positions recorded once in onWindowFocusChanged, which uses searchX == 0f as its
     * not-yet-recorded test; animateLinears slides the panels back to them.
     */
    private var keyboardX: Float = 0f
    private var keywordX: Float = 0f
    private var searchX: Float = 0f

    /**
     * Read from the intent extra "cat2"; it picks catCode "adult" or "normal" in search() and
     * catType 2 or 1 in searchByKeyword().
     */
    private var adultMode = false

    /**
     * True while the name tab is active: search() then sends catType 2, and the author tab sends
     * 1.
     */
    private var nameTabSelected = true

    private val searchTextWatcher = SearchTextWatcher()

    /**
     * Holds every page loaded for the current keyword; each new page is appended and the whole
     * grid is rebuilt from this list.
     */
    private val searchResults = ArrayList<ShowItem>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Falls back to false when the extra is absent.
        adultMode = intent.getBooleanExtra("cat2", false)
        setContentView(R.layout.activity_search)

        mSearchKeyTextView = findViewById(R.id.tv_search_key)
        mKeyboardLinear = findViewById(R.id.ll_keyboard)
        mKeywordLinear = findViewById(R.id.ll_keyword)
        mSearchLinear = findViewById(R.id.ll_search)
        mSearchNameTextView = findViewById(R.id.tv_search_video)
        mSearchAuthorTextView = findViewById(R.id.tv_search_author)

        // Paints the tabs for the default name-tab state before any click can change it.
        updateTabBackgrounds()

        // A tab click changes the search type, repaints both tabs and reruns the suggestion search
        // with the current text.
        mSearchNameTextView.setOnClickListener {
            nameTabSelected = true
            updateTabBackgrounds()
            search()
        }
        mSearchAuthorTextView.setOnClickListener {
            nameTabSelected = false
            updateTabBackgrounds()
            search()
        }

        mSkbContainer = findViewById<SkbContainer>(R.id.skbContainer).apply {
            isFocusable = true
            isFocusableInTouchMode = true
            setSkbLayout(R.xml.skb_t9)
            setSoftKeySelectPadding(
                RectF(
                    resources.getDimension(R.dimen.px20),
                    resources.getDimension(R.dimen.px9),
                    resources.getDimension(R.dimen.px20),
                    resources.getDimension(R.dimen.px9)
                )
            )
            setMoveDuration(200)
            setMoveSoftKey(false)
            setSoftKeySelectPadding(0)
            setSelectSofkKeyFront(false)
        }
        // This listener restores or stashes the keyboard selection and slides the panels, so it
        // must be in place before focus starts moving.
        window.decorView.viewTreeObserver.addOnGlobalFocusChangeListener(this)
        mSearchKeyTextView.addTextChangedListener(searchTextWatcher)
        // Any editor action reruns the suggestion search; returning true consumes the action.
        mSearchKeyTextView.setOnEditorActionListener { _, _, _ ->
            search()
            true
        }
        mSkbContainer.setOnSoftKeyBoardListener(object : OnSoftKeyBoardListener {
            override fun onSoftKeySelected(key: SoftKey) {
                // Appending changes the text, so the watcher also runs search() after each key.
                mSearchKeyTextView.append(key.keyLabel)
            }

            override fun onBackPressed(key: SoftKey) {
                finish()
            }

            // Removes only the last character and does nothing on empty text; the edit fires the
            // watcher as well.
            override fun onDeletePressed(key: SoftKey) {
                val text = mSearchKeyTextView.text
                if (text.isNotEmpty()) {
                    text.delete(text.length - 1, text.length)
                }
            }
        })

        mKeywordGridView = findViewById(R.id.keyword_content)
        mKeywordGridView.verticalSpacing = DensityUtils.dpToPx(this, 8)
        mKeywordGridView.setNumColumns(1)
        mKeywordAdapter = ArrayObjectAdapter(KeywordPresenter())
        mKeywordGridView.adapter = object : MyItemBridgeAdapter(mKeywordAdapter) {
            override fun createViewHolder(): MyItemBridgeAdapter.BridgeViewHolder {
                return MyItemBridgeAdapter.BridgeViewHolder { item ->
                    // A clicked keyword starts a fresh result search.
                    selectedKeyword = item as? KeywordInfo
                    // Clearing the old results and the token makes the new keyword start at page
                    // one, so searchByKeyword scrolls to the top.
                    searchResults.clear()
                    nextPageToken = ""
                    searchByKeyword()
                }
            }
        }

        mSearchGridView = findViewById(R.id.search_content)
        mSearchGridView.verticalSpacing = DensityUtils.dpToPx(this, 20)
        mSearchGridView.tabView = mKeywordGridView
        mSearchAdapter = ArrayObjectAdapter(ContentPresenterSelector(null, Page(PageType.SEARCH, null)))
        mSearchGridView.adapter = ItemBridgeAdapter(mSearchAdapter)
        mSearchGridView.addOnScrollListener(scrollListener)
        // Load-more reuses searchByKeyword with the stored token to fetch the next page.
        mSearchGridView.loadMoreListener = VerticalGridView.OnLoadMoreListener { searchByKeyword() }

        // setText fires the already attached watcher, which calls search(); the following call
        // also loads suggestions for the empty text.
        mSearchKeyTextView.setText("")
        search()
    }

    /**
     * Removes the three listeners added in onCreate.
     */
    override fun onDestroy() {
        super.onDestroy()
        mSearchKeyTextView.removeTextChangedListener(searchTextWatcher)
        mSearchGridView.removeOnScrollListener(scrollListener)
        window.decorView.viewTreeObserver.removeOnGlobalFocusChangeListener(this)
    }

    /**
     * Handles six focus moves. Text field to keyboard restores the stashed key or clears the
     * selection. Keyboard to text field stashes the key and hides the system input method. A move
     * between the keyboard and any ConstraintLayout goes through toggleKeyboard, and a move
     * between the text field and a ConstraintLayout only slides the panels.
     */
    override fun onGlobalFocusChanged(oldFocus: View?, newFocus: View?) {
        if (newFocus == mSkbContainer && oldFocus == mSearchKeyTextView) {
            if (selectedKey != null) {
                mSkbContainer.selectKey = selectedKey
            } else {
                mSkbContainer.clearSelectKey()
            }
        } else if (oldFocus == mSkbContainer && newFocus == mSearchKeyTextView) {
            // Stash the key before clearing it, so that moving back to the keyboard can restore
            // the same key.
            selectedKey = mSkbContainer.selectKey
            mSkbContainer.selectKey = null
            mSearchKeyTextView.requestFocus()
            val searchKeyView = mSearchKeyTextView
            // The hide runs 200 ms after this focus change, from a posted task that holds the text
            // field in a local.
            handler.postDelayed({
                // Input goes through the on-screen keyboard, so keep the system one hidden.
                val inputManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                inputManager.hideSoftInputFromWindow(searchKeyView.windowToken, 0)
            }, 200L)
        } else if (oldFocus == mSkbContainer && newFocus is ConstraintLayout) {
            toggleKeyboard(false)
        } else if (newFocus == mSkbContainer && oldFocus is ConstraintLayout) {
            toggleKeyboard(true)
        } else if (oldFocus == mSearchKeyTextView && newFocus is ConstraintLayout) {
            animateLinears(false)
        } else if (newFocus == mSearchKeyTextView && oldFocus is ConstraintLayout) {
            animateLinears(true)
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Keys are handled here only while the keyboard container itself has focus; any key left
        // unconsumed falls through to the Back check below.
        if (mSkbContainer.isFocused) {
            var keyUsed = true
            val key = SoftKey()
            when (keyCode) {
                // The pressed look is cleared first. findNextKey returns false only when the
                // keyboard cannot move that way, and the key then goes on to the default handling.
                KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_LEFT, KeyEvent.KEYCODE_DPAD_UP, KeyEvent.KEYCODE_DPAD_DOWN -> {
                    mSkbContainer.softKeyboardView.setSoftKeyPress(false)
                    keyUsed = findNextKey(keyCode)
                }
                KeyEvent.KEYCODE_BACK -> {
                    // A SoftKey holding only the key code is passed to the listener, whose Back
                    // handler finishes the activity and whose Delete handler removes the last
                    // character.
                    key.setKeyCode(KeyEvent.KEYCODE_BACK)
                    mSkbContainer.softKeyListener?.onBackPressed(key)
                }
                KeyEvent.KEYCODE_DEL -> {
                    key.setKeyCode(KeyEvent.KEYCODE_DEL)
                    mSkbContainer.softKeyListener?.onDeletePressed(key)
                }
                KeyEvent.KEYCODE_ENTER, KeyEvent.KEYCODE_DPAD_CENTER -> {
                    // Shows the pressed state and appends the current key's label; with no current
                    // key the event is not consumed.
                    val pressedKey = mSkbContainer.softKeyboardView.softKeyboard.currentKey
                    mSkbContainer.softKeyboardView.setSoftKeyPress(true)
                    keyUsed = false
                    if (pressedKey != null) {
                        keyUsed = true
                        mSkbContainer.softKeyListener?.onSoftKeySelected(pressedKey)
                    }
                }
                else -> {
                    keyUsed = false
                }
            }
            if (keyUsed) {
                return true
            }
        }

        // Back pressed anywhere outside the keyboard also finishes the activity instead of
        // reaching the default handling.
        return if (event?.keyCode == KeyEvent.KEYCODE_BACK) {
            finish()
            true
        } else {
            super.onKeyDown(keyCode, event)
        }
    }

    /**
     * Consumes the key-up of the same navigation, confirm and Back keys so the default handling
     * never sees half a key press. Delete's key-up is not in the list and passes to super.
     */
    override fun onKeyUp(keyCode: Int, event: KeyEvent?): Boolean {
        var keyUsed = false
        if (mSkbContainer.isFocused) {
            mSkbContainer.softKeyboardView?.setSoftKeyPress(false)
            when (keyCode) {
                KeyEvent.KEYCODE_DPAD_RIGHT,
                KeyEvent.KEYCODE_DPAD_LEFT,
                KeyEvent.KEYCODE_DPAD_UP,
                KeyEvent.KEYCODE_DPAD_DOWN,
                KeyEvent.KEYCODE_DPAD_CENTER,
                KeyEvent.KEYCODE_BACK,
                KeyEvent.KEYCODE_ENTER -> keyUsed = true
            }
        }
        return if (!keyUsed) {
            super.onKeyUp(keyCode, event)
        } else {
            true
        }
    }

    /**
     * Returns whether the key was consumed. With no keyboard view it returns true and nothing
     * moves; with no state or current row it returns false. For each direction it first uses the
     * neighbour cached on the current key. Otherwise it computes the neighbour, caches it with the
     * matching setNext...Key call, and then moves the current key and redraws.
     */
    private fun findNextKey(keyCode: Int): Boolean {
        val skbv = mSkbContainer.softKeyboardView ?: return true
        val state = skbv.keyboardState ?: return false
        var nextKey: SoftKey?
        var row = state.rowIndex
        var col = state.colIndex
        val rowKeys = state.getRow(row)?.keys ?: return false
        val currentKey = state.currentKey

        when (keyCode) {
            KeyEvent.KEYCODE_DPAD_RIGHT -> {
                val rightKey = currentKey.nextRightKey
                if (rightKey.key != null) {
                    nextKey = rightKey.key
                    col = rightKey.column
                    row = rightKey.row
                } else {
                    nextKey = null

                    // Find next key from this row.
                    col++
                    if (col > rowKeys.size - 1) {
                        if (!state.wrapHorizontal) return false
                        if (state.wrapHorizontal) {
                            // Search the rows above, from the end, for a taller key overlapping the current one.
                            run {
                                var rowLoop = state.rowIndex - 1
                                val tempCurrentKey = state.currentKey
                                while (rowLoop >= 0) {
                                    val keys = state.getRow(rowLoop).keys
                                    var colLoop = keys.size
                                    while (--colLoop >= 0) {
                                        val fKey = keys[colLoop]
                                        if (fKey.height <= tempCurrentKey.height
                                            || fKey.left < tempCurrentKey.left && fKey.right < tempCurrentKey.right
                                        ) {
                                            continue
                                        }
                                        state.colIndex = colLoop
                                        state.rowIndex = rowLoop
                                        nextKey = fKey
                                        break
                                    }
                                    if (nextKey != null) {
                                        break
                                    }
                                    --rowLoop
                                }
                            }
                            // Adjust coord.
                            col = state.colIndex
                            row = state.rowIndex
                            // With no taller key found, the move wraps to the first key of the
                            // same row.
                            if (nextKey == null) {
                                col = 0
                            }
                        } else {
                            col = rowKeys.size - 1
                        }
                    }
                    // If col ends up equal to the current column, as in a one-key row, no key is
                    // chosen and nothing moves.
                    if (nextKey == null && col != state.colIndex) {
                        nextKey = rowKeys[col]
                    }
                    nextKey?.let { currentKey.setNextRightKey(it, row, col) }
                }
            }

            KeyEvent.KEYCODE_DPAD_LEFT -> {
                val leftKey = currentKey.nextLeftKey
                if (leftKey.key != null) {
                    nextKey = leftKey.key
                    col = leftKey.column
                    row = leftKey.row
                } else {
                    nextKey = null

                    // Find next key from this row.
                    col--
                    if (col < 0) {
                        if (!state.wrapHorizontal) return false
                        if (state.wrapHorizontal) {
                            // Search the rows above for a taller key overlapping the current one.
                            run {
                                var rowLoop = state.rowIndex - 1
                                val tempCurrentKey = state.currentKey
                                while (rowLoop >= 0) {
                                    val keys = state.getRow(rowLoop).keys
                                    for (j in keys.indices) {
                                        val fKey = keys[j]
                                        if (fKey.height <= tempCurrentKey.height
                                            || fKey.left < tempCurrentKey.left && fKey.right < tempCurrentKey.right
                                        ) {
                                            continue
                                        }
                                        state.colIndex = j
                                        state.rowIndex = rowLoop
                                        nextKey = fKey
                                        break
                                    }
                                    if (nextKey != null) {
                                        break
                                    }
                                    --rowLoop
                                }
                            }
                            // Adjust coord.
                            col = state.colIndex
                            row = state.rowIndex
                            // With no taller key found, the move wraps to the last key of the same
                            // row.
                            if (nextKey == null) {
                                col = rowKeys.size - 1
                            }
                        } else {
                            col = 0
                        }
                    }
                    if (nextKey == null && col != state.colIndex) {
                        nextKey = rowKeys[col]
                    }
                    nextKey?.let { currentKey.setNextLeftKey(it, row, col) }
                }
            }

            KeyEvent.KEYCODE_DPAD_UP -> {
                val topKey = currentKey.nextTopKey
                if (topKey.key != null) {
                    nextKey = topKey.key
                    col = topKey.column
                    row = topKey.row
                } else {
                    // Find the next key in the rows above.
                    nextKey = state.findUpKey(state.rowIndex - 1, 0)
                    col = state.colIndex
                    row = state.rowIndex

                    // Cyclic processing.
                    if (state.wrapVertical && nextKey == null) {
                        nextKey = state.findUpKey(state.rowCount() - 1, state.rowIndex + 1)
                        col = state.colIndex
                        row = state.rowIndex
                    }
                    if (nextKey == null) {
                        // Find the nearest key from other rows.
                        row--
                        if (row < 0) {
                            if (!state.wrapVertical) return false
                            row = if (state.wrapVertical) state.rowCount() - 1 else 0
                        }
                        if (nextKey == null && row != state.rowIndex) {
                            val keys = state.getRow(row).keys
                            // The column is clamped to the target row. Example: col 5 moving into
                            // a row of 3 keys lands on col 2.
                            col = col.coerceAtMost(keys.size - 1).coerceAtLeast(0)
                            nextKey = keys[col]
                        }
                    }
                    nextKey?.let { currentKey.setNextTopKey(it, row, col) }
                }
            }

            KeyEvent.KEYCODE_DPAD_DOWN -> {
                val bottomKey = currentKey.nextBottomKey
                if (bottomKey.key != null) {
                    nextKey = bottomKey.key
                    col = bottomKey.column
                    row = bottomKey.row
                } else {
                    // Find the next key in the rows below.
                    nextKey = state.findDownKey(state.rowIndex + 1, state.rowCount())
                    col = state.colIndex
                    row = state.rowIndex

                    // Cyclic processing.
                    if (state.wrapVertical && nextKey == null) {
                        nextKey = state.findDownKey(0, state.rowIndex)
                        col = state.colIndex
                        row = state.rowIndex
                    }
                    if (nextKey == null) {
                        // Find the nearest key from other rows.
                        row++
                        if (row > skbv.keyboardState.rowCount() - 1) {
                            if (!state.wrapVertical) return false
                            row = if (state.wrapVertical) 0 else state.rowCount() - 1
                        }
                        if (nextKey == null && row != state.rowIndex) {
                            val keys = state.getRow(row).keys
                            col = col.coerceAtMost(keys.size - 1).coerceAtLeast(0)
                            nextKey = keys[col]
                        }
                    }
                    nextKey?.let { currentKey.setNextBottomKey(it, row, col) }
                }

            }

            else -> nextKey = null
        }

        // Consumed with no move: no neighbour could be resolved in the chosen direction.
        if (nextKey == null) {
            return true
        }

        // Adjust cur key and focus.
        val oldFocus = state.currentKey
        state.setCurrentKey(nextKey)
        state.rowIndex = row
        state.colIndex = col

        if (!skbv.isAnimateBounds) {
            // Three draw paths. Without bounds animation and at scale 1, only the new key's rect
            // is redrawn. At another scale, the key's width and height grow, for example width 100
            // at scale 1.2 animates from 100 to 120. Otherwise the new key's bounds animate from
            // the old key's. Each animation frame redraws the whole view.
            if (skbv.scale == 1.0f) {
                skbv.invalidate(nextKey.rect)
            } else {
                try {
                    // ObjectAnimator sets "width" and "height" on the SoftKey by property name;
                    // any exception is caught and printed, and the move still counts as consumed.
                    val valuesHolder0 = PropertyValuesHolder.ofFloat(
                        "width",
                        nextKey.width.toFloat(),
                        nextKey.width * skbv.scale
                    )
                    val valuesHolder1 = PropertyValuesHolder.ofFloat(
                        "height",
                        nextKey.height.toFloat(),
                        nextKey.height * skbv.scale
                    )
                    skbv.invalidate()
                    val anim = ObjectAnimator.ofPropertyValuesHolder(
                        nextKey,
                        valuesHolder0,
                        valuesHolder1
                    )
                    anim.addUpdateListener { skbv.invalidate() }
                    val animSet = AnimatorSet()
                    animSet.playTogether(anim)
                    animSet.duration = skbv.animDuration.toLong()
                    animSet.start()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

        } else {
            // The property names "Left", "Right", "Top" and "Bottom" are set on the new key, so
            // its bounds travel from the old key's to its own over animDuration.
            val leftHolder = PropertyValuesHolder.ofFloat(
                "Left",
                oldFocus.left.toFloat(),
                nextKey.left.toFloat()
            )
            val rightHolder = PropertyValuesHolder.ofFloat(
                "Right",
                oldFocus.right.toFloat(),
                nextKey.right.toFloat()
            )
            val topHolder = PropertyValuesHolder.ofFloat(
                "Top",
                oldFocus.top.toFloat(),
                nextKey.top.toFloat()
            )
            val bottomHolder = PropertyValuesHolder.ofFloat(
                "Bottom",
                oldFocus.bottom.toFloat(),
                nextKey.bottom.toFloat()
            )
            val boundsAnim = ObjectAnimator.ofPropertyValuesHolder(
                nextKey,
                leftHolder,
                rightHolder,
                topHolder,
                bottomHolder
            )
            boundsAnim.addUpdateListener { skbv.invalidate() }
            val animSet = AnimatorSet()
            animSet.playTogether(boundsAnim)
            animSet.duration = skbv.animDuration.toLong()
            animSet.start()
        }
        return true
    }

    /**
     * Show only acts when the keyboard panel sits at a negative x, that is, already slid out, and
     * moves all three panels back to their recorded x. Hide shifts the keyboard and keyword panels
     * left by the keyboard panel's width and moves the results panel to the keyword panel's width
     * plus 50 px; with a 400 px keyboard both panels shift by -400.
     */
    private fun animateLinears(show: Boolean) {
        val width = mKeyboardLinear.width
        if (show) {
            if (mKeyboardLinear.x < 0) {
                mKeyboardLinear.animate().x(keyboardX).setDuration(500).start()
                mKeywordLinear.animate().x(keywordX).setDuration(500).start()
                mSearchLinear.animate().x(searchX).setDuration(500).start()
            }
        } else {
            mKeyboardLinear.animate().translationX(-width.toFloat())
                .setDuration(500).start()
            mKeywordLinear.animate().translationX(-width.toFloat())
                .setDuration(500).start()
            mSearchLinear.animate().x((mKeywordLinear.width + 50).toFloat())
                .setDuration(500).start()
        }
    }

    /**
     * The active tab gets the red background and the other tab the gray one.
     */
    private fun updateTabBackgrounds() {
        if (nameTabSelected) {
            mSearchNameTextView.background = ContextCompat.getDrawable(this, R.drawable.color_search_red_bg)
            mSearchAuthorTextView.background = ContextCompat.getDrawable(this, R.drawable.color_search_gray_bg)
        } else {
            mSearchNameTextView.background = ContextCompat.getDrawable(this, R.drawable.color_search_gray_bg)
            mSearchAuthorTextView.background = ContextCompat.getDrawable(this, R.drawable.color_search_red_bg)
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Runs only while searchX is still 0. It widens the results panel by the keyboard panel's
        // width, records all three x positions, then slides the results panel to the keyword
        // panel's right edge; for example a keyword x of 400 and width 300 gives 700.
        if (searchX == 0f) {
            val layoutParams = mSearchLinear.layoutParams
            // The keyboard width, in pixels, is added to the result panel's width.
            layoutParams.width += mKeyboardLinear.width
            mSearchLinear.requestLayout()
            mSearchLinear.invalidate()
            keyboardX = mKeyboardLinear.x
            keywordX = mKeywordLinear.x
            searchX = mSearchLinear.x
            mSearchLinear.animate().x(keywordX + mKeywordLinear.width).start()
        }
    }

    override fun getPageType(): PageType {
        return PageType.SEARCH
    }

    /**
     * Showing restores the stashed key or clears the selection, and hiding stashes and clears it,
     * as the focus handler does; the panels then slide in or out to match.
     */
    private fun toggleKeyboard(visible: Boolean) {
        if (visible) {
            if (selectedKey != null) {
                mSkbContainer.selectKey = selectedKey
            } else {
                mSkbContainer.clearSelectKey()
            }
        } else {
            selectedKey = mSkbContainer.selectKey
            mSkbContainer.selectKey = null
        }
        animateLinears(visible)
    }

    /**
     * Fetches keyword suggestions for the current text and search type inside the lifecycle scope,
     * and logs failures instead of throwing.
     */
    private fun search() {
        val searchText = mSearchKeyTextView.text?.toString() ?: ""
        val catCode = if (this.adultMode) "adult" else "normal"
        val catType = if (nameTabSelected) 2 else 1
        lifecycleScope.launchWhenCreated {
            runCatching {
                SearchApiHolder.api.searchKeywords(catCode, searchText, catType)
            }.onSuccess { result ->
                if (result == null || !result.isSucceed || result.list == null || searchText != mSearchKeyTextView.text?.toString()) {
                    Log.e(getLogTag(), "Get invalid search keywords.")
                    return@onSuccess
                }
                // The returned keywords come first and the recommended words follow them; together
                // they replace the whole column.
                val list = arrayListOf<KeywordInfo>()
                list.addAll(result.list!!)
                Log.d("SearchActivity", "search key word : $searchText , result size : ${list.size}")
                list.addAll(result.recommendedWords)
                mKeywordAdapter.clear()
                mKeywordAdapter.addAll(DEFAULT_INDEX, list)
            }.onFailure { error ->
                Log.printErrStackTrace(getLogTag(), error, "Get search keywords failed.")
            }
        }
    }

    /**
     * Does nothing until a keyword with text has been clicked. The request runs on
     * AppDispatchers.io and the grid update on AppDispatchers.main.
     */
    private fun searchByKeyword() {
        val keyword = selectedKeyword
        if (keyword?.text == null) {
            return
        }
        val catType = if (adultMode) 2 else 1
        lifecycleScope.launch(AppDispatchers.main) {
            try {
                val result: SearchResponse? = withContext(AppDispatchers.io) {
                    SearchApiHolder.api.searchSeries(catType, keyword.text!!, keyword.type, nextPageToken)
                }
                // A reply that comes back after another keyword was chosen, compared by equality,
                // is dropped so that it cannot mix into the new keyword's results.
                if (result == null || !result.isSucceed || result.list == null || selectedKeyword != keyword) {
                    Log.e(getLogTag(), "Get invalid search result.")
                    return@launch
                }

                if (TextUtils.isEmpty(nextPageToken)) {
                    mSearchGridView.scrollToPosition(0)
                }
                searchResults.addAll(result.list!!)

                // Groups all results into rows of four, so 10 results give rows of 4, 4 and 2 and
                // then the Footer. The whole list is replaced on every page.
                var rowAdapter = ArrayObjectAdapter(SmallVerticalContentPresenter(null))
                val rows = LinkedList<Any>()
                var i = 0
                val size = searchResults.size
                while (i < size) {
                    if (i % 4 == 0 && i != 0) {
                        rows.add(ListRow(rowAdapter))
                        rowAdapter = ArrayObjectAdapter(SmallVerticalContentPresenter(null))
                    }
                    rowAdapter.add(searchResults[i])
                    i++
                }
                if (rowAdapter.size() > 0) {
                    rows.add(ListRow(rowAdapter))
                }
                rows.add(Footer())
                mSearchAdapter.setItems(rows, null)

                // The token is kept, so the next searchByKeyword call asks for the page after this
                // one.
                mSearchGridView.hasMore = result.more == 1
                nextPageToken = result.start.orEmpty()
            } catch (error: Exception) {
                Log.printErrStackTrace(getLogTag(), error, "Get search result failed.")
            }
        }
    }

    /**
     * Pauses Glide loads while the results grid is dragged or settling, and resumes them once it
     * is idle.
     */
    private val scrollListener: RecyclerView.OnScrollListener =
        object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                when (newState) {
                    RecyclerView.SCROLL_STATE_IDLE -> Glide.with(this@SearchActivity).resumeRequests()
                    RecyclerView.SCROLL_STATE_DRAGGING, RecyclerView.SCROLL_STATE_SETTLING -> Glide.with(
                        this@SearchActivity
                    ).pauseRequests()
                    else -> {}
                }
            }
        }

    /**
     * Each edit, whether typed, appended by the keyboard, deleted or set in code, reruns the
     * suggestion search.
     */
    inner class SearchTextWatcher : TextWatcher {
        override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}

        override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}

        override fun afterTextChanged(editable: Editable) {
            search()
        }
    }
}
