/*
 * Formats a date with a SimpleDateFormat pattern, building a fresh formatter per call.
 */
package com.lanrotro.advertisement.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtil {

    public static String format(String pattern, Date date) {
        return new SimpleDateFormat(pattern).format(date);
    }
}
