package observer

import androidx.lifecycle.Observer
import com.selrevik.video.tv.activity.HomeActivity
import com.selrevik.video.tv.bean.Channel
import java.io.File

/** The home screen's observers: 0 a downloaded update, otherwise the channel list. */
class HomeObserver(private val activity: HomeActivity, private val kind: Int) : Observer<Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun onChanged(value: Any?) {
        when (kind) {
            // Kind 0 expects a File or null; any other kind expects a channel list, or the cast
            // throws.
            0 -> activity.onUpgradeDownloaded(value as File?)
            else -> activity.onChannelsLoaded(value as List<Channel>)
        }
    }
}
