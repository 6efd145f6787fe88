/*
 * Supplies this app's splash and GroMore slot IDs by overriding the AdConfig getters with fixed
 * strings; applogAppID stays empty, the same as the base default.
 */
package com.lanrotro.advertisement.config.channel

import com.lanrotro.advertisement.config.AdConfig

/**
 * description：每日拆快递-广告配置
 */
class DailyDismantleExpressAdConfig : AdConfig() {

    override val splash get() = "888000053"

    /*--------２、chanpangroup配置-------------*/
    override val groMoreAppId get() = "YOUR_GROMORE_APP_ID"
    override val groMoreSplash get() = "102188320"
    override val groMoreRewardVideo get() = "102188217"
    override val groMoreInfoFlow get() = "102187935"
    override val groMoreNewInsert get() = "102187936"
    override val groMoreSmallBanner get() = "102188216"

    /*--------３、工具类配置-------------*/
    override val applogAppID get() = ""

}
