package com.selrevik.video.tv.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.selrevik.video.bean.netapi.ApiSuccess
import com.selrevik.video.biz.update.UpdateChecker
import com.selrevik.video.biz.update.downloadUpdateTask
import com.selrevik.video.tv.bean.Channel
import com.selrevik.video.tv.netapi.NetClients
import com.selrevik.video.tv.utils.AppConfig
import com.selrevik.video.tv.vm.repo.ContentApiHolder
import com.tencent.mars.xlog.Log
import java.io.File
import kotlinx.coroutines.launch

/**
 * The home screen's data: the channel list, and an update APK once one has been downloaded. It
 * also starts the app-wide global config fetch, as the app's main screen.
 */
class HomeViewModel : ViewModel() {
    val channels = MutableLiveData<List<Channel>>()
    val upgrade = MutableLiveData<File?>()

    init {
        // The server's switches, suggestions and notices, and the adult-content setting.
        viewModelScope.launch { GlobalConfigViewModel.fetchGlobalConfig() }
        // Downloads an update when the server reports a newer version, one download at a time.
        viewModelScope.launch {
            UpdateChecker.checkStateFlow.collect { result ->
                val info = (result as? ApiSuccess)?.data?.entity ?: return@collect
                // isDownloading is set before the download starts, so later check results don't
                // start a second download.
                if (info.versionCode > AppConfig.versionCode && !UpdateChecker.isDownloading) {
                    UpdateChecker.isDownloading = true
                    downloadUpdateTask(info.versionName, NetClients.downloader, info.url)
                }
            }
        }
        viewModelScope.launch {
            // Null files are skipped, so upgrade keeps the last downloaded APK.
            UpdateChecker.downloadStateFlow.collect { file -> if (file != null) upgrade.value = file }
        }
        UpdateChecker.checkUpdate()
    }

    fun loadChannels() {
        viewModelScope.launch {
            try {
                val response = ContentApiHolder.api.getChannelList()
                // A failed response leaves the current channel list in place.
                if (response.isSucceed) channels.value = response.list
            } catch (e: Exception) {
                // Errors are only logged, and channels keeps its value.
                Log.printErrStackTrace("HomeViewModel", e, "load channels failed.")
            }
        }
    }
}
