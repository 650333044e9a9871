package listener

import android.view.View
import com.selrevik.video.tv.fragment.HistoryListFragment
import com.selrevik.video.tv.pref.VideoRecordPref

/** "Delete all" of the watch history: every local record goes, and the list is emptied. */
class DeleteButtonClickListener(private val fragment: HistoryListFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        // Records are removed one key at a time, and a null key list removes nothing.
        VideoRecordPref.prefs.getAllKeys()?.forEach { VideoRecordPref.prefs.remove(it) }
        fragment.getAdapter().clear()
    }
}
