/*
 * Handles clicks on the search page by type. 0 hides the callback view group, and any other value
 * resets the search activity, then runs its search when the search key text is empty. The callback
 * is cast to the type each branch needs.
 */
package com.selrevik.video.tv.page

import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import com.selrevik.video.tv.page.SearchActivity
import strings.StringUtils

/**
 * 搜索点击
 */
class SearchClickListener(private val callback: KeyEvent.Callback, private val type: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (type) {
            0 -> {
                callback as ViewGroup
                callback.visibility = View.GONE
            }
            else -> {
                val activity = callback as SearchActivity
                activity.tabFocus = false
                activity.resetSearch()
                activity.mSearchKeyTextView.let {
                    if (StringUtils.isEmpty(it.text))
                        activity.search()
                }
            }
        }
    }
}
