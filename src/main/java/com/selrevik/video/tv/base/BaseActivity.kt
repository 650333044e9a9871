package com.selrevik.video.tv.base

import android.os.Handler
import android.os.Looper
import android.widget.ImageView
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.selrevik.video.statistics.PageType

/**
 * Base of the app's screens: binds the layout it is given, and names the view that shows the
 * network state, if the screen has one.
 */
abstract class BaseActivity : AppCompatActivity() {
    /**
     * Null means the screen shows no network state.
     */
    open val networkIcon: ImageView? get() = null

    /**
     * Uses the main looper, so posted work runs on the UI thread whichever thread posts it.
     */
    val handler: Handler by lazy { Handler(Looper.getMainLooper()) }

    fun getLogTag(): String = javaClass.simpleName

    /** The page this screen is reported as. */
    open fun getPageType(): PageType = PageType.HOME

    /**
     * T is unchecked, so it must be the binding class of layoutId.
     */
    fun <T : ViewDataBinding> bindContentView(@LayoutRes layoutId: Int): T =
        DataBindingUtil.setContentView(this, layoutId)
}
