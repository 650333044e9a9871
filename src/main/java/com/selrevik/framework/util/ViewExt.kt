package com.selrevik.framework.util

import android.view.View

/** Visible when [show], otherwise gone. */
fun View.showIf(show: Boolean) {
    // Uses GONE, not INVISIBLE, so a hidden view takes no space.
    visibility = if (show) View.VISIBLE else View.GONE
}
