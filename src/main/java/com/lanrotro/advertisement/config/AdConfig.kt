/*
 * Holds process-wide ad settings as mutable static fields in the companion, and per-app slot IDs
 * as open getters that return empty strings here and are overridden by the channel subclasses that
 * AdConfigManager picks.
 */
package com.lanrotro.advertisement.config

import com.lanrotro.advertisement.cache.SpUserValue

/**
 * description：广告配置
 */
open class AdConfig {

    /**
     * These fields live on the class, not on instances, so every subclass sees the same values;
     * USER_VALUE is read from SpUserValue once, when the companion is initialized, and keeps that
     * value until reassigned.
     */
    companion object {
        const val AD_TIME_OUT = 3500
        /*--------１、渠道信息、debug状态、本地配置开关配置-------------*/
        @JvmField
        var INVITE_FRIENDS: Boolean = false
        @JvmField
        var IS_DEBUG: Boolean = false
        @JvmField
        var OPEN_LOCAL_CONFIG = false
        @JvmField
        var PRE_ECPM = 0

        @JvmField
        var OPEN_AD = true
        @JvmField
        var OPEN_DOWNLOAD_DIALOG = true

        /*--------２、 广告配置-------------*/
        //视频播放次数
        @JvmField
        var VIDEO_COUNT = 30

        //是否后台保活策略
        @JvmField
        var KEEP_ALIVE = true

        //快手api激活
        @JvmField
        var KS_API_ACTIVE = true

        //监听用户第一次打开本app
        @JvmField
        var FIRST_OPEN_APP: Boolean = true

        /*--------３、UUID -------------*/
        //用户唯一uuid
        @JvmField
        var USER_VALUE = SpUserValue.getUserValue()
    }

    /*--------１、开屏配置-------------*/
    open val splash get() = ""

    /*--------２、chanpangroup配置-------------*/
    open val groMoreAppId get() = ""
    /**
     * An empty default means a subclass that does not override this getter supplies no ID for that
     * slot.
     */
    open val groMoreSplash get() = ""
    open val groMoreRewardVideo get() = ""
    open val groMoreInfoFlow get() = ""
    open val groMoreNewInsert get() = ""
    open val groMoreSmallBanner get() = ""

    /*--------３、工具类配置-------------*/
    open val applogAppID get() = ""

}
