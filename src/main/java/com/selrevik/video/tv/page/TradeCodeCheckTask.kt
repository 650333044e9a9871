/*
 * Runs one step of a repeating trade code check. Past the expiry time, it tells each non-null
 * callback registered for the code that the check failed. Otherwise it hands off to checkTradeCode
 * with the deadline moved five seconds earlier.
 */
package com.selrevik.video.tv.page

import android.os.Handler
import android.os.SystemClock
import androidx.fragment.app.FragmentActivity
import com.selrevik.video.bean.parcel.TradeCode
import com.tencent.mars.xlog.Log
import kotlinx.coroutines.CoroutineScope

class TradeCodeCheckTask(
    private val expireTime: Long,
    private val owner: CoroutineScope,
    private val tradeCode: TradeCode,
    private val activity: FragmentActivity,
    private val handler: Handler,
    private val callback: TradeCodeCheckCallback,
    private val response: com.selrevik.video.bean.parcel.TradeCodeCheckResponse
) : Runnable {
    override fun run() {
        // This is seconds since boot, so expireTime must be measured on the same clock for the
        // comparison to hold.
        val leftTimes = SystemClock.elapsedRealtime() / 1000
        if (leftTimes > expireTime) {
            Log.w(owner.javaClass.simpleName, "trade code check expired.")
            // code_id must be non-null or this throws, and a code with no registered list notifies
            // nobody.
            TradeCodeCheckRegistry.callbacks[tradeCode.code_id!!]?.forEach {
                if (it != null) {
                    it.onResult(false)
                }
            }
            return
        }

        checkTradeCode(activity, tradeCode, handler, expireTime - 5, callback)
    }
}
