/*
 * Supplies each presenter item with the movie fragment's play info, read from its player view
 * model when provide is called, ignoring the presenter, holder and item passed in.
 */
package com.selrevik.video.tv.page

import com.selrevik.video.tv.page.base.BaseViewHolder
import com.selrevik.video.tv.page.presenter.BasePresenter
import com.selrevik.video.tv.vm.PlayerViewModel

class PlayInfoProvider(private val fragment: MovieFragment) : BasePresenter.PresenterItemProvider {
    override fun provide(
        presenter: BasePresenter,
        holder: BaseViewHolder,
        item: Any
    ): Any? {
        return (fragment.viewModel() as PlayerViewModel).currentPlayInfo.get()
    }
}
