/*
 * Stores the current user as one Gson JSON string under a single preference key and reads it back
 * to answer the login and phone-binding checks. Every read parses the stored string again, so a
 * check always reflects the latest saved entity.
 */
package com.lanrotro.cache.user;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.lanrotro.utils.SPUtils;

public class SpUser {

    private static Gson mGson = new Gson();
    private static final String USER_INFO = "user_info";

    public static boolean checkLogin() {
        if (getUserInfo() == null) {
            return false;
        }

        // Calls getUserInfo again, so the JSON is parsed twice per check. An empty uid means
        // logged out.
        return !TextUtils.isEmpty(getUserInfo().getUid());
    }

    public static boolean checkBindPhone(){
        if (getUserInfo() == null) {
            return false;
        }

        return !TextUtils.isEmpty(getUserInfo().getPhone());
    }

    /**
     * Replaces the whole stored record. Any field left null on the entity is written as missing.
     */
    public static void saveUserInfo(UserInfoEntity entity) {
        SPUtils.put(USER_INFO, mGson.toJson(entity));
    }

    public static UserInfoEntity getUserInfo() {
        String infoStr = (String) SPUtils.get(USER_INFO, "");
        if (!TextUtils.isEmpty(infoStr)) {
            return mGson.fromJson(infoStr, UserInfoEntity.class);
        }
        // With nothing stored, a fresh entity is returned instead of null. Its uid defaults to the
        // empty string, so checkLogin is false and checkBindPhone is false on a new install.
        return new UserInfoEntity();
    }

    public static void clear() {
        SPUtils.remove(USER_INFO);
    }

}
