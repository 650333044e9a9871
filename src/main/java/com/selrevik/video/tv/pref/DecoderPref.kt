/*
 * Keeps the decoder mode and a cat2_handle value in the "setting" store, and after each mode
 * change it hands the stored mode to ExoDecoderSettings as the render mode.
 */
package com.selrevik.video.tv.pref

import com.selrevik.video.tv.utils.AppConfig
import com.selrevik.video.util.video.ExoDecoderSettings
import com.tencent.mars.xlog.Log

object DecoderPref {
    val prefs = PrefManager.getPref("setting")

    val decoderMode: Int
        get() {
            val mode = prefs.getInt("decoder_mode", 0)
            // Mode 1 is not kept; it is reset to mode 0
            if (mode == 1) {
                switchDecoderMode(0)
                return prefs.getInt("decoder_mode", 0)
            }
            return mode
        }

    val cat2HandleEnabled: Boolean get() = prefs.getInt("cat2_handle", 0) == 1
    val cat2Handle: Int get() = prefs.getInt("cat2_handle", -1)

    fun switchDecoderMode(mode: Int?) {
        if (mode != null) {
            Log.i(DecoderPref::class.java.simpleName, "switchDecoderMode to : $mode")
            prefs.putInt("decoder_mode", mode)
            // This reads the mode back instead of passing the argument. A request for 1 is stored,
            // the getter rewrites it to 0 and sets render mode 0, and this line then sets 0 again.
            ExoDecoderSettings.setRenderMode(decoderMode)
        } else {
            // With no mode given it toggles: 0 becomes 2, and any other stored mode, 2 included,
            // becomes 0.
            if (decoderMode == 0) {
                Log.i(DecoderPref::class.java.simpleName, "switchDecoderMode to : 2")
                prefs.putInt("decoder_mode", 2)
            } else {
                Log.i(DecoderPref::class.java.simpleName, "switchDecoderMode to : 0")
                prefs.putInt("decoder_mode", 0)
            }
            ExoDecoderSettings.setRenderMode(decoderMode)
        }
    }

    val isTestHostEnabled get() = AppConfig.isTvDevice && prefs.isTestHost

}
