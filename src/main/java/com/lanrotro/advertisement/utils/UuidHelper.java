/*
 * Each getter reads one value straight from an Android system service or from Build, with no
 * caching, so every call asks the system again.
 */
package com.lanrotro.advertisement.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

/**
 * Device identifiers for the reports. Each may be empty or throw where the device or its
 * permissions withhold it; the callers catch.
 */
public class UuidHelper {

    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getIMIEStatus(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // getDeviceId is deprecated, and on newer Android versions it throws SecurityException for
        // ordinary apps.
        return tm.getDeviceId();
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getMacAddress(Context context) {
        WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // On recent Android versions this returns a fixed placeholder rather than the hardware
        // address.
        return wm.getConnectionInfo().getMacAddress();
    }

    @SuppressLint("HardwareIds")
    public static String getAndroidId(Context context) {
        // Since Android 8, ANDROID_ID differs per app signing key and user as well as per device.
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getDeviceBrand() {
        return Build.BRAND;
    }
}
