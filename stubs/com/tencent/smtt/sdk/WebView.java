/*
 * Stand-in for the X5 (TBS) WebView: only the static data directory suffix, which it keeps.
 */
package com.tencent.smtt.sdk;

public class WebView {

    public static String dataDirectorySuffix;

    public static void setDataDirectorySuffix(String suffix) {
        dataDirectorySuffix = suffix;
    }
}
