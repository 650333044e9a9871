package com.selrevik.video.tv.pref

import com.selrevik.video.tv.vm.repo.HistoryApiHolder
import com.tencent.mars.xlog.Log

object LogoutTask {

    suspend fun logout() {
        try {
            // The stored user is cleared only after the server logout returns; if it throws, the
            // session stays in place.
            HistoryApiHolder.api.logout()
            SessionPref.setUserInfo(null)
        } catch (e: Exception) {
            Log.printErrStackTrace("SessionPref", e, "log out failed.")
        }
    }

}
