/*
 * Creates one Retrofit proxy for SettingsApi the first time this object is used.
 */
package com.selrevik.video.tv.vm.repo

import com.selrevik.video.tv.netapi.NetClients
import api.SettingsApi

object SettingsApiHolder {
    val api = NetClients.retrofit.create(SettingsApi::class.java)
}
