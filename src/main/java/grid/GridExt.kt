package grid

import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.ListRow
import androidx.recyclerview.widget.RecyclerView

/** Rebinds the shown items, e.g. after the delete mode changed how they look. */
fun RecyclerView.refreshItems() {
    // Rebinds every item in place without replacing any.
    adapter?.notifyItemRangeChanged(0, adapter?.itemCount ?: 0)
}

/** Removes [cell] from the row that holds it; true if it was found. */
fun ArrayObjectAdapter.removeCell(cell: Any): Boolean {
    for (i in 0 until size()) {
        val rowItems = (get(i) as? ListRow)?.adapter as? ArrayObjectAdapter ?: continue
        if (rowItems.remove(cell)) {
            // A row left empty is removed along with the cell, so no empty rows stay behind.
            if (rowItems.size() == 0) removeItems(i, 1)
            return true
        }
    }
    return false
}
