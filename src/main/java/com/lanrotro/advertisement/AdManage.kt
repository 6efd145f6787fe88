/*
 * Routes every ad request through one facade that first checks AdConfig.OPEN_AD and then forwards
 * to the GroMorePlug singleton. init, the splash path and the info-flow path also stop on
 * emulators, but banner, reward, interstitial, preload and release calls do not. Reward-video,
 * info-flow and interstitial requests take their position ids from AdConfigManager, while a banner
 * takes its id from the caller. Each forward uses a safe call, so if GroMorePlug.getInstance
 * returns null the request does nothing.
 */
package com.lanrotro.advertisement

import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import com.lanrotro.advertisement.callback.BaseAdCallBack
import com.lanrotro.advertisement.callback.InfoFlowAdCallBack
import com.lanrotro.advertisement.callback.RewardVideoAdCallBack
import com.lanrotro.advertisement.callback.SplashAdCallBack
import com.lanrotro.advertisement.config.AdConfig
import com.lanrotro.advertisement.config.AdConfigManager
import com.lanrotro.advertisement.gromore.GroMorePlug
import com.lanrotro.advertisement.utils.EmulatorUtil

class AdManage {
    fun init(context: Context) {
        if (!AdConfig.OPEN_AD) return
        if (EmulatorUtil.isEmulator(context)) return
        GroMorePlug.getInstance()?.init(context)
    }

    /**
     * When ads are off or the device is an emulator, onAdDismissed is called at once, so a splash
     * screen that waits on the callback can still move on.
     */
    fun showSplashAd(
        context: Activity,
        container: ViewGroup,
        callBack: SplashAdCallBack
    ) {
        if (!AdConfig.OPEN_AD) {
            callBack.onAdDismissed()
            return
        }
        if (EmulatorUtil.isEmulator(context)) {
            callBack.onAdDismissed()
            return
        }
        GroMorePlug.getInstance()?.showSplashAd(context, container, callBack)
    }

    fun showBannerAd(
        context: Activity, adPosId: String,
        container: ViewGroup, height: Int, callBack: BaseAdCallBack? = null
    ) {
        if (!AdConfig.OPEN_AD) return
        GroMorePlug.getInstance()?.showBannerAd(context, adPosId, container, height, callBack)
    }

    /**
     * A destroyed or finishing Activity is skipped before any ad is requested for it. The trailing
     * true is passed to GroMorePlug unchanged.
     */
    fun showRewardVideoAd(context: Activity, callBack: RewardVideoAdCallBack) {
        if (!AdConfig.OPEN_AD) return
        if (context.isDestroyed || context.isFinishing) return
        GroMorePlug.getInstance()
            ?.showRewardVideoAd(
                context, AdConfigManager.getInstance().groMoreRewardVideo, callBack, true
            )
    }

    /**
     * This only asks GroMorePlug to load the ad, with the requested width and height. The result
     * reaches the caller through the nullable callback.
     */
    fun showInfoFlowAd(
        context: Context,
        callBack: InfoFlowAdCallBack?,
        width: Int,
        height: Int
    ) {
        if (!AdConfig.OPEN_AD) return
        if (EmulatorUtil.isEmulator(context)) return
        GroMorePlug.getInstance()?.loadInfoFlowAd(
            context,
            AdConfigManager.getInstance().groMoreInfoFlow, callBack, width, height
        )
    }

    fun showInsertAd(context: Activity, callBack: RewardVideoAdCallBack?) {
        if (!AdConfig.OPEN_AD) return
        GroMorePlug.getInstance()?.showInsertFullAd(
            context, AdConfigManager.getInstance().groMoreNewInsert, callBack
        )
    }

    fun preloadAds(
        activity: Activity,
        rewardPosList: List<String>,
        infoFlowPosList: List<String>,
        parallelNum: Int,
        requestIntervalS: Int
    ) {
        if (!AdConfig.OPEN_AD) return
        GroMorePlug.getInstance()
            ?.preloadAds(activity, rewardPosList, infoFlowPosList, parallelNum, requestIntervalS)
    }

    fun releaseInfoFlowAd() {
        if (!AdConfig.OPEN_AD) return
        GroMorePlug.getInstance()?.releaseInfoFlowAd()
    }

    fun release() {
        if (!AdConfig.OPEN_AD) return
        GroMorePlug.getInstance()?.release()
    }

    companion object {
        private var instance: AdManage? = null

        /**
         * Creates the single AdManage lazily. It checks for null both outside and inside the class
         * lock, so concurrent first callers share one object.
         */
        @JvmStatic
        fun getInstance(): AdManage? {
            if (instance == null) {
                synchronized(AdManage::class.java) {
                    if (instance == null) {
                        instance = AdManage()
                    }
                }
            }
            return instance
        }

        /**
         * 大banner高度
         */
        @JvmField
        var BANNER_BIG_HEIGHT = 200

        /**
         * 小banner高度
         */
        @JvmField
        var BANNER_SMALL_HEIGHT = 80


    }

}
