/*
 * Binds vertical cover cards for two item types, loading a cropped cover image and a title into
 * each and toggling a delete overlay. The optional key listener is attached once when the view is
 * created. The optional visibilityCheck is queried on every bind to decide whether the card shows
 * its delete overlay. The bound item is stored as the view's tag for whoever handles keys or
 * clicks.
 */
package com.selrevik.video.tv.presenter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.leanback.widget.Presenter
import com.selrevik.video.tv.R
import com.selrevik.video.tv.bean.RecommendBlockItemCell
import com.selrevik.video.tv.bean.ShowItem
import com.selrevik.framework.util.DensityUtils
import com.bumptech.glide.request.RequestOptions as LoadOptions
import callback.ResultCallback
import image.ImageRequestManager

class SmallVerticalContentPresenter (
    val keyListener: View.OnKeyListener? = null,
    val visibilityCheck: ResultCallback<Unit, Boolean>? = null
) : Presenter() {
    class ViewHolder(view: View) : Presenter.ViewHolder(view) {
        val imageView: ImageView = view.findViewById(R.id.iv_image)
        val titleView: TextView = view.findViewById(R.id.tv_title)
        val deleteIcon: ImageView = view.findViewById(R.id.iv_delete)
        val deleteBackground: View = view.findViewById(R.id.bg_delete)
    }

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_small_vertical_layout, parent, false)
         keyListener?.let {
             view.setOnKeyListener(it)
         }
        return ViewHolder(view)
    }

    override fun onBindViewHolder(viewHolder: Presenter.ViewHolder, item: Any) {
        viewHolder as ViewHolder
        val context = viewHolder.titleView.context
        // No callback means not editable; for example, a callback returning true makes both the
        // delete icon and its background VISIBLE, while false or no callback sets them GONE.
        val isEditable = visibilityCheck?.invoke(null) ?: false
        val bgIconVisibility= if (isEditable) View.VISIBLE else View.GONE
        viewHolder.deleteIcon.visibility = bgIconVisibility
        viewHolder.deleteBackground.visibility = bgIconVisibility
        viewHolder.view.tag = item
        // Items of any other type still get the tag and the delete visibility, but their image and
        // title are left as they were.
        when (item) {
            is RecommendBlockItemCell -> {
                // The cover URL is the item's image path with "_500x700.jpg" appended, cropped to
                // fill a 124 by 186 dp target, with vertical_cover shown until it loads.
                ImageRequestManager.with(context).load(item.img + "_500x700.jpg")
                    .apply(
                        LoadOptions().centerCrop()
                            .override(DensityUtils.dpToPx(context, 124), DensityUtils.dpToPx(context, 186))
                            .placeholder(R.drawable.vertical_cover)
                    )
                    .into(viewHolder.imageView)
                viewHolder.titleView.text = item.title
            }
            is ShowItem -> {
                ImageRequestManager.with(context).load(item.showImg + "_500x700.jpg")
                    .apply(
                        LoadOptions().centerCrop()
                            .override(DensityUtils.dpToPx(context, 124), DensityUtils.dpToPx(context, 186))
                            .placeholder(R.drawable.vertical_cover)
                    )
                    .into(viewHolder.imageView)
                viewHolder.titleView.text = item.showTitle
            }
        }
    }

    override fun onUnbindViewHolder(viewHolder: Presenter.ViewHolder) {}

}
