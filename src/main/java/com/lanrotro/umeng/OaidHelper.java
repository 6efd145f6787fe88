package com.lanrotro.umeng;

import android.content.Context;

import com.umeng.commonsdk.UMConfigure;

/**
 * The device's OAID. The first call asks Umeng for it; the answer is kept and returned from then
 * on, so the first call may return "".
 */
public class OaidHelper {

    private static String oaid = "";

    public static String getOaid(Context context) {
        if (oaid.isEmpty()) {
            UMConfigure.getOaid(context, id -> oaid = id == null ? "" : id);
        }
        return oaid;
    }
}
