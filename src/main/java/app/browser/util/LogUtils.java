package app.browser.util;

import android.util.Log;

public class LogUtils {
    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void log(String tag, String msg, Throwable e) {
        Log.d(tag, msg, e);
    }

    public static void errorLog(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void errorLog(String tag, String msg, Throwable e) {
        Log.e(tag, msg, e);
    }

    public static void errorLog(String tag, Throwable e) {
        Log.e(tag, "", e);
    }
}
