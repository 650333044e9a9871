package com.selrevik.video.tv.page

import com.selrevik.video.bean.parcel.PlayInfo
import com.selrevik.video.tv.page.presenter.BasePresenter
import com.selrevik.video.tv.page.presenter.ResolutionChoicePresenter
import com.selrevik.video.tv.vm.PlayerViewModel

/**
 * Supplies the resolution choice presenter with the player's current PlayInfo instead of the bound
 * item.
 */
class PlayInfoProvider(private val fragment: MovieFragment) :
    BasePresenter.PresenterItemProvider<ResolutionChoicePresenter.ViewHolder, PlayInfo> {
    override fun getCurrentPlayInfo(
        presenter: BasePresenter,
        holder: ResolutionChoicePresenter.ViewHolder,
        item: PlayInfo
    ): PlayInfo? {
        // The cast fails unless the fragment's view model is a PlayerViewModel; the result is null
        // when no PlayInfo is set.
        return (fragment.viewModel() as PlayerViewModel).currentPlayInfo.get()
    }
}
