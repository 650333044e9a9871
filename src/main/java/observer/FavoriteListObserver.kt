package observer

import androidx.lifecycle.Observer
import com.selrevik.video.tv.bean.ShowItem
import com.selrevik.video.tv.fragment.FavoriteFragment

/** Each page of favorites goes into the favorites list. */
class FavoriteListObserver(private val fragment: FavoriteFragment) : Observer<List<ShowItem>> {
    /**
     * Gets each page on its own, not the list so far.
     */
    override fun onChanged(value: List<ShowItem>) = fragment.onFavoritesLoaded(value)
}
