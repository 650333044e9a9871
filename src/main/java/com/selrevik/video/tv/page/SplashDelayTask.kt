/*
 * When run, passes the stored delay to the splash activity's navigateNext.
 */
package com.selrevik.video.tv.page

class SplashDelayTask(private val activity: SplashActivity, private val delay: Long) : Runnable {
    override fun run() {
        activity.navigateNext(delay)
    }
}
