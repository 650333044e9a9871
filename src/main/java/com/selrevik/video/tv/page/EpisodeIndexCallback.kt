/*
 * On a true result, selects the stored episode index and page in the fragment's two lists.
 */
package com.selrevik.video.tv.page

import callback.BooleanCallback

class EpisodeIndexCallback(private val fragment: MovieFragment,  private val index: Int,  private val page: Int) : BooleanCallback {
    override fun onResult(b: Boolean): Any? {
        if (b) {
            MovieFragment.selectPosition(fragment.episodeList, index)
            MovieFragment.selectPosition(fragment.pageList, page)
        }
        // Returns null either way.
        return null
    }
}
