package com.selrevik.video.tv.base

import android.widget.ImageView
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

/**
 * Base of the app's screens: binds the layout it is given, and names the view that shows the
 * network state, if the screen has one.
 */
abstract class BaseActivity : AppCompatActivity() {
    open val networkIcon: ImageView? get() = null

    fun <T : ViewDataBinding> bindContentView(@LayoutRes layoutId: Int): T =
        DataBindingUtil.setContentView(this, layoutId)
}
