/*
 * Asks the content API for an identity on the io dispatcher, then publishes the result through the
 * view model's oidLiveData. A non-empty oid is also saved under "identity" in
 * GlobalConfigViewModel.prefs. Any other outcome, including a thrown error, posts null, so
 * observers always get exactly one value per call.
 */
package com.selrevik.video.tv.vm

import com.selrevik.video.bean.netapi.ApiResult
import com.selrevik.video.bean.netapi.ApiSuccess
import com.selrevik.video.tv.bean.resp.IdentityResponse
import com.selrevik.video.tv.vm.repo.ContentApiHolder
import com.tencent.mars.xlog.Log
import dispatch.AppDispatchers
import kotlinx.coroutines.withContext
import text.StringUtils

internal class SplashOidFetcher(private val viewModel: SplashViewModel) {
    suspend fun fetchOid() {
        try {
            val response: IdentityResponse =
                withContext(AppDispatchers.io) { ContentApiHolder.api.fetchIdentity() }
            Log.i(
                "SplashViewModel",
                "Get oid response : $response."
            )
            val result = ApiResult.from(response)
            // Needs both an ApiSuccess and a non-empty oid; a success whose oid is empty falls
            // through to the null below.
            if (result is ApiSuccess && StringUtils.isNotEmpty(result.data.oid)) {
                val oid = result.data.oid!!
                GlobalConfigViewModel.prefs.putString("identity", oid)
                viewModel.oidLiveData.value = result.data.oid
                return
            }
            // Direct value assignment requires the caller to be on the main thread.
            viewModel.oidLiveData.value = null
        } catch (e: Throwable) {
            Log.printErrStackTrace("SplashViewModel", e, "Get oid failed.")
            viewModel.oidLiveData.value = null
        }
    }

}
