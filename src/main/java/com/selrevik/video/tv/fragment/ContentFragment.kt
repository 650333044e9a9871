package com.selrevik.video.tv.fragment

import android.net.Uri
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.selrevik.video.tv.bean.Channel

/**
 * The content page of one channel on the home screen.
 */
class ContentFragment : Fragment() {

    /** The screen hosting the page: it shows or hides its title bar on "uriShowTitle"/"uriHideTitle". */
    interface Host {
        fun handleUri(uri: Uri)
    }

    companion object {
        fun newInstance(channel: Channel) = ContentFragment().apply {
            arguments = Bundle().apply { putParcelable("channel", channel) }
        }
    }
}
