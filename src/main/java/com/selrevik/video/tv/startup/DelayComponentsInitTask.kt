/*
 * Reports app and user metadata to Statistics, then writes one-time device diagnostics to the xlog
 * log. run builds two maps, the second in insertion order with a user entry only for a logged-in
 * user, and then calls logDeviceInfo. That method gathers the CPU core count, memory figures, the
 * open-file limit, a root check and storage state, and logs them as a few INFO lines. The core
 * count, file limit and root probes catch their own exceptions and fall back to defaults.
 */
package com.selrevik.video.tv.startup

import android.app.ActivityManager
import android.content.Context
import android.os.Process
import com.selrevik.framework.util.CpuDirFilter
import com.selrevik.framework.util.DeviceInfo
import com.selrevik.framework.util.FileUtils
import com.selrevik.framework.util.ProcessUtil
import com.selrevik.video.statistics.Statistics
import com.selrevik.video.tv.pref.SessionPref
import com.selrevik.video.tv.utils.AppConfig
import com.tencent.mars.xlog.Log
import appcontext.ContextProvider
import java.io.File
import java.util.regex.Matcher
import java.util.regex.Pattern
import task.InitTask

/**
 * 延迟组件
 */
object DelayComponentsInitTask : InitTask("DelayComponentsInitTask", false, false) {
    override fun run() {
        val metaInfo = HashMap<String, String>().apply {
            put("market_id", AppConfig.marketId)
            put("versioncode", AppConfig.versionCode.toString())
            put("app_version", AppConfig.versionName)
            put("app_name", AppConfig.context.packageName)
        }
        Statistics.setAppInfo(metaInfo)

        val userMetaInfo = linkedMapOf<String, String>().apply {
            put("vCode", AppConfig.versionCode.toString())
            put("vName", AppConfig.versionName)
            put("client", AppConfig.client)
            put("channel", AppConfig.marketId)
            // 登录之后
            SessionPref.userInfo?.userId?.takeIf { it > 0 }?.let {
                put("user", it.toString())
            }
        }
        Statistics.setUserInfo(userMetaInfo)

        val tag = AppConfig.tag
        Log.i(tag, "------${AppConfig.tag} init------")

        logDeviceInfo(
            tag,
            AppConfig.versionName,
            AppConfig.versionCode,
            ProcessUtil.getProcessName(AppConfig.context, Process.myPid()),
            ProcessUtil.isMainProcess(AppConfig.context)
        )
    }

    private fun logDeviceInfo(
        tag: String,
        versionName: String,
        versionCode: Int,
        processName: String,
        isMainProcess: Boolean
    ) {
        Log.i(
            tag,
            "app version: $versionName, app code: $versionCode, process: $processName, is mainprocess: $isMainProcess"
        )
        Log.i(AppConfig.tag, Log.getSysInfo())

        val context = AppConfig.context
        // report device core number
        var cpuCoreNum = try {
            // The core count tries the possible list first, then present, then counts the CPU
            // directories accepted by CpuDirFilter. A 0 from all three, or an exception, ends as 1
            // below.
            var count = DeviceInfo.getCoresFromFile("/sys/devices/system/cpu/possible")
            if (count == 0) {
                count = DeviceInfo.getCoresFromFile("/sys/devices/system/cpu/present")
            }
            if (count == 0) {
                count = File("/sys/devices/system/cpu/").listFiles(CpuDirFilter())?.size ?: 0
            }
            count
        } catch (e: Exception) {
            0
        }
        if (cpuCoreNum == 0) {
            cpuCoreNum = 1
        }
        // report device total memory
        val totalMemory = DeviceInfo.getTotalMemory(context)
        // report device free memory
        val availMem =
            (context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).run {
                ActivityManager.MemoryInfo().apply { getMemoryInfo(this) }
            }
        // availMem is in bytes and is logged in KB, so 2,147,483,648 bytes logs as 2097152.
        val freeMemory = availMem.availMem / 1024

        // low memory threshold
        var lowMemThreshold = DeviceInfo.lowMemThreshold
        // When the threshold reads 0, getTotalMemory is called with its result discarded and the
        // threshold is read again.
        if (0L == lowMemThreshold) {
            DeviceInfo.getTotalMemory(context)
            lowMemThreshold = DeviceInfo.lowMemThreshold
        }

        // is low memory ?
        val mi =
            (context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).let {
                ActivityManager.MemoryInfo().also(it::getMemoryInfo)
            }
        val isLowMemory = mi.lowMemory

        // app consume max memory
        val appMaxMemory = Runtime.getRuntime().maxMemory() / 1024
        // limited fd size
        var limitFdSize: Long = -1
        try {
            val result = DeviceInfo.getProcessLimits()
            result.trim().split("\n").forEach {
                if (it.startsWith("Max open files")) {
                    val pattern: Pattern = Pattern.compile("\\d+")
                    val matcher: Matcher = pattern.matcher(it)
                    if (matcher.find()) {
                        // Takes the first number on the line, so "Max open files 1024 4096 files"
                        // gives 1024.
                        limitFdSize = matcher.group().toLong()
                    }
                    return@forEach
                }
            }
        } catch (e: Exception) {
            Log.e("PerformanceUtil", "getLimitFdSize failed: $e")
        }

        var isRoot = false
        // isRoot becomes true as soon as one listed path exists; an exception leaves it false.
        try {
            val paths = DeviceInfo.rootPaths
            for (path in paths) {
                if (File(path).exists()) {
                    isRoot = true
                    break
                }
            }
        } catch (e: Exception) {
        }

        Log.i(
            AppConfig.tag,
            "device core number: $cpuCoreNum, total memory: $totalMemory," +
                    " free memory: $freeMemory, low memory threadhold: $lowMemThreshold," +
                    " is low memory: $isLowMemory, process max memory: $appMaxMemory," +
                    " limited fd size: $limitFdSize, is root: $isRoot"
        )

        // 额外打印埋点目录的挂载情况
        ContextProvider.contextGetter().externalCacheDir?.also { dir ->
            Log.i(
                AppConfig.tag,
                "external directory : ${dir.parent!!} exhaust : ${FileUtils.getExhaust(File(dir.parent!!))}"
            )
        }

        // The internal files dir is always logged, while the external line above appears only when
        // externalCacheDir is available.
        Log.i(
            AppConfig.tag,
            "internal directory : ${ContextProvider.contextGetter().filesDir.absolutePath} exhaust : " +
                    "${FileUtils.getExhaust(File(ContextProvider.contextGetter().filesDir.absolutePath))}"
        )
        Log.i(AppConfig.tag, "--------------------")
    }
}
