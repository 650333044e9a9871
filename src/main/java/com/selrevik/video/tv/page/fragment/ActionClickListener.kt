package com.selrevik.video.tv.page.fragment

import android.view.View
import android.view.ViewParent
import com.selrevik.video.tv.presenter.TypeFooterPresenter
import com.selrevik.video.tv.widgets.VerticalGridView

/**
 * Shared click handler ("back to top"): it expects a TypeFooterPresenter target and either calls
 * its click listener or scrolls the enclosing grid to the top.
 */
class ActionClickListener(
    private val target: Any,
    private val type: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (type) {
            else -> {
                val onClickListener = (target as TypeFooterPresenter).clickListener
                if (onClickListener == null) {
                    // Walk up from the clicked view to the enclosing grid.
                    var current: ViewParent? = view.parent
                    var result: VerticalGridView? = null
                    while (current != null) {
                        if (current is VerticalGridView) {
                            result = current
                            break
                        }
                        current = current.parent
                    }
                    result?.scrollToTop()
                } else {
                    onClickListener.onClick(view)
                }
            }
        }
    }


}
