package navigation

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.tencent.mars.xlog.Log

object ShowNavigator {
    /** Hands a link to whatever on the device opens it. */
    fun openUrl(context: Context, url: String) {
        // Only a missing handler is caught, and the link is then logged and dropped.
        try {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (e: ActivityNotFoundException) {
            Log.e("ShowNavigator", "nothing opens $url")
        }
    }
}
