package com.selrevik.video.tv.widgets

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** The root of a full-screen settings-like page. */
class LeanbackSettingsRootView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs)
