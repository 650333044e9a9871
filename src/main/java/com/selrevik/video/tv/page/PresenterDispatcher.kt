/*
 * Routes onBind by a type code: 0 calls MovieFragment's typed onBind, and any other value forwards
 * to the target unchanged.
 */
package com.selrevik.video.tv.page

import com.selrevik.video.bean.parcel.PlaybackInfo
import com.selrevik.video.tv.page.base.BaseViewHolder
import com.selrevik.video.tv.page.presenter.BasePresenter
import com.selrevik.video.tv.page.presenter.FullscreenCurrentInfoPresenter

class PresenterDispatcher(private val target: BasePresenter.ItemCallback, private val type: Int) :
    BasePresenter.ItemCallback {
    override fun onBind(holder: BaseViewHolder, item: Any) {
        when (type) {
            // Casts throw ClassCastException unless target, holder and item are MovieFragment, the
            // fullscreen info holder and PlaybackInfo.
            0 -> {
                (target as MovieFragment).onBind(holder as FullscreenCurrentInfoPresenter.ViewHolder, item as PlaybackInfo)
            }

            else -> {
                target.onBind(holder, item)
            }
        }
    }
}
