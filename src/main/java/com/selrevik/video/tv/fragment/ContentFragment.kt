/*
 * Shows one home-screen channel as leanback rows in a grid. The channel comes from the arguments
 * in onCreate. loadMore requests a page of recommend blocks with the saved start cursor, and
 * addBlocks turns each block into rows, keeping a Footer as the last row. The grid's load-more
 * listener, loadData and, for adult channels, the lock status observer all call loadMore, and the
 * loading flag allows only one request at a time.
 */
package com.selrevik.video.tv.fragment

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.databinding.DataBindingUtil
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.HeaderItem
import androidx.leanback.widget.ItemBridgeAdapter
import androidx.leanback.widget.ListRow
import androidx.leanback.widget.OnChildViewHolderSelectedListener
import androidx.leanback.widget.Presenter
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.selrevik.video.statistics.Page
import com.selrevik.video.statistics.PageType
import com.selrevik.video.tv.R
import com.selrevik.video.tv.base.BaseLazyLoadFragment
import com.selrevik.video.tv.bean.Channel
import com.selrevik.video.tv.bean.Footer
import com.selrevik.video.tv.bean.RecommendBlock
import com.selrevik.video.tv.content.ContentPresenterSelector
import com.selrevik.video.tv.databinding.FragmentContentBinding
import com.selrevik.video.tv.presenter.BigImageContentPresenter
import com.selrevik.video.tv.presenter.SmallHorizontalContentPresenter
import com.selrevik.video.tv.presenter.SmallVerticalContentPresenter
import com.selrevik.video.tv.vm.AdultSettingManager
import com.selrevik.video.tv.vm.repo.ContentApiHolder
import com.selrevik.video.tv.widgets.VerticalGridView
import com.tencent.mars.xlog.Log
import kotlinx.coroutines.launch

/**
 * The content page of one channel on the home screen, loaded once it is shown: its recommend
 * blocks as rows, a page at a time, with the footer last; an adult channel's only while the lock is open. The title bar of the [Host] hides while the rows below the first
 * are browsed.
 */
class ContentFragment : BaseLazyLoadFragment() {

    /** The screen hosting the page: it shows or hides its title bar on "uriShowTitle"/"uriHideTitle". */
    interface Host {
        fun handleUri(uri: Uri)
    }

    private lateinit var channel: Channel
    /**
     * This is lazy because channel is set only in onCreate. The selector's Page tags the HOME page
     * with the channel's id.
     */
    private val rowsAdapter by lazy {
        ArrayObjectAdapter(ContentPresenterSelector(null, Page(PageType.HOME, Bundle().apply { putInt("channel_id", channel.channelId) })))
    }
    /**
     * Cursor of the next page as the server returned it. Empty asks for the first page, and it is
     * reset to empty when the adult lock closes.
     */
    private var start = ""
    /**
     * Set for the whole of a request, so a second loadMore from scrolling or from the observer
     * returns at once instead of fetching the same cursor twice.
     */
    private var loading = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Throws if the fragment was not created through newInstance, since the channel has no
        // default.
        channel = requireArguments().getParcelable("channel")!!
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DataBindingUtil.inflate<FragmentContentBinding>(inflater, R.layout.fragment_content, container, false)
        val grid = binding.root.findViewById<VerticalGridView>(R.id.hg_content)
        grid.adapter = ItemBridgeAdapter(rowsAdapter)
        grid.loadMoreListener = VerticalGridView.OnLoadMoreListener { loadMore(binding.root) }
        // Selecting row 0 shows the host's title bar and any lower row hides it. An activity that
        // is not a Host gets nothing.
        grid.addOnChildViewHolderSelectedListener(object : OnChildViewHolderSelectedListener() {
            override fun onChildViewHolderSelected(parent: RecyclerView?, child: RecyclerView.ViewHolder?, position: Int, subposition: Int) {
                (activity as? Host)?.handleUri(Uri.parse(if (position > 0) "uriHideTitle" else "uriShowTitle"))
            }
        })
        // Adult channels skip loadData and wait for the lock status. A status of 1 loads the first
        // page if no rows are shown. Any other value empties the rows and the cursor, so reopening
        // starts from the first page.
        if (channel.isCat2) {
            // An adult channel shows its content only while the lock is open.
            AdultSettingManager.adultStatus.observe(viewLifecycleOwner) { status ->
                if (status == 1) {
                    if (rowsAdapter.size() == 0) loadMore(binding.root)
                } else {
                    rowsAdapter.clear()
                    start = ""
                }
            }
        }
        return binding.root
    }

    /** The first page, once the page is shown. */
    override fun loadData() {
        // Runs only when no rows exist yet, so showing the page again does not refetch. Adult
        // channels are left to the observer.
        if (!channel.isCat2 && rowsAdapter.size() == 0) loadMore(requireView())
    }

    private fun loadMore(root: View) {
        if (loading) return
        loading = true
        val progress = root.findViewById<ProgressBar>(R.id.loading_view)
        val grid = root.findViewById<VerticalGridView>(R.id.hg_content)
        progress.visibility = View.VISIBLE
        viewLifecycleOwner.lifecycleScope.launch {
            try {
                val response = ContentApiHolder.api.getRecommend(channel.channelId, start)
                if (response.isSucceed) {
                    // On success the cursor moves on, a missing one being stored as empty, and the
                    // grid learns whether more pages exist. A failed response or an exception
                    // leaves start as it was, so the next call asks for the same page.
                    start = response.start.orEmpty()
                    grid.hasMore = response.hasMore
                    addBlocks(response.list.orEmpty())
                }
            } catch (e: Exception) {
                Log.printErrStackTrace("ContentFragment", e, "load channel ${channel.channelId} failed.")
            } finally {
                // A finally block, so it runs after success, failure or cancellation: the guard is
                // released and the progress bar hidden.
                loading = false
                progress.visibility = View.GONE
            }
        }
    }

    /** Each block's rows, the block title over its first row; type 1 big pictures, 3 small horizontal, others small vertical. */
    private fun addBlocks(blocks: List<RecommendBlock>) {
        // The Footer is taken off before appending and added back afterwards, so it stays the last
        // row across pages, even when a page brings no blocks.
        if (rowsAdapter.size() > 0 && rowsAdapter.get(rowsAdapter.size() - 1) is Footer) {
            rowsAdapter.removeItems(rowsAdapter.size() - 1, 1)
        }
        for (block in blocks) {
            block.rows.forEachIndexed { index, row ->
                val presenter: Presenter = when (row.type) {
                    1 -> BigImageContentPresenter()
                    3 -> SmallHorizontalContentPresenter()
                    else -> SmallVerticalContentPresenter()
                }
                val items = ArrayObjectAdapter(presenter).apply { addAll(0, row.cells) }
                // For example, a block titled "Hot" with three rows gives one ListRow headed
                // "Hot", then two rows without a header. Each row's cells sit in an adapter whose
                // presenter follows row.type.
                rowsAdapter.add(if (index == 0) ListRow(HeaderItem(block.title), items) else ListRow(items))
            }
        }
        rowsAdapter.add(Footer())
    }

    companion object {
        /**
         * The channel goes under the "channel" key that onCreate reads back.
         */
        fun newInstance(channel: Channel) = ContentFragment().apply {
            arguments = Bundle().apply { putParcelable("channel", channel) }
        }
    }
}
