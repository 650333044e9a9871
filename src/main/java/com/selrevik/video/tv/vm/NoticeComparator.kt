package com.selrevik.video.tv.vm

import com.selrevik.video.bean.netapi.response.Notice

/** Higher priority first, then the newer (higher id) notice. */
class NoticeComparator : Comparator<Notice> {
    /**
     * The arguments are swapped so both keys sort in descending order.
     */
    override fun compare(a: Notice, b: Notice): Int =
        compareValuesBy(b, a, { it.priority }, { it.id })
}
