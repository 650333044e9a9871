package listener

import androidx.lifecycle.Observer
import com.selrevik.framework.util.ToastUtil

/** Tells the user when the server did not remove a favorite. */
object DeleteResultObserver : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        // Only a failure shows a toast; success stays silent.
        if (!value) ToastUtil.toast("删除失败")
    }
}
