/*
 * Passes focus on: when this view gains focus, it requests focus for the fragment's focus target,
 * if there is one.
 */
package com.selrevik.video.tv.page.fragment

import android.view.View

class RecommendFocusListener(private val fragment: RecommendListFragment) :
    View.OnFocusChangeListener {
    override fun onFocusChange(view: View, hasFocus: Boolean) {
        if (hasFocus) {
            fragment.getFocusTarget()?.requestFocus()
        }
    }

}
