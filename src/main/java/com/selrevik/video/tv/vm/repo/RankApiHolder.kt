package com.selrevik.video.tv.vm.repo

import com.selrevik.video.tv.netapi.NetClients
import api.RankApi

object RankApiHolder {
    /**
     * Created once, on first access to this holder.
     */
    val api = NetClients.retrofit.create(RankApi::class.java)
}
