package com.pritania.util;

public class DesensitizationUtils {

    /**
     * Keeps a quarter of the name at each end (at least one character) and masks the middle,
     * e.g. 12345678 becomes 12****78.
     */
    public static String getShowName(String name) {
        if (name == null || name.length() < 2) {
            return name;
        }
        int keep = Math.max(1, name.length() / 4);
        return name.substring(0, keep) + "****" + name.substring(name.length() - keep);
    }
}
