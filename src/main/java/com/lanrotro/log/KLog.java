package com.lanrotro.log;

import android.util.Log;

/**
 * Log wrapper: e always logs, d only after init turned logging on. The tag is set by init.
 */
public class KLog {

    private static boolean showLog = false;
    private static String tag = "KLog";

    public static void init(boolean isShowLog, String logTag) {
        showLog = isShowLog;
        tag = logTag;
    }

    public static void d(String msg) {
        if (showLog) {
            Log.d(tag, msg);
        }
    }

    public static void e(String msg) {
        Log.e(tag, msg);
    }
}
