package image

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager

/** The app's image loader: Glide's request manager for a context. */
object ImageRequestManager {
    /**
     * Glide ties requests to the lifecycle when the context is an activity.
     */
    @JvmStatic
    fun with(context: Context): RequestManager = Glide.with(context)
}
