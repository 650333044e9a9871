/*
 * Shows row header titles for a movie options list, drawing every title at the one text size, in
 * sp, given to the constructor.
 */
package com.selrevik.video.tv.page.presenter

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.leanback.widget.HeaderItem
import androidx.leanback.widget.Presenter
import com.selrevik.video.tv.R

class MovieOptionsTitlePresenter(private val textSize: Float = 20f) :
    Presenter() {

    class ViewHolder(view: View) : Presenter.ViewHolder(view) {
        val titleView: TextView = view.findViewById(R.id.tv_main_title)
    }

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_movie_option_title, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(viewHolder: Presenter.ViewHolder, item: Any) {
        val viewHolderTyped = viewHolder as ViewHolder
        // The size is reapplied on each bind. Items that are not a HeaderItem leave whatever text
        // the view already holds.
        viewHolderTyped.titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize)
        if (item is HeaderItem) {
            viewHolderTyped.titleView.text = item.name
        }
    }

    override fun onUnbindViewHolder(viewHolder: Presenter.ViewHolder) {
    }
}
