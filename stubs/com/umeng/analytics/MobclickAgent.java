/*
 * Stand-in for the Umeng analytics SDK: the signed-in id and the events are kept in memory and
 * sent nowhere.
 */
package com.umeng.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MobclickAgent {

    public static String profileId;
    public static final List<String> events = new ArrayList<>();

    public static void onProfileSignIn(String id) {
        profileId = id;
    }

    public static void onEventObject(Context context, String eventId, Map<String, Object> map) {
        events.add(eventId + map);
    }
}
