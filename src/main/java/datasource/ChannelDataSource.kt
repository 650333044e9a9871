package datasource

import com.selrevik.video.tv.bean.Channel

/** The channels the home pager shows, one page each. */
class ChannelDataSource {
    val channels = ArrayList<Channel>()

    fun update(list: List<Channel>) {
        // Replaces the whole list; an empty list leaves no channels.
        channels.clear()
        channels.addAll(list)
    }
}
