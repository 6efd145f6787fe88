/*
 * Binds device identifiers to an account token for kuaishou-channel installs, once per install.
 * report reads the channel from ChannelHelper and returns for any channel not containing
 * "kuaishou", or when SpBindKsInfoAd already records a success. It then builds a map of
 * identifiers plus appId and channel and posts its plain JSON with the token as a header. A
 * resultCode of 1 marks the bind as done; errors and other codes leave the flag unset so the next
 * call tries again.
 */
package com.lanrotro.advertisement.utils.analysis.self;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.lanrotro.advertisement.base.AppChannel;
import com.lanrotro.advertisement.utils.ChannelHelper;
import com.lanrotro.advertisement.utils.UuidHelper;
import com.lanrotro.http.ClassCallBack;
import com.lanrotro.http.Result;
import com.lanrotro.log.KLog;
import com.lanrotro.umeng.OaidHelper;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

public class BindKsInfoHelper {

    private static String URL_KS_API_REPORT = "https://www.report.example/miniapp/app/bindKsInfo";   //快手小程序账号接口

    /**
     * Static and overwritten on every report call; it is only used for the gate below.
     */
    private static AppChannel mAppChannel = AppChannel.APP_STORE;

    public static void report(Context mContext, String appId, String token) {
        //上报渠道
        String channel = ChannelHelper.getChannel(mContext);
        if (channel.contains("kuaishou")) {
            mAppChannel = AppChannel.KS;
        } else if (channel.contains("bytedance")) {
            mAppChannel = AppChannel.BYTEDANCE;
        } else {
            mAppChannel = AppChannel.APP_STORE;
        }

        // Both conditions end the call before any identifiers are collected: an earlier success,
        // or any channel other than kuaishou.
        if (SpBindKsInfoAd.isReport() || mAppChannel != AppChannel.KS) {
            return;
        }

        Map<String, String> map = new HashMap<>();
        try {
            String imie = UuidHelper.getIMIEStatus(mContext);
            if (!TextUtils.isEmpty(imie)) {
                // Unlike the activation and behaviour reports, the IMEI is sent unhashed here.
                map.put("imei", imie);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        String oaid = OaidHelper.getOaid(mContext);
        if (!TextUtils.isEmpty(oaid)) {
            map.put("oaid", oaid);
        }


        try {
            String mac = UuidHelper.getMacAddress(mContext);
            if (!TextUtils.isEmpty(mac)) {
                map.put("mac", mac);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            String androidId = UuidHelper.getAndroidId(mContext);
            if (!TextUtils.isEmpty(androidId)) {
                map.put("androidId", androidId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        map.put("appId", appId);
        map.put("channel", ChannelHelper.getChannel(mContext));


        KLog.e("dev==report" + map);
        // The body is not encrypted, unlike the other reports; the caller's token travels in the
        // "token" header.
        OkHttpUtils
                .postString()
                .url(URL_KS_API_REPORT)
                .content(new Gson().toJson(map))
                .addHeader("token", token)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new ClassCallBack<Result>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        KLog.e("dev==report==" + e.getMessage());
                    }

                    @Override
                    public void onResponse(Result result, int id) {
                        KLog.e("dev==report==" + result);
                        // This endpoint signals success with resultCode 1 on Result, not code 0 on
                        // Result2 as the other reports do.
                        if (result != null && result.getResultCode() == 1) {
                            SpBindKsInfoAd.saveReport(true);
                        }
                    }
                });
    }
}
