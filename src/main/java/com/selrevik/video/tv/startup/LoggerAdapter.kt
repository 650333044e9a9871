/*
 * Forwards ExoPlayer's debug, info, warning and error log calls, with tag and message unchanged,
 * to the xlog logger.
 */
package com.selrevik.video.tv.startup

import com.google.android.exoplayer2.util.Log
import com.tencent.mars.xlog.Log as XLog

class LoggerAdapter: Log.Logger {
    override fun d(tag: String, message: String) {
        XLog.d(tag, message)
    }

    override fun i(tag: String, message: String) {
        XLog.i(tag, message)
    }

    override fun w(tag: String, message: String) {
        XLog.w(tag, message)
    }

    override fun e(tag: String, message: String) {
        XLog.e(tag, message)
    }

}
