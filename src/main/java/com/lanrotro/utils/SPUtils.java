/*
 * initContext must run before put, get or remove, because each of them uses sp, which stays null
 * until then. put picks the typed SharedPreferences call by the value's runtime type and stores
 * anything else as its string form.
 */
package com.lanrotro.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Key-value store over one SharedPreferences file. get returns the stored value typed by the
 * default, or the default when the key is missing.
 */
public class SPUtils {

    private static final String FILE_NAME = "share_data";
    private static SharedPreferences sp;

    public static void initContext(Context context) {
        // The application context keeps the stored SharedPreferences from holding an activity
        // alive.
        sp = context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void put(String key, Object value) {
        SharedPreferences.Editor editor = sp.edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            // Other types, null included, go through String.valueOf: a Double 1.5 is stored as
            // "1.5" and null as "null", so they read back only as strings.
            editor.putString(key, String.valueOf(value));
        }
        // apply writes to disk in the background, but the in-memory value is visible to get at
        // once.
        editor.apply();
    }

    public static Object get(String key, Object defaultObject) {
        if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        }
        // Only a String or null default fits this cast. Reading a key stored under another type
        // fails in SharedPreferences with ClassCastException.
        return sp.getString(key, (String) defaultObject);
    }

    public static void remove(String key) {
        sp.edit().remove(key).apply();
    }
}
