/*
 * Supplies presenter item data by ignoring the presenter, holder and item and returning the
 * fragment view model's current episode.
 */
package com.selrevik.video.tv.page

import com.selrevik.video.tv.page.base.BaseViewHolder
import com.selrevik.video.tv.page.presenter.BasePresenter

class MovieEpisodeBinder(private val fragment: MovieFragment) : BasePresenter.PresenterItemProvider {
    override fun provide(
        presenter: BasePresenter,
        holder: BaseViewHolder,
        item: Any
    ): Any? {
        return fragment.vm.currentEpisode()
    }
}
