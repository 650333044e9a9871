// Stand-in for ExoPlayer 2's util.Log (ExoPlayer 2 comes with an OkHttp 4 extension that clashes
// with the OkHttp 3 the app needs): the logger hook the app installs.
package com.google.android.exoplayer2.util;

public final class Log {
    public interface Logger {
        void d(String tag, String message);
        void i(String tag, String message);
        void w(String tag, String message);
        void e(String tag, String message);
    }

    private static volatile Logger logger = null;

    public static void setLogger(Logger newLogger) {
        logger = newLogger;
    }

    public static Logger getLogger() {
        return logger;
    }
}
