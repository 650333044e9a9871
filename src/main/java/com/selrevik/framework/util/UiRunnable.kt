/*
 * Task whose type picks one of three actions on the payload: type 2 sets a grid's selected
 * position, type 0 shows a toast using arg as its duration, and any other type treats arg as a
 * system brightness value.
 */
package com.selrevik.framework.util

import android.content.Context
import android.provider.Settings
import androidx.leanback.widget.HorizontalGridView
import appcontext.ContextProvider
import com.tencent.mars.xlog.Log

class UiRunnable(private val arg: Int, private val type: Int, private val payload: Any) : Runnable {

    override fun run() {
        when (type) {
            2 -> {
                // The payload must match the type; a mismatched payload fails the cast with
                // ClassCastException.
                val view = payload as HorizontalGridView
                // Negative positions are clamped, so arg -3 selects position 0.
                view.setSelectedPosition(arg.coerceAtLeast(0))
            }

            0 -> {
                val message = payload as String
                CustomToast.create(ContextProvider.contextGetter(), arg, message).show()
            }

            else -> {
                val ctx = payload as Context
                // Values outside 0 to 255 are ignored, so arg 300 changes nothing; inside the
                // range, brightness is written only in manual mode, leaving automatic mode
                // untouched.
                if (arg in 0..0xFF) {
                    try {
                        val modeKey = Settings.System.SCREEN_BRIGHTNESS_MODE
                        val mode = Settings.System.getInt(ctx.contentResolver, modeKey)
                        if (mode == Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL) {
                            Settings.System.putInt(ctx.contentResolver, Settings.System.SCREEN_BRIGHTNESS, arg)
                        }
                    } catch (e: Settings.SettingNotFoundException) {
                        Log.e("VideoViewUtil", "setSystemBrightness error: ${e.message}")
                    } catch (e: SecurityException) {
                        Log.e("VideoViewUtil", "setSystemBrightness error: ${e.message}")
                    }
                }
            }
        }
    }
}
