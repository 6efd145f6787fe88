/*
 * Stand-in for the X5 (TBS) web core SDK: it keeps the settings and the flags it is given and
 * loads no web core; the system WebView serves.
 */
package com.tencent.smtt.sdk;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class QbSdk {

    public interface PreInitCallback {
        void onViewInitFinished(boolean isX5Core);
    }

    public static boolean sensitiveApiDisabled;
    public static final Map<String, Object> settings = new HashMap<>();
    public static boolean environmentInitialized;

    public static void disableSensitiveApi() {
        sensitiveApiDisabled = true;
    }

    public static void initTbsSettings(Map<String, Object> map) {
        settings.putAll(map);
    }

    public static void initX5Environment(Context context, PreInitCallback callback) {
        environmentInitialized = true;
        if (callback != null) {
            callback.onViewInitFinished(false);
        }
    }
}
