package com.selrevik.video.tv.page

import android.view.View
import android.view.ViewParent
import com.selrevik.framework.util.ToastUtil
import com.selrevik.video.tv.R
import com.selrevik.video.tv.page.presenter.TypeFooterPresenter
import com.selrevik.video.tv.widgets.VerticalGridView

/**
 * 页面组件点击
 */
class PageClickListener(private val target: Any, private val type: Int) : View.OnClickListener {

    /**
     * The type picks how target is cast: 0 expects a FilterActivity, any other value a
     * TypeFooterPresenter; a mismatch throws ClassCastException.
     */
    override fun onClick(v: View) {
        when (type) {
            0 -> {
                val activity = target as FilterActivity
                when (v.id) {
                    R.id.backTop -> {
                        activity.binding().recyclerView.scrollToPosition(0)
                    }
                    // load more: drop the footer row and request the next page
                    2131427524 -> {
                        if (activity.filterViewModel().hasMore) {
                            // Assumes the footer is the last row of the adapter; with an empty
                            // adapter the index is -1.
                            activity.rowsAdapter().removeItems(activity.rowsAdapter().size() - 1, 1)
                            activity.filterViewModel().loadMore()
                        } else {
                            ToastUtil.toast("没有更多了")
                        }
                    }
                }
            }
            else -> {
                val presenter = target as TypeFooterPresenter
                val listener = presenter.clickListener
                // Without a presenter listener, the default is to find the enclosing
                // VerticalGridView and ask it for more.
                if (listener == null) {
                    // look for the enclosing grid, starting at the clicked view itself
                    var parent: ViewParent? = v as ViewParent
                    var gridView: VerticalGridView? = null
                    while (parent != null) {
                        if (parent is VerticalGridView) {
                            gridView = parent
                            break
                        }
                        parent = parent.parent
                    }
                    // Clicks outside any VerticalGridView do nothing.
                    if (gridView != null) {
                        if (gridView.hasMore) {
                            gridView.loadMoreListener?.onLoadMore()
                            return
                        }
                        ToastUtil.toast("没有更多了")
                    }
                    return
                }
                listener.onClick(v)
            }
        }
    }
}
