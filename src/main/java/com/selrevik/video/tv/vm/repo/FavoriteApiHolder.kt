/*
 * Creates one Retrofit proxy for FavoriteApi the first time this object is used.
 */
package com.selrevik.video.tv.vm.repo

import com.selrevik.video.tv.netapi.NetClients
import api.FavoriteApi

internal object FavoriteApiHolder {
    val api = NetClients.retrofit.create(FavoriteApi::class.java)
}
