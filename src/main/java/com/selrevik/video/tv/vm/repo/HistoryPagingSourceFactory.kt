/*
 * Gives Paging a factory that builds a new history source on every call, all sharing
 * HistoryApiHolder's proxy.
 */
package com.selrevik.video.tv.vm.repo

import androidx.paging.PagingSource

internal object HistoryPagingSourceFactory : () -> PagingSource<String, Any> {
    override fun invoke(): PagingSource<String, Any> {
        return VideoHistoryPagingSource(HistoryApiHolder.api)
    }
}
