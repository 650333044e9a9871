// Stand-in for the APK-signature channel reader (Walle, served by no registry here). The channel
// lives in the signing block of a packaged APK; an app run from classes, as under Robolectric, has
// none, so there is no packaged channel and the manifest's tv_channel is used.
package channelreader

import android.content.Context

object ChannelReader {
    fun getChannel(context: Context): String? = null
}
