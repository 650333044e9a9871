/*
 * Each request runs when its LiveData is observed and emits one value. Null stands for a thrown
 * error or, for the reads, a response that was not a success.
 */
package com.selrevik.video.tv.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import com.selrevik.video.tv.bean.PlayInfo
import com.selrevik.video.tv.bean.ShowItem
import com.selrevik.video.tv.vm.repo.ContentApiHolder
import com.selrevik.video.tv.vm.repo.FavoriteApiHolder
import com.tencent.mars.xlog.Log

/** The show detail page's data: the show with its episodes, an episode's play info, the favorite state. */
class PlayerDetailViewModel : ViewModel() {

    /**
     * Logs any exception under the step's name and emits null instead, so observers see failure as
     * null.
     */
    private fun <T> load(what: String, block: suspend () -> T?): LiveData<T?> = liveData {
        emit(try {
            block()
        } catch (e: Exception) {
            Log.printErrStackTrace("PlayerDetailViewModel", e, "$what failed.")
            null
        })
    }

    fun loadShowDetail(showIdCode: String): LiveData<ShowItem?> = load("load show detail") {
        ContentApiHolder.api.getShowDetail(showIdCode).takeIf { it.isSucceed }?.entity
    }

    fun loadPlayItem(showIdCode: String, playIdCode: String): LiveData<PlayInfo?> = load("load play info") {
        ContentApiHolder.api.getPlayInfo(showIdCode, playIdCode).takeIf { it.isSucceed }?.entity
    }

    fun checkFavorite(showIdCode: String): LiveData<Boolean?> = load("check favorite") {
        // True only when the flag is exactly 1; any other value reads as not a favorite.
        FavoriteApiHolder.api.checkFavorite(showIdCode).takeIf { it.isSucceed }?.let { it.favorite == 1 }
    }

    fun addFavorite(showIdCode: String): LiveData<Boolean?> = load("add favorite") {
        // Here false means the server refused, and null that the call threw.
        FavoriteApiHolder.api.addFavorite(showIdCode).isSucceed
    }

    fun removeFavorite(showIdCode: String): LiveData<Boolean?> = load("remove favorite") {
        FavoriteApiHolder.api.removeFavorite(showIdCode).isSucceed
    }
}
