/*
 * xCrash hooks: CrashMarkerCallback leaves a marker file when a crash is caught, and CrashLogger
 * routes xCrash's log calls into xlog.
 */
package com.selrevik.video.tv.startup

import com.selrevik.framework.util.FileUtils
import com.tencent.mars.xlog.Log
import java.io.File
import kotlin.jvm.internal.Ref
import xcrash.ICrashCallback
import xcrash.ILogger

/**
 * Writes the crash marker that HighPriorityInitTask uploads with feedback on the next start.
 */
class CrashMarkerCallback(private val crashFile: Ref.ObjectRef<File>) : ICrashCallback {
    override fun onCrash(logPath: String?, emergency: String?) {
        try {
            // The file is read from the ref at crash time. A failure to create it is only logged,
            // and the write below is tried anyway.
            FileUtils.createFile(crashFile.element)
        } catch (e: Exception) {
            Log.e("FileUtils", "ensure file failed ", e)
        }
        // The marker names the log path, or the emergency text when no path was given.
        crashFile.element.writeText("TV Java crash[" + (logPath ?: emergency) + "].")
    }
}

/** xCrash's own log lines, into xlog. */
object CrashLogger : ILogger {
    override fun v(tag: String, msg: String) = Log.v(tag, msg)
    /**
     * Each overload with a throwable goes to printErrStackTrace, so the log level is lost for
     * those calls.
     */
    override fun v(tag: String, msg: String, tr: Throwable?) = Log.printErrStackTrace(tag, tr, msg)
    override fun d(tag: String, msg: String) = Log.d(tag, msg)
    override fun d(tag: String, msg: String, tr: Throwable?) = Log.printErrStackTrace(tag, tr, msg)
    override fun i(tag: String, msg: String) = Log.i(tag, msg)
    override fun i(tag: String, msg: String, tr: Throwable?) = Log.printErrStackTrace(tag, tr, msg)
    override fun w(tag: String, msg: String) = Log.w(tag, msg)
    override fun w(tag: String, msg: String, tr: Throwable?) = Log.printErrStackTrace(tag, tr, msg)
    override fun e(tag: String, msg: String) = Log.e(tag, msg)
    override fun e(tag: String, msg: String, tr: Throwable?) = Log.printErrStackTrace(tag, tr, msg)
}
