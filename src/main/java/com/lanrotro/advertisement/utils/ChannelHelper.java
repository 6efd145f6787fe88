/*
 * Both getters go through getMetaData, which turns whatever type the manifest stored into a
 * string, so a numeric value such as 1001 comes back as "1001".
 */
package com.lanrotro.advertisement.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * Reads the app's channel and sub-channel from the manifest's meta-data CHANNEL and SUB_CHANNEL.
 * A missing value reads as "".
 */
public class ChannelHelper {

    public static String getChannel(Context context) {
        return getMetaData(context, "CHANNEL");
    }

    public static String getSubChannel(Context context) {
        return getMetaData(context, "SUB_CHANNEL");
    }

    private static String getMetaData(Context context, String key) {
        try {
            Bundle metaData = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            // Checks the bundle as well as the key, since an app without any meta-data has a null
            // bundle.
            if (metaData != null && metaData.get(key) != null) {
                return String.valueOf(metaData.get(key));
            }
        } catch (PackageManager.NameNotFoundException e) {
            // A lookup failure is only logged; the method then falls through to the empty result.
            e.printStackTrace();
        }
        return "";
    }
}
