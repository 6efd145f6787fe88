/*
 * Gives the package name of the application that the passed context belongs to.
 */
package com.pritania.util;

import android.content.Context;

public class AppUtils {

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }
}
