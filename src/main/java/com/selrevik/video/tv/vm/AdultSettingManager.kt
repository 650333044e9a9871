/*
 * Keeps the adult-mode flag in two places, the adultStatus LiveData and DecoderPref under
 * "cat2_handle", and writes both together. fetchSettings copies the server value on success, falls
 * back to the stored preference when the response reports failure, and only logs when the call
 * throws. updateAdultMode writes the new value first and restores the previous one if the upload
 * fails or throws.
 */
package com.selrevik.video.tv.vm

import androidx.lifecycle.MutableLiveData
import com.selrevik.video.tv.pref.DecoderPref
import com.selrevik.video.tv.vm.repo.SettingsApiHolder
import com.tencent.mars.xlog.Log
import dispatch.AppDispatchers
import kotlinx.coroutines.withContext

object AdultSettingManager {

    /**
     * Stays -1 until a fetch or an update delivers a value, so it is still -1 after a fetch that
     * threw.
     */
    val adultStatus: MutableLiveData<Int> = MutableLiveData(-1)

    suspend fun fetchSettings() {
        runCatching {
            SettingsApiHolder.api.getSettings()
        }.onFailure {
            Log.e(
                AdultSettingManager::class.java.simpleName,
                "fetch user settings config failed.", it
            )
        }.getOrNull()?.let {
            if (it.isSucceed) {
                DecoderPref.prefs.putInt("cat2_handle", it.adult)
                adultStatus.postValue(it.adult)
            } else {
                adultStatus.postValue(DecoderPref.cat2Handle)
            }
        }
    }

    suspend fun updateAdultMode(enabled: Boolean) {
        val newValue = if (enabled) 1 else 0
        val oldValue = DecoderPref.cat2Handle

        // Optimistic update
        DecoderPref.prefs.putInt("cat2_handle", newValue)
        // LiveData.value must be set on the main thread, so updateAdultMode has to be called from
        // a main-thread coroutine; withContext hops to io only for the upload.
        adultStatus.value = newValue

        try {
            val response = withContext(AppDispatchers.io) {
                SettingsApiHolder.api.uploadAdultFlag("adult", newValue.toString())
            }
            if (!response.isSucceed) {
                // Revert on failure
                DecoderPref.prefs.putInt("cat2_handle", oldValue)
                adultStatus.value = oldValue
            }
        } catch (e: Exception) {
            // Revert on failure
            DecoderPref.prefs.putInt("cat2_handle", oldValue)
            adultStatus.value = oldValue
        }
    }
}
