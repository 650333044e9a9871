package com.selrevik.video.tv.presenter.row

import androidx.leanback.widget.BaseOnItemViewClickedListener
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.Row
import androidx.leanback.widget.RowPresenter
import com.selrevik.video.tv.bean.RecommendBlockItemCell
import history.ShowDetailOpener

/** A click on a show of a row opens its detail page, as seen from the row's page. */
class PageItemClickListener(private val presenter: TypeZeroListRowPresenter) : BaseOnItemViewClickedListener<Row> {
    override fun onItemClicked(itemViewHolder: Presenter.ViewHolder?, item: Any?, rowViewHolder: RowPresenter.ViewHolder?, row: Row?) {
        // A cell is unwrapped to its show and a ShowItem is used as is; any other item is ignored.
        val show = (item as? RecommendBlockItemCell)?.show ?: (item as? com.selrevik.video.tv.bean.ShowItem) ?: return
        // presenter.page is read at click time.
        ShowDetailOpener.openShow(show.showIdCode, presenter.page)
    }
}
