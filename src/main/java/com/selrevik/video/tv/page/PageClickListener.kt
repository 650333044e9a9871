/*
 * Handles a click on a list footer. If the footer presenter has its own click listener, that
 * listener gets the click. Otherwise the code walks up the view tree to the nearest
 * VerticalGridView and asks it for the next page.
 */
package com.selrevik.video.tv.page

import android.view.View
import android.view.ViewParent
import com.selrevik.framework.util.ToastUtil
import com.selrevik.video.tv.R
import com.selrevik.video.tv.presenter.TypeFooterPresenter
import com.selrevik.video.tv.widgets.VerticalGridView

/**
 * 页面组件点击
 */
class PageClickListener(private val target: Any, private val type: Int) : View.OnClickListener {

    /**
     * ("load more") The target is a TypeFooterPresenter; any other target throws
     * ClassCastException.
     */
    override fun onClick(v: View) {
        // Every type value takes this same branch.
        when (type) {
            else -> {
                val presenter = target as TypeFooterPresenter
                val listener = presenter.clickListener
                if (listener == null) {
                    // look for the enclosing grid, starting at the clicked view's parent
                    var parent: ViewParent? = v.parent
                    var gridView: VerticalGridView? = null
                    // The walk stops at the first grid found or at the root, where parent is null.
                    while (parent != null) {
                        if (parent is VerticalGridView) {
                            gridView = parent
                            break
                        }
                        parent = parent.parent
                    }
                    // A footer outside any grid drops the click with no feedback.
                    if (gridView != null) {
                        // With more data the grid's load-more listener is called if one is set;
                        // otherwise a toast is shown instead.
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
