/*
 * Reports ad-revenue behaviour for kuaishou and bytedance installs through a lazily created
 * singleton. initParams stores the user and device ids that apiReport copies into every payload,
 * so it should run first or empty strings are sent. apiReport resolves the channel and skips empty
 * and other channels. It then collects identifiers, picks a type code, adds ad counts, revenue,
 * score, activity, LTV and strategy, and posts the encrypted JSON to the channel's endpoint. On
 * code 0 it records the report in SpAdReport; for the LTV strategy it also forces a fresh
 * activation report with the "_ltv" suffix.
 */
package com.lanrotro.advertisement.utils.buy_activate;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.lanrotro.advertisement.base.AppChannel;
import com.lanrotro.advertisement.base.TfActiveType;
import com.lanrotro.advertisement.cache.SpAdReport;
import com.lanrotro.advertisement.cache.SpAdShowTimes;
import com.lanrotro.advertisement.config.AdConfig;
import com.lanrotro.advertisement.utils.ChannelHelper;
import com.lanrotro.advertisement.utils.MD5;
import com.lanrotro.advertisement.utils.UuidHelper;
import com.lanrotro.advertisement.utils.analysis.ActivationReportHelper;
import com.lanrotro.advertisement.utils.analysis.SpAnalysisAd;
import com.lanrotro.cache.active.SpActive;
import com.lanrotro.cache.score.SpScore;
import com.lanrotro.http.ClassCallBack;
import com.lanrotro.http.Result2;
import com.lanrotro.log.KLog;
import com.lanrotro.umeng.OaidHelper;
import com.lanrotro.umeng.statistics.StatisticsHelper;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

public class TouFangApiReport {

    /**
     * volatile so that a fully constructed instance is seen by every thread that reads it.
     */
    private volatile static TouFangApiReport sInstance;


    //激活上报地址
    private String URL_KS_API_REPORT = "https://www.report.example/behaviors/ks/behavior";
    private String URL_BYTEDANCE_API_REPORT = "https://www.report.example/behaviors/jl_v2/behavior";

    private String mAppId = "";
    private String mDeviceId = "";
    private String mUid = "";
    private String mUserId = "";
    private String mRegTime = "";

    private AppChannel mAppChannel = AppChannel.APP_STORE;

    private TouFangApiReport() {

    }

    public void initParams(String appId, String deviceId, String userId, String uid, String regTime) {
        mAppId = appId;
        mDeviceId = deviceId;
        mUid = uid;
        mUserId = userId;
        mRegTime = regTime;
    }

