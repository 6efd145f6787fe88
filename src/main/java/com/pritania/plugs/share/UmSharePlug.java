package com.pritania.plugs.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.lanrotro.advertisement.utils.ChannelHelper;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.UMShareAPI;

/**
 * Umeng share: preInit on every launch, init once the privacy policy is accepted, and the share
 * platforms' activity results handed back to Umeng.
 */
public class UmSharePlug {

    private static final String UMENG_APP_KEY = "YOUR_UMENG_APP_KEY";
    private static final UmSharePlug instance = new UmSharePlug();

    public static UmSharePlug getInstance() {
        return instance;
    }

    public void preInit(Context context) {
        UMConfigure.preInit(context, UMENG_APP_KEY, ChannelHelper.getChannel(context));
    }

    public void init(Context context) {
        UMConfigure.init(context, UMENG_APP_KEY, ChannelHelper.getChannel(context));
    }

    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        UMShareAPI.get(activity).onActivityResult(requestCode, resultCode, data);
    }
}
