package observer

import androidx.lifecycle.Observer
import com.selrevik.video.tv.base.BaseActivity

/** Kind 0: the screen's network icon follows the connection state. */
class StatusObserver(private val activity: BaseActivity, private val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            // Only true activates the icon, and other kinds do nothing.
            0 -> activity.networkIcon?.isActivated = value == true
        }
    }
}
