/*
 * Logs every uncaught exception with its stack trace and thread name through xlog, then flushes
 * the log appender, with true asking for a synchronous flush.
 */
package com.selrevik.video.tv.utils;

import com.tencent.mars.xlog.Log;

public class CrashHandler implements Thread.UncaughtExceptionHandler{
    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        Log.printErrStackTrace("CrashHandler", throwable, "thread : " + thread.getName() + " CRASH.......");
        Log.appenderFlush(true);
    }
}
