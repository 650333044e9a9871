/*
 * Finds a process name by pid among the running app processes, and decides main-process status by
 * comparing the current process's name with the package name.
 */
package com.selrevik.framework.util

import android.app.ActivityManager
import android.content.Context
import android.util.Log

object ProcessUtil {
    fun getProcessName(context: Context, pid: Int): String {
        // A null process list or any throwable from the lookup yields an empty string; only the
        // throwable case is logged.
        val processes = try {
            val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            manager.runningAppProcesses ?: return ""
        } catch (t: Throwable) {
            Log.e("ProcessUtil", "getAppNameByPid error: $t")
            return ""
        }

        // The first entry with a matching pid wins; null entries are skipped, and no match also
        // gives an empty string.
        for (info in processes) {
            if (info != null && info.pid == pid) return info.processName
        }
        return ""
    }

    fun isMainProcess(context: Context): Boolean =
        getProcessName(context, android.os.Process.myPid()) == context.packageName
}
