/*
 * Wraps AppLog startup in a lazily created singleton; init reads AdConfigManager and the manifest
 * channel at call time, so it uses whatever values are in effect then.
 */
package com.lanrotro.advertisement.utils.buy_activate

import android.content.Context
import com.bytedance.applog.AppLog
import com.lanrotro.advertisement.config.AdConfigManager
import com.lanrotro.advertisement.utils.ChannelHelper

/**
 * Starts AppLog with the current channel config's applogAppID and the app's channel.
 */
class RangersAppLogHelper private constructor() {

    fun init(context: Context) {
        // A missing CHANNEL meta-data passes an empty channel string.
        AppLog.init(context, AdConfigManager.getInstance().applogAppID, ChannelHelper.getChannel(context))
    }

    companion object {
        private val sInstance by lazy { RangersAppLogHelper() }

        @JvmStatic
        fun getInstance(): RangersAppLogHelper = sInstance
    }
}
