/*
 * Fills portrait tiles with an image and a title from a RecommendBlockItemCell or a Series, with
 * optional overlays and per-side margin overrides. The key listener is attached once for each
 * created view, and the overlay state is decided on each bind. The margins are written when the
 * view is attached to the window, so a changed margin takes effect on the next attach rather than
 * the next bind.
 */
package com.selrevik.video.tv.page.presenter

import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.leanback.widget.Presenter
import c1.i_2
import com.selrevik.video.tv.bean.RecommendBlockItemCell
import com.selrevik.video.tv.bean.ShowItem
import com.selrevik.video.tv.databinding.ItemSmallVerticalLayoutBinding
import com.selrevik.video.tv.page.base.BaseViewHolder
import com.selrevik.video.tv.utils.FrescoImageLoader

class SmallVerticalContentPresenter(
    val keyListener: View.OnKeyListener? = null,
) : BasePresenter<Any, SmallVerticalContentPresenter.ViewHolder>() {

    class ViewHolder(val binding: ItemSmallVerticalLayoutBinding) :
        BaseViewHolder(binding.root)

    // Negative sides leave the layout's own margin untouched.
    var margin = Rect(-1, -1, -1, -1)

    /**
     * Asked on every bind; when it is null or returns false, both overlays are hidden.
     */
    var visibilityCondition: (() -> Boolean)? = null

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        val binding =
            ItemSmallVerticalLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        keyListener?.let { binding.root.setOnKeyListener(it) }
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(vh: ViewHolder, item: Any) {
        val isFocused = visibilityCondition?.invoke() ?: false
        vh.binding.overlayIcon.isVisible = isFocused
        vh.binding.overlayView.isVisible = isFocused
        // Stores the bound item so listeners on the view can read it back.
        vh.view.tag = item

        when (item) {
            is RecommendBlockItemCell -> {
                vh.binding.ivImage.let {
                    // Requests the image at 420x600 and displays it a sixth of i_2.m() wide and a
                    // third of i_2.k() high. The Series branch uses the same sizes.
                    FrescoImageLoader.loadImage(
                        it,
                        item.img,
                        reqWidth = 420,
                        reqHeight = 600,
                        width = i_2.m() / 6,
                        height = i_2.k() / 3
                    )
                }
                vh.binding.tvTitle.text = item.title
            }

            is Series -> {
                vh.binding.ivImage.let {
                    FrescoImageLoader.loadImage(
                        it,
                        item.showImg,
                        reqWidth = 420,
                        reqHeight = 600,
                        width = i_2.m() / 6,
                        height = i_2.k() / 3
                    )
                }
                vh.binding.tvTitle.text = item.showTitle
            }
        }
    }

    override fun onUnbindViewHolder(viewHolder: Presenter.ViewHolder) {
    }

    override fun onViewAttachedToWindow(holder: Presenter.ViewHolder) {
        super.onViewAttachedToWindow(holder)

        val vh = holder as ViewHolder
        val p = vh.binding.root.layoutParams
        // Other layout param types get no margin changes. Values are in pixels: for example,
        // Rect(16, -1, 16, -1) sets the left and right margins to 16 px and keeps top and bottom
        // from the layout.
        if (p is ViewGroup.MarginLayoutParams) {
            if (margin.left >= 0) {
                p.leftMargin = margin.left
            }
            if (margin.right >= 0) {
                p.rightMargin = margin.right
            }
            if (margin.top >= 0) {
                p.topMargin = margin.top
            }
            if (margin.bottom >= 0) {
                p.bottomMargin = margin.bottom
            }
        }
    }
}
