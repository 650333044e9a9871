/*
 * Sets up a presenter selector for filter screens. A single FilterListRowPresenter receives the
 * child-selection and layout listeners plus the item click listener. It is passed to the base
 * selector for ListRow together with the small vertical item presenter class. Footer and
 * SettingsCheckbox items each get their own presenter, and both use footerListener, so one click
 * handler serves both kinds.
 */
package com.selrevik.video.tv.content

import android.view.View
import androidx.leanback.widget.BaseOnItemViewClickedListener
import androidx.leanback.widget.ListRow
import androidx.leanback.widget.OnChildLaidOutListener
import androidx.leanback.widget.OnChildViewHolderSelectedListener
import com.selrevik.video.tv.base.BasePresenterSelector
import com.selrevik.video.tv.bean.Footer
import com.selrevik.video.tv.bean.SettingsCheckbox
import com.selrevik.video.tv.presenter.SettingsCheckBoxPresenter
import com.selrevik.video.tv.presenter.SmallVerticalContentPresenter
import com.selrevik.video.tv.presenter.TypeFooterPresenter
import com.selrevik.video.tv.presenter.row.FilterListRowPresenter

/**
 * Every listener defaults to null, so a caller can pass only the ones it needs; each value is
 * handed to the presenters as given.
 */
class FilterPresenterSelector(
    listener: OnChildViewHolderSelectedListener? = null,
    layoutListener: OnChildLaidOutListener? = null,
    footerListener: View.OnClickListener? = null,
    itemViewClickedListener: BaseOnItemViewClickedListener<*>? = null
) : BasePresenterSelector() {
    init {
        val filter = FilterListRowPresenter(
            listener,
            layoutListener
        ).apply {
            onItemViewClickedListener = itemViewClickedListener
            shadowEnabled = false
            selectEffectEnabled = false
            setKeepChildForeground(false)
        }
        addPresenterForClass(
            ListRow::class.java,
            filter,
            SmallVerticalContentPresenter::class.java
        )
        addPresenter(Footer::class.java, TypeFooterPresenter(footerListener))
        addPresenter(SettingsCheckbox::class.java, SettingsCheckBoxPresenter(footerListener))
    }
}
