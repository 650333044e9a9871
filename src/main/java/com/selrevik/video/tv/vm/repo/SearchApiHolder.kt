/*
 * Creates one Retrofit proxy for SearchApi the first time this object is used.
 */
package com.selrevik.video.tv.vm.repo

import com.selrevik.video.tv.netapi.NetClients
import api.SearchApi

object SearchApiHolder {
    val api: SearchApi = NetClients.retrofit.create(SearchApi::class.java)
}
