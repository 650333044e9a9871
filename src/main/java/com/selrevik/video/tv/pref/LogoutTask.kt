package com.selrevik.video.tv.pref

import com.selrevik.video.tv.vm.repo.HistoryApiHolder
import com.tencent.mars.xlog.Log

object LogoutTask {

    suspend fun logout() {
        try {
            HistoryApiHolder.api.logout()
        } catch (e: Exception) {
            Log.printErrStackTrace("SessionPref", e, "log out failed.")
        }
        // The stored user is cleared even when the server logout throws, so the user is signed out.
        SessionPref.setUserInfo(null)
    }

}
