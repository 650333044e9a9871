/*
 * Creates one Retrofit proxy for HistoryApi the first time this object is used.
 */
package com.selrevik.video.tv.vm.repo

import com.selrevik.video.tv.netapi.NetClients
import api.HistoryApi

internal object HistoryApiHolder {
    val api = NetClients.retrofit.create(HistoryApi::class.java)
}
