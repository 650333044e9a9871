/*
 * Handles the server's answer to deleting selected series from history. On an ApiSuccess whose
 * BaseResponse succeeded, it drops each series' saved record from VideoRecordPref. Otherwise it
 * restores those series in the HistoryViewModel and shows a failure toast.
 */
package com.selrevik.video.tv.page.fragment

import com.selrevik.video.bean.netapi.ApiSuccess
import com.selrevik.video.bean.netapi.ApiResult
import com.selrevik.video.tv.netapi.BaseResponse
import com.selrevik.video.tv.bean.ShowItem
import com.selrevik.video.tv.R
import com.selrevik.video.tv.pref.VideoRecordPref
import com.selrevik.video.tv.vm.HistoryViewModel
import com.selrevik.video.tv.vm.ListAction
import com.selrevik.video.tv.widgets.ToastUtils

class RemoveSeriesCallback(
    private val histories: Histories,
    private val seriesList: ArrayList<Series>
) : Function1<ApiResult<Any>, Unit> {
    override fun invoke(result: ApiResult<Any>) {
        if (result is ApiSuccess) {
            if ((result.data as BaseResponse).isSucceed()) {
                for (series in seriesList) {
                    // Each key is the prefix key_show_id_ followed by the series' show id code, so
                    // code 42 gives key_show_id_42.
                    VideoRecordPref.prefs.remove(
                        StringBuilder()
                            .append("key_show_id_").append(series.getShowIdCode()).toString()
                    )
                }
                return
            }
        }
        val model = histories.viewModel() as HistoryViewModel
        model.submit(ListAction.RestoreItems(seriesList))
        ToastUtils.show(R.string.set_fail)
    }

}
