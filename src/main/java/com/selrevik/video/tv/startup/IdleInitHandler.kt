package com.selrevik.video.tv.startup

import android.app.Application
import android.os.Looper
import android.os.MessageQueue
import com.selrevik.video.statistics.Statistics
import com.selrevik.video.tv.pref.SessionPref
import com.selrevik.video.tv.utils.AppConfig
import com.tencent.mars.xlog.Log
import dispatch.AppDispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class IdleInitHandler(private val app: Application) : MessageQueue.IdleHandler {
    private var initJob: Job? = null

    /**
     * Returning true keeps the handler queued, so it runs again on each idle until statistics has
     * initialised; an idle while an attempt is still running starts no other.
     */
    override fun queueIdle(): Boolean = Looper.myQueue().run {
        if (initJob?.isActive != true) initJob = CoroutineScope(AppDispatchers.io).launch {
            Statistics.init(app, AppConfig.currentChannel()) { SessionPref.userInfo?.userId?.toString() }
            if (Statistics.initialized) {
                Log.i("AsyncHighPriorityInitTask", "Success idle to init [ Statistics ] module")
                // The handler is removed and the done flag set only once init succeeds; a failed
                // attempt is retried on a later idle.
                removeIdleHandler(this@IdleInitHandler)
                AppStartup.asyncInitDone = true
            }
        }
        true
    }

}
