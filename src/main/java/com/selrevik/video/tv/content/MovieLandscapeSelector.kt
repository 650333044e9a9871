/*
 * Builds a presenter selector in which HeaderItem objects get a MovieOptionsTitlePresenter.
 * ListRow entries share one FilterListRowPresenter, which is passed to the base selector with
 * three item presenter classes: speed options, episode groups and episode content. The row
 * presenter receives the child-selection listener and the item click listener, and its shadow,
 * select effect and kept child foreground are turned off.
 */
package com.selrevik.video.tv.content

import androidx.leanback.widget.BaseOnItemViewClickedListener
import androidx.leanback.widget.HeaderItem
import androidx.leanback.widget.ListRow
import androidx.leanback.widget.OnChildLaidOutListener
import androidx.leanback.widget.OnChildViewHolderSelectedListener
import com.selrevik.video.tv.base.BasePresenterSelector
import com.selrevik.video.tv.presenter.EpisodeContentPresenter
import com.selrevik.video.tv.presenter.EpisodeGroupPresenter
import com.selrevik.video.tv.presenter.MovieOptionsTitlePresenter
import com.selrevik.video.tv.presenter.SpeedOptionsPresenter
import com.selrevik.video.tv.presenter.row.FilterListRowPresenter

class MovieLandscapeSelector(
    listener: OnChildViewHolderSelectedListener? = null,
    layoutListener: OnChildLaidOutListener? = null,
    itemViewClickedListener: BaseOnItemViewClickedListener<*>? = null
) : BasePresenterSelector() {
    init {
        addPresenter(HeaderItem::class.java, MovieOptionsTitlePresenter())
        val filter = FilterListRowPresenter(
            listener,
            null
        ).apply {
            onItemViewClickedListener = itemViewClickedListener
            shadowEnabled = false
            selectEffectEnabled = false
            setKeepChildForeground(false)
        }
        // The same filter instance backs all three registrations, so its listeners and flags hold
        // for speed, episode-group and episode rows alike.
        addPresenterForClass(ListRow::class.java, filter, SpeedOptionsPresenter::class.java)
        addPresenterForClass(ListRow::class.java, filter, EpisodeGroupPresenter::class.java)
        addPresenterForClass(ListRow::class.java, filter, EpisodeContentPresenter::class.java)
    }
}
