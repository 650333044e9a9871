/*
 * Ignores the boolean and reselects the current episode and its page in the fragment's lists.
 */
package com.selrevik.video.tv.page

import callback.BooleanCallback
import listener.EpisodeListener

class EpisodeStateUpdater(private val fragment: MovieFragment) : EpisodeListener, BooleanCallback {
    override fun onResult(b: Boolean): Any? {
        val series = fragment.vm.currentSeries()
        val plays = series?.plays
        // This is 0 without a series or play list, and indexOf yields -1 for an absent episode.
        val selectedIndex = if (series == null || plays == null) 0 else plays.indexOf(fragment.vm.currentEpisode())
        // each page holds ten episodes
        val page = selectedIndex / 10
        MovieFragment.selectPosition(fragment.episodeList, selectedIndex)
        MovieFragment.selectPosition(fragment.pageList, page)
        return null
    }
}
