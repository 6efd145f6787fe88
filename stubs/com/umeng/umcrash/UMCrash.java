/*
 * Stand-in for the Umeng crash SDK: custom logs are kept in memory and sent nowhere.
 */
package com.umeng.umcrash;

import java.util.ArrayList;
import java.util.List;

public class UMCrash {

    public static final List<String> customLogs = new ArrayList<>();

    public static void generateCustomLog(Throwable throwable, String type) {
        customLogs.add(type + ": " + throwable);
    }
}
