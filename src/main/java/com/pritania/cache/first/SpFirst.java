/*
 * Reads the stored privacy-consent flag, false until something saves it.
 */
package com.pritania.cache.first;

import com.lanrotro.utils.SPUtils;

/**
 * 隐私政策是否已同意
 */
public class SpFirst {

    private static final String IS_KNOW = "IS_KNOW";

    public static boolean isKnow() {
        return (boolean) SPUtils.get(IS_KNOW, false);
    }
}
