/*
 * Singleton logger that filters messages by a numeric threshold and writes warnings, errors and
 * assertions to logcat under the SplitSDK tag. The static helpers map onto levels: info 3, debug
 * 4, warn 5, error 6. Levels 2 to 4 pass the filter but are not written.
 */
package app.logging;

import android.util.Log;

import app.support.ImageHelper;

public final class SplitLogger {
    /**
     * Threshold; -100 turns logging off entirely, otherwise messages below it are dropped.
     */
    public int level;
    public ImageHelper sink;

    public static volatile SplitLogger instance;

    public SplitLogger() {
        // Starts disabled, so every message returns early until something assigns a real level.
        this.level = -100;
        this.sink = new ImageHelper(14);
    }

    public static void info(String str) {
        getInstance().log(3, str, null);
    }

    public static void infof(String str, Object... objArr) {
        // Formatting runs only when arguments are given, so a plain message containing % is never
        // parsed as a format string.
        if (objArr.length > 0) {
            str = String.format(str, objArr);
        }
        info(str);
    }

    public static void error(String str) {
        getInstance().log(6, str, null);
    }

    public static void errorf(String str, Throwable th, Object... objArr) {
        if (objArr.length > 0) {
            str = String.format(str, objArr);
        }
        getInstance().log(6, str, th);
    }

    public static void logThrowable(Throwable th) {
        getInstance().log(6, "", th);
    }

    public static void debug(String str) {
        getInstance().log(4, str, null);
    }

    /**
     * Lazily creates the shared instance while holding the class monitor; the inner synchronized
     * block and second check repeat the outer ones.
     */
    public static SplitLogger getInstance() {
        SplitLogger splitLogger;
        Class<SplitLogger> cls = SplitLogger.class;
        synchronized (cls) {
            if (instance == null) {
                synchronized (cls) {
                    if (instance == null) {
                        instance = new SplitLogger();
                    }
                }
            }
            splitLogger = instance;
        }
        return splitLogger;
    }

    public static void warn(String str) {
        getInstance().log(5, str, null);
    }

    public final void log(int i, String str, Throwable th) {
        int i2 = this.level;
        // Example: with level 5, warn (5) passes and is written, info (3) is dropped because 5 >
        // 3; values below 2 are always dropped.
        if (i2 == -100 || i < 2 || i2 > i) {
            return;
        }
        // Levels below warning are accepted but not written to logcat
        if (i == 2) {
            ImageHelper imageHelper = this.sink;
            imageHelper.getClass();
            return;
        }
        if (i == 3) {
            ImageHelper imageHelper2 = this.sink;
            imageHelper2.getClass();
            return;
        }
        if (i == 4) {
            ImageHelper imageHelper3 = this.sink;
            imageHelper3.getClass();
            return;
        }
        if (i == 5) {
            ImageHelper imageHelper4 = this.sink;
            imageHelper4.getClass();
            Log.w("SplitSDK", str, th);
            return;
        }
        if (i == 6) {
            ImageHelper imageHelper5 = this.sink;
            imageHelper5.getClass();
            Log.e("SplitSDK", str, th);
            return;
        }
        // Levels above 7 are ignored; 7 is written with Log.wtf.
        if (i != 7) {
            return;
        }
        ImageHelper imageHelper6 = this.sink;
        imageHelper6.getClass();
        Log.wtf("SplitSDK", str, th);
    }
}
