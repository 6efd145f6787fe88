/*
 * Stand-in for the AppLog analytics SDK: it keeps the app id and channel it was started with
 * and sends nothing.
 */
package com.bytedance.applog

import android.content.Context

object AppLog {
    @JvmStatic
    var appId: String? = null

    @JvmStatic
    var channel: String? = null

    @JvmStatic
    fun init(context: Context, appId: String, channel: String) {
        this.appId = appId
        this.channel = channel
    }
}
