/*
 * Builds a footer with back-to-top and look-around buttons whose click handlers are created with
 * this presenter and the value 1. Binding does nothing, since the footer has no item data.
 * findVerticalGridView walks up the view parents to the nearest VerticalGridView and returns null
 * when there is none.
 */
package com.selrevik.video.tv.presenter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.widget.TextView
import androidx.leanback.widget.Presenter
import com.selrevik.video.tv.R
import com.selrevik.video.tv.widgets.VerticalGridView
import com.selrevik.video.tv.page.PageClickListener
import com.selrevik.video.tv.page.fragment.ActionClickListener

class TypeFooterPresenter(val clickListener: View.OnClickListener? = null) :
    Presenter() {
    class ViewHolder(view: View) : Presenter.ViewHolder(view) {
        val backToTop: TextView = view.findViewById<TextView>(R.id.tv_back_to_top)
        val lookAround: TextView = view.findViewById<TextView>(R.id.tv_look_around)
    }

    /**
     * Taken from the first parent passed to onCreateViewHolder and reused to inflate every later
     * footer.
     */
    private var context: Context? = null

    fun findVerticalGridView(view: View): VerticalGridView? {
        // The search starts with the given view itself when it is a group, else with its parent
        var parent: ViewParent? = view as? ViewParent ?: view.parent
        // Each step moves one level up the hierarchy until a VerticalGridView is found or the
        // root's null parent ends the loop.
        while (parent != null) {
            if (parent is VerticalGridView) {
                return parent
            }
            parent = parent.getParent()
        }
        return null
    }

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        if (context == null) {
            context = parent.context
        }
        val view = LayoutInflater.from(context).inflate(R.layout.item_type_footer_layout, parent, false)
        view.findViewById<View>(R.id.tv_back_to_top).setOnClickListener(ActionClickListener(this, 1))
        view.findViewById<View>(R.id.tv_look_around).setOnClickListener(PageClickListener(this, 1))
        return ViewHolder(view)
    }

    override fun onBindViewHolder(viewHolder: Presenter.ViewHolder, item: Any) {
    }

    override fun onUnbindViewHolder(viewHolder: Presenter.ViewHolder) {
    }

}
