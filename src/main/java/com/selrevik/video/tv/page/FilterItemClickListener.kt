/*
 * Handles clicks on the leanback filter screen. A channel starts a search, a recommended cell
 * opens show details, and a filter option (show type, language, year range, sort, region) replaces
 * the current choice. Each filter change resets the view model and drops every row after the first
 * six from the rows adapter. It then stores the new choice and the clicked option's position.
 * After any item, the clicked row's adapter is told all its items changed, so their selected state
 * is redrawn.
 */
package com.selrevik.video.tv.page

import androidx.leanback.widget.BaseOnItemViewClickedListener
import androidx.leanback.widget.ListRow
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.RowPresenter
import com.selrevik.video.tv.bean.Channel
import com.selrevik.video.bean.parcel.FilterLang
import com.selrevik.video.bean.parcel.FilterRegion
import com.selrevik.video.bean.parcel.FilterShowType
import com.selrevik.video.bean.parcel.FilterSort
import com.selrevik.video.bean.parcel.FilterYearRange
import com.selrevik.video.tv.bean.RecommendBlockItemCell
import com.selrevik.video.statistics.Page
import com.selrevik.video.statistics.PageType
import com.selrevik.video.tv.vm.FilterViewModel
import com.tencent.mars.xlog.Log
import navigation.ShowNavigator

class FilterItemClickListener(
    private val activity: FilterActivity
) : BaseOnItemViewClickedListener<Any> {

    override fun onItemClicked(itemViewHolder: Presenter.ViewHolder, item: Any, rowViewHolder: RowPresenter.ViewHolder, row: Any) {
        if (item is Channel) {
            activity.beginToSearch(item)
        } else if (item is FilterShowType) {
            // Clicking the option already selected skips the reset, so the current results stay.
            if (item != activity.filterViewModel().selection?.showType) {
                activity.filterViewModel().reset()
                // Keeps rows 0 to 5 and removes the rest; with 10 rows, removeItems(6, 4) drops
                // rows 6 to 9.
                activity.rowsAdapter().removeItems(6, activity.rowsAdapter().size() - 6)

                val showTypeList = activity.filterViewModel().showTypes[item.channelId]
                // The position is shifted by one: index 2 in the channel's list gives 3, and a
                // missing list or option gives -1 + 1 = 0.
                activity.selectedPosition = (showTypeList?.indexOf(item) ?: -1) + 1
                // The new selection keeps the current channel, which is null if nothing was
                // selected yet.
                activity.filterViewModel().selection = FilterViewModel.FilterSelection(
                    channel = activity.filterViewModel().selection?.channel,
                    showType = item
                )
            }
        } else if (item is FilterLang) {
            if (item != activity.filterViewModel().lang) {
                activity.filterViewModel().reset()
                activity.rowsAdapter().removeItems(6, activity.rowsAdapter().size() - 6)

                activity.selectedPosition = activity.filterViewModel().langs.indexOf(item) + 1
                activity.filterViewModel().lang = item
            }
        } else if (item is FilterYearRange) {
            if (item != activity.filterViewModel().yearRange) {
                activity.filterViewModel().reset()
                activity.rowsAdapter().removeItems(6, activity.rowsAdapter().size() - 6)

                activity.selectedPosition = activity.filterViewModel().yearRanges.indexOf(item) + 1
                activity.filterViewModel().yearRange = item
            }
        } else if (item is FilterSort) {
            if (item != activity.filterViewModel().sort) {
                activity.filterViewModel().reset()
                activity.rowsAdapter().removeItems(6, activity.rowsAdapter().size() - 6)

                // Unlike the other filters, the sort position is the raw list index without the +1
                // shift.
                activity.selectedPosition = activity.filterViewModel().sorts.indexOf(item)
                activity.filterViewModel().sort = item
            }
        } else if (item is FilterRegion) {
            if (item != activity.filterViewModel().region) {
                activity.filterViewModel().reset()
                activity.rowsAdapter().removeItems(6, activity.rowsAdapter().size() - 6)

                activity.selectedPosition = activity.filterViewModel().regions.indexOf(item) + 1
                activity.filterViewModel().region = item
            }
        } else if (item is RecommendBlockItemCell) {
            // A cell without a show is ignored.
            item.show?.let {
                ShowNavigator.toShowDetail(activity, it.showIdCode, Page(PageType.FILTER))
            }
        } else {
            Log.i(activity.logTag(), "unHandle item : $item")
        }
        (rowViewHolder.row as ListRow).also { row ->
            row.adapter.notifyItemRangeChanged(0, row.adapter.size())
        }
    }
}
