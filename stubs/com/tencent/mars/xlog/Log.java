// Stand-in for Tencent Mars xlog's Log (the artifact is served by no registry here): the members
// the app calls, writing through the installed LogImp, or android.util.Log until one is set.
package com.tencent.mars.xlog;

public class Log {
    /**
     * Has only two methods, unlike Mars xlog's LogImp, which has one method per level taking file,
     * function, line, process and thread arguments, plus appender control.
     */
    public interface LogImp {
        void log(int level, String tag, String msg);
        void flush(boolean sync);
    }

    private static LogImp imp = null;

    public static void setLogImp(LogImp logImp) {
        imp = logImp;
    }

    private static void write(int level, String tag, String format, Object... args) {
        String msg = args == null || args.length == 0 ? format : String.format(format, args);
        if (imp != null) {
            imp.log(level, tag, msg);
        } else {
            android.util.Log.println(level, tag == null ? "" : tag, msg == null ? "null" : msg);
        }
    }

    public static void v(String tag, String format, Object... args) { write(android.util.Log.VERBOSE, tag, format, args); }
    public static void d(String tag, String format, Object... args) { write(android.util.Log.DEBUG, tag, format, args); }
    public static void i(String tag, String format, Object... args) { write(android.util.Log.INFO, tag, format, args); }
    public static void w(String tag, String format, Object... args) { write(android.util.Log.WARN, tag, format, args); }
    public static void e(String tag, String format, Object... args) { write(android.util.Log.ERROR, tag, format, args); }

    public static void e(String tag, String msg, Throwable tr) {
        write(android.util.Log.ERROR, tag, msg + "\n" + android.util.Log.getStackTraceString(tr));
    }

    public static void printErrStackTrace(String tag, Throwable tr, String format, Object... args) {
        String msg = args == null || args.length == 0 ? format : String.format(format, args);
        write(android.util.Log.ERROR, tag, msg + "\n" + android.util.Log.getStackTraceString(tr));
    }

    public static void appenderFlush(boolean sync) {
        if (imp != null) imp.flush(sync);
    }

    public static String getSysInfo() {
        return "[Device:" + android.os.Build.MODEL + " SDK:" + android.os.Build.VERSION.SDK_INT + "]";
    }
}
