/*
 * Starts Bugly crash reporting through one eagerly created instance.
 */
package com.pritania.plugs.bugly;

import android.content.Context;

import com.lanrotro.advertisement.config.AdConfig;
import com.tencent.bugly.crashreport.CrashReport;

/**
 * Crash reporting through Bugly.
 */
public class BuglyPlug {

    private static final String BUGLY_APP_ID = "YOUR_BUGLY_APP_ID";
    private static final BuglyPlug instance = new BuglyPlug();

    public static BuglyPlug getInstance() {
        return instance;
    }

    public void init(Context context) {
        // The application context keeps the reporter from holding an activity; AdConfig.IS_DEBUG
        // switches Bugly's debug mode.
        CrashReport.initCrashReport(context.getApplicationContext(), BUGLY_APP_ID, AdConfig.IS_DEBUG);
    }
}
