/*
 * Each loadData call asks the server with the stored cursor and, on success, advances the cursor
 * and flag and publishes that page alone. Removing a favorite reports its outcome through a
 * one-shot LiveData.
 */
package com.selrevik.video.tv.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import com.selrevik.video.tv.bean.ShowItem
import com.selrevik.video.tv.pref.SessionPref
import com.selrevik.video.tv.vm.repo.FavoriteApiHolder
import com.tencent.mars.xlog.Log
import kotlinx.coroutines.launch

/**
 * The signed-in user's favorites, a page at a time from [cursor]; [data] gets each new page.
 */
class FavoriteViewModel : ViewModel() {
    val data = MutableLiveData<List<ShowItem>>()
    var cursor: String? = null
    var hasMore = false

    fun loadData() {
        viewModelScope.launch {
            try {
                // With no user signed in the id goes as 0, and the first request sends an empty
                // cursor.
                val response = FavoriteApiHolder.api.getFavorites(SessionPref.userInfo?.userId ?: 0, cursor ?: "")
                if (response.isSucceed) {
                    cursor = response.start
                    hasMore = response.hasMore
                    data.value = response.list.orEmpty()
                } else {
                    // A failed page leaves cursor and hasMore unchanged, so the next call asks for
                    // the same page again.
                    Log.e("FavoriteViewModel", "load favorites failed: ${response.msg}")
                }
            } catch (e: Exception) {
                Log.printErrStackTrace("FavoriteViewModel", e, "load favorites failed.")
            }
        }
    }

    /** Removes a show from the favorites; the result says whether the server did. */
    fun cancelSubscribe(showIdCode: String): LiveData<Boolean> = liveData {
        // Any thrown error counts as false.
        emit(runCatching { FavoriteApiHolder.api.removeFavorite(showIdCode).isSucceed }.getOrDefault(false))
    }
}
