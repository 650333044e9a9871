/*
 * Binds PlayInfo entries to resolution tiles. It activates the one the callback reports as
 * selected and shows a VIP mark where the entry has vip set to 1. Whether the tile gets the
 * highlight background is fixed for each holder when it is created.
 */
package com.selrevik.video.tv.page.presenter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.leanback.widget.Presenter
import com.selrevik.framework.util.ViewUtils
import com.selrevik.video.bean.parcel.PlayInfo
import com.selrevik.video.tv.R
import com.selrevik.video.tv.databinding.ItemResolutionChoiceLayoutBinding
import com.selrevik.video.tv.page.base.BaseViewHolder

class ResolutionChoicePresenter : BasePresenter<PlayInfo, ResolutionChoicePresenter.ViewHolder>() {
    class ViewHolder(
        val binding: ItemResolutionChoiceLayoutBinding,
        enable: Boolean
    ) : BaseViewHolder(binding.root) {
        init {
            if (enable) {
                binding.viewBg.background =
                    ContextCompat.getDrawable(binding.viewBg.context, R.drawable.bg_choice)
            }
        }
    }

    /**
     * Read only in onCreateViewHolder, so a later change reaches new holders only.
     */
    var highlightBackground = true

    override fun onCreateViewHolder(parent: ViewGroup): Presenter.ViewHolder {
        val binding = ItemResolutionChoiceLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding, highlightBackground)
    }

    override fun onBindViewHolder(vh: ViewHolder, item: PlayInfo) {
        vh.view.tag = item
        // Matches on resolutionInt alone, so every PlayInfo sharing the selected resolution is
        // activated. A null callback or selection gives false.
        val selected = callback?.getSelectedItem(this, vh, item)?.let { selectedPlayInfo ->
            selectedPlayInfo.resolutionInt == item.resolutionInt
        } ?: false
        vh.binding.tvResolution.isActivated = selected
        vh.binding.tvResolution.text = item.resolutionName
        // Only vip == 1 shows the mark; any other value hides it.
        ViewUtils.setVisible(vh.binding.ivVip, item.vip == 1)
    }

    override fun onUnbindViewHolder(viewHolder: Presenter.ViewHolder) {
    }

}
