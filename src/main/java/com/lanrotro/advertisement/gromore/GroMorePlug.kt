/*
 * Wraps the mediation SDK: each show or load method builds a GMAd for one slot, passes it to load,
 * which records it in ads and starts loading, and turns the SDK listener's events into calls on
 * the caller's callback. Splash, banner and full-screen ads show themselves as soon as they load,
 * while info-flow ads hand the loaded view to the caller to place. ads holds every GMAd created
 * until release destroys it, and infoFlowAds holds the native ones separately so that
 * releaseInfoFlowAd can free them on their own. init starts the SDK with the app id from
 * AdConfigManager.
 */
package com.lanrotro.advertisement.gromore

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.bytedance.msdk.api.v2.GMAd
import com.bytedance.msdk.api.v2.GMMediationAdSdk
import com.lanrotro.advertisement.cache.SpAdShowTimes
import com.lanrotro.advertisement.callback.BaseAdCallBack
import com.lanrotro.advertisement.callback.InfoFlowAdCallBack
import com.lanrotro.advertisement.callback.RewardVideoAdCallBack
import com.lanrotro.advertisement.callback.SplashAdCallBack
import com.lanrotro.advertisement.config.AdConfigManager
import com.lanrotro.log.KLog

/**
 * Loads and shows each kind of ad through the mediation SDK, with the slot ids of
 * AdConfigManager.getInstance(), and passes the outcome to the caller's callback.
 */
class GroMorePlug private constructor() {

    /**
     * Every ad passed through load; the list grows with each request until release or
     * releaseInfoFlowAd empties it.
     */
    private val ads = ArrayList<GMAd>()
    /**
     * Native ads only, which are also in ads; kept apart so they can be destroyed without touching
     * the other ads.
     */
    private val infoFlowAds = ArrayList<GMAd>()

    fun init(context: Context) {
        GMMediationAdSdk.initialize(context, AdConfigManager.getInstance().groMoreAppId)
    }

    fun showSplashAd(context: Activity, container: ViewGroup, callBack: SplashAdCallBack) {
        val ad = GMAd(context, AdConfigManager.getInstance().groMoreSplash, GMAd.SPLASH)
        load(ad, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, object : GMAd.Listener {
            override fun onAdLoaded(view: View) = ad.showAd(container)
            // Closing and failing to load both end the splash, so the caller moves on either way.
            override fun onAdClosed() = callBack.onAdDismissed()
            override fun onAdLoadFail(msg: String) = callBack.onAdDismissed()
        })
    }

    fun showBannerAd(context: Activity, adPosId: String, container: ViewGroup, height: Int, callBack: BaseAdCallBack?) {
        val ad = GMAd(context, adPosId, GMAd.BANNER)
        load(ad, ViewGroup.LayoutParams.MATCH_PARENT, height, object : GMAd.Listener {
            override fun onAdLoaded(view: View) {
                // Drops the previous banner first, so a reload replaces it instead of stacking a
                // second one in the container.
                container.removeAllViews()
                ad.showAd(container)
            }
            // callBack may be null; its events are then dropped.
            override fun onAdShow() { callBack?.onAdShow() }
            override fun onAdClosed() { callBack?.onAdClose() }
        })
    }

    /**
     * With addShowTime the earned reward counts in SpAdShowTimes' reward video show times.
     */
    fun showRewardVideoAd(context: Activity, posId: String, callBack: RewardVideoAdCallBack, addShowTime: Boolean) {
        showFullScreen(GMAd(context, posId, GMAd.REWARD), callBack, addShowTime)
    }

    fun loadInfoFlowAd(context: Context, posId: String, callBack: InfoFlowAdCallBack?, width: Int, height: Int) {
        val ad = GMAd(context, posId, GMAd.NATIVE)
        // Recorded before loading, so releaseInfoFlowAd reaches this ad even if its load never
        // completes.
        infoFlowAds.add(ad)
        load(ad, width, height, object : GMAd.Listener {
            override fun onAdLoaded(view: View) { callBack?.onAdLoaded(view) }
            override fun onAdShow() { callBack?.onAdShow() }
            override fun onAdClosed() { callBack?.onAdClose() }
        })
    }

    fun showInsertFullAd(context: Activity, posId: String, callBack: RewardVideoAdCallBack?) {
        // Interstitials take the same full-screen path but never count toward the reward video
        // show times.
        showFullScreen(GMAd(context, posId, GMAd.INSERT), callBack, false)
    }

    fun preloadAds(
        activity: Activity,
        rewardPosList: List<String>,
        infoFlowPosList: List<String>,
        parallelNum: Int,
        requestIntervalS: Int
    ) {
        // Reward and info-flow slots go to the SDK as one list, rewards first; two reward ids and
        // one info-flow id preload three slots.
        GMMediationAdSdk.preload(activity, rewardPosList + infoFlowPosList, parallelNum, requestIntervalS)
    }

    fun releaseInfoFlowAd() {
        infoFlowAds.forEach { it.destroy() }
        // Removes the same objects from ads, so a later release does not destroy them a second
        // time.
        ads.removeAll(infoFlowAds)
        infoFlowAds.clear()
    }

    fun release() {
        // Native ads are destroyed and dropped from ads first; the loop below then handles only
        // the rest.
        releaseInfoFlowAd()
        ads.forEach { it.destroy() }
        ads.clear()
    }

    private fun showFullScreen(ad: GMAd, callBack: RewardVideoAdCallBack?, addShowTime: Boolean) {
        load(ad, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, object : GMAd.Listener {
            // A null container: full-screen ads show without a host view.
            override fun onAdLoaded(view: View) = ad.showAd(null)
            override fun onAdShow() { callBack?.onAdShow() }
            override fun onRewardVerify() {
                // Counts only on a verified reward, not on onAdShow, and before the caller's
                // onReward runs, so the count is already updated there.
                if (addShowTime) SpAdShowTimes.addRewardVideoShowTime()
                callBack?.onReward()
            }
            override fun onAdClosed() { callBack?.onAdClose() }
        })
    }

    private fun load(ad: GMAd, width: Int, height: Int, listener: GMAd.Listener) {
        // Added before loading, so release can destroy the ad even when its load fails.
        ads.add(ad)
        KLog.e("GroMorePlug load ${ad.adUnitId}")
        ad.loadAd(width, height, listener)
    }

    companion object {
        /**
         * Built on the first getInstance call; later calls get the same instance.
         */
        private val sInstance by lazy { GroMorePlug() }

        @JvmStatic
        fun getInstance(): GroMorePlug? = sInstance
    }
}
