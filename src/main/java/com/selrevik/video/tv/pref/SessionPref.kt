/*
 * Keeps the signed-in user as JSON in the "session" store and mirrors it in a ValueChannel, which
 * userInfoState shares eagerly with the latest value replayed. Reads prefer the in-memory value,
 * and setUserInfo updates the statistics user property, the store and the channel together.
 */
package com.selrevik.video.tv.pref

import com.selrevik.framework.util.ValueChannel
import com.selrevik.video.bean.parcel.UserInfo
import com.selrevik.video.statistics.Statistics
import json.fromJson
import json.toJson
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.shareIn

object SessionPref {
    private val prefs = PrefManager.getPref("session")
    private val userInfoFlow = ValueChannel<UserInfo?>(null)
    val userInfoState = userInfoFlow.asStateFlow().shareIn(GlobalScope, SharingStarted.Eagerly, 1)
    /**
     * A missing user or key gives "", so isUserLoggedIn is then false.
     */
    val userKey: String get() = userInfo?.key ?: ""
    /**
     * While the channel holds null, as before restore or after logout, each read parses the stored
     * JSON again.
     */
    val userInfo: UserInfo? get() = userInfoFlow.value ?: prefs.getString(USER_INFO)?.fromJson<UserInfo?>()

    val isUserLoggedIn: Boolean get() = userKey.isNotEmpty()

    /** Publishes the stored user, so observers see a login that survived a restart. */
    fun restore() {
        if (userInfoFlow.value == null) userInfoFlow.update(userInfo)
    }

    fun setUserInfo(info: UserInfo?) {
        info?.let {
            Statistics.setUserProperty("user", it.userId.toString())
        } ?: run {
            Statistics.removeUserProperty("user")
        }

        if (info == null) {
            prefs.remove(USER_INFO)
        } else {
            prefs.putString(USER_INFO, info.toJson())
        }

        userInfoFlow.update(info)
    }

    private const val USER_INFO = "userInfo"
}
