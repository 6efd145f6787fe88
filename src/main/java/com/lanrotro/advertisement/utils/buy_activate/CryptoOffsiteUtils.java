/*
 * Encrypts report bodies. getInstance hands out one shared instance, and encrypt builds a new
 * Cipher on each call, so the instance holds no cipher state between calls.
 */
package com.lanrotro.advertisement.utils.buy_activate;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Body encryption of the report protocol: AES/ECB/PKCS5Padding with the shared key, sent as
 * Base64 without line breaks.
 */
public class CryptoOffsiteUtils {

    private static final String KEY = "lanrotroReport16";
    private static volatile CryptoOffsiteUtils sInstance;

    private CryptoOffsiteUtils() {
    }

    public static CryptoOffsiteUtils getInstance() {
        if (sInstance == null) {
            // Double-checked locking: because sInstance is volatile, threads that skip the lock
            // still see a fully built instance.
            synchronized (CryptoOffsiteUtils.class) {
                if (sInstance == null) {
                    sInstance = new CryptoOffsiteUtils();
                }
            }
        }
        return sInstance;
    }

    public String encrypt(String content) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY.getBytes(StandardCharsets.UTF_8), "AES"));
        // PKCS5 padding rounds the ciphertext up to whole 16-byte blocks before Base64, so a
        // 20-byte body becomes 32 bytes; NO_WRAP keeps the result on one line.
        return Base64.encodeToString(cipher.doFinal(content.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
    }
}
