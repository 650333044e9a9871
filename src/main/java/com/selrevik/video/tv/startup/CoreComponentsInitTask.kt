package com.selrevik.video.tv.startup

import com.selrevik.video.tv.pref.PrefManager
import com.selrevik.video.tv.utils.AppConstants
import java.io.File
import kv.storage.MmkvHolder
import task.InitTask

/**
 * 核心组件，可以被PrefManager依赖的初始化
 */
object CoreComponentsInitTask : InitTask("CoreComponentsInitTask", true, true) {
    override fun run() {
        // loads PrefManager before the storage root is set
        PrefManager
        MmkvHolder.rootDir = File(AppConstants.mmkvDir)
    }
}
