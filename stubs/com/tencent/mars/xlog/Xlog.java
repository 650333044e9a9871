// Stand-in for Tencent Mars xlog's Xlog (served by no registry here): instead of its native
// mmap appender it appends the lines to <logDir>/<prefix>.xlog and echoes them to the console when
// asked.
package com.tencent.mars.xlog;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Xlog implements Log.LogImp {
    public static final int LEVEL_ALL = 0;
    public static final int LEVEL_INFO = 2;
    public static final int AppednerModeAsync = 0;

    private static int level = LEVEL_ALL;
    private static File file = null;
    private static boolean console = false;

    /**
     * isLoadLib, mode, cacheDir and pubKey are ignored here, so lines go out as plain text, where
     * Mars can encrypt them with pubKey.
     */
    public static void open(boolean isLoadLib, int logLevel, int mode, String cacheDir, String logDir,
                            String namePrefix, String pubKey) {
        level = logLevel;
        File dir = new File(logDir);
        dir.mkdirs();
        file = new File(dir, namePrefix + ".xlog");
    }

    public static void setConsoleLogOpen(boolean open) {
        console = open;
    }

    @Override
    public synchronized void log(int priority, String tag, String msg) {
        // Android priorities start at VERBOSE = 2; xlog levels at LEVEL_ALL = 0.
        if (priority - 2 < level) return;
        if (console) android.util.Log.println(priority, tag == null ? "" : tag, msg == null ? "null" : msg);
        if (file == null) return;
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date());
        try (FileWriter writer = new FileWriter(file, true)) {
            writer.write(time + " " + priority + "/" + tag + ": " + msg + "\n");
        } catch (IOException ignored) {
        }
    }

    /**
     * Empty because log() here writes every line straight to the file; the Mars appender buffers
     * lines and writes them out on flush.
     */
    @Override
    public void flush(boolean sync) {
    }
}
