package com.selrevik.video.tv.page.fragment

import android.view.View
import android.view.ViewParent
import com.selrevik.video.tv.page.presenter.TypeFooterPresenter
import com.selrevik.video.tv.pref.SessionPref
import com.selrevik.video.tv.pref.VideoRecordPref
import com.selrevik.video.tv.vm.HistoryViewModel
import com.selrevik.video.tv.vm.ListAction
import com.selrevik.video.tv.widgets.VerticalGridView

/**
 * Shared click handler. Type 0 clears watch history on a Histories target. Any other type expects
 * a TypeFooterPresenter target and either calls its click listener or scrolls the enclosing grid
 * to the top.
 */
class ActionClickListener(
    private val target: Any,
    private val type: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (type) {
            0 -> {
                val histories = target as Histories
                val model = histories.viewModel() as HistoryViewModel
                // The list is cleared before the server replies. ClearHistoryCallback restores it
                // if the remote clear fails.
                model.submit(ListAction.ClearAll())
                if (SessionPref.isUserLoggedIn) {
                    val viewModel = histories.viewModel() as HistoryViewModel
                    val result = viewModel.clearRemoteHistory()
                    result.observe(
                        histories.viewLifecycleOwner,
                        SwitchingObserver(1, ClearHistoryCallback(histories))
                    )
                    // When logged in, local records are only removed once the server confirms.
                    // Returning here leaves them for ClearHistoryCallback.
                    return
                }

                // When logged out there is no remote copy, so local records are removed at once.
                val keys = VideoRecordPref.prefs.getAllKeys()
                if (keys != null) {
                    for (key in keys) {
                        VideoRecordPref.prefs.remove(key)
                    }
                }
            }

            else -> {
                val onClickListener = (target as TypeFooterPresenter).getClickListener()
                if (onClickListener == null) {
                    // Walk up from the clicked view to the enclosing grid.
                    var current: ViewParent? = view as ViewParent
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
