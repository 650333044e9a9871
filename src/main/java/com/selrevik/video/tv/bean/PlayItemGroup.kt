package com.selrevik.video.tv.bean

/** Up to ten episodes shown as one group, named by their first and last number ("1-10"). */
class PlayItemGroup(val items: List<PlayItem>) {
    /**
     * A group of one is named by its number alone, for example "7", and an empty list throws.
     */
    val name: String
        get() = if (items.size == 1) "${items[0].seq}" else "${items.first().seq}-${items.last().seq}"
}
