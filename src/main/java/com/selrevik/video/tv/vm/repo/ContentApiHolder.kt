/*
 * Creates one Retrofit proxy for ContentApi the first time this object is used.
 */
package com.selrevik.video.tv.vm.repo

import com.selrevik.video.tv.netapi.NetClients
import api.ContentApi

object ContentApiHolder {
    val api = NetClients.retrofit.create(ContentApi::class.java)
}
