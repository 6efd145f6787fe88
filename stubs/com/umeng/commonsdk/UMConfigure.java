/*
 * Stand-in for the Umeng common SDK: keeps the app key and channel it is started with. This host
 * has no OAID service, so getOaid answers null.
 */
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {

    public interface OnGetOaidListener {
        void onGetOaid(String oaid);
    }

    public static String appKey;
    public static String channel;
    public static boolean preInitialized;
    public static boolean initialized;

    public static void preInit(Context context, String key, String channelName) {
        appKey = key;
        channel = channelName;
        preInitialized = true;
    }

    public static void init(Context context, String key, String channelName) {
        appKey = key;
        channel = channelName;
        initialized = true;
    }

    public static void getOaid(Context context, OnGetOaidListener listener) {
        listener.onGetOaid(null);
    }
}
