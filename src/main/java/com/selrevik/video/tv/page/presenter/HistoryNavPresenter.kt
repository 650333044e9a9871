/*
 * Renders a navigation list of titled entries for a Leanback row and marks one as selected. Each
 * Item pairs a NavSection with a display name and can travel through a Parcel. Equality covers
 * both fields, so a restored Item still matches selectedItem. Views get the click listener when
 * they are created, and the key listener, title, selected state and tag on each bind. selectedItem
 * must therefore be set before binding for the highlight to show.
 */
package com.selrevik.video.tv.page.presenter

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
) :
    Presenter() {
    enum class NavSection {
        VIEW_HISTORY,
        VIEW_FAVORITE,
        VIEW_SETTINGS,
        VIEW_FEEDBACK,
        VIEW_ACCOUNT
    }

    class Item(val id: NavSection, val name: String) : Parcelable {
        override fun describeContents() = 0

        /**
         * Writes the enum's name and then the name string; the Parcel constructor must read them
         * back in this same order.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(id.toString())
            parcel.writeString(name)
        }

        /**
         * A missing string makes the !! throw, and an unknown section name makes valueOf throw
         * IllegalArgumentException.
         */
        constructor(parcel: Parcel) : this(
            NavSection.valueOf(parcel.readString()!!),
            parcel.readString()!!
        )

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }

            if (javaClass != other?.javaClass) {
                return false
            }

            other as Item

            if (id != other.id) {
                return false
            }
            if (name != other.name) {
                return false
            }

            return true
        }

        /**
         * Matches equals: an id hash of h and a name hash of n give 31 * h + n.
         */
        override fun hashCode(): Int {
            var result = id.hashCode()
            result = 31 * result + name.hashCode()
            return result
        }

        override fun toString(): String {
            return "Item(id=$id, name='$name')"
        }

        companion object CREATOR : Parcelable.Creator<Item> {
            override fun createFromParcel(parcel: Parcel): Item {
                return Item(parcel)
            }

            override fun newArray(size: Int): Array<Item?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Read only during binding, so changing it does not restyle rows already shown until they are
     * bound again.
     */
    var selectedItem: Item? = null

    class ViewHolder(view: View) : Presenter.ViewHolder(view) {
        val titleView: TextView = view.findViewById(R.id.tv_main_title)
    }

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_history_nav_title, parent, false)
        return ViewHolder(view).also { setOnClickListener(it, listener) }
    }

    override fun onBindViewHolder(viewHolder: Presenter.ViewHolder, item: Any) {
        val viewHolderTyped = viewHolder as ViewHolder
        val itemTyped = item as Item
        viewHolderTyped.titleView.text = itemTyped.name
        viewHolderTyped.titleView.isSelected = itemTyped == selectedItem
        viewHolderTyped.titleView.setOnKeyListener(keyListener)
        // The click listener receives this view, so it can read the bound Item back from the tag.
        viewHolderTyped.view.tag = itemTyped
    }

    override fun onUnbindViewHolder(viewHolder: Presenter.ViewHolder) {
    }

}
