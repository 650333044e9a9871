/*
 * Shows a row title in a TextView, sized in sp on every bind from the constructor value, which
 * defaults to 20.
 */
package com.selrevik.video.tv.presenter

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
    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_movie_option_title, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(viewHolder: Presenter.ViewHolder, item: Any) {
        viewHolder as ViewHolder
        // Set on each bind so a recycled holder always carries this presenter's size.
        viewHolder.titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize)
        // Only a HeaderItem sets the text; any other item keeps whatever text the reused holder
        // had before.
        if (item is HeaderItem) {
            viewHolder.titleView.text = item.name
        }
    }

    override fun onUnbindViewHolder(viewHolder: Presenter.ViewHolder) {}

    class ViewHolder(view: View) : Presenter.ViewHolder(view) {
        val titleView: TextView = view.findViewById(R.id.tv_main_title)
    }
}
