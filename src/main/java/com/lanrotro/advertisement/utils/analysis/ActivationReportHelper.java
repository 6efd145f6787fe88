/*
 * Sends a one-time activation report for this install. reportActivation picks an endpoint from the
 * channel string stored by init and returns early if SpAnalysisAd already records a success.
 * Otherwise it gathers device identifiers and channel data into a string map, encrypts its JSON
 * through CryptoOffsiteUtils and posts it asynchronously. Only a response with code 0 sets the
 * persisted flag, so failed or rejected posts are tried again on the next call. init must run
 * before reportActivation because mChannel is read with contains(). The public ltvReport flag, set
 * by TouFangApiReport, adds an "_ltv" suffix to the reported channels and is cleared after a
 * success.
 */
package com.lanrotro.advertisement.utils.analysis;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.WebView;

import com.google.gson.Gson;
import com.lanrotro.advertisement.base.AppChannel;
import com.lanrotro.advertisement.utils.ChannelHelper;
import com.lanrotro.advertisement.utils.MD5;
import com.lanrotro.advertisement.utils.UuidHelper;
import com.lanrotro.advertisement.utils.buy_activate.CryptoOffsiteUtils;
import com.lanrotro.http.ClassCallBack;
import com.lanrotro.http.Result2;
import com.lanrotro.log.KLog;
import com.lanrotro.umeng.OaidHelper;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

public class ActivationReportHelper {

    private static String URL_KS_API_REPORT = "https://www.report.example/behaviors/ks/active";
    private static String URL_BYTEDANCE_API_REPORT = "https://www.report.example/behaviors/jl_v2/active";
    private static String URL_APPSTORE_API_REPORT = "https://www.report.example/behaviors/app_store/active";
    /**
     * Used only to choose the endpoint; the "channel" value sent in the body comes from
     * ChannelHelper instead.
     */
    private static String mChannel;
    private static String mAppId;
    /**
     * Recomputed from mChannel at the start of every reportActivation call, so the initial value
     * only matters before the first call.
     */
    private static AppChannel mAppChannel = AppChannel.APP_STORE;

    /**
     * When true, the next report appends "_ltv" to both channel and childChannel; it is reset to
     * false only after a successful response.
     */
    public static boolean ltvReport;

    public static void init(String channel, String appId) {
        mChannel = channel;
        mAppId = appId;
    }

    public static void reportActivation(Context context) {
        //上报渠道
        if (mChannel.contains("kuaishou")) {
            mAppChannel = AppChannel.KS;
        } else if (mChannel.contains("bytedance")) {
            mAppChannel = AppChannel.BYTEDANCE;
        } else {
            mAppChannel = AppChannel.APP_STORE;
        }

        // The channel is resolved before this check, so mAppChannel is refreshed even when an
        // earlier success makes the call return without sending anything.
        if (SpAnalysisAd.isReport()) {
            return;
        }

        Map<String, String> map = new HashMap<>();
        try {
            String imie = UuidHelper.getIMIEStatus(context);
            if (!TextUtils.isEmpty(imie)) {
                // The IMEI is sent as its MD5 hash, while oaid, mac and androidId go out as read.
                map.put("imei", MD5.getMd5(imie));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        String oaid = OaidHelper.getOaid(context);
        if (!TextUtils.isEmpty(oaid)) {
            map.put("oaid", oaid);
        }

        // getUserAgent yields an empty string on failure, so the "ua" key is simply left out.
        String ua = getUserAgent(context);
        if (!TextUtils.isEmpty(ua)) {
            map.put("ua", ua);
        }

        try {
            String mac = UuidHelper.getMacAddress(context);
            if (!TextUtils.isEmpty(mac)) {
                map.put("mac", mac);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            String androidId = UuidHelper.getAndroidId(context);
            if (!TextUtils.isEmpty(androidId)) {
                map.put("androidId", androidId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        map.put("appId", mAppId);
        String channel = ChannelHelper.getChannel(context);
        // Example: channel "kuaishou_a" with ltvReport true is sent as "kuaishou_a_ltv"; an empty
        // channel is never suffixed.
        map.put("channel", ltvReport && !TextUtils.isEmpty(channel) ? channel + "_ltv" : channel);
        //ltv 补报给二级渠道报下!!!
        String childChannel = ChannelHelper.getSubChannel(context);
        if (ltvReport && !TextUtils.isEmpty(childChannel)) {
            childChannel = childChannel + "_ltv";
        }
        // childChannel is only sent when non-empty, after any "_ltv" suffix has been applied.
        if (!TextUtils.isEmpty(childChannel)) {
            map.put("childChannel", childChannel);
        }

        try {
            KLog.e("dev==reportActivation" + map);

            String finalUrl;
            // "kuaishou" maps to the KS endpoint, "bytedance" to the bytedance endpoint, and any
            // other channel to the app-store endpoint.
            if (mAppChannel == AppChannel.KS) {
                finalUrl = URL_KS_API_REPORT;
            } else if (mAppChannel == AppChannel.BYTEDANCE) {
                finalUrl = URL_BYTEDANCE_API_REPORT;
            } else {
                finalUrl = URL_APPSTORE_API_REPORT;
            }

            // The post is asynchronous. Exceptions thrown while encrypting or building the request
            // are caught below, and the report flag stays unset.
            OkHttpUtils.postString()
                    .url(finalUrl)
                    .content(CryptoOffsiteUtils.getInstance().encrypt(new Gson().toJson(map)))
                    .mediaType(MediaType.parse("application/json; charset=utf-8"))
                    .build()
                    .execute(new ClassCallBack<Result2>() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            KLog.e("dev==reportActivation==" + e.getMessage());
                        }

                        @Override
                        public void onResponse(Result2 result, int id) {
                            KLog.e("dev==reportActivation==" + result);
                            // Only code 0 counts as success. Clearing ltvReport here keeps later
                            // activation reports from carrying the "_ltv" suffix.
                            if (result != null && result.getCode() == 0) {
                                ltvReport = false;
                                SpAnalysisAd.saveReport(true);
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            KLog.e("dev==error==" + e.getMessage());
        }
    }

    /**
     * WebView 默认 User-Agent，失败时为空串
     */
    private static String getUserAgent(Context context) {
        String userAgent = "";
        try {
            // The default User-Agent is read from a freshly built WebView. Any exception leaves
            // the empty string.
            userAgent = new WebView(context).getSettings().getUserAgentString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return userAgent;
    }

}
