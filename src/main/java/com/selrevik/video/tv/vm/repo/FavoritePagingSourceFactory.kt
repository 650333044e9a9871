/*
 * Gives Paging a factory that builds a new favorites source on every call, all sharing
 * FavoriteApiHolder's proxy.
 */
package com.selrevik.video.tv.vm.repo

import androidx.paging.PagingSource

internal object FavoritePagingSourceFactory : () -> PagingSource<String, Any> {
    override fun invoke(): PagingSource<String, Any> {
        return VideoFavoritePagingSource(FavoriteApiHolder.api)
    }

}
