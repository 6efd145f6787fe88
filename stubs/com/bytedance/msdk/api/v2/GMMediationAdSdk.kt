/*
 * Stand-in for the mediation ad SDK (no real ads are served here). It keeps what it is told,
 * answers every load at once with a blank view of the asked size, and a show reports shown,
 * then rewarded and closed for the full-screen kinds, closed for a splash.
 */
package com.bytedance.msdk.api.v2

import android.content.Context
import android.view.View
import android.view.ViewGroup

object GMMediationAdSdk {
    @JvmStatic
    var appId: String? = null

    @JvmStatic
    var segment: GMConfigUserInfoForSegment? = null

    @JvmStatic
    val preloaded = ArrayList<String>()

    @JvmStatic
    fun initialize(context: Context, appId: String) {
        this.appId = appId
    }

    @JvmStatic
    fun setUserInfoForSegment(segment: GMConfigUserInfoForSegment) {
        this.segment = segment
    }

    @JvmStatic
    fun preload(context: Context, adUnitIds: List<String>, parallelNum: Int, requestIntervalS: Int) {
        preloaded.addAll(adUnitIds)
    }
}

class GMConfigUserInfoForSegment {
    var channel: String? = null
    var customInfos: Map<String, String>? = null
}

class GMAd(private val context: Context, val adUnitId: String, private val kind: Int) {

    interface Listener {
        fun onAdLoaded(view: View) {}
        fun onAdLoadFail(msg: String) {}
        fun onAdShow() {}
        fun onRewardVerify() {}
        fun onAdClosed() {}
    }

    private var listener: Listener? = null
    var view: View? = null
        private set
    var destroyed = false
        private set

    fun loadAd(width: Int, height: Int, listener: Listener) {
        this.listener = listener
        if (GMMediationAdSdk.appId == null) {
            listener.onAdLoadFail("SDK not initialized")
            return
        }
        val blank = View(context)
        blank.layoutParams = ViewGroup.LayoutParams(width, height)
        view = blank
        listener.onAdLoaded(blank)
    }

    fun showAd(container: ViewGroup?) {
        val l = listener ?: return
        container?.addView(view)
        l.onAdShow()
        if (kind == REWARD || kind == INSERT) l.onRewardVerify()
        if (kind != BANNER && kind != NATIVE) {
            (view?.parent as? ViewGroup)?.removeView(view)
            l.onAdClosed()
        }
    }

    fun destroy() {
        (view?.parent as? ViewGroup)?.removeView(view)
        listener = null
        destroyed = true
    }

    companion object {
        const val SPLASH = 1
        const val BANNER = 2
        const val REWARD = 3
        const val INSERT = 4
        const val NATIVE = 5
    }
}
