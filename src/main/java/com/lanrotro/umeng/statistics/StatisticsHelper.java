/*
 * Thin static wrappers over MobclickAgent that need no state of their own.
 */
package com.lanrotro.umeng.statistics;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * Umeng statistics: signs the device in and sends the ad-purchase activation event.
 */
public class StatisticsHelper {

    private static final String EVENT_TOU_FANG_REPORT_ACTIVE = "tou_fang_report_active";

    public static void init(String deviceId) {
        // Ties later statistics to this id as the signed-in profile.
        MobclickAgent.onProfileSignIn(deviceId);
    }

    public static void onEventTouFangReportActive(Context context, int rewardVideoTimes, float score, int active) {
        // The three values become event attributes under fixed keys; the map is built fresh for
        // each event and not kept.
        Map<String, Object> map = new HashMap<>();
        map.put("reward_video_times", rewardVideoTimes);
        map.put("score", score);
        map.put("active", active);
        MobclickAgent.onEventObject(context, EVENT_TOU_FANG_REPORT_ACTIVE, map);
    }
}
