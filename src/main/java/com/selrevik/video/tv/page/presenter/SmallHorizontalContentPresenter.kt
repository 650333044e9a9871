/*
 * Fills small landscape tiles with an image and a title from either a RecommendBlockItemCell or a
 * Banner. Both branches request the image at 640x360 and display it at a quarter of i_2.m() by a
 * quarter of i_2.k(). Any other item type leaves the tile's previous content in place.
 */
package com.selrevik.video.tv.page.presenter

import android.view.LayoutInflater
import android.view.ViewGroup
import c1.i_2
import com.selrevik.video.bean.parcel.Banner
import com.selrevik.video.tv.bean.RecommendBlockItemCell
import com.selrevik.video.tv.databinding.ItemSmallHorizontalLayoutBinding
import com.selrevik.video.tv.page.base.BaseViewHolder
import com.selrevik.video.tv.utils.FrescoImageLoader
import com.tencent.mars.xlog.Log

class SmallHorizontalContentPresenter : BasePresenter<Any, SmallHorizontalContentPresenter.ViewHolder>() {
    class ViewHolder(val binding: ItemSmallHorizontalLayoutBinding) :
        BaseViewHolder(binding.root)

    companion object {
        private const val TAG = "SmallHorizontalContentPresenter"
        /**
         * Held in the companion, so the count is shared by all instances and only grows.
         */
        private var inflatedCount = 0
    }

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        // The post-increment logs the count before this inflation, so the first holder logs 0.
        Log.d(TAG, "inflate row item count : " + inflatedCount++)

        val binding = ItemSmallHorizontalLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(vh: ViewHolder, item: Any) {
        when (item) {
            is RecommendBlockItemCell -> {
                vh.binding.ivImage.let {
                    FrescoImageLoader.loadImage(
                        it,
                        item.img,
                        reqWidth = 640,
                        reqHeight = 360,
                        width = i_2.m() / 4,
                        height = i_2.k() / 4
                    )
                }
                vh.binding.tvTitle.text = item.title
            }

            is Banner -> {
                // Uses the same sizing as the RecommendBlockItemCell branch but reads imageUrl
                // instead of img.
                vh.binding.ivImage.let {
                    FrescoImageLoader.loadImage(
                        it,
                        item.imageUrl,
                        reqWidth = 640,
                        reqHeight = 360,
                        width = i_2.m() / 4,
                        height = i_2.k() / 4
                    )
                }
                vh.binding.tvTitle.text = item.title
            }
        }
    }
}
