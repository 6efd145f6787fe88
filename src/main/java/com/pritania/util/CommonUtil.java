/*
 * Makes random eight-digit user ids, drawing from one Random shared by every call.
 */
package com.pritania.util;

import java.util.Random;

public class CommonUtil {

    private static final Random random = new Random();

    /**
     * A random 8-digit user id.
     */
    public static String genUid() {
        // nextInt(90000000) yields 0 to 89999999, so the sum runs from 10000000 to 99999999 and
        // always has exactly eight digits.
        return String.valueOf(10000000 + random.nextInt(90000000));
    }
}
