/*
 * Supplies this app's splash, GroMore slot and applog IDs as fixed strings overriding AdConfig;
 * AdConfigManager returns it for APP.FanFanStarClub and for any unmatched app value.
 */
package com.lanrotro.advertisement.config.channel

import com.lanrotro.advertisement.config.AdConfig

/**
 * description：番番追星-广告配置
 */
class FanFanStarClubAdConfig : AdConfig() {

    override val splash get() = "887801393"

    /*--------２、chanpangroup配置-------------*/
    override val groMoreAppId get() = "YOUR_GROMORE_APP_ID"
    override val groMoreSplash get() = "102072320"
    override val groMoreRewardVideo get() = "102081680"
    override val groMoreInfoFlow get() = "102072319"
    override val groMoreNewInsert get() = "102081678"
    override val groMoreSmallBanner get() = "102081679"

    /*--------３、工具类配置-------------*/
    override val applogAppID get() = "YOUR_APPLOG_APP_ID"

}
