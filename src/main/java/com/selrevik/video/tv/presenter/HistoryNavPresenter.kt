/*
 * Renders the navigation titles of a leanback row. Each bound Item shows its name, is marked
 * selected when it equals selectedItem, and is stored as the view's tag. The click listener is
 * attached once per created holder, while the key listener is set on every bind. Both handlers can
 * then read the tag to know which section was hit.
 */
package com.selrevik.video.tv.presenter

import android.os.Parcel
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.leanback.widget.Presenter
import com.selrevik.video.tv.R

class HistoryNavPresenter(
    private val keyListener: View.OnKeyListener,
    private val listener: View.OnClickListener
) : Presenter() {
    /**
     * Compared by equals, so any Item with the same id and name counts as selected; a change shows
     * only on views bound after it is set.
     */
    var selectedItem: Item? = null

    class ViewHolder(view: View) : Presenter.ViewHolder(view) {
        val titleView: TextView = view.findViewById(R.id.tv_main_title)
    }

    override fun onCreateViewHolder(parent: ViewGroup): Presenter.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_history_nav_title, parent, false)
        val vh = ViewHolder(view)
        setOnClickListener(vh, listener)
        return vh
    }

    override fun onBindViewHolder(viewHolder: Presenter.ViewHolder, item: Any) {
        val holder = viewHolder as ViewHolder
        val i = item as Item
        holder.titleView.text = i.name
        holder.titleView.isSelected = i == selectedItem
        holder.view.setOnKeyListener(keyListener)
        viewHolder.view.tag = i
    }

    override fun onUnbindViewHolder(viewHolder: Presenter.ViewHolder) {}

    enum class NavSection {
        VIEW_HISTORY,
        VIEW_FAVORITE,
        VIEW_SETTINGS,
        VIEW_FEEDBACK,
        VIEW_ACCOUNT,
    }

    class Item(val id: NavSection, val name: String) : Parcelable {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as Item

            // Two items match only when both section and name are equal, which is what the
            // selected check in onBindViewHolder relies on.
            if (id != other.id) return false
            if (name != other.name) return false

            return true
        }

        override fun hashCode(): Int {
            var result = id.hashCode()
            result = 31 * result + name.hashCode()
            return result
        }

        override fun toString(): String {
            return "Item(id=$id, name='$name')"
        }

        override fun describeContents() = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // The enum is written by its name and read back with valueOf, so a null string or a
            // name no constant has makes reading throw.
            parcel.writeString(id.toString())
            parcel.writeString(name)
        }

        constructor(parcel: Parcel) : this(NavSection.valueOf(parcel.readString()!!), parcel.readString()!!)

        companion object CREATOR : Parcelable.Creator<Item> {
            override fun createFromParcel(parcel: Parcel) = Item(parcel)
            override fun newArray(size: Int) = arrayOfNulls<Item>(size)
        }
    }
}
