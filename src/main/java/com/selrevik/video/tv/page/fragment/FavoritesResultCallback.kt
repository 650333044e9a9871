package com.selrevik.video.tv.page.fragment

import com.selrevik.video.bean.netapi.ApiSuccess
import com.selrevik.video.bean.netapi.ApiResult
import com.selrevik.video.tv.netapi.BaseResponse
import com.selrevik.video.tv.bean.ShowItem
import com.selrevik.video.tv.R
import com.selrevik.video.tv.vm.FavoriteViewModel
import com.selrevik.video.tv.vm.ListAction
import com.selrevik.video.tv.widgets.ToastUtils

/**
 * Undoes an optimistic removal from favorites when the server does not confirm it. The series in
 * seriesList are put back into the list unless the result is an ApiSuccess carrying a succeeded
 * BaseResponse.
 */
class FavoritesResultCallback(
    private val favorites: Favorites,
    private val seriesList: ArrayList<Series>
) : Function1<ApiResult<Any>, Unit> {
    override fun invoke(result: ApiResult<Any>) {
        if (result is ApiSuccess) {
            // A succeeded response: nothing is restored.
            if ((result.data as BaseResponse).isSucceed()) {
                return
            }
        }
        // The request failed: put the removed series back into the list.
        val model = favorites.viewModel() as FavoriteViewModel
        model.submit(ListAction.RestoreItems(seriesList))
        ToastUtils.show(R.string.set_fail)
    }
}
