package com.selrevik.video.tv.bean

/** A search keyword; [type] 2 matches show names, 1 actors. */
class KeywordInfo(val text: String?, val type: Int)
