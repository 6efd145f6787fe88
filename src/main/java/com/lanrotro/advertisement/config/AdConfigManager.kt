/*
 * Picks the AdConfig subclass for the app set in the mutable app field; getInstance builds a new
 * instance on every call and falls back to the FanFanStarClub config for any other value.
 */
package com.lanrotro.advertisement.config

import com.lanrotro.advertisement.config.channel.DailyDismantleExpressAdConfig
import com.lanrotro.advertisement.config.channel.FanFanStarClubAdConfig

/**
 * description：广告接入配置工具类
 */
object AdConfigManager {

    //选择app的方式
    @JvmField
    var app = APP.FanFanStarClub

    @JvmStatic
    fun getInstance(): AdConfig {
        return when (app) {
            APP.FanFanStarClub -> FanFanStarClubAdConfig()
            APP.DailyDismantleExpress -> DailyDismantleExpressAdConfig()
            else -> FanFanStarClubAdConfig()
        }
    }

}
