/*
 * Reads device facts: core counts from kernel CPU list files, total memory, the process's resource
 * limits and a list of su binary paths.
 */
package com.selrevik.framework.util

import android.app.ActivityManager
import android.content.Context
import java.io.File

object DeviceInfo {
    /** Set by [getTotalMemory]: the system's low-memory threshold, in bytes. */
    @Volatile
    var lowMemThreshold: Long = 0L

    val rootPaths = arrayOf(
        "/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/su", "/system/bin/.ext/.su",
        "/data/local/su", "/data/local/bin/su", "/data/local/xbin/su", "/su/bin/su"
    )

    /** Counts the cores of a list such as "0-3" or "0,2-5"; 0 when the file can't be read. */
    fun getCoresFromFile(path: String): Int {
        val text = try {
            File(path).readText().trim()
        } catch (e: Exception) {
            return 0
        }
        // The shape check keeps toInt from throwing, so a malformed list yields 0.
        if (!text.matches(Regex("[0-9]+(-[0-9]+)?(,[0-9]+(-[0-9]+)?)*"))) return 0
        return text.split(",").sumOf { part ->
            val bounds = part.split("-").map { it.toInt() }
            // Each part counts as one core or as an inclusive range, so "0,2-5" gives 1 + 4 = 5.
            if (bounds.size == 1) 1 else bounds[1] - bounds[0] + 1
        }
    }

    /**
     * Also records the low-memory threshold, so lowMemThreshold stays 0 until this runs.
     */
    fun getTotalMemory(context: Context): Long {
        val info = ActivityManager.MemoryInfo()
        (context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).getMemoryInfo(info)
        lowMemThreshold = info.threshold
        return info.totalMem
    }

    /**
     * Throws if the file cannot be read.
     */
    fun getProcessLimits(): String = File("/proc/self/limits").readText()
}
