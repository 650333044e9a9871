/*
 * Builds a presenter selector for content pages. One TypeZeroListRowPresenter is configured with
 * the page, and its shadow, select effect and kept child foreground are turned off. It is passed
 * to the base selector four times for ListRow, each time with a different item presenter class.
 * Footer items get a TypeFooterPresenter that carries the click listener.
 */
package com.selrevik.video.tv.content

import android.view.View
import androidx.leanback.widget.ListRow
import com.selrevik.video.statistics.Page
import com.selrevik.video.tv.base.BasePresenterSelector
import com.selrevik.video.tv.bean.Footer
import com.selrevik.video.tv.presenter.BigImageContentPresenter
import com.selrevik.video.tv.presenter.SmallHorizontalContentPresenter
import com.selrevik.video.tv.presenter.SmallVerticalContentPresenter
import com.selrevik.video.tv.presenter.TitlePresenter
import com.selrevik.video.tv.presenter.TypeFooterPresenter
import com.selrevik.video.tv.presenter.row.TypeZeroListRowPresenter

class ContentPresenterSelector(listener: View.OnClickListener?, page: Page) :
    BasePresenterSelector() {

    init {
        // Created once and reused for all four ListRow registrations, so these settings apply to
        // every one of them.
        val ts = TypeZeroListRowPresenter(page).apply {
            shadowEnabled = false
            selectEffectEnabled = false
            setKeepChildForeground(false)
        }
        addPresenterForClass(ListRow::class.java, ts, BigImageContentPresenter::class.java)
        addPresenterForClass(
            ListRow::class.java,
            ts,
            SmallHorizontalContentPresenter::class.java
        )
        addPresenterForClass(
            ListRow::class.java,
            ts,
            SmallVerticalContentPresenter::class.java
        )
        addPresenterForClass(ListRow::class.java, ts, TitlePresenter::class.java)

        addPresenter(Footer::class.java, TypeFooterPresenter(listener))
    }
}
