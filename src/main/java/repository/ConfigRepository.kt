package repository

import com.selrevik.video.tv.bean.GlobalConfig
import com.selrevik.video.tv.vm.GlobalConfigViewModel
import dispatch.AppDispatchers
import kotlinx.coroutines.withContext

object ConfigRepository {
    /** The server's global config, fetched once; null when it can't be had. */
    suspend fun fetchConfig(): GlobalConfig? = withContext(AppDispatchers.main) {
        // Runs on main, where the live data is set and read.
        GlobalConfigViewModel.fetchGlobalConfig()
        // Null when nothing was fetched or the fetch failed.
        GlobalConfigViewModel.globalConfigLiveData.value?.takeIf { it.isSucceed }?.configs
    }
}