    public void apiReport(Context mContext, float cpm, TfActiveType type) {
        //上报渠道
        String channel = ChannelHelper.getChannel(mContext);
        // With no channel there is nothing to attribute to, so nothing is collected or sent.
        if (TextUtils.isEmpty(channel)) {
            return;
        }
        if (channel.contains("kuaishou")) {
            mAppChannel = AppChannel.KS;
        } else if (channel.contains("bytedance")) {
            mAppChannel = AppChannel.BYTEDANCE;
        } else {
            mAppChannel = AppChannel.APP_STORE;
        }

        // App-store installs have no behaviour endpoint and are skipped.
        if (mAppChannel == AppChannel.APP_STORE) {
            return;
        }

        Map<String, Object> map = new HashMap<>();
        try {
            String imie = UuidHelper.getIMIEStatus(mContext);
            if (!TextUtils.isEmpty(imie)) {
                // As in the activation report, the IMEI is sent MD5-hashed.
                map.put("imei", MD5.getMd5(imie));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            String oaid = OaidHelper.getOaid(mContext);
            if (!TextUtils.isEmpty(oaid)) {
                map.put("oaid", oaid);
            }
        } catch (Exception e) {
            e.printStackTrace();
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

        // A bytedance sub-channel or kuaishou channel containing "key" switches the shared
        // AdConfig.KS_API_ACTIVE flag off. This happens before the type is chosen, so the same
        // call already uses the off branch, and nothing here turns the flag back on.
        if (mAppChannel == AppChannel.BYTEDANCE && !TextUtils.isEmpty(ChannelHelper.getSubChannel(mContext)) && ChannelHelper.getSubChannel(mContext).contains("key")) {
            AdConfig.KS_API_ACTIVE = false;
        }

        if (mAppChannel == AppChannel.KS && ChannelHelper.getChannel(mContext).contains("key")) {
            AdConfig.KS_API_ACTIVE = false;
        }

        // Type codes by flag and channel: on gives "2" for KS and "0" for bytedance; off gives "1"
        // for KS and "25" for bytedance.
        if (AdConfig.KS_API_ACTIVE) {
            if (mAppChannel == AppChannel.KS) {
                map.put("type", "2");
            } else {
                map.put("type", "0");
            }
        } else {
            if (mAppChannel == AppChannel.KS) {
                map.put("type", "1");
            } else {
                map.put("type", "25");
            }
        }

        map.put("appId", mAppId);
        map.put("channel", ChannelHelper.getChannel(mContext));

        if (!TextUtils.isEmpty(ChannelHelper.getSubChannel(mContext))) {
            map.put("childChannel", ChannelHelper.getSubChannel(mContext));
        }

        //广告次数
        map.put("count", String.valueOf(type == TfActiveType.CPM ? SpAdShowTimes.getRewardVideoCPMShowTime() : SpAdShowTimes.getRewardVideoShowTime()));
        //收益
        map.put("cpm", cpm);
        //分数
        map.put("score", String.valueOf(SpScore.getScore()));
        //活跃
        map.put("active", String.valueOf(SpActive.getActive()));
        map.put("deviceId", mDeviceId);
        //ltv
        map.put("ltv", SpAdShowTimes.getLtv());
        //固定=3
        map.put("version", 3);


        //uid
        map.put("uid", mUid);

        //userId
        map.put("userId", mUserId);

        //品牌
        map.put("brand", UuidHelper.getDeviceBrand());

        //注册时间
        map.put("regTime", mRegTime);

        //cpm时段
        map.put("cpmList", new Gson().toJson(SpAdShowTimes.getRewardCpmList()));

        //策略
        map.put("strategy", type == TfActiveType.CPM ? "1" : (type == TfActiveType.LTV_AND_COUNT ? "2" : (type == TfActiveType.LTV ? "3" : "")));

        KLog.e("apiReport" + map);

        //埋点
        StatisticsHelper.onEventTouFangReportActive(mContext, SpAdShowTimes.getRewardVideoShowTime(), SpScore.getScore(), SpActive.getActive());

        // Only kuaishou and bytedance reach this point, so the default covers KS and only
        // bytedance needs the override.
        String finalUrl = URL_KS_API_REPORT;
        if (mAppChannel == AppChannel.BYTEDANCE) {
            finalUrl = URL_BYTEDANCE_API_REPORT;
        }

        try {
            OkHttpUtils
                    .postString()
                    .url(finalUrl)
                    .content(CryptoOffsiteUtils.getInstance().encrypt(new Gson().toJson(map)))
                    .mediaType(MediaType.parse("application/json; charset=utf-8"))
                    .build()
                    .execute(new ClassCallBack<Result2>() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            KLog.e("dev==apiReport==" + e.getMessage());
                        }

                        @Override
                        public void onResponse(Result2 result, int id) {
                            if (result != null && result.getCode() == 0) {
                                SpAdReport.saveReport();
                                //补报激活
                                if (type == TfActiveType.LTV) {
                                    ActivationReportHelper.ltvReport = true;
                                    SpAnalysisAd.clear();
                                    ActivationReportHelper.reportActivation(mContext);
                                }
                            }
                            KLog.e("dev==apiReport==" + result);
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            KLog.e("dev==error==" + e.getMessage());
        }


    }

    /**
     * Both null checks run while holding the class monitor, so every call locks, and at most one
     * instance is ever created.
     */
    public static TouFangApiReport getInstance() {
        synchronized (TouFangApiReport.class) {
            if (sInstance != null) {
                return sInstance;
            }
            synchronized (TouFangApiReport.class) {
                if (sInstance != null) {
                    return sInstance;
                }
                sInstance = new TouFangApiReport();
            }
            return sInstance;
        }
    }

}
