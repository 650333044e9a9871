/*
 * Runs on layout passes until both the left scroll view and the fragment's header view have a
 * nonzero height. It then sets headerOffset in the recommend model to their sum plus
 * DimenUtils.dp(32) and unregisters itself.
 */
package com.selrevik.video.tv.page.fragment

import android.view.View
import android.view.ViewTreeObserver
import com.selrevik.video.tv.R
import com.selrevik.framework.util.DensityUtils

class HomeLayoutListener(
    private val fragment: HomeFragment
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        val activity = fragment.activity ?: return
        val heightLayout = activity.findViewById<View>(R.id.leftNestedScrollView) ?: return
        if (heightLayout.height > 0) {
            if (fragment.getHeaderView()!!.height > 0) {
                val model = fragment.getRecommendModel()
                model.headerOffset.value =
                    DimenUtils.dp(32) + heightLayout.height + fragment.getHeaderView()!!.height
                val currentActivity = fragment.activity
                if (currentActivity != null) {
                    // Removal happens only after the offset is set, so passes with zero heights
                    // leave the listener waiting for a later layout.
                    currentActivity.window?.decorView
                        ?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
                }
            }
        }
    }
}
