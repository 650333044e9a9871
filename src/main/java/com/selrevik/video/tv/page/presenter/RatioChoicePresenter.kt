/*
 * Binds RatioChoice entries to text tiles and marks the chosen one as activated. The selected
 * value comes from the base class callback and is matched against each item through f_2.c.
 */
package com.selrevik.video.tv.page.presenter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.leanback.widget.Presenter
import com.selrevik.video.bean.parcel.RatioChoice
import com.selrevik.video.tv.R
import com.selrevik.video.tv.databinding.ItemEpisodeContentLayoutBinding
import com.selrevik.video.tv.page.base.BaseViewHolder
import x0.f_2

class RatioChoicePresenter : BasePresenter<RatioChoice, RatioChoicePresenter.ViewHolder>() {
    class ViewHolder(val binding: ItemEpisodeContentLayoutBinding, enable: Boolean) :
        BaseViewHolder(binding.root) {
        init {
            if (enable) {
                binding.textView.background =
                    ContextCompat.getDrawable(binding.textView.context, R.drawable.bg_choice)
            }
        }
    }

    /**
     * Read only when a holder is created, so changing it affects new holders and not ones already
     * inflated.
     */
    var highlightBackground = true

    override fun onCreateViewHolder(parent: ViewGroup): Presenter.ViewHolder {
        val binding =
            ItemEpisodeContentLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding, highlightBackground)
    }

    override fun onBindViewHolder(vh: ViewHolder, item: RatioChoice) {
        // The tag keeps the bound RatioChoice reachable from the view.
        vh.view.tag = item
        // With no callback or no selected item this stays false, so no tile is activated.
        val selected =
            callback?.getSelectedItem(this, vh, item)?.let { f_2.c(item, it) }
                ?: false
        vh.binding.textView.isActivated = selected
        vh.binding.textView.text = item.text()
    }

    override fun onUnbindViewHolder(viewHolder: Presenter.ViewHolder) {
    }

}
