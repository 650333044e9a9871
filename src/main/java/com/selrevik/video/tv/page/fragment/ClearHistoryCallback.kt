/*
 * Handles the server's answer to clearing all watch history. On an ApiSuccess whose BaseResponse
 * succeeded, it deletes every key in VideoRecordPref. Otherwise it restores the whole list in the
 * HistoryViewModel and shows a failure toast.
 */
package com.selrevik.video.tv.page.fragment

import com.selrevik.video.bean.netapi.ApiSuccess
import com.selrevik.video.bean.netapi.ApiResult
import com.selrevik.video.tv.netapi.BaseResponse
import com.selrevik.video.tv.R
import com.selrevik.video.tv.pref.VideoRecordPref
import com.selrevik.video.tv.vm.HistoryViewModel
import com.selrevik.video.tv.vm.ListAction
import com.selrevik.video.tv.widgets.ToastUtils

class ClearHistoryCallback(
    private val histories: Histories
) : Function1<ApiResult<Any>, Unit> {
    override fun invoke(result: ApiResult<Any>) {
        if (result is ApiSuccess) {
            if ((result.data as BaseResponse).isSucceed()) {
                val allKeys = VideoRecordPref.prefs.getAllKeys()
                // If getAllKeys returns null, nothing is removed, but the call still counts as a
                // success and no restore happens.
                if (allKeys != null) {
                    for (key in allKeys) {
                        VideoRecordPref.prefs.remove(key)
                    }
                }
                return
            }
        }
        val model = histories.viewModel() as HistoryViewModel
        model.submit(ListAction.RestoreAll())
        ToastUtils.show(R.string.set_fail)
    }
}
