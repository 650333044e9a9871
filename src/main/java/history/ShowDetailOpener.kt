package history

import android.content.Intent
import appcontext.ContextProvider
import com.selrevik.video.statistics.Page
import com.selrevik.video.tv.activity.MovieActivity

/** Opens a show's detail page, saying which page it was opened from. */
object ShowDetailOpener {
    fun openShow(showIdCode: String, page: Page) {
        val context = ContextProvider.contextGetter()
        context.startActivity(Intent(context, MovieActivity::class.java).apply {
            putExtra("show_id_code", showIdCode)
            // Page must be Serializable or Parcelable to travel as an extra.
            putExtra("click_page", page)
            // The context may not be an activity, so the new-task flag is required.
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        })
    }
}
